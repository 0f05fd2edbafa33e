/*
 * Accepts the particle-effect detection calls without doing any work, so callers need no separate
 * path when detection is absent.
 */
package com.huawei.shortvideo.particle;

import android.content.Context;

import com.meicam.sdk.NvsAssetPackageParticleDescParser;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsParticleSystemContext;
import com.meicam.sdk.NvsStreamingContext;

import java.util.List;

/**
 * No-op detection stub: initialization always reports success and the other calls do nothing.
 */
public class STMobileDetected {
    /**
     * Neither argument is read, so null arguments still return true.
     */
    public boolean initSTMobileDetected(Context context, NvsStreamingContext streamingContext) {
        return true;
    }

    public void setCurrentParticleEffect(NvsParticleSystemContext particleSystemContext, NvsAssetPackageParticleDescParser assetPackageParticleDescParser) {

    }

    /**
     * The four lists are never read or changed, so null or empty lists have the same effect.
     */
    public void setRotateEmitter(NvsCaptureVideoFx currentVideoFx, List<String> stickerRotate, List<String> stickerRotateType, List<String> usedPackageId, List<String> stickerVideoUriImage) {

    }

    /**
     * Holds no state, so calling it before init or more than once has no effect.
     */
    public void closeDetected() {

    }
}
