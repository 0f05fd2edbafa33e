/*
 * Callback contract for title bar taps on its right text, back image and center text.
 */
package com.huawei.push.livepushdemo.interfaces;

public interface OnTitleBarClickListener {
    void OnRightTextClick() ;
    void OnBackImageClick() ;
    void OnCenterTextClick() ;
}
