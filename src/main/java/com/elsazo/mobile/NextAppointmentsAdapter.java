package com.elsazo.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.List;

/**
 * Rows of the home screen's next appointments: time range, then patient, reason and calendar, or
 * the title of a personal event.
 */
public class NextAppointmentsAdapter extends ArrayAdapter<Appointment> {

    public NextAppointmentsAdapter(Context context, List<Appointment> appointments) {
        super(context, R.layout.list_item_appointment, appointments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_appointment, parent, false);
        }
        Appointment appt = getItem(position);
        TextView date = (TextView) row.findViewById(R.id.appt_date);
        TextView patient = (TextView) row.findViewById(R.id.appt_patient_name);
        TextView reason = (TextView) row.findViewById(R.id.appt_reason);
        TextView calendar = (TextView) row.findViewById(R.id.appt_calendar);

        showAppointment(appt, patient, reason, calendar, date);
        return row;
    }

    /** Also fills the home screen's single next appointment when its layout has no list. */
    static void showAppointment(Appointment appt, TextView patient, TextView reason, TextView calendar, TextView date) {
        if (appt.getAppointmentType() == 0) {
            patient.setText(appt.getTitle());
            reason.setText("");
            calendar.setText("");
        } else {
            patient.setText(appt.getFullName());
            reason.setText(appt.getReasonOfVisitName());
            calendar.setText(appt.getCalendarName());
        }
        date.setText(DateTextUtil.getDateTimeRange(appt.getFrom(), appt.getTo()));
    }
}
