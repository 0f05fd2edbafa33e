// Stand-in for the QR scanner library's camera screen (com.huawei.base.http.qrcode): there is no camera
// here, so the scan always ends cancelled, with no result.
package com.huawei.base.http.qrcode.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
