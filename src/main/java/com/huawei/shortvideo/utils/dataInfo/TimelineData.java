/*
 * Holds one edit's state in a single shared instance: the resolution, the clip list, the music
 * list, the theme and the ratio value. Callers reach it through instance(), so every screen sees
 * and changes the same data until clear() resets it.
 */
package com.huawei.shortvideo.utils.dataInfo;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

/** The edit being made: its clips, music, theme, resolution and aspect ratio. */
public class TimelineData {
    private static final TimelineData INSTANCE = new TimelineData();

    private NvsVideoResolution videoResolution;
    private ArrayList<ClipInfo> clipInfoData = new ArrayList<>();
    private List<MusicInfo> musicData = new ArrayList<>();
    private String themeData;
    private int makeRatio;

    public static TimelineData instance() {
        return INSTANCE;
    }

    public NvsVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public ArrayList<ClipInfo> getClipInfoData() {
        return clipInfoData;
    }

    public void setClipInfoData(ArrayList<ClipInfo> clipInfoData) {
        // A null list becomes an empty one, so getClipInfoData() never returns null; a non-null
        // list is stored as given, so changes made through the caller's reference show up here
        // too.
        this.clipInfoData = clipInfoData == null ? new ArrayList<>() : clipInfoData;
    }

    public List<MusicInfo> getMusicData() {
        return musicData;
    }

    public void setMusicList(List<MusicInfo> musicData) {
        // Unlike setClipInfoData, the given list is copied, so the caller's later changes to it do
        // not reach this object; null again gives an empty list.
        this.musicData = musicData == null ? new ArrayList<>() : new ArrayList<>(musicData);
    }

    public String getThemeData() {
        return themeData;
    }

    public void setThemeData(String themeData) {
        this.themeData = themeData;
    }

    public int getMakeRatio() {
        return makeRatio;
    }

    public void setMakeRatio(int makeRatio) {
        this.makeRatio = makeRatio;
    }

    public void clear() {
        clipInfoData = new ArrayList<>();
        musicData = new ArrayList<>();
        themeData = null;
        makeRatio = 0;
        videoResolution = null;
    }
}
