// Stand-in for the Meicam SDK's NvsCaptureVideoFx: a capture effect, built in (by name) or from a package.
package com.meicam.sdk;

public class NvsCaptureVideoFx extends NvsFx {
    public static final int CAPTURE_VIDEO_FX_TYPE_BUILTIN = 0;
    public static final int CAPTURE_VIDEO_FX_TYPE_PACKAGE = 1;
    public static final int CAPTURE_VIDEO_FX_TYPE_CUSTOM = 2;

    private final int type;
    private final String name;
    int index;

    NvsCaptureVideoFx(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getCaptureVideoFxType() {
        return type;
    }

    public String getBuiltinCaptureVideoFxName() {
        return type == CAPTURE_VIDEO_FX_TYPE_BUILTIN ? name : "";
    }

    public String getCaptureVideoFxPackageId() {
        return type == CAPTURE_VIDEO_FX_TYPE_PACKAGE ? name : "";
    }

    /** Its line in a recorded listing: its name, and its strength when the code set one. */
    String listing() {
        return "fx " + name + (intensitySet ? " " + getFilterIntensity() : "");
    }

    public int getIndex() {
        return index;
    }

    @Override
    public NvsFxDescription getDescription() {
        return NvsFxDescription.of(name);
    }
}
