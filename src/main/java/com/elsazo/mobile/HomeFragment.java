/*
 * Shows a doctor's home dashboard: pending and unconfirmed appointment counts, today's date and
 * the upcoming appointments loaded through FachadaWs.getDoctorHomeDto. The request starts in
 * onCreate, before the view exists; terminado stores the reply in data and calls updateFields, and
 * onCreateView also calls updateFields, so whichever runs later fills the views. Buttons open a
 * patient screen or a dialog whose Listener callbacks start an appointment activity for result,
 * and a RESULT_OK reply triggers a reload. The calendar, date and list views are each checked for
 * null, so layouts may leave them out.
 */
package com.elsazo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CalendarView.OnDateChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import com.elsazo.mobile.model.DoctorHomeDto;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends AbstractElsazoFragment implements CallbackTask<DoctorHomeDto>,
                                NewAppointmentDialogFragment.Listener {


	private TextView pendingText;
	private TextView unconfirmedText;
	private ListView apptList;

	private TextView apptPatient;
	private TextView apptReason;
	private TextView apptCalendar;
	private TextView apptDate;

	private CalendarView calendar;

	private TextView currentDate;

	/**
	 * Last reply received; kept across view re-creation so updateFields can refill new views
	 * without a new request.
	 */
	private DoctorHomeDto data;

	private NewAppointmentDialogFragment newApptDialog;

	/**
	 * Shared by both new-appointment activities so onActivityResult treats their results alike.
	 */
	private int REQUEST_NEW_APP = 100;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Makes the activity rebuild its menu so this fragment's home menu and
		// onPrepareOptionsMenu take effect.
		getActivity().invalidateOptionsMenu();
		
		// Paired with hideWorkingDialog in terminado.
		showWorkingDialog(getString(R.string.loading));
		FachadaWs.getInstance().getDoctorHomeDto(this);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.home, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;

		switch (item.getItemId()) {
		case R.id.refresh:
			refresh();
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}

		return (returnValue);
	}

	public void refresh() {
		// Same request as in onCreate; its reply also arrives in terminado.
		showWorkingDialog(getString(R.string.loading));
		FachadaWs.getInstance().getDoctorHomeDto(this);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = 
            inflater.inflate(R.layout.fragment_home, container, false);

        this.pendingText = (TextView)rootView.findViewById(R.id.pendingAppointmentsText);
        this.unconfirmedText = (TextView)rootView.findViewById(R.id.unconfirmedAppointmentsText);
        this.apptList = (ListView)rootView.findViewById(R.id.next_appointments_list);
        this.currentDate = (TextView)rootView.findViewById(R.id.home_current_date);
        this.apptPatient = (TextView)rootView.findViewById(R.id.appt_patient_name);
        this.apptReason = (TextView)rootView.findViewById(R.id.appt_reason);
        this.apptCalendar = (TextView)rootView.findViewById(R.id.appt_calendar);
        this.apptDate = (TextView)rootView.findViewById(R.id.appt_date);

        this.calendar = (CalendarView)rootView.findViewById(R.id.schedule_calendar);


        if (calendar != null) {
            calendar.setBackgroundColor(getResources().getColor(R.color.background_calendar));

            calendar.setOnDateChangeListener(new OnDateChangeListener() {

				@Override
				public void onSelectedDayChange(CalendarView view, int year,
						int month, int dayOfMonth) {
					// CalendarView reports the month zero-based, as Calendar.set expects, so the
					// values pass through unchanged; for example the third month arrives as 2.
					Calendar c = DateTextUtil.getCalendar();
					c.set(year, month, dayOfMonth);
					ElsazoActivity activity = (ElsazoActivity)getActivity();
					activity.showPlanner(c.getTime());
				}
            });
        }
        	
        Button newPatient = (Button)rootView.findViewById(R.id.home_new_patient);
    	newPatient.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 Intent i = new Intent(getActivity(), PatientDetailActivity.class);
				 i.putExtra(PatientDetailActivity.PATIENT_EXTRA, new Patient());
				 startActivity(i);
			}
		});
    	
    	Button newAppt = (Button)rootView.findViewById(R.id.home_new_appt);
    	newAppt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// getNewApptDialog hands back one dialog instance that every click reuses.
				getNewApptDialog().show(getFragmentManager(), "newApptDialog"); 
			}
		});

        updateFields();

        return rootView;
    }

    /**
     * Created lazily with this fragment as listener, so both appointment choices call back into
     * onPatientAppointment or onPersonalAppointment.
     */
    private NewAppointmentDialogFragment getNewApptDialog(){
        if (newApptDialog == null) {
            newApptDialog = NewAppointmentDialogFragment.newInstance(this);
        }
        return newApptDialog;
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_NEW_APP){
				// Reloads without showing the working dialog; terminado still calls
				// hideWorkingDialog on the reply.
				FachadaWs.getInstance().getDoctorHomeDto(HomeFragment.this);
			}
		}
    }
    
	@Override
	public void terminado(DoctorHomeDto object) {
		// A reply arriving after the fragment left its activity is dropped entirely.
		if (getActivity() != null) {
			hideWorkingDialog();

			// A null reply keeps the previous data on screen.
			if (object != null) {
				this.data = object;
				updateFields();
			}
		}
		
	}
	
    private void updateFields() {
        if (this.data != null) {
            // Appending an empty string makes the count text; setText with a bare int would be
            // read as a resource id.
            pendingText.setText(data.getPendingAppointments() + "");
            
            unconfirmedText.setText(data.getUnconfirmedAppointment() + "");
            if (currentDate != null) {
            	currentDate.setText(DateTextUtil.getDayTitleShort(new Date()));
            }
            // Without a list view only the first appointment is shown, in separate text views;
            // with one, the whole list goes to an adapter.
            if (apptList == null){
                if (data.getAppointments() != null && !data.getAppointments().isEmpty()){
                    NextAppointmentsAdapter.showAppointment(data.getAppointments().get(0),
                            apptPatient, apptReason, apptCalendar, apptDate);
                }
            } else {
                NextAppointmentsAdapter adapter = new NextAppointmentsAdapter(getActivity(), data.getAppointments());
                apptList.setAdapter(adapter);
            }
        }
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// These actions are taken out of the menu before it shows, so the home screen offers none
		// of them.
		int[] itemsToRemove = {R.id.action_new_appt, R.id.action_go_to_today, R.id.action_filter_results};
		for (int itemId : itemsToRemove) {
			menu.removeItem(itemId);
		}
	}

	@Override
	public void onPatientAppointment() {
		Intent i = new Intent(getActivity(), AppointmentActivity.class);
		// A fresh Appointment goes under the key "Appointment.Extra"; the result returns with
		// REQUEST_NEW_APP.
		i.putExtra("Appointment.Extra", new Appointment());
		startActivityForResult(i, REQUEST_NEW_APP);
	}

	@Override
	public void onPersonalAppointment() {
		Intent i = new Intent(getActivity(), PersonalApptActivity.class);
		i.putExtra("Appointment.Extra", new Appointment());
		startActivityForResult(i, REQUEST_NEW_APP);
	}
}
