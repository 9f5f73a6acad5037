/*
 * Shows a three-wheel year/month/day picker in a dialog and reports the chosen date to the host
 * activity as a yyyy-MM-dd string. Every wheel value is zero-based: years count from 1900, months
 * run 0–11 and days 0–30, and the adapter adds 1900 or 1 only when text is displayed. onCreateView
 * binds the wheels and initView seeds them from the argument string. After each gesture the scroll
 * listeners rerun updateDayRange and clampToToday, so the day list fits the month and the date
 * never passes today. The sure button sends the result through the SelectCallback captured in
 * onAttach.
 */
package com.ixratia.login.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixratia.app.ui.callback.SelectCallback;
import com.ixratia.login.base.BaseDialogFragment;
import com.ixratia.login.ui.wheel.OnWheelScrollListener;
import com.ixratia.login.ui.wheel.WheelViewDate;
import com.ixratia.login.ui.wheel.adapter.WheelTextAdapter;
import com.odaily.news.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Holds day indices 0 to 30. The shorter day arrays are prefixes of this one, so any two day
     * arrays of equal length hold the same values.
     */
    private static final int[] DAYS_31 = new int[31];
    private static final int[] DAYS_30;
    private static final int[] DAYS_29;
    private static final int[] DAYS_28;
    private static final int[] MONTHS = new int[12];
    private static final String EXTRA_CUR_VAL = "extra_cur_val";
    /**
     * Parses the value passed to instance(). Text that does not match yyyy-MM-dd falls back to the
     * defaults in initView.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * Held weakly so the dialog does not keep the host activity alive. If it has been cleared,
     * onClick dismisses without a result.
     */
    private WeakReference<SelectCallback> callbackRef;

    WheelViewDate yearWheel;
    WheelViewDate monthWheel;
    WheelViewDate dayWheel;

    DateWheelAdapter yearAdapter;
    DateWheelAdapter monthAdapter;
    DateWheelAdapter dayAdapter;

    static {
        for (int i = 0; i < 31; i++) {
            DAYS_31[i] = i;
        }
        DAYS_30 = Arrays.copyOf(DAYS_31, 30);
        DAYS_29 = Arrays.copyOf(DAYS_31, 29);
        DAYS_28 = Arrays.copyOf(DAYS_31, 28);
        for (int i = 0; i < 12; i++) {
            MONTHS[i] = i;
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    // Scrolls month/day back so the selected date is not later than today.
    private void clampToToday() {
        if (yearWheel == null || monthWheel == null || dayWheel == null || yearAdapter == null || monthAdapter == null || dayAdapter == null) {
            return;
        }
        // Adapter values are zero-based, so they are shifted back to calendar fields below: +1900
        // for the year and +1 for the day. Calendar months are already 0-based and need no shift.
        int selectYear = yearAdapter.getValue(yearWheel.getCurrentItem());
        int selectMonth = monthAdapter.getValue(monthWheel.getCurrentItem());
        int selectDay = dayAdapter.getValue(dayWheel.getCurrentItem());

        // The time of day comes from now, and selectDate is created before today. A selection
        // equal to today's date is therefore never after it and is left alone.
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(Calendar.YEAR, selectYear + 1900);
        selectDate.set(Calendar.MONTH, selectMonth);
        selectDate.set(Calendar.DAY_OF_MONTH, selectDay + 1);

        Calendar today = Calendar.getInstance();
        // Only month and day are corrected. The year list ends at the current year, so a later
        // date can only occur when the current year is selected.
        if (!selectDate.after(today)) {
            return;
        }
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH) - 1;

        monthWheel.stopScrolling();
        dayWheel.stopScrolling();

        // Example: today is month index 2, day index 9, and the selection is month 4, day 20. The
        // month wheel moves by -2 and the day wheel by -11. If the months already match, only the
        // day wheel is moved.
        if (selectMonth > todayMonth) {
            monthWheel.scroll(todayMonth - selectMonth, 300, false);
            if (selectDay > todayDay) {
                dayWheel.scroll(todayDay - selectDay, 300, false);
            }
        } else if (selectDay > todayDay) {
            dayWheel.scroll(todayDay - selectDay, 300, false);
        }
    }

    /**
     * Padding turns a single-digit month or day into two digits, so month 6 becomes 06. Returns an
     * empty string once the views are destroyed.
     */
    private String getSelectedDate() {
        if (yearWheel == null || monthWheel == null || dayWheel == null || yearAdapter == null || monthAdapter == null || dayAdapter == null) {
            return "";
        }
        return yearAdapter.getDisplayValue(yearWheel.getCurrentItem()) + "-"
                + padTwoDigits(monthAdapter.getDisplayValue(monthWheel.getCurrentItem())) + "-"
                + padTwoDigits(dayAdapter.getDisplayValue(dayWheel.getCurrentItem()));
    }

    /**
     * Resizes the day list for the selected year and month and keeps the current day index if it
     * still fits.
     */
    private void onDateWheelChanged() {
        if (yearWheel == null || monthWheel == null || dayWheel == null || yearAdapter == null || monthAdapter == null || dayAdapter == null) {
            return;
        }
        updateDayRange(yearAdapter.getValue(yearWheel.getCurrentItem()), monthAdapter.getValue(monthWheel.getCurrentItem()), dayWheel.getCurrentItem());
    }

    private void initView() {
        // Arguments must have been set through instance(). The default string and the fallback
        // values below describe the same date, so a missing argument and an unparseable one start
        // the wheels in the same place.
        String curVal = getArguments().getString(EXTRA_CUR_VAL, "1985-06-15");
        int defaultYear = 85;
        int defaultMonth = 5;
        int defaultDay = 14;
        try {
            // Date.getYear() counts years since 1900 and getMonth() is 0-based, so both match the
            // wheel values directly. getDate() is 1-based, hence the -1.
            Date date = dateFormat.parse(curVal);
            defaultYear = date.getYear();
            defaultMonth = date.getMonth();
            defaultDay = date.getDate() - 1;
        } catch (ParseException ignored) {
        }

        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        // Year values run from 0 (1900) to the current year minus 1900, so the wheel cannot offer
        // a future year.
        int[] YEARS = new int[currYear - 1900 + 1];
        for (int i = 0; i < YEARS.length; i++) {
            YEARS[i] = i;
        }

        yearAdapter = new DateWheelAdapter(getContext(), YEARS, DateWheelAdapter.TYPE_YEAR);
        yearWheel.setViewAdapter(yearAdapter);
        // Each array holds its own indices, so binarySearch returns the value itself as the index.
        // A negative result, meaning the value is not in the list, selects index 0.
        int temp = Arrays.binarySearch(YEARS, defaultYear);
        yearWheel.setCurrentItem(temp >= 0 ? temp : 0);
        yearAdapter.setCurrentIndex(temp >= 0 ? temp : 0);

        monthAdapter = new DateWheelAdapter(getContext(), MONTHS, DateWheelAdapter.TYPE_MONTH);
        monthWheel.setViewAdapter(monthAdapter);
        temp = Arrays.binarySearch(MONTHS, defaultMonth);
        monthWheel.setCurrentItem(temp >= 0 ? temp : 0);
        monthAdapter.setCurrentIndex(temp >= 0 ? temp : 0);

        // The day adapter starts with 31 entries. updateDayRange then trims it to the month's real
        // length and clamps the default day.
        dayAdapter = new DateWheelAdapter(getContext(), DAYS_31, DateWheelAdapter.TYPE_DAY);
        dayWheel.setViewAdapter(dayAdapter);
        updateDayRange(defaultYear, defaultMonth, Arrays.binarySearch(DAYS_31, defaultDay));
    }

    /**
     * The current value travels in the arguments bundle so it is still available if the fragment
     * is recreated.
     */
    public static DatePickerDialogFragment instance(String curVal) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CUR_VAL, curVal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SelectCallback; any other context is rejected with an
        // exception at attach time.
        if (context instanceof SelectCallback) {
            callbackRef = new WeakReference<>((SelectCallback) context);
        } else {
            throw new IllegalArgumentException("Context must be implements MyDataCallBack");
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog. Only the sure button reports a result, using -4 as the
        // code for a date.
        SelectCallback callBack = callbackRef.get();
        if (callBack == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.sure) {
            callBack.onSelected(-4, getSelectedDate());
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mydata_birthday, container, false);
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        // initView needs the three wheels assigned above, and it runs before any listener is
        // added.
        initView();
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelViewDate wheel) {
            }

            // Once the year settles, the day list is resized for that month length before the date
            // is checked against today.
            @Override
            public void onScrollingFinished(WheelViewDate wheel) {
                onDateWheelChanged();
                clampToToday();
            }
        });
        // Keeps the adapter's current index in step with the wheel position while it moves.
        yearWheel.addChangingListener((wheel, oldVal, newVal) -> {
            if (yearAdapter != null) {
                yearAdapter.setCurrentIndex(newVal);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelViewDate wheel) {
            }

            @Override
            public void onScrollingFinished(WheelViewDate wheel) {
                onDateWheelChanged();
                clampToToday();
            }
        });
        monthWheel.addChangingListener((wheel, oldVal, newVal) -> {
            if (monthAdapter != null) {
                monthAdapter.setCurrentIndex(newVal);
            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelViewDate wheel) {
            }

            @Override
            public void onScrollingFinished(WheelViewDate wheel) {
                // A day change cannot alter the month length, so only the check against today
                // runs.
                clampToToday();
            }
        });
        dayWheel.addChangingListener((wheel, oldVal, newVal) -> {
            if (dayAdapter != null) {
                dayAdapter.setCurrentIndex(newVal);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing these sends late wheel callbacks and clicks into the null guards instead of
        // touching destroyed views.
        yearAdapter = null;
        monthAdapter = null;
        dayAdapter = null;
        yearWheel = null;
        monthWheel = null;
        dayWheel = null;
        super.onDestroyView();
    }

    /**
     * Here days is the highest valid index, not the count. Example: index 30 (the 31st) carried
     * into April gives days 29, so the wheel lands on the 30th. February gives 27, or 28 in a leap
     * year.
     */
    private void updateDayRange(int year, int month, int currDayIndex) {
        if (dayAdapter == null || dayWheel == null) {
            return;
        }
        int days = 0;
        // Months are 0-based, so month + 1 is the calendar month.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 30;
                dayAdapter.setValues(DAYS_31);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 29;
                dayAdapter.setValues(DAYS_30);
                break;
            case 2:
                days = isLeapYear(year) ? 28 : 27;
                dayAdapter.setValues(isLeapYear(year) ? DAYS_29 : DAYS_28);
                break;
        }
        int day = currDayIndex > days ? days : currDayIndex;
        dayWheel.setCurrentItem(day);
        dayAdapter.setCurrentIndex(day);
    }

    private boolean isLeapYear(int year) {
        // Wheel years are offsets from 1900, and the Gregorian rule then applies: 2000 is a leap
        // year and 1900 is not.
        year += 1900;
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    private String padTwoDigits(String val) {
        return val.length() < 2 ? "0" + val : val;
    }

    /**
     * Wraps one of the shared static int arrays and renders each entry with the format string for
     * its type.
     */
    private static class DateWheelAdapter extends WheelTextAdapter {
        static final int TYPE_YEAR = 0;
        static final int TYPE_MONTH = 1;
        static final int TYPE_DAY = 2;
        int[] values;
        int type;

        DateWheelAdapter(Context context, @NonNull int[] values, int type) {
            super(context, R.layout.item_myinfo, 0, 0, 16, 16);
            this.values = values;
            this.type = type;
            setItemTextResource(R.id.tempValue);
        }

        void setValues(@NonNull int[] values) {
            // Every day array is a prefix of DAYS_31, so equal length means equal content, and the
            // wheel is not refreshed without need.
            if (this.values.length == values.length) {
                return;
            }
            this.values = values;
            notifyDataChangedEvent();
        }

        /**
         * Adds 1900 to years and 1 to months and days, so year value 85 shows 1985 and month value
         * 5 shows 6. An out-of-range index gives an empty string.
         */
        String getDisplayValue(int index) {
            if (index < 0 || index >= values.length) {
                return "";
            }
            int value = values[index];
            if (type != TYPE_YEAR) {
                value += 1;
            } else {
                value += 1900;
            }
            return String.valueOf(value);
        }

        /**
         * An out-of-range index returns 0, which callers read as 1900, January or the 1st.
         */
        int getValue(int index) {
            if (index < 0 || index >= values.length) {
                return 0;
            }
            return values[index];
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return values.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String value = getDisplayValue(index);
            switch (type) {
                case TYPE_YEAR:
                    return context.getString(R.string.my_data_birthday_year, value);
                case TYPE_MONTH:
                    return context.getString(R.string.my_data_birthday_month, value);
                case TYPE_DAY:
                    return context.getString(R.string.my_data_birthday_day, value);
                default:
                    return "";
            }
        }
    }
}
