// Stand-in for the Meicam effect SDK's NvsEffectSdkContext: its licence check stays in force
// and no licence here is valid, so no functionality is authorised.
package com.meicam.effect.sdk;

public class NvsEffectSdkContext {
    public static boolean functionalityAuthorised(String functionality) {
        return false;
    }
}
