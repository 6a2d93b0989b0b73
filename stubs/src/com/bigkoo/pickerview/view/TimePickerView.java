// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served on Maven Central:
// a dialog with a title bar (cancel, title, submit) over Android's DatePicker (year/month/day
// flags), TimePicker (hour/minute flags) and a seconds picker (seconds flag), in spinner style.
// Submit hands the chosen time, kept within the range, and the view given to show() to the
// listener. Without isDialog the dialog sits at the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final NumberPicker secondPicker;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        dialog = new Dialog(options.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        boolean[] type = options.type;
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout bar = new LinearLayout(dialog.getContext());
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText(options.textContentCancel, options.textColorCancel);
        TextView title = barText(options.textContentTitle, options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.textContentConfirm, options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout wheels = new LinearLayout(dialog.getContext());
        wheels.setGravity(Gravity.CENTER);
        datePicker = new DatePicker(dialog.getContext());
        datePicker.setCalendarViewShown(false);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        // Any one of the year, month and day flags shows the whole DatePicker, so a year-and-month
        // type still shows a day wheel in this stub, unlike Android-PickerView, which shows only
        // the wheels whose flags are set.
        if (type[0] || type[1] || type[2]) wheels.addView(datePicker);
        timePicker = new TimePicker(dialog.getContext());
        timePicker.setIs24HourView(true);
        // The hour and minute flags likewise show the whole TimePicker, so hours alone still show
        // a minute wheel in this stub, while Android-PickerView would show only the hour wheel.
        if (type[3] || type[4]) wheels.addView(timePicker);
        secondPicker = new NumberPicker(dialog.getContext());
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        if (type[5]) wheels.addView(secondPicker);
        root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (!options.isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            options.timeSelectListener.onTimeSelect(chosen().getTime(), clickView);
            dismiss();
        });
        setDate(options.date);
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(dialog.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                view.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    /** The pickers' time with the seconds picker's value (0 when hidden), kept within the range. */
    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                options.type[5] ? secondPicker.getValue() : 0);
        if (options.startDate != null && c.before(options.startDate)) c.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && c.after(options.endDate)) c.setTimeInMillis(options.endDate.getTimeInMillis());
        return c;
    }

    public void setDate(Calendar date) {
        options.date = date;
        Calendar c = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        secondPicker.setValue(c.get(Calendar.SECOND));
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
