/*
 * A ViewPager whose height follows its tallest child instead of filling its parent. Each child is
 * measured with an unspecified height, and the largest result goes to ViewPager as an exact
 * height.
 */
package com.zenravia.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 下面遍历所有child的高度
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val h = child.measuredHeight
            if (h > height) {
                height = h
            }
        }
        // Children measuring 120 and 300 px give an EXACTLY 300 spec; with no children the pager
        // is 0 tall.
        val mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec)
    }
}
