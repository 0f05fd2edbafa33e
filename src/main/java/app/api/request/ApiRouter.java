package app.api.request;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method starts one request, tagged with the caller's taskId so results can be matched back
 * to it; params are never null.
 */
public interface ApiRouter {
    /**
     * The A, A0, A1 triples share one signature, so they are told apart only by name, not by
     * argument shape.
     */
    void requestA(int taskId , @NotNull Map<String, Object> params);
    void requestA0(int taskId , @NotNull Map<String, Object> params);
    void requestA1(int taskId , @NotNull Map<String, Object> params);
    void requestB(int taskId , @NotNull Map<String, Object> params);
    /**
     * The one method here that also takes a File, which must not be null, next to the parameter
     * map.
     */
    void requestB0(int taskId , @NotNull Map<String, Object> params,@NotNull File file);
    void requestB1(int taskId , @NotNull Map<String, Object> params);
    void requestC(int taskId , @NotNull Map<String, Object> params);
    void requestC0(int taskId , @NotNull Map<String, Object> params);
    void requestC1(int taskId , @NotNull Map<String, Object> params);
    void requestD(int taskId , @NotNull Map<String, Object> params);
    void requestD0(int taskId , @NotNull Map<String, Object> params);
    void requestD1(int taskId , @NotNull Map<String, Object> params);
    void requestE(int taskId , @NotNull Map<String, Object> params);
    void requestE0(int taskId , @NotNull Map<String, Object> params);
    void requestE1(int taskId , @NotNull Map<String, Object> params);
    void requestF(int taskId , @NotNull Map<String, Object> params);
    void requestF0(int taskId , @NotNull Map<String, Object> params);
    void requestF1(int taskId , @NotNull Map<String, Object> params);
    void requestG(int taskId , @NotNull Map<String, Object> params);
    void requestG0(int taskId , @NotNull Map<String, Object> params);
    void requestG1(int taskId , @NotNull Map<String, Object> params);

    void requestH(int taskId , @NotNull Map<String, Object> params);
    void requestH0(int taskId , @NotNull Map<String, Object> params);
    void requestH1(int taskId , @NotNull Map<String, Object> params);

    void requestI(int taskId , @NotNull Map<String, Object> params);
    void requestI0(int taskId , @NotNull Map<String, Object> params);
    void requestI1(int taskId , @NotNull Map<String, Object> params);

    void requestJ(int taskId , @NotNull Map<String, Object> params);
    void requestJ0(int taskId , @NotNull Map<String, Object> params);
    void requestJ1(int taskId , @NotNull Map<String, Object> params);

    void requestK(int taskId , @NotNull Map<String, Object> params);
    void requestK0(int taskId , @NotNull Map<String, Object> params);
    void requestK1(int taskId , @NotNull Map<String, Object> params);

    void requestL(int taskId , @NotNull Map<String, Object> params);
    void requestL0(int taskId , @NotNull Map<String, Object> params);
    void requestL1(int taskId , @NotNull Map<String, Object> params);

    void requestM(int taskId , @NotNull Map<String, Object> params);
    void requestM0(int taskId , @NotNull Map<String, Object> params);
    void requestM1(int taskId , @NotNull Map<String, Object> params);

    void requestN(int taskId , @NotNull Map<String, Object> params);
    void requestN0(int taskId , @NotNull Map<String, Object> params);

    /**
     * Takes no parameter map, so callers need nothing but a taskId.
     */
    void requestO(int taskId );
    void requestO0(int taskId , @NotNull Map<String, Object> params);
    void requestP(int taskId , @NotNull Map<String, Object> params);
    void requestP0(int taskId , @NotNull Map<String, Object> params);
    void requestQ(int taskId , @NotNull Map<String, Object> params);
    void requestQ0(int taskId , @NotNull Map<String, Object> params);
    void requestR(int taskId , @NotNull Map<String, Object> params);
    void requestR0(int taskId , @NotNull Map<String, Object> params);
    void requestS(int taskId , @NotNull Map<String, Object> params);
    void requestS0(int taskId , @NotNull Map<String, Object> params);
    void requestT(int taskId , @NotNull Map<String, Object> params);
    void requestT0(int taskId , @NotNull Map<String, Object> params);
    void requestU(int taskId , @NotNull Map<String, Object> params);
    void requestU0(int taskId , @NotNull Map<String, Object> params);
    void requestV(int taskId , @NotNull Map<String, Object> params);
    void requestV0(int taskId , @NotNull Map<String, Object> params);
    void requestW(int taskId , @NotNull Map<String, Object> params);
    /**
     * Like requestO, it takes only a taskId.
     */
    void requestW0(int taskId );
    void requestX(int taskId , @NotNull Map<String, Object> params);
    void requestX0(int taskId , @NotNull Map<String, Object> params);
    void requestY(int taskId , @NotNull Map<String, Object> params);
    void requestY0(int taskId , @NotNull Map<String, Object> params);
    void requestZ(int taskId , @NotNull Map<String, Object> params);
    void requestZ0(int taskId , @NotNull Map<String, Object> params);

