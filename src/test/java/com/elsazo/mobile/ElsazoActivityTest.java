/*
 * Drives the home screen activity and its planner fragment against the back end that Backend
 * starts, with the doctor signed in before each test. Each test builds the activity through its
 * full lifecycle and then waits on the main looper until a list adapter appears, which marks the
 * end of a background load. Rows are read back as pipe-joined text so that assertions can compare
 * whole rows. Where a test needs a given practice, calendar or manager account, it sets the shared
 * Filter and SessionInfo singletons directly.
 */
package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsazo.mobile.cache.WsCache;
import com.elsazo.mobile.model.Doctor;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.util.DateTextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The home screen and the day planner. */
@RunWith(RobolectricTestRunner.class)
public class ElsazoActivityTest extends Backend {

    /**
     * Milliseconds in a day, 86,400,000. It is a long so that offset * DAY in day is computed in
     * long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Runs create, start and resume through setup. It then blocks until the next-appointments list
     * has an adapter, because that list is only filled after the background load returns.
     */
    private static ElsazoActivity startHome() {
        ElsazoActivity activity = Robolectric.buildActivity(ElsazoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.next_appointments_list);
        Backend.waitUntil(() -> list.getAdapter() != null);
        return activity;
    }

    /**
     * Turns every adapter row into text by inflating it fresh and appending each listed text view
     * the row actually contains, each followed by a pipe. The id order is fixed here, so a home
     * row reads date|patient|reason|calendar|. A planner row holding only the two small texts
     * reads like 09:00-09:30|Luca Rossi - First visit|.
     */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : new int[] {R.id.appt_date, R.id.appt_patient_name, R.id.appt_reason, R.id.appt_calendar,
                    R.id.list_item_appointment_small_text1, R.id.list_item_appointment_small_text2,
                    R.id.list_item_appointment_small_free_text1, R.id.list_item_appointment_small_free_text2,
                    R.id.list_item_appointment_small_unavailable_text1}) {
                TextView v = row.findViewById(id);
                if (v != null) {
                    text.append(v.getText()).append('|');
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Fails unless the container holds a PlannerFragment, then waits until its list has an adapter
     * so that callers read loaded rows.
     */
    private static PlannerFragment planner(ElsazoActivity activity) {
        Fragment f = activity.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(f instanceof PlannerFragment);
        ListView list = ((PlannerFragment) f).getListView();
        Backend.waitUntil(() -> list.getAdapter() != null);
        return (PlannerFragment) f;
    }

    /**
     * Keeps the current clock time and shifts it by whole days: day(1) is this moment tomorrow and
     * day(-10) is ten days back.
     */
    private static Date day(int offset) {
        return new Date(System.currentTimeMillis() + offset * DAY);
    }

    @Test
    public void homeShowsCountsNextAppointmentsAndLeadsOn() throws Exception {
        ElsazoActivity activity = startHome();
        // The subtitle comes from the doctor name set in Backend.signInDoctor.
        assertEquals("Doctor Laura Bianchi", activity.getActionBar().getSubtitle());
        assertEquals("4", ((TextView) activity.findViewById(R.id.pendingAppointmentsText)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.unconfirmedAppointmentsText)).getText().toString());
        List<String> rows = rows(activity.findViewById(R.id.next_appointments_list));
        assertEquals(5, rows.size());
        // Rows start with the date text, so only the time range and the later columns are matched
        // exactly.
        assertTrue(rows.get(0), rows.get(0).endsWith("09:00-09:30|Luca Rossi|First visit|Studio Centro|"));
        // Builds tomorrow's 12:00 and 13:00 by rewriting the 00:00 in the complete text of
        // tomorrow's midnight and parsing it back. The personal entry's title sits in the patient
        // column, while the reason and calendar columns stay empty.
        assertTrue(rows.toString(), rows.contains(DateTextUtil.getDateTimeRange(
                DateTextUtil.parseCompleteDate(DateTextUtil.getCompleteDate(DateTextUtil.initDay(day(1))).replace("00:00", "12:00")),
                DateTextUtil.parseCompleteDate(DateTextUtil.getCompleteDate(DateTextUtil.initDay(day(1))).replace("00:00", "13:00")))
                + "|Team meeting|||"));
        // Personal calendars reach the cache through a separate load, so the check waits for them
        // rather than for the list.
        Backend.waitUntil(() -> WsCache.getInstance().getPersonalCalendars() != null);
        assertEquals(2, WsCache.getInstance().getPersonalCalendars().size());

        // Refresh reloads the same data.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        // Refresh shows a dialog while it reloads, and once the latest dialog stops showing, the
        // reload is taken as done.
        Backend.waitUntil(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(5, rows(activity.findViewById(R.id.next_appointments_list)).size());

        // New patient opens an empty patient.
        activity.findViewById(R.id.home_new_patient).performClick();
        Intent patient = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), patient.getComponent().getClassName());

        // New appointment offers both kinds.
        activity.findViewById(R.id.home_new_appt).performClick();
        // Idling lets the choice dialog be shown before it is fetched.
        shadowOf(activity.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        // The second entry starts the personal appointment screen for a result.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(PersonalApptActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A day of the calendar opens the planner.
        CalendarView calendar = activity.findViewById(R.id.schedule_calendar);
        // CalendarView offers no way to fire its date listener, so reflection reads the private
        // delegate and its listener field, then calls the listener as if the user picked tomorrow.
        // Calendar.MONTH is zero-based, which matches the month the listener expects.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        Field listener = d.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        Calendar c = DateTextUtil.getCalendar();
        c.setTime(day(1));
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Idling runs the fragment change that swaps in the planner.
        shadowOf(activity.getMainLooper()).idle();
        planner(activity);
    }

    @Test
    public void managerChoosesTheDoctorToActFor() {
        // Two managed doctors, d2 and d3; only d3 is chosen later.
        List<Doctor> doctors = new ArrayList<>();
        for (String[] d : new String[][] {{"d2", "Marco", "Verdi"}, {"d3", "Anna", "Neri"}}) {
            Doctor doctor = new Doctor();
            doctor.setId(d[0]);
            doctor.setFirstName(d[1]);
            doctor.setLastName(d[2]);
            doctors.add(doctor);
        }
        SessionInfo s = SessionInfo.getInstance();
        s.setUserName(Backend.MANAGER);
        s.setPassword(Backend.MANAGER_PASSWORD);
        // A manager session has no doctor of its own until one is chosen.
        s.setDoctorId(null);
        s.setDoctorName(null);
        s.setManagedDoctors(doctors);

        ElsazoActivity activity = Robolectric.buildActivity(ElsazoActivity.class).setup().get();
        // Before any choice is made, the first managed doctor, d2, is already active while the
        // chooser is open.
        assertEquals("d2", s.getDoctorId());
        // Item 1 is Anna Neri, so the session switches to d3 and the subtitle follows.
        shadowOf(Backend.doctorChooser()).clickOnItem(1);
        assertEquals("d3", s.getDoctorId());
        assertEquals("Doctor Anna Neri", activity.getActionBar().getSubtitle());
        shadowOf(activity.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.next_appointments_list);
        Backend.waitUntil(() -> list.getAdapter() != null);
        // d3 has no appointments in the back end data, so the list is empty and the pending count
        // is 0.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.pendingAppointmentsText)).getText().toString());
    }

    @Test
    public void plannerMergesAppointmentsWithFreeSlotsAndAppliesTheFilter() {
        ElsazoActivity activity = startHome();
        // showPlanner only queues the fragment change, and idling applies it before the planner
        // lookup.
        activity.showPlanner(day(1));
        shadowOf(activity.getMainLooper()).idle();
        PlannerFragment planner = planner(activity);
        TextView title = planner.getView().findViewById(R.id.planner_title);
        assertEquals(DateTextUtil.getDayTitle(day(1)), title.getText().toString());
        List<String> rows = rows(planner.getListView());
        // Appointment rows join the time range with patient - reason, while personal entries show
        // their title instead.
        assertTrue(rows.toString(), rows.contains("09:00-09:30|Luca Rossi - First visit|"));
        assertTrue(rows.toString(), rows.contains("12:00-13:00|Team meeting|"));
        assertTrue(rows.toString(), rows.contains("15:00-15:30|Paolo Ferri - Follow-up|"));

        // Filter: the practice Clinica Nord only.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter_results));
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen itself is not driven. Instead, the shared Filter is set to practice p2
        // and calendar c2, and then RESULT_OK with no data is delivered, which makes the activity
        // reload the planner.
        Filter.getInstance().setPracticeId("p2");
        Filter.getInstance().setCalendarId("c2");
        shadowOf(activity).receiveResult(filter, android.app.Activity.RESULT_OK, null);
        // The morning appointment disappearing marks the filtered reload as finished.
        Backend.waitUntil(() -> !rows(planner.getListView()).contains("09:00-09:30|Luca Rossi - First visit|"));
        List<String> filtered = rows(planner.getListView());
        assertTrue(filtered.toString(), filtered.contains("15:00-15:30|Paolo Ferri - Follow-up|"));
        assertTrue(filtered.toString(), !filtered.contains("12:00-13:00|Team meeting|"));
        // Under this filter, only rows from 15:00 to 17:59 or unavailable rows remain.
        for (String row : filtered) {
            assertTrue(row, row.startsWith("15:") || row.startsWith("16:") || row.startsWith("17:")
                    || row.contains("Unavailable"));
        }
        // Cleared so that the loads that follow are unfiltered.
        Filter.getInstance().clear();

        // A past day with nothing booked shows the unavailable row.
        planner.load(day(-10));
        Backend.waitUntil(() -> rows(planner.getListView()).size() == 1
                && rows(planner.getListView()).get(0).equals("No availability on this day|"));

        // Go to today, and the new appointment dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_go_to_today));
        // The title is asserted without waiting, so go-to-today must set it before returning.
        assertEquals(DateTextUtil.getDayTitle(new Date()), title.getText().toString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_appt));
        shadowOf(activity.getMainLooper()).idle();
        // Item 0 of the new appointment choices opens AppointmentActivity for a result.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent appt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppointmentActivity.class.getName(), appt.getComponent().getClassName());

        // Back returns home.
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }
}
