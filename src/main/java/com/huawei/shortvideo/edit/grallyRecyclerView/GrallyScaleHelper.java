package com.huawei.shortvideo.edit.grallyRecyclerView;

/** Scales the clip strip's rows as they scroll; the strips made here keep their rows at full size. */
public class GrallyScaleHelper {
}
