/* Stand-in for haibin CalendarView's month view (not served): draws one month as a 6x7 grid and reports taps to its CalendarView. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {

    protected CalendarView mCalendarView;
    protected final List<Calendar> mItems = new ArrayList<>();
    protected int mYear;
    protected int mMonth;
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downX;
    private float downY;

    public BaseMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint,
                mSelectedLunarTextPaint, mOtherMonthLunarTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mSchemeLunarTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(14 * density);
        }
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mSelectedLunarTextPaint, mOtherMonthLunarTextPaint,
                mSchemeLunarTextPaint, mCurDayLunarTextPaint}) {
            p.setTextSize(10 * density);
        }
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mOtherMonthTextPaint.setColor(0xFFCCCCCC);
        mOtherMonthLunarTextPaint.setColor(0xFFCCCCCC);
        mSchemeTextPaint.setColor(0xFF333333);
        mSchemeLunarTextPaint.setColor(0xFF999999);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedLunarTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(0xFFFF5A00);
        mCurDayLunarTextPaint.setColor(0xFFFF5A00);
        mSchemePaint.setColor(0xFFFF5A00);
        mSelectedPaint.setColor(0xFF3A7BF0);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    /** Called by CalendarView with the month to show and the days of its grid. */
    final void setup(CalendarView view, int year, int month, List<Calendar> items) {
        mCalendarView = view;
        mYear = year;
        mMonth = month;
        mItems.clear();
        mItems.addAll(items);
        onPreviewHook();
        invalidate();
    }

    public List<Calendar> getItems() {
        return mItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // Always six rows high here; in some of its month display modes the library gives a month
        // only the rows its days need.
        setMeasuredDimension(width, itemHeight * 6);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            draw(canvas, c, x, y);
        }
    }

    /** Draws one day: selection, marks, then text. */
    protected void draw(Canvas canvas, Calendar calendar, int x, int y) {
        // Selection and mark are drawn independently here. In the library the selected-day hook
        // returns a boolean, a selected day's mark is drawn only when it returns true, and the
        // mark paint is first recoloured from the day's own scheme colour.
        boolean hasScheme = calendar.hasScheme();
        boolean selected = mCalendarView != null && mCalendarView.isSelected(calendar);
        if (selected) {
            onDrawSelected(canvas, calendar, x, y, hasScheme);
        }
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, selected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 50 && Math.abs(event.getY() - downY) < 50) {
                    Calendar c = getCalendarAt(event.getX(), event.getY());
                    if (c != null && mCalendarView != null) {
                        mCalendarView.onDayClick(c);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The day under a point of this view, or null. */
    public Calendar getCalendarAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int index = ((int) y / mItemHeight) * 7 + Math.min(6, (int) x / mItemWidth);
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Whether the day lies within the CalendarView's range. */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** Whether a listener would refuse this day; this stand-in has no intercept listener. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    protected int getSchemeTextColor() { return mSchemeTextPaint.getColor(); }
    protected float getSchemeTextSize() { return mSchemeTextPaint.getTextSize(); }
    protected int getOtherMonthTextColor() { return mOtherMonthTextPaint.getColor(); }
    protected float getOtherMonthTextSize() { return mOtherMonthTextPaint.getTextSize(); }

    protected void onPreviewHook() {
    }

    protected void onLoopStart(int x, int y) {
    }

    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
