package com.huawei.shortvideo.utils;

/** Media kinds of the media picker's pages. */
public class MediaConstant {
    /**
     * The values are also page indexes: MY_MEDIATYPECOUNT[i] == i.
     */
    public static final int ALL_MEDIA = 0;
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    /** The picker's pages: all media, videos, images. */
    public static final int[] MY_MEDIATYPECOUNT = {ALL_MEDIA, VIDEO, IMAGE};
    public static final String MEDIA_TYPE = "media_type";
}
