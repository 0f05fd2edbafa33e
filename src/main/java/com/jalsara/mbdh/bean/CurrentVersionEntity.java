/*
 * Plain holder of the latest version's number, name, change log and whether updating is mandatory.
 */
package com.jalsara.mbdh.bean;

/**
 * The newest app version.
 */
public class CurrentVersionEntity {
    private int versionCode;
    private String versionName;
    private String updateLog;
    /**
     * The accessors drop the field's prefix: the getter is isForceUpdate() and the setter is
     * setForceUpdate(boolean). As a primitive, it is false until set.
     */
    private boolean isForceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
