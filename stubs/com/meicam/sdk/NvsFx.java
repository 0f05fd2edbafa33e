// Stand-in for the Meicam SDK's NvsFx: an effect that keeps the parameter values the code sets.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx extends NvsObject {
    private final Map<String, Object> values = new HashMap<>();
    private float filterIntensity = 1f;
    boolean intensitySet;

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        intensitySet = true;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFloatVal(String name, double value) {
        values.put(name, value);
    }

    public double getFloatVal(String name) {
        Object v = values.get(name);
        return v instanceof Double ? (Double) v : 0;
    }

    public void setIntVal(String name, int value) {
        values.put(name, value);
    }

    public int getIntVal(String name) {
        Object v = values.get(name);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public void setBooleanVal(String name, boolean value) {
        values.put(name, value);
    }

    public boolean getBooleanVal(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    public void setStringVal(String name, String value) {
        values.put(name, value);
    }

    public String getStringVal(String name) {
        Object v = values.get(name);
        return v instanceof String ? (String) v : null;
    }

    public void setMenuVal(String name, String value) {
        values.put(name, value);
    }

    public String getMenuVal(String name) {
        return getStringVal(name);
    }

    /**
     * Gives null in this stub for any effect other than a capture effect, which overrides it,
     * whereas the SDK returns the effect's description.
     */
    public NvsFxDescription getDescription() {
        return null;
    }
}
