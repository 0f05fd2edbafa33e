/*
 * Holds four VideoBean lists in one lazily created instance shared by the process. Callers store
 * lists through the setters and read the same references back through the getters.
 */
package com.huawei.base.bean;

import android.content.Context;

import java.util.List;

public class PlayUrlList {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile PlayUrlList playUrlList;
    private List<VideoBean> likeLIst;
    private List<VideoBean> liveList;
    private List<VideoBean> vodList;
    private List<VideoBean> publishedList;
    private PlayUrlList(Context context){
    }
    public static PlayUrlList getInstance(Context context){
        // The first call builds the instance under the class lock. The inner null check stops two
        // racing threads from each creating one, and later calls return the existing instance.
        if (playUrlList == null){
            synchronized (PlayUrlList.class){
                if (playUrlList == null){
                    playUrlList = new PlayUrlList(context);
                }
            }
        }
        return playUrlList;
    }

    public List<VideoBean> getLikeLIst() {
        return likeLIst;
    }

    public List<VideoBean> getLiveList() {
        return liveList;
    }

    public List<VideoBean> getPublishedList() {
        return publishedList;
    }

    public List<VideoBean> getVodList() {
        return vodList;
    }

    public void setLikeLIst(List<VideoBean> likeLIst) {
        this.likeLIst = likeLIst;
    }

    public void setLiveList(List<VideoBean> liveList) {
        this.liveList = liveList;
    }

    public void setPublishedList(List<VideoBean> publishedList) {
        this.publishedList = publishedList;
    }

    public void setVodList(List<VideoBean> vodList) {
        this.vodList = vodList;
    }
}
