/*
 * Holds the lists passed between editor screens in one process-wide instance. The getters return
 * the live lists, so changes made through them are seen everywhere. A setter replaces the
 * reference, so a screen still holding an older list no longer sees later changes. clear() swaps
 * in new empty lists and resets the index instead of emptying the old lists.
 */
package com.huawei.shortvideo.edit.data;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;

import java.util.ArrayList;

/**
 * What one editor screen hands to the next: the clips, the clip being worked on, clips being
 * added and the videos chosen for picture in picture.
 */
public class BackupData {
    private static final BackupData INSTANCE = new BackupData();

    private ArrayList<ClipInfo> clipInfoData = new ArrayList<>();
    private ArrayList<ClipInfo> addClipInfoList = new ArrayList<>();
    private ArrayList<String> picInPicVideoArray = new ArrayList<>();
    /**
     * The index is not range-checked here; readers such as the trim screen check it against
     * clipInfoData's size, and they also check for null because the setters accept null.
     */
    private int clipIndex;

    public static BackupData instance() {
        return INSTANCE;
    }

    public ArrayList<ClipInfo> getClipInfoData() {
        return clipInfoData;
    }

    public void setClipInfoData(ArrayList<ClipInfo> clipInfoData) {
        this.clipInfoData = clipInfoData;
    }

    public ArrayList<ClipInfo> getAddClipInfoList() {
        return addClipInfoList;
    }

    public void setAddClipInfoList(ArrayList<ClipInfo> addClipInfoList) {
        this.addClipInfoList = addClipInfoList;
    }

    public ArrayList<String> getPicInPicVideoArray() {
        return picInPicVideoArray;
    }

    public void setPicInPicVideoArray(ArrayList<String> picInPicVideoArray) {
        this.picInPicVideoArray = picInPicVideoArray;
    }

    public int getClipIndex() {
        return clipIndex;
    }

    public void setClipIndex(int clipIndex) {
        this.clipIndex = clipIndex;
    }

    public void clear() {
        clipInfoData = new ArrayList<>();
        addClipInfoList = new ArrayList<>();
        picInPicVideoArray = new ArrayList<>();
        clipIndex = 0;
    }
}