    /**
     * The Lower group mirrors the upper-case names; most members keep the same (taskId, params)
     * signature.
     */
    void requestLowerA(int taskId, @NotNull Map<String, Object> params);
    void requestLowerA0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerA1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerB(int taskId, @NotNull Map<String, Object> params);
    void requestLowerB0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerB1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerC(int taskId, @NotNull Map<String, Object> params);
    void requestLowerC0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerC1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerD(int taskId, @NotNull Map<String, Object> params);
    void requestLowerD0(int taskId, @NotNull Map<String, Object> params);
    /**
     * Adds a type string that may be null, unlike its siblings in this group.
     */
    void requestLowerD1(int taskId, @NotNull Map<String, Object> params,@Nullable String type);

    void requestLowerE(int taskId, @NotNull Map<String, Object> params);
    void requestLowerE0(int taskId, @NotNull Map<String, Object> params);
    /**
     * Takes only a taskId, with no parameter map.
     */
    void requestLowerE1(int taskId);

    void requestLowerF(int taskId, @NotNull Map<String, Object> params);
    void requestLowerF0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerF1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerG(int taskId, @NotNull Map<String, Object> params);
    void requestLowerG0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerG1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerH(int taskId, @NotNull Map<String, Object> params);
    void requestLowerH0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerH1(int taskId, @NotNull Map<String, Object> params);

    /**
     * Also takes a nullable type string beside the map.
     */
    void requestLowerI(int taskId, @NotNull Map<String, Object> params,@Nullable String type);
    void requestLowerI0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerI1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerJ(int taskId, @NotNull Map<String, Object> params);
    void requestLowerJ0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerJ1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerK(int taskId, @NotNull Map<String, Object> params);
    void requestLowerK0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerK1(int taskId, @NotNull Map<String, Object> params);

    /**
     * Also takes a nullable type string beside the map.
     */
    void requestLowerL(int taskId, @NotNull Map<String, Object> params,@Nullable String type);
    void requestLowerL0(int taskId, @NotNull Map<String, Object> params);
    /**
     * Takes only a taskId, like requestLowerE1.
     */
    void requestLowerL1(int taskId);

    void requestLowerM(int taskId, @NotNull Map<String, Object> params);
    void requestLowerM0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerM1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerN(int taskId, @NotNull Map<String, Object> params);
    void requestLowerN0(int taskId, @NotNull Map<String, Object> params);
    void requestLowerN1(int taskId, @NotNull Map<String, Object> params);

    void requestLowerO(int taskId , @NotNull Map<String, Object> params);
    void requestLowerO0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerO1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerP(int taskId , @NotNull Map<String, Object> params);
    void requestLowerP0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerP1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerQ(int taskId , @NotNull Map<String, Object> params);
    void requestLowerQ0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerQ1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerR(int taskId , @NotNull Map<String, Object> params);
    void requestLowerR0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerR1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerS(int taskId , @NotNull Map<String, Object> params);
    void requestLowerS0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerS1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerT(int taskId , @NotNull Map<String, Object> params);
    void requestLowerT0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerT1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerU(int taskId , @NotNull Map<String, Object> params);
    void requestLowerU0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerU1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerV(int taskId , @NotNull Map<String, Object> params);
    void requestLowerV0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerV1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerW(int taskId , @NotNull Map<String, Object> params);
    void requestLowerW0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerW1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerX(int taskId , @NotNull Map<String, Object> params);
    void requestLowerX0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerX1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerY(int taskId , @NotNull Map<String, Object> params);
    void requestLowerY0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerY1(int taskId , @NotNull Map<String, Object> params);

    void requestLowerZ(int taskId , @NotNull Map<String, Object> params);
    void requestLowerZ0(int taskId , @NotNull Map<String, Object> params);
    void requestLowerZ1(int taskId , @NotNull Map<String, Object> params);
}
