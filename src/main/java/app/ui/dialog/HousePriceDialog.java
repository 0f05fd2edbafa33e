/*
 * Shows a bottom-sheet calendar of prices and free stock for one room, and records a
 * check-in/check-out range picked on it. Each month change updates the title and, once presenter
 * exists, sends request 100 with the room id and a zero-padded year-month. onSuccess2 turns the
 * returned items into scheme calendars, adds them to schemeMap and pushes the map back to the
 * CalendarView. Range selection fills startDate, endDate, dayCount and the three range texts.
 * onCreateView must run first: it binds the views, registers the listeners, creates presenter and
 * limits the calendar to the next ten years.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnRoomStockPriceEntity;
import com.jalsara.mbdh.bean.InnRoomStockPriceEntityItem;
import com.zenravia.net.net.response.MyResponse;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.InnRoomStockPriceToken;
import app.util.Helpers;
import app.view.BottomSheetEditFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HousePriceDialog extends BottomSheetEditFragment implements ResponseListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener {

    /**
     * innRoomId is sent as a request parameter and must be above 0 for onMonthChange to send
     * anything. yearMonth starts as the current month in yyyy-MM form, and the range texts start
     * empty rather than null.
     */
    public HousePriceDialog(int innRoomId) {
        this.innRoomId = innRoomId;
        String currentDate = (new SimpleDateFormat("yyyy-MM")).format(new Date(System.currentTimeMillis()));
        this.yearMonth = currentDate;
        this.schemeMap = new HashMap<>();
        this.rangeStartText = "";
        this.rangeEndText = "";
        this.rangeDaysText = "";
    }

    public TextView titleView;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView confirmView;
    public @Nullable
    NetworkGuard<ResponseListener> presenter;
    public String yearMonth;
    public int innRoomId;
    public HousePriceDialog.ResultListener resultListener;
    @NotNull
    public final Map<String, Calendar> schemeMap;

    @Override
    public void onError2(int code, @NotNull Throwable throwable) {
    }

    @Override
    public void onSuccess2(int code, @NotNull MyResponse<Object> myResponse) {
        // SimpleDateFormat.parse throws a checked ParseException; the catch passes it, and any
        // other Throwable, on unchanged through rethrow.
        try {
            myResponse.toString();
            if (code == 100 && myResponse.getData() != null) {
                Gson gson = new Gson();
                // The untyped data is written back to JSON and read again with the type from
                // InnRoomStockPriceToken, which yields the iterable InnRoomStockPriceEntity.
                String json = gson.toJson(myResponse.getData());
                if (json != null && code == 100) {
                    Type type = (new InnRoomStockPriceToken()).getType();
                    InnRoomStockPriceEntity innRoomStockPriceEntity = (InnRoomStockPriceEntity) gson.fromJson(json, type);
                    if (this.getContext() != null && innRoomStockPriceEntity != null) {
                        Iterator innRoomStockPriceEntityItemIterator = innRoomStockPriceEntity.iterator();

                        while (innRoomStockPriceEntityItemIterator.hasNext()) {
                            Object next = innRoomStockPriceEntityItemIterator.next();
                            InnRoomStockPriceEntityItem it = (InnRoomStockPriceEntityItem) next;
                            double money = it.getRoomCharge();
                            int today = it.getFreeQuantity();
                            String item = it.getCheckInDate();
                            // Each check-in date is parsed as yyyy-MM-dd. A date that fails to
                            // parse throws out of the loop, so later items are not marked and
                            // setSchemeDate is not reached.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = simpleDateFormat.parse(item);
                            int day = date.getDate();
                            // Year, month and day all come from the item's own date, so a
                            // response for another month lands on that month's days.
                            if (day >= 1 && day <= 31) {
                                StringBuilder moneyBuilder = Helpers.newStringBuilderFrom("¥");
                                // The DecimalFormat pattern forces two decimals and at least one
                                // integer digit, so 12.5 is written 12.50. A null result becomes
                                // an empty price, leaving only the yen sign.
                                String price = Helpers.formatDecimal(Helpers.formatRounded(money, 100D, 2, 2), new DecimalFormat("##################0.00"));
                                if (price == null) {
                                    price = "";
                                }
                                String moneyToString = moneyBuilder.append(price).toString();

                                String content = Helpers.concatStringStringInt(moneyToString, "_", today);
                                // Date.getYear counts from 1900 and getMonth from 0, so both are
                                // shifted to the full year and a 1-based month.
                                int year = date.getYear() + 1900;
                                int month = date.getMonth() + 1;
                                Map<String, Calendar> calendarHashMap = this.schemeMap;
                                Calendar calendar = Helpers.createCalendarScheme(year, month, day, -16711680, content);
                                calendar.addScheme(-16711680, content);
                                // The first Calendar only supplies the map key; the stored value
                                // is a second one built with the same arguments and scheme.
                                String key = String.valueOf(calendar);
                                Calendar schemeCalendar = Helpers.createCalendarScheme(year, month, day, -16711680, content);
                                schemeCalendar.addScheme(-16711680, content);
                                calendarHashMap.put(key, schemeCalendar);
                            }
                        }

                        // The whole accumulated map is pushed, not only this response's days. This
                        // step is skipped while the view is not bound.
                        CalendarView calendarView_ = this.calendarView;
                        if (calendarView_ != null) {
                            calendarView_.setSchemeDate(this.schemeMap);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSubscribe2(int code, @NotNull Disposable disposable) {
    }

    public CalendarView calendarView;

    @Override
    public void onCalendarOutOfRange(@Nullable Calendar calendar) {
        calendar.getYear();
        calendar.getMonth();
        calendar.getDay();
        calendar.getScheme();
        calendar.getLunar();
    }

    @Override
    public void onCalendarSelectOutOfRange(@Nullable Calendar calendar) {
        calendar.getYear();
        calendar.getMonth();
        calendar.getDay();
        calendar.getScheme();
        calendar.getLunar();
    }

    @Override
    public void onCalendarSelect(@Nullable Calendar calendar, boolean isClick) {
        // Rewrites the title as year年month月 from the picked day, so choosing a day in another
        // month also changes the heading.
        TextView title = this.titleView;
        if (title != null) {
            StringBuilder builder = new StringBuilder();
            title.setText(builder.append(String.valueOf(calendar.getYear())).append("年").
                    append(String.valueOf(calendar.getMonth())).
                    append("月").toString());
        }
    }

    public int year;
    public int month;

    /**
     * These range fields are written only by onCalendarRangeSelect: a start clears rangeEndText,
     * and an end computes the night count from startDate.
     */
    public long dayCount;
    @Nullable
    public Calendar startDate;
    @Nullable
    public Calendar endDate;
    @NotNull
    public String rangeStartText;
    @NotNull
    public String rangeEndText;
    @NotNull
    public String rangeDaysText;

    @Override
    public void onMonthChange(int year, int month) {
        try {
            TextView title = this.titleView;
            if (title != null) {
                title.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");
            }
            this.month = month;
            // Year and month are joined without padding (month 3 gives year-3) and parsed with
            // yyyy-MM, which accepts the single digit. java.util.Calendar counts months from 0,
            // hence the + 1 below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = simpleDateFormat.parse(String.valueOf(year) + "-" + String.valueOf(month));
            java.util.Calendar instance = java.util.Calendar.getInstance();

            instance.setTime(date);

            int mMonth = instance.get(java.util.Calendar.MONTH) + 1;
            String mString;
            // Months 1 to 9 get a leading "0" through Helpers.concatStringInt, so yearMonth
            // matches the constructor's yyyy-MM form, for example year-03.
            if (mMonth >= 10) {
                mString = String.valueOf(mMonth);
            } else {
                mString = Helpers.concatStringInt("0", mMonth);
            }
            this.year = year;
            this.month = mMonth;
            this.yearMonth = String.valueOf(instance.get(java.util.Calendar.YEAR)) + "-" + mString;
            // Nothing is sent before onCreateView has created presenter, or when innRoomId is 0 or
            // negative. Request code 100 is the one onSuccess2 acts on.
            if (this.presenter != null && this.innRoomId > 0 && !TextUtils.isEmpty(this.yearMonth)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("innRoomId", innRoomId);
                params.put("yearAndMonth", yearMonth);

                NetworkGuard<ResponseListener> androidPresenter_ = this.presenter;
                androidPresenter_.sendWhenOnline01(100, params);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onCalendarRangeSelect(@Nullable Calendar calendar, boolean isEnd) {
        // A first tap (isEnd false) records the start and its label, for example 3月5日, and clears
        // the previous end label so an old range is not shown.
        if (!isEnd) {
            this.startDate = calendar;
            this.rangeStartText = String.valueOf(calendar.getMonth()) + "月" + calendar.getDay() + "日";
            this.rangeEndText = "";
        } else {
            this.endDate = calendar;
            Long endTime = calendar.getTimeInMillis();
            long endMillis = endTime;
            Calendar start = this.startDate;
            Long startTime;
            if (start != null) {
                startTime = start.getTimeInMillis();
            } else {
                startTime = null;
            }

            // One day is 86,400,000 ms and the division truncates: a start of 3月5日 and an end of
            // 3月8日 at the same time of day give 3, shown as 共3晚.
            long dayMillis = (long) 1000 * (long) 60 * (long) 60 * (long) 24;
            this.dayCount = ((endMillis - startTime) / dayMillis);
            Calendar end = this.endDate;
            if (end != null && this.startDate != null) {
                this.dayCount = (end.getTimeInMillis() - this.startDate.getTimeInMillis()) / dayMillis;
                StringBuilder builder = new StringBuilder();
                builder = builder.append(String.valueOf(this.endDate.getMonth())).append(
                        "月");
                this.rangeEndText = builder.append(this.endDate.getDay()).append("日").toString();
                this.rangeDaysText = Helpers.appendLongString(Helpers.newStringBuilderFrom("共"), this.dayCount, "晚");
            }
        }
    }

    @Override
    public void onSelectOutOfRange(@Nullable Calendar calendar, boolean isOutOfMinRange) {
    }

    @Override
    public void onComplete2(int code) {
    }

    @Override
    public void onCancel2(int code) {
    }

    public View rootView;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.dialog_house_price_dynamic, container);
        this.calendarView = (CalendarView) this.rootView.findViewById(R.id.mCalendarView);
        this.leftArrow = (ImageView) this.rootView.findViewById(R.id.iv_left);
        this.titleView = (TextView) this.rootView.findViewById(com.huawei.push.R.id.tv_title);
        this.rightArrow = (ImageView) this.rootView.findViewById(com.huawei.push.R.id.iv_right);
        this.confirmView = (TextView) this.rootView.findViewById(R.id.tv_confirm);
        if (this.getContext() != null) {
            if (this.calendarView != null) {
                this.calendarView.setOnCalendarSelectListener(this);
                this.calendarView.setOnMonthChangeListener(this);
                this.calendarView.setOnCalendarRangeSelectListener(this);

                // Seeds year so responses arriving before any month change land in the current
                // year. Month stays 0 until onMonthChange runs.
                this.year = this.calendarView.getCurYear();
                TextView title = this.titleView;
                if (title != null) {
                    StringBuilder builder = new StringBuilder();
                    builder = builder.append(String.valueOf(this.calendarView.getCurYear())).append("年");
                    title.setText(builder.append(String.valueOf(this.calendarView.getCurMonth())).append("月").toString());
                }
            }
        }

        ImageView left = this.leftArrow;
        if (left != null) {
            // The left arrow, right arrow and confirm view each get a CalendarClickListener with
            // index 0, 1 and 2 and a reference to this dialog.
            left.setOnClickListener(new CalendarClickListener(0, this));
        }

        ImageView right = this.rightArrow;
        if (right != null) {
            right.setOnClickListener(new CalendarClickListener(1, this));
        }

        TextView confirm = this.confirmView;
        if (confirm != null) {
            confirm.setOnClickListener(new CalendarClickListener(2, this));
        }

        // presenter is created only here, after the view is bound, so onMonthChange sends nothing
        // before this point. Responses return through this dialog's ResponseListener callbacks.
        this.presenter = new NetworkGuard<>(this);

        if (this.calendarView != null) {
            int startYear = this.calendarView.getCurYear();
            int startMonth = this.calendarView.getCurMonth();
            int startDay = this.calendarView.getCurDay();
            int endYear = this.calendarView.getCurYear() + 10;
            int endMonth = this.calendarView.getCurMonth();
            int endDay = this.calendarView.getCurDay();

            // Selectable days run from today to the same month and day ten years on, for example
            // from month 3 day 5 of year Y to month 3 day 5 of year Y + 10.
            this.calendarView.setRange(startYear
                    , startMonth
                    , startDay
                    , endYear
                    , endMonth
                    , endDay);
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height. It becomes the sheet height that getSheetHeight returns.
        this.rootView.measure(0, 0);
        this.setSheetHeight(this.rootView.getMeasuredHeight());
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Color 0 is fully transparent, so the bottom sheet container shows the layout's own
        // background.
        Window window = dialog.getWindow();
        window.findViewById(com.huawei.base.R.id.design_bottom_sheet)
                .setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public int getSheetHeight() {
        // Falls back to the screen height minus 600 pixels while no positive sheetHeight has been
        // set.
        return this.sheetHeight > 0 ? this.sheetHeight : this.getResources().getDisplayMetrics()
                .heightPixels - 600;
    }

    // Rethrows checked exceptions (such as ParseException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable itself is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public interface ResultListener {
        void onResult(@NotNull Intent intent);

    }
}
