// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.TimePicker: a platform 24-hour time
// picker in a dialog, kept inside the set hour:minute range, reporting zero-padded hour and minute.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

public class TimePicker extends WheelPicker {

    /** 时间模式（保留；始终以 24 小时制显示） */
    private final int mode;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private android.widget.TimePicker timePicker;
    private OnTimePickListener onTimePickListener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        timePicker = new android.widget.TimePicker(activity);
        timePicker.setIs24HourView(true);
        setTime(selectedHour, selectedMinute);
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            // Times outside the range can be scrolled to here and are then pushed back to the
            // nearest bound, e.g. range 08:30–18:00 and 07:45 gives 465 < 510, so 08:30; the
            // library's wheels list only in-range hours and minutes.
            if (hourOfDay * 60 + minute != clamp(hourOfDay * 60 + minute)) {
                setTime(hourOfDay, minute);
            }
        });
        return timePicker;
    }

    /** Moves a minute-of-day value into the allowed range. */
    private int clamp(int minuteOfDay) {
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        return Math.max(start, Math.min(end, minuteOfDay));
    }

    @SuppressWarnings("deprecation")
    private void setTime(int hour, int minute) {
        int value = clamp(hour * 60 + minute);
        timePicker.setCurrentHour(value / 60);
        timePicker.setCurrentMinute(value % 60);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onSubmit() {
        timePicker.clearFocus();
        int value = clamp(timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute());
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(fillZero(value / 60), fillZero(value % 60));
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
