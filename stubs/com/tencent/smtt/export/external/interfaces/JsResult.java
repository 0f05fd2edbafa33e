// Stand-in for the Tencent X5 web engine (com.tencent.smtt), which no registry here serves: hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
