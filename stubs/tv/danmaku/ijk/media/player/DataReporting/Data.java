/* Stand-in for the ijkplayer fork's report flag holder (DataReporting.Data), which no registry serves. */
package tv.danmaku.ijk.media.player.DataReporting;

public final class Data {
    private static boolean uuidShouldChange;

    private Data() {
    }

    public static boolean getUuidShouldChange() {
        return uuidShouldChange;
    }

    public static void setUuidShouldChange(boolean value) {
        uuidShouldChange = value;
    }
}
