package com.huawei.push.livepushdemo.download;

import com.huawei.shortvideo.download.AssetDownloadActivity;

/** The push module's "more props / filters" screen: the same effect package list as the editor's. */
public class PushAssetDownloadActivity extends AssetDownloadActivity {
}
