// Stand-in for the Tencent X5 web engine (com.tencent.smtt), which no registry here serves: hands on to android.webkit.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
