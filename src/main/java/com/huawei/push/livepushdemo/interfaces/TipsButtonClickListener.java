/*
 * Callback contract for a tips button tap, given the tapped view.
 */
package com.huawei.push.livepushdemo.interfaces;

import android.view.View;

public interface TipsButtonClickListener {
    void onTipsButtoClick(View view);
}
