/*
 * Draws each day cell of a range-selection month view: the day number, a second text line taken
 * from the day's scheme string, a background for selected range days, and a per-day label row
 * built from the scheme string. Scheme strings are read as "first_second". The part before the
 * underscore feeds the second text line in onDrawText, and the part after it feeds the label row
 * in onDrawScheme. The two onDrawText overloads share the same text parsing and baselines, and
 * differ in how selected days are drawn. The only state carried between cells is lastX/lastY,
 * which a selected in-between cell writes and a selected range-start cell reads.
 */
package com.jalsara.mbdh.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView_New;

import java.util.List;

public class MyCustomRangeMonthView_New extends RangeMonthView_New {

    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * 画笔padding
     */
    private int mPadding;
    /**
     * Distance from a cell's top edge to the baseline of the corner labels, fixed once in the
     * constructor.
     */
    private float mSchemeBaseLine;
    /**
     * 小点的半径
     */
    private float mCircleRadius;

    /**
     * Anchor of the corner label of the last selected cell that had neither isFrom nor isTo set;
     * stays 0 until such a cell has been drawn.
     */
    private float lastX, lastY;


    /**
     * Multiplies by screen density and adds 0.5 before the int cast, so positive results round
     * half up; for example 0.5dp at density 3 gives 1.5 + 0.5 = 2.0, so 2px.
     */
    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    @Override
    public void onPreviewHook() {
        // Integer division runs first, so a 100px by 120px cell gives 100 / 5 * 2 + 15 = 55, and a
        // 102px side gives 55 too.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2 + 15;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    public MyCustomRangeMonthView_New(Context context) {
        super(context);

        //外框矩形paint
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(dipToPx(context, 0.5f));
        mRectPaint.setColor(0x88EFEFEF);


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);

        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);

        mPadding = dipToPx(getContext(), 3);
        mCircleRadius = dipToPx(getContext(), 7);
        Paint.FontMetrics fontMetrics = mSchemeBasicPaint.getFontMetrics();
        // Uses the font metrics of mSchemeBasicPaint at its default text size; changing that
        // paint's size later does not update this baseline.
        mSchemeBaseLine = mCircleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dipToPx(getContext(), 1);
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Days with a null or empty scheme list draw nothing here.
        if (schemes == null || schemes.size() == 0) {
            return;
        }
        int radius = dipToPx(getContext(), 2);
        // Starts the label row 4dp (twice the 2dp radius) above the cell's bottom edge; each
        // further scheme moves it up.
        int cY = (y + mItemHeight) - radius * 2;
        int h = dipToPx(getContext(), mItemWidth / 10);
        int singleHeight = dipToPx(getContext(), 4);
        int cX = mItemWidth / 2;

        int rtl = mItemHeight / 6;


        boolean isValid = isInRange(calendar);

        // The text comes from calendar.getScheme() rather than from the loop's scheme, so every
        // iteration draws the same text, each one at a higher row.
        for (Calendar.Scheme scheme : schemes) {

            // scheme 格式为 "xxx_剩余数"，取下划线后的部分
            String dayText = calendar.getScheme();
            if (!TextUtils.isEmpty(dayText)) {
                if (dayText.contains("_")) {
                    String[] split = dayText.split("_");

                    if (split == null || split.length <= 0) {
                        if (!TextUtils.isEmpty(calendar.getScheme())) {
                            dayText = calendar.getScheme();
                        } else {
                            dayText = "";
                        }

                    } else {
                        dayText = split.length > 1 ? split[1] : "";
                        if (TextUtils.isEmpty(dayText)) {
                            dayText = "";
                        }
                    }

                } else {
                    if (!TextUtils.isEmpty(calendar.getScheme())) {
                        dayText = calendar.getScheme();
                    } else {
                        dayText = "";
                    }
                }
            } else {
                dayText = "";
            }

            // Only days inside the selectable range get a label row.
            if (isValid) {
                Paint paint = new Paint();
                // Both branches shrink the configured scheme or other-month text size by 27px, so
                // the row stays smaller than the day number.
                if (calendar.isCurrentMonth() && isValid) {
                    paint.setAntiAlias(true);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(getSchemeTextColor());
                    paint.setFakeBoldText(false);
                    paint.setTextSize(getSchemeTextSize() - 27);
                } else {
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(getOtherMonthTextColor());
                    paint.setFakeBoldText(false);
                    paint.setTextSize(getOtherMonthTextSize() - 27);
                }

                // All three label pieces are drawn with centre alignment. This offset shifts the
                // row's start left so the row stays near the cell centre. Text of 2 characters
                // shifts 30px, 3 characters 38px, and any other length (including empty) 20px.
                int length = dayText.length();
                int offXX = 0;
                if (length == 2) {
                    offXX = 30;
                } else if (length == 3) {
                    offXX = 38;
                } else {
                    offXX = 20;
                }
                float baseX = mItemWidth / 2 + x - offXX;
                float baseX2 = cY;

                float[] widths = new float[2];
                // Measures the fixed two-character prefix glyph by glyph; the sum sets where the
                // middle text starts.
                paint.getTextWidths("\u5269\u4f59", widths);
                float widthSum = 0;
                for (int i = 0; i < 2; i++) {
                    widthSum += widths[i];
                }

                // With a 2-character text and a 40px prefix, the middle text is centred at baseX +
                // 40 - 14 = baseX + 26.
                float baseX3 = baseX + widthSum - (length == 2 ? 14 : length == 3 ? 8 : 22);


                float[] widthss = new float[dayText.length()];
                paint.getTextWidths(dayText, widthss);
                widthSum = 0;
                for (int i = 0; i < dayText.length(); i++) {
                    widthSum += widthss[i];
                }

                // The suffix is placed after the measured middle text, with a small per-length
                // pixel tweak: -3 for length 2, -10 for length 3, +5 otherwise.
                float baseX6 = baseX3 + widthSum + (length == 2 ? -3 : length == 3 ? -10 : 5);


                // The prefix and suffix change colour with selection, while the middle text always
                // uses the single colour set below.
                if (isSelected) {
                    paint.setColor(Color.parseColor("#80ffffff"));
                } else {
                    paint.setColor(Color.parseColor("#A0A0A5"));
                }
                canvas.drawText("\u5269\u4f59", baseX, baseX2, paint);


                paint.setColor(Color.parseColor("#30364A"));
                canvas.drawText(dayText, baseX3, baseX2, paint);


                if (isSelected) {
                    paint.setColor(Color.parseColor("#80ffffff"));
                } else {
                    paint.setColor(Color.parseColor("#A0A0A5"));
                }
                canvas.drawText("\u95f4", baseX6, baseX2, paint);

                // Each further scheme moves the row up by 2dp + 4dp = 6dp.
                cY = cY - radius - singleHeight;
            }
        }


    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isRangeFromTo, boolean isRangeToFrom) {
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;

        // The two flags choose the corner shape. With both set, the whole cell is a plain
        // rectangle. With only isRangeFromTo, a square-cornered rectangle ending 10px short of the
        // right edge is drawn under a 10px-rounded full cell, so the left corners are square and
        // the right corners rounded. With only isRangeToFrom, the same is mirrored. With neither,
        // all four corners are rounded.
        if (isRangeFromTo) {
            if (isRangeToFrom) {
                canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            } else {

                RectF mRectF = new RectF();
                mRectF.left = x;
                mRectF.top = y;
                mRectF.right = x + mItemWidth - 10;
                mRectF.bottom = y + mItemHeight;
                canvas.drawRoundRect(mRectF, 0, 0, mSelectedPaint);

                RectF mRectF2 = new RectF();
                mRectF2.left = mRectF.left;
                mRectF2.top = mRectF.top;
                mRectF2.right = x + mItemWidth;
                mRectF2.bottom = y + mItemHeight;
                canvas.drawRoundRect(mRectF2, 10, 10, mSelectedPaint);

            }
        } else {
            if (isRangeToFrom) {

                RectF mRectF = new RectF();
                mRectF.left = x + 10;
                mRectF.top = y;
                mRectF.right = x + mItemWidth;
                mRectF.bottom = y + mItemHeight;
                canvas.drawRoundRect(mRectF, 0, 0, mSelectedPaint);
            }

            RectF mRectF2 = new RectF();
            mRectF2.left = x;
            mRectF2.top = y;
            mRectF2.right = x + mItemWidth;
            mRectF2.bottom = y + mItemHeight;
            canvas.drawRoundRect(mRectF2, 10, 10, mSelectedPaint);

        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Lifts the day number a sixth of the cell height above the base text baseline.
        int top = y - mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        onCalendarIntercept(calendar);


        String dayText = TextUtils.isEmpty(calendar.getScheme()) ? "" : calendar.getScheme();
        if (isSelected) {
            // The current day always uses the current-day paint. Other days use the current-month
            // paint only when they are in this month and in range; all remaining days use the
            // other-month paint.
            Paint mSelectTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() && isInRange) ? mCurMonthTextPaint : mOtherMonthTextPaint;
            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mSelectTextPaint);

            String text = "";
            if (!TextUtils.isEmpty(dayText)) {
                // The second line shows the part before the underscore, so "abc_5" gives "abc". A
                // scheme without an underscore leaves the line empty.
                if (dayText.contains("_")) {
                    String[] split = dayText.split("_");

                    if (split != null && split.length > 1) {
                        TextUtils.isEmpty(split[1]);
                    } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                        calendar.getScheme();
                    }
                    text = split[0];
                } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                    calendar.getScheme();
                }
            }

            // The +10 and -10 cancel, so the second line sits a tenth of the cell height below the
            // text baseline.
            float v3 = mTextBaseLine + y + mItemHeight / 10 + 10 - 10;
            canvas.drawText(text, v1, v3, mCurMonthLunarTextPaint);

        } else if (hasScheme) {
            Paint mSchemeTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                    (calendar.isCurrentMonth() && isInRange) ? mCurMonthTextPaint : mOtherMonthTextPaint;


            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mSchemeTextPaint);

            String text = "";
            if (!TextUtils.isEmpty(dayText)) {
                if (dayText.contains("_")) {
                    String[] split = dayText.split("_");

                    if (split != null && split.length > 1) {
                        TextUtils.isEmpty(split[1]);
                    } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                        calendar.getScheme();
                    }
                    text = split[0];
                } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                    calendar.getScheme();
                }
            }

            // This changes the shared other-month paint itself, so every later cell drawn with
            // that paint also gets the current-day text size.
            mOtherMonthTextPaint.setTextSize(mCurDayTextPaint.getTextSize());
            Paint lunarPaint = calendar.isCurrentDay() || (calendar.isCurrentMonth() && isInRange) ? mCurMonthLunarTextPaint : mOtherMonthTextPaint;


            canvas.drawText(text, v1, mTextBaseLine + y + mItemHeight / 10 + 10 - 10, lunarPaint);

        } else {

            Paint mOtherTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                    (calendar.isCurrentMonth() && isInRange) ? mCurMonthTextPaint : mOtherMonthTextPaint;


            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mOtherTextPaint);

            // Unlike the branches above, this branch draws the whole scheme string without
            // splitting, using the lunar paints.
            Paint mOtherLunarTextPaint = calendar.isCurrentDay() && isInRange ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ?
                            mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;


            // Same baseline as the other branches of this overload.
            canvas.drawText(dayText, v1, mTextBaseLine + y + mItemHeight / 10 + 10 - 10, mOtherLunarTextPaint);


        }
    }


    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isFrom, boolean isTo) {
        int top = y - mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        onCalendarIntercept(calendar);


        String dayText = TextUtils.isEmpty(calendar.getScheme()) ? "" : calendar.getScheme();
        if (isSelected) {
            // Selected days always use the selected paints, whatever their month or range state.
            Paint mSelectTextPaint = this.mSelectTextPaint;
            Paint mSelectedLunarTextPaint = this.mSelectedLunarTextPaint;

            // Copies the paint so the 3px-smaller corner-label size leaves the shared selected
            // paint unchanged.
            Paint paint = new Paint(this.mSelectedLunarTextPaint);
            paint.setTextSize(paint.getTextSize() - 3);

            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mSelectTextPaint);

            String text = "";
            if (!TextUtils.isEmpty(dayText)) {
                if (dayText.contains("_")) {
                    String[] split = dayText.split("_");

                    if (split != null && split.length > 1) {
                        TextUtils.isEmpty(split[1]);
                    } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                        calendar.getScheme();
                    }
                    text = split[0];
                } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                    calendar.getScheme();
                }
            }


            // Sits 5px higher than the matching line in the six-argument overload.
            float v3 = mTextBaseLine + y + mItemHeight / 10 + 10 - 15;
            canvas.drawText(text, v1, v3, mSelectedLunarTextPaint);


            // Only two flag combinations draw corner labels. Neither flag set records the anchor
            // and draws the first label. isFrom without isTo draws both labels. Any case with isTo
            // set draws none.
            if (!isFrom && !isTo) {
                calendar.getScheme();
                if (!TextUtils.isEmpty("\u5165\u4f4f")) {
                    // 记录“入住”文字的位置，供后续同时绘制“入住”“离店”时复用
                    lastX = x + mItemWidth - mPadding - mCircleRadius;
                    lastY = y + mPadding + mSchemeBaseLine;
                    // Each corner label is drawn 45px left of and 15px above its anchor.
                    canvas.drawText("\u5165\u4f4f", lastX - 45, lastY - 15, paint);
                }
            } else if (isFrom && !isTo) {
                calendar.getScheme();
                if (!TextUtils.isEmpty("\u5165\u4f4f")) {
                    // Reuses the stored anchor, so the first label lands at whatever cell last
                    // recorded it, or near the origin if none has.
                    canvas.drawText("\u5165\u4f4f", lastX - 45, lastY - 15, paint);
                }
                if (!TextUtils.isEmpty("\u79bb\u5e97")) {
                    // The second label is placed at this cell's own top-right anchor, worked out
                    // the same way as lastX/lastY.
                    canvas.drawText("\u79bb\u5e97", x + mItemWidth - mPadding - mCircleRadius - 45, y + mPadding + mSchemeBaseLine - 15, paint);
                }
            }


        } else if (hasScheme) {


            Paint mSchemeTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                    (calendar.isCurrentMonth() && isInRange) ? mCurMonthTextPaint : mOtherMonthTextPaint;


            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mSchemeTextPaint);

            String text = "";
            if (!TextUtils.isEmpty(dayText)) {
                if (dayText.contains("_")) {
                    String[] split = dayText.split("_");

                    // Uses the same "first_second" parsing as the selected branch; the second line
                    // shows the text before the underscore.
                    if (split != null && split.length > 0) {
                        TextUtils.isEmpty(split[1]);
                    } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                        calendar.getScheme();
                    }
                    text = split[0];
                } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                    calendar.getScheme();
                }
            }

            Paint paint = new Paint();
            // Days that are not the current day and are outside this month or the range get a copy
            // of the other-month paint at the current-day lunar size. In the else branch the
            // ternary's condition always holds, so it always copies the current-month lunar paint.
            // Copying keeps the shared paints unchanged.
            if (!calendar.isCurrentDay() && (!calendar.isCurrentMonth() || !isInRange)) {
                paint = new Paint(mOtherMonthTextPaint);
                paint.setTextSize(mCurDayLunarTextPaint.getTextSize());
            } else {
                paint = new Paint(calendar.isCurrentDay() || (calendar.isCurrentMonth() && isInRange)
                        ? mCurMonthLunarTextPaint : mOtherMonthTextPaint);
            }

            canvas.drawText(text, v1, mTextBaseLine + y + mItemHeight / 10 + 10 - 15, paint);


        } else {


            Paint mOtherTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                    (calendar.isCurrentMonth() && isInRange) ? mCurMonthTextPaint : mOtherMonthTextPaint;


            float v1 = x + mItemWidth / 2;
            String s1 = String.valueOf(calendar.getDay());
            canvas.drawText(s1, v1, mTextBaseLine + top, mOtherTextPaint);

            // The current-day lunar paint applies only when the day is also in range. Otherwise
            // the current-month lunar paint is used for days in this month, and the other-month
            // lunar paint for the rest.
            Paint mOtherLunarTextPaint = calendar.isCurrentDay() && isInRange ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ?
                            mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;


            // Draws the unsplit scheme string, 5px higher than in the six-argument overload.
            canvas.drawText(dayText, v1, mTextBaseLine + y + mItemHeight / 10 + 10 - 15, mOtherLunarTextPaint);


        }

    }


}
