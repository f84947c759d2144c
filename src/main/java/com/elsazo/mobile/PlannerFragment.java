/*
 * Shows one day's agenda as a list. load records the day, writes the day title, shows a loading
 * dialog and asks FachadaWs for that day's appointments, with this fragment as the callback.
 * terminado later installs a PlannerAdapter over the returned list. The day travels in the
 * arguments as epoch milliseconds, so it survives recreation, and reload repeats the last load.
 * The adapter puts each entry into one of three row layouts (booked, free or unavailable), chosen
 * by its id.
 */
package com.elsazo.mobile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Date;
import java.util.List;

/**
 * One day's appointments merged with its free slots, or the unavailable row.
 */
public class PlannerFragment extends AbstractElsazoListFragment implements CallbackTask<List<Appointment>> {

    /**
     * Argument key for the day; newInstance writes it as milliseconds and onCreateView reads it
     * back.
     */
    private static final String DAY_ARG = "PlannerFragment.day";

    private Date day;
    private TextView title;

    public static PlannerFragment newInstance(Date day) {
        PlannerFragment frag = new PlannerFragment();
        Bundle arguments = new Bundle();
        // day must not be null: getTime on null throws here, before any fragment is returned.
        arguments.putLong(DAY_ARG, day.getTime());
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_planner, container, false);
        title = (TextView) v.findViewById(R.id.planner_title);
        // Loading starts only once the title view is found, because load writes into it; calling
        // load before onCreateView would meet a null title.
        load(new Date(getArguments().getLong(DAY_ARG)));
        return v;
    }

    public void load(Date day) {
        this.day = day;
        title.setText(DateTextUtil.getDayTitle(day));
        showWorkingDialog(getString(R.string.loading));
        FachadaWs.getInstance().listAppointments(this, day);
    }

    public void reload() {
        load(day);
    }

    @Override
    public void terminado(List<Appointment> appointments) {
        // The answer can arrive after the fragment was removed; without this check getActivity
        // would be null when the adapter is built.
        if (!isAdded()) {
            return;
        }
        hideWorkingDialog();
        // On a null list the dialog is still hidden, but any previous adapter stays in place.
        if (appointments != null) {
            setListAdapter(new PlannerAdapter(getActivity(), appointments));
        }
    }

    private static class PlannerAdapter extends ArrayAdapter<Appointment> {

        PlannerAdapter(Context context, List<Appointment> appointments) {
            super(context, R.layout.list_item_appointment_small, appointments);
        }

        @Override
        public int getViewTypeCount() {
            // Three view types let ListView hand getView only a recycled row of the same layout,
            // which getView relies on when it reuses convertView as is.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Appointment appt = getItem(position);
            // The id "unavailable" marks the unavailable row, a null id marks a free slot, and any
            // other id marks a booked appointment.
            if ("unavailable".equals(appt.getId())) {
                return 2;
            }
            return appt.getId() == null ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Appointment appt = getItem(position);
            int type = getItemViewType(position);
            // Indexed by view type, so the order must match getItemViewType: 0 booked, 1 free, 2
            // unavailable.
            int[] layouts = {R.layout.list_item_appointment_small, R.layout.list_item_appointment_small_free,
                    R.layout.list_item_appointment_small_unavailable};
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(layouts[type], parent, false);
            // A booked row shows the time range over the appointment title for a doctor
            // appointment, and otherwise over "full name - reason".
            if (type == 2) {
                ((TextView) row.findViewById(R.id.list_item_appointment_small_unavailable_text1))
                        .setText(R.string.unavailable_day);
            } else if (type == 1) {
                ((TextView) row.findViewById(R.id.list_item_appointment_small_free_text1))
                        .setText(DateTextUtil.getTimeRange(appt.getFrom(), appt.getTo()));
                ((TextView) row.findViewById(R.id.list_item_appointment_small_free_text2))
                        .setText(R.string.book_appointment);
            } else {
                ((TextView) row.findViewById(R.id.list_item_appointment_small_text1))
                        .setText(DateTextUtil.getTimeRange(appt.getFrom(), appt.getTo()));
                ((TextView) row.findViewById(R.id.list_item_appointment_small_text2))
                        .setText(appt.isDoctorAppointment() ? appt.getTitle()
                                : appt.getFullName() + " - " + appt.getReasonOfVisitName());
            }
            return row;
        }
    }
}
