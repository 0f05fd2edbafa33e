// Stand-in for ImmersionBar's BarParams (com.gyf.immersionbar, not served): the settings init applies.
package com.gyf.immersionbar;

public class BarParams {
    public int statusBarColor;
    public int navigationBarColor;
    /** Dark status-bar icons, and the alpha laid over the bar where dark icons are unsupported. */
    public boolean statusBarDarkFont;
    public float statusBarDarkAlpha;
    public boolean navigationBarDarkIcon;
    public float navigationBarDarkAlpha;
    public boolean fullScreen;
}
