/*
 * Declares four int constants; def_usericon is set in the static block, so it is read at run time
 * instead of being inlined.
 */
package app.imageloader;

public final class LauncherIds {

  public static final int def_usericon;
  public static final int ic_launcher = 2131624160;
  public static final int ic_launcher_round = 2131624162;
  public static final int user_def_tx = 2131624568;

  static {
    def_usericon = 2131624047;
  }

}
