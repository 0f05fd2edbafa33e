package com.huawei.shortvideo.utils.dataInfo;

/** The filter chosen for a shoot: built in (by name) or from a package (by id), and its strength. */
public class VideoClipFxInfo {
    public static final int FXMODE_BUILTIN = 0;
    public static final int FXMODE_PACKAGE = 1;

    /**
     * With FXMODE_BUILTIN, fxId holds the filter's name. With FXMODE_PACKAGE, it holds the package
     * id.
     */
    private int fxMode = FXMODE_BUILTIN;
    private String fxId;
    /**
     * Starts at 1, the full strength.
     */
    private float fxIntensity = 1f;

    public int getFxMode() { return fxMode; }
    public void setFxMode(int fxMode) { this.fxMode = fxMode; }
    public String getFxId() { return fxId; }
    public void setFxId(String fxId) { this.fxId = fxId; }
    public float getFxIntensity() { return fxIntensity; }
    public void setFxIntensity(float fxIntensity) { this.fxIntensity = fxIntensity; }
}
