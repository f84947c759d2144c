package com.elsazo.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.elsazo.mobile.util.DateTextUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day and a time of day; the result is a GMT date, as DateTextUtil keeps them.
 */
public class DateTimeDialogFragment extends DialogFragment {

    private DateTimeListener listener;
    private Date minDate;
    private Date maxDate;
    private Date date;

    public interface DateTimeListener {
        void onDateTimeSelected(DateTimeDialogFragment dialog, Date date);
    }

    public static DateTimeDialogFragment newInstance(DateTimeListener listener) {
        DateTimeDialogFragment frag = new DateTimeDialogFragment();
        frag.listener = listener;
        return frag;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_datetime, null);
        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.dialog_datepicker);
        final TimePicker timePicker = (TimePicker) v.findViewById(R.id.dialog_timepicker);

        Calendar c = DateTextUtil.getCalendar();
        if (date != null) {
            c.setTime(date);
        }
        if (minDate != null) {
            datePicker.setMinDate(DateTextUtil.initDay(minDate).getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(DateTextUtil.finishDay(maxDate).getTime());
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pick_date_time)
                .setView(v)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = DateTextUtil.getCalendar();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        listener.onDateTimeSelected(DateTimeDialogFragment.this, picked.getTime());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
