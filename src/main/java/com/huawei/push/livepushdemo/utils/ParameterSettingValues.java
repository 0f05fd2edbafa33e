package com.huawei.push.livepushdemo.utils;

import java.io.Serializable;

/** The push screen's capture settings, kept for the whole app. */
public class ParameterSettingValues implements Serializable {
    /**
     * Not final: setParameterValues replaces the shared instance, and references taken earlier
     * from instance() keep the old values.
     */
    private static ParameterSettingValues values = new ParameterSettingValues();

    /** 0 low, 1 medium, 2 high, 3 super high capture resolution. */
    private int captureResolutionGrade = 2;

    public static ParameterSettingValues instance() {
        return values;
    }

    public static void setParameterValues(ParameterSettingValues parameterValues) {
        values = parameterValues;
    }

    public int getCaptureResolutionGrade() {
        return captureResolutionGrade;
    }

    public void setCaptureResolutionGrade(int captureResolutionGrade) {
        this.captureResolutionGrade = captureResolutionGrade;
    }
}
