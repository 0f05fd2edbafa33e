// Stand-in for the Meicam SDK's NvsFaceEffectV1 (face tracking): its licence check stays in
// force and no licence here is valid, so setup always refuses.
package com.meicam.sdk;

public class NvsFaceEffectV1 {
    private static int maxFaces = 1;

    public static boolean setup(String modelPath, byte[] license) {
        return false;
    }

    public static void setMaxFaces(int faces) {
        maxFaces = faces;
    }

    public static int getMaxFaces() {
        return maxFaces;
    }
}
