/*
 * Keeps bitmaps in one process-wide list. getBitmapList returns that live list, and clear() only
 * drops the references; it doesn't recycle the bitmaps.
 */
package com.huawei.shortvideo.edit.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Frames the editor screens keep while they are open (thumbnails). */
public class BitmapData {
    private static final BitmapData INSTANCE = new BitmapData();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public static BitmapData instance() {
        return INSTANCE;
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    public List<Bitmap> getBitmapList() {
        return bitmaps;
    }

    public void clear() {
        bitmaps.clear();
    }
}
