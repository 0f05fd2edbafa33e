/*
 * Declares a single no-argument callback for a click on an ad.
 */
package com.huawei.weplayer.ad;

public interface ControllerListener {
    void onAdClick();
}
