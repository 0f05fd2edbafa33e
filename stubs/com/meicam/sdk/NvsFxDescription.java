// Stand-in for the Meicam SDK's NvsFxDescription: the parameters an effect offers. The
// built-in "Beauty" effect describes its Strength, Whitening and Reddening.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NvsFxDescription {
    private final String name;
    private final List<ParamInfoObject> params = new ArrayList<>();

    NvsFxDescription(String name) {
        this.name = name;
    }

    /**
     * In this stub only "Beauty" gets parameters, and any other name gives an empty list, whereas
     * the SDK lists the parameters of each effect.
     */
    static NvsFxDescription of(String name) {
        NvsFxDescription d = new NvsFxDescription(name);
        if ("Beauty".equals(name)) {
            d.params.add(ParamInfoObject.floatParam("Strength", 0.5f, 1f));
            d.params.add(ParamInfoObject.floatParam("Whitening", 0f, 1f));
            d.params.add(ParamInfoObject.floatParam("Reddening", 0f, 1f));
        }
        return d;
    }

    public String getName() {
        return name;
    }

    public List<ParamInfoObject> getAllParamsInfo() {
        return params;
    }

    /** One parameter's description, read by key ("paramName", "floatDefVal", "floatMaxVal", ...). */
    public static class ParamInfoObject extends HashMap<String, Object> {
        static ParamInfoObject floatParam(String name, float def, float max) {
            ParamInfoObject p = new ParamInfoObject();
            p.put("paramName", name);
            p.put("paramType", "FLOAT");
            p.put("floatDefVal", def);
            p.put("floatMinVal", 0f);
            p.put("floatMaxVal", max);
            return p;
        }

        public String getString(String key) {
            Object v = get(key);
            return v == null ? null : v.toString();
        }

        public float getFloat(String key) {
            Object v = get(key);
            return v instanceof Float ? (Float) v : 0f;
        }
    }
}
