/*
 * Picks seek-preview sprite sheets out of a list of image URLs and maps a playback time to a sheet
 * and a cell within it. The list constructor runs filterAndSort to keep only the names carrying
 * the largest size token, ordered by their last number, and then reads height and time ranges from
 * the first name whose values are positive. showPreViewPic later divides a time by those ranges,
 * moves the SpriteImageView to the cell, and starts a Glide load only when the sheet index differs
 * from currentSpriteNo, the state kept between calls.
 */
package com.huawei.weplayer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Helpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.huawei.weplayer.widget.SpriteImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreviewSpriteUtil {
    private static final String TAG = "PreviewSpriteUtil";

    // 小图正常清晰显示的最小宽度
    private static final int PREVIEW_IMAGE_MIN_SIZE = 180;

    // 默认小图宽度
    private static final int PREVIEW_IMAGE_WIDTH_PX = 272;

    /**
     * Literal text that filterAndSort swaps out of SPRITE_PICTURE_NAME_REGEX for "preview_" plus
     * maxSize.
     */
    private static final String DEFAULT_PREFIX = "preview_" + PREVIEW_IMAGE_WIDTH_PX;

    // 预览图文件名：preview_272 后接5个以下划线分隔的数字，再接扩展名
    private static final String SPRITE_PICTURE_NAME_REGEX = ".+preview_" + PREVIEW_IMAGE_WIDTH_PX + "(_\\d+(\\.\\d+){0,1}){5}\\..+";

    /**
     * Stays null after the no-argument constructor or empty input, so hasPreviewPicUrl then
     * returns false.
     */
    private List<String> previewPicUrls;

    private int previewPicHeight =0;

    // 每张大图所含的小图所覆盖的时间范围
    private int timeRangePerSprite = 0;

    // 每张小图所覆盖的时间范围
    private int timeRangePerPreview = 0;

    /**
     * -1 means no sheet loaded yet; computed sheet indexes are never negative when they reach the
     * comparison, so the first accepted call always loads.
     */
    private int currentSpriteNo = -1;

    /**
     * Kept as the text found in the file name; "0" means none was found, and showPreViewPic then
     * falls back to PREVIEW_IMAGE_WIDTH_PX.
     */
    private String maxSize = "0";

    private void filterAndSort(List<String> allPreviewPicUrls)
    {
        if (isEmpty(allPreviewPicUrls))
        {
            LogUtils.d("allPreviewPicUrls is empty, do nothing.");
            return;
        }

        this.previewPicUrls = new ArrayList<>();

        // 获取最大的小图大小
        float maxSizeTemp = 0;
        for (String url : allPreviewPicUrls) {

            // With name "preview_320_180_10_5_60_600.jpg", split on "_" gives index 1 = "320",
            // which becomes the size candidate; ">=" lets a later equal value replace the stored
            // text.
            String startTimeString = url.substring(url.lastIndexOf("/") + 1,url.length());
            String stringFormat[] = startTimeString.split("_");

            if (stringFormat.length > 1 && Float.parseFloat( stringFormat[1])>=maxSizeTemp ) {
                maxSizeTemp = Float.parseFloat(stringFormat[1]);
                maxSize = stringFormat[1];
            }

        }
        // 找出认为清晰并且最大分辨率的小图，加入到 previewPicUrls
        LogUtils.d(Helpers.newStringBuilderFrom("Sprite picture max size is: ").append(maxSize).toString());
        for (String previewPicUrl : allPreviewPicUrls)
        {

            // 小于最小宽度则跳过
            if(Float.parseFloat(maxSize) < PREVIEW_IMAGE_MIN_SIZE)
            {
                continue;
            }

            // Only names with the maximum size prefix pass, e.g. "preview_320" followed by five
            // underscore-separated numbers and an extension.
            if (TextUtils.isEmpty(previewPicUrl)
                    || !previewPicUrl.matches(SPRITE_PICTURE_NAME_REGEX.replace(DEFAULT_PREFIX, Helpers.newStringBuilderFrom("preview_").append(maxSize).toString()) //替换为最大尺寸的前缀
                    )) {
                continue;

            }
            previewPicUrls.add(previewPicUrl);
        }

        // 对 previewPicUrls 进行排序

        Collections.sort(previewPicUrls, new Comparator<String>()
        {
            @Override
            public int compare(String url1, String url2)
            {
                int startTime1 = 0;
                int startTime2 = 0;

                if (url1.length() >= url1.lastIndexOf(".") && url2.length() >= url2.lastIndexOf(".")) {

                    // The sort key is the number between the last "_" and the last ".", e.g. 600
                    // for the name above; OTTFormat.convertInt turns that text into the int.
                    startTime1 = OTTFormat.convertInt(url1.substring(url1.lastIndexOf("_") + 1, url1.lastIndexOf(".")));
                    startTime2 = OTTFormat.convertInt(url2.substring(url2.lastIndexOf("_") + 1, url2.lastIndexOf(".")));
                }

                return startTime1 - startTime2;
            }
        });

    }

    public PreviewSpriteUtil() {
        previewPicHeight =0;
        timeRangePerSprite = 0;
        timeRangePerPreview = 0;
        currentSpriteNo = -1;
        maxSize = "0";

    }

    public PreviewSpriteUtil(List<String> allPreviewPicUrls)
    {
        previewPicHeight =0;
        timeRangePerSprite = 0;
        timeRangePerPreview = 0;
        currentSpriteNo = -1;
        maxSize = "0";
        // filterAndSort may leave previewPicUrls null or empty, and then all timing fields stay 0.
        filterAndSort(allPreviewPicUrls);

        if (isEmpty(previewPicUrls))  {
           return;
        }

        // Every name that passed the regex yields at least six numbers, so indexes 0 through 5
        // exist. Fields are overwritten on each pass, so if no name is valid, the values from the
        // last one remain, and showPreViewPic rejects those that are not positive.
        for (String previewPicUrl : previewPicUrls) {
            // 解析 timeRangePerSprite、timeRangePerPreview、previewPicHeight
            String pictureName = previewPicUrl.substring(previewPicUrl.lastIndexOf("/") + 1, previewPicUrl.length());
            LogUtils.d("Sprite picture name is: " + pictureName);

            Pattern pattern = Pattern.compile("\\d+(\\.\\d+){0,1}");
            Matcher matcher = pattern.matcher(pictureName);
            List<Float> spriteParams = new ArrayList<>();
            while (matcher.find()) {
                spriteParams.add(Float.valueOf(matcher.group()));
            }

            previewPicHeight = spriteParams.get(1).intValue();
            timeRangePerPreview = spriteParams.get(2).intValue();
            int timePerRow = spriteParams.get(4).intValue();

            // For the example name: height 180, timeRangePerPreview 10, timePerRow 60, timeDiff
            // 600 - 60 = 540, so timeRangePerSprite = 550.
            int timeDiff = spriteParams.get(5).intValue() - timePerRow;
            timeRangePerSprite = timeRangePerPreview + timeDiff;
            if (previewPicHeight <= 0 || timeRangePerPreview <= 0 || timeRangePerSprite <= 0) {
                LogUtils.d("Sprite picture name is invalid, try parse the next one.");
                continue;
            }
            LogUtils.d(Helpers.newStringBuilderFrom("previewPicHeight=").append(previewPicHeight).append(", timeRangePerSprite=")
                    .append(timeRangePerSprite).append(",timeRangePerPreview=").append(timeRangePerPreview).toString());
            break;
        }
    }

    /**
     * 是否包含预览拖动缩略图。
     *
     * @return 是否包含预览拖动缩略图。
     */
    public boolean hasPreviewPicUrl() {
        return !isEmpty(previewPicUrls);
    }

    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 显示预览(拖动)
     *
     * @param context   上下文
     * @param target    显示缩略图的 ImageView
     * @param time      期望显示图片对应的视频播放时间偏移量
     * @param holderRes 加载图片时，用来显示的资源，类似于 Glide.with(mContext).load(xxx).placeholder(holderRes)
     */
    public void showPreViewPic(final Context context, final SpriteImageView target, int time, final int holderRes) {

        if (context == null) {
            LogUtils.d("context is empty, do nothing.");
            return;
        }

        if (isEmpty(previewPicUrls)) {
            LogUtils.d("previewPicUrls is empty, do nothing.");
            return;
        }

        if (timeRangePerSprite <= 0) {
            LogUtils.d("timeRangePerSprite is invalid!");
            return;
        }

        if (timeRangePerPreview <= 0) {
            LogUtils.d("timeRangePerPreview is invalid!");
            return;
        }

        if (previewPicHeight <= 0) {
            LogUtils.d("previewPicHeight is invalid!");
            return;
        }

        // 计算大图和小图位置
        int spriteNo = time / timeRangePerSprite;
        int previewNo = Helpers.computeQuotient(timeRangePerSprite, spriteNo, time, timeRangePerPreview);
        LogUtils.d("大图位置 spriteNo=" + spriteNo + ",小图位置 previewNo=" + previewNo);

        // 判断是否已显示，避免重复加载图片
        if (spriteNo < 0 || previewNo < 0 || previewNo == target.getCurrentPosition()) {
            return;
        }

        target.setPosition(previewNo);
        // parseInt needs maxSize to be integer text.
        if(Integer.parseInt(maxSize)>0){
            target.setSpriteSize(Integer.parseInt(maxSize), previewPicHeight);
        }
        else{
            target.setSpriteSize(PREVIEW_IMAGE_WIDTH_PX, previewPicHeight);
        }
        
        // 判断大图位置是否切换
        if (spriteNo == currentSpriteNo) {
            target.invalidate();
            return;
        }

        // Set before the load starts, so later calls for the same sheet only redraw while the
        // request is in flight.
        currentSpriteNo = spriteNo;

        // 切换了大图位置，需要加载图片
        if (previewPicUrls.size() > spriteNo ) {
            // holderRes is shown both while loading and if the load fails; the drawable reaches
            // the view only through onResourceReady.
            Glide.with(context)
                    .load(com.huawei.weplayer.R.mipmap.log_01)
                    .apply(new RequestOptions().error(holderRes).placeholder(holderRes)) // 加载图失败，显示的图片
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            target.setImageDrawable(resource);
                        }
                    });
        } else {
            LogUtils.d("Can not find pic from previewPicUrls, spriteNo=" + spriteNo);
        }
    }

}
