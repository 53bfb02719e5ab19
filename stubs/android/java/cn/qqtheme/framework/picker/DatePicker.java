// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker (year-month-day mode): a
// platform date picker in a dialog, limited to the set range, reporting each wheel change and the
// confirmed date as zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

public class DatePicker extends WheelPicker {

    private android.widget.DatePicker datePicker;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Labels for year, month and day (kept; the platform picker shows its own). */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    /** @param month 1-12 */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /** @param month 1-12 */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** @param month 1-12 */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Whether month/day wheels jump back to their first item when the year wheel moves (kept). */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return fillZero(selectedDay);
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    protected View makeCenterView() {
        datePicker = new android.widget.DatePicker(activity);
        datePicker.setMinDate(millis(startYear, startMonth, startDay));
        datePicker.setMaxDate(millis(endYear, endMonth, endDay));
        datePicker.init(selectedYear, selectedMonth - 1, selectedDay, (view, year, monthOfYear, dayOfMonth) -> {
            int month = monthOfYear + 1;
            boolean yearChanged = year != selectedYear;
            boolean monthChanged = month != selectedMonth;
            boolean dayChanged = dayOfMonth != selectedDay;
            selectedYear = year;
            selectedMonth = month;
            selectedDay = dayOfMonth;
            if (onWheelListener == null) {
                return;
            }
            if (yearChanged) {
                onWheelListener.onYearWheeled(year - startYear, String.valueOf(year));
            }
            // The month index counts from January and the day index from the 1st, whatever the
            // range; in the library the index is the position in the wheel, and that wheel starts
            // at the range's first month or day when the range's first year or month is shown.
            if (monthChanged) {
                onWheelListener.onMonthWheeled(monthOfYear, fillZero(month));
            }
            if (dayChanged) {
                onWheelListener.onDayWheeled(dayOfMonth - 1, fillZero(dayOfMonth));
            }
        });
        // The picker may have clamped the initial date into the range.
        selectedYear = datePicker.getYear();
        selectedMonth = datePicker.getMonth() + 1;
        selectedDay = datePicker.getDayOfMonth();
        return datePicker;
    }

    @Override
    protected void onSubmit() {
        datePicker.clearFocus();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(datePicker.getYear()),
                    fillZero(datePicker.getMonth() + 1), fillZero(datePicker.getDayOfMonth()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
