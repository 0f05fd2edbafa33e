// Stand-in for the QR scanner library's settings bean (com.huawei.base.http.qrcode): only the setting the app makes.
package com.huawei.base.http.qrcode.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }
}
