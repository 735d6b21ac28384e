// Stand-in for Kunzisoft SwitchDateTimePicker (com.kunzisoft.switchdatetime): a dialog with the
// platform DatePicker and TimePicker, one shown at a time; tapping the header (the picked
// "month day" and time) switches between them. The buttons hand the picked Date to the listener.
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SwitchDateTimeDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    public static class SimpleDateMonthAndDayFormatException extends Exception {
        SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }

    private static final String LABEL = "LABEL";
    private static final String POSITIVE = "POSITIVE_BUTTON";
    private static final String NEGATIVE = "NEGATIVE_BUTTON";

    private final Calendar calendar = Calendar.getInstance();
    private Date minimumDateTime;
    private Date maximumDateTime;
    private boolean is24HoursMode;
    private boolean startAtCalendarView;
    private SimpleDateFormat dayAndMonthFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
    private OnButtonClickListener listener;

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(LABEL, label);
        args.putString(POSITIVE, positiveButton);
        args.putString(NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (minimumDateTime != null && calendar.getTime().before(minimumDateTime)) {
            calendar.setTime(minimumDateTime);
        }
        if (maximumDateTime != null && calendar.getTime().after(maximumDateTime)) {
            calendar.setTime(maximumDateTime);
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        final TextView header = new TextView(getActivity());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 24, 0, 24);
        final DatePicker datePicker = new DatePicker(getActivity());
        final TimePicker timePicker = new TimePicker(getActivity());
        final Runnable showHeader = new Runnable() {
            @Override
            public void run() {
                String time = is24HoursMode ? "HH:mm" : "hh:mm a";
                header.setText(dayAndMonthFormat.format(calendar.getTime()) + "  "
                        + new SimpleDateFormat(time, Locale.getDefault()).format(calendar.getTime()));
            }
        };
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        if (maximumDateTime != null) {
            datePicker.setMaxDate(maximumDateTime.getTime());
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        calendar.set(year, month, day);
                        showHeader.run();
                    }
                });
        timePicker.setIs24HourView(is24HoursMode);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                showHeader.run();
            }
        });
        datePicker.setVisibility(startAtCalendarView ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(startAtCalendarView ? View.GONE : View.VISIBLE);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showDate = datePicker.getVisibility() != View.VISIBLE;
                datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
                timePicker.setVisibility(showDate ? View.GONE : View.VISIBLE);
            }
        });
        showHeader.run();
        content.addView(header);
        content.addView(datePicker);
        content.addView(timePicker);
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(LABEL))
                .setView(content)
                .setPositiveButton(args.getString(POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositiveButtonClick(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton(args.getString(NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegativeButtonClick(calendar.getTime());
                        }
                    }
                })
                .create();
    }

    public void startAtCalendarView() {
        startAtCalendarView = true;
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public void setDefaultDateTime(Date date) {
        calendar.setTime(date);
    }

    /** Only month, week and day letters (and spaces) are allowed in the pattern. */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        if (!format.toPattern().matches("[MwWDdFEu\\s]*")) {
            throw new SimpleDateMonthAndDayFormatException(format.toPattern() + " isn't allowed for [MwWDdFEu\\s]*");
        }
        dayAndMonthFormat = format;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
