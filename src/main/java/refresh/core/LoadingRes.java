/*
 * Two int constants, each inlined into callers as a compile-time constant.
 */
package refresh.core;

public final class LoadingRes {

    public static final int anim_loading_view = 2131230827;
    public static final int ic_arrow = 2131230982;
}
