package com.huawei.shortvideo.utils.asset;

/** One effect package: its name, cover, uuid and the folder (or assets: path) it is installed from. */
public class NvAsset {
    /**
     * Plain public fields with no checks, so any of them may be null.
     */
    public String name;
    public String coverUrl;
    public String uuid;
    public String bundledLocalDirPath;
}
