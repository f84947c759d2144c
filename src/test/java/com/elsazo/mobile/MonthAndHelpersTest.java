/*
 * Checks the month grid adapter against the back end's monthly summary, then the sample data
 * helper, the patient name filter and the PruebaTask fetch. The grid is assembled here the way the
 * screen builds it: seven weekday initial cells, then blank cells up to the first of the month,
 * then one summary per day. Cell indexes therefore follow from the month's offset. Calls that
 * report through a callback go through Backend.await, which keeps the main looper running until
 * the result arrives.
 */
package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.MonthDisplayHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsazo.mobile.filters.PatientFilter;
import com.elsazo.mobile.model.DaySummary;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.notification.Notification;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.test.AppointmentsDataHelper;
import com.elsazo.mobile.util.DateTextUtil;
import com.elsazo.mobile.ws.PruebaTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The month grid and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class MonthAndHelpersTest extends Backend {

    @Test
    public void monthGridShowsInitialsDayNumbersTodayAndCounts() {
        Date today = new Date();
        // One summary per day of the current month is expected, so a 30-day month gives 30
        // entries.
        List<DaySummary> days = Backend.await((CallbackTask<List<DaySummary>> cb) -> FachadaWs.getInstance().getMonthlyView(cb, today));
        Calendar c = DateTextUtil.getCalendar();
        assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());

        // Seven cells of initials, blank cells up to the first day, then the month's days.
        MonthDisplayHelper helper = new MonthDisplayHelper(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        List<DaySummary> cells = new ArrayList<>();
        // Empty summaries fill the initials row and the leading blanks.
        for (int i = 0; i < 7 + helper.getOffset(); i++) {
            cells.add(new DaySummary());
        }
        cells.addAll(days);
        MonthlyViewAdapter adapter = new MonthlyViewAdapter(RuntimeEnvironment.getApplication(), cells,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Cell 0 shows S with its day number hidden and cell 1 shows M, so the initials row starts
        // on Sunday.
        View sunday = adapter.getView(0, null, parent);
        assertEquals("S", ((TextView) sunday.findViewById(R.id.calendar_day_value)).getText().toString());
        assertEquals(View.INVISIBLE, sunday.findViewById(R.id.calendar_day_number).getVisibility());
        assertEquals("M", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.calendar_day_value)).getText().toString());
        // Cell 7 is a blank only when the month does not start on a Sunday.
        if (helper.getOffset() > 0) {
            assertEquals(View.INVISIBLE, adapter.getView(7, null, parent).findViewById(R.id.calendar_day_number).getVisibility());
        }

        // Day 1 sits at index first. With offset 3 and today the 15th, todayCell is 7 + 3 + 14 =
        // 24.
        int first = 7 + helper.getOffset();
        int todayCell = first + c.get(Calendar.DAY_OF_MONTH) - 1;
        View cell = adapter.getView(todayCell, null, parent);
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                ((TextView) cell.findViewById(R.id.calendar_day_number)).getText().toString());
        assertEquals(R.drawable.calendar_cell_today, shadowOf(cell.getBackground()).getCreatedFromResId());

        int counted = 0;
        for (int i = first; i < cells.size(); i++) {
            DaySummary day = cells.get(i);
            View v = adapter.getView(i, null, parent);
            TextView value = v.findViewById(R.id.calendar_day_value);
            if (i != todayCell) {
                assertEquals(R.drawable.calendar_cell, shadowOf(v.getBackground()).getCreatedFromResId());
            }
            // A negative count hides the value; otherwise the value reads
            // appointments/unconfirmed, such as 2/1.
            if (day.getAppointments() < 0) {
                assertEquals(View.INVISIBLE, value.getVisibility());
            } else {
                assertEquals(day.getAppointments() + "/" + day.getUnconfirmed(), value.getText().toString());
                counted += day.getAppointments();
            }
        }
        // The doctor's appointments of this month are counted (a1 to a6 fall within -3 to +3 days).
        int inMonth = 0;
        // The day offsets of a1 to a6 from today. On the 2nd of a month, the -3 lands in the
        // previous month, leaving 5 to count.
        for (int offset : new int[] {-3, 1, 1, 2, 1, 3}) {
            Calendar d = DateTextUtil.getCalendar();
            d.add(Calendar.DAY_OF_MONTH, offset);
            inMonth += d.get(Calendar.MONTH) == c.get(Calendar.MONTH) ? 1 : 0;
        }
        assertEquals(inMonth, counted);
    }

    @Test
    public void sampleDataHasDaysWithHeadersAndNotificationsHaveTheirTime() {
        // Three days of four appointments with headers gives 3 * 5 = 15 entries, where each day is
        // a header followed by its four appointments.
        List<Appointment> week = AppointmentsDataHelper.generateRandomAppointments(3, 4, true);
        assertEquals(3 * 5, week.size());
        Date firstDay = DateTextUtil.initDay(new Date());
        for (int d = 0; d < 3; d++) {
            Appointment header = week.get(d * 5);
            assertTrue(header.isSeparator());
            assertNull(header.getTo());
            // Each header is the midnight of its day and has no end time.
            assertEquals(new Date(firstDay.getTime() + d * 24L * 3600 * 1000), header.getFrom());
            for (int i = 1; i <= 4; i++) {
                Appointment a = week.get(d * 5 + i);
                // Appointment i starts at 9:00 plus i - 1 half hours, so i = 4 starts 630 minutes
                // after the header, at 10:30.
                assertEquals(new Date(header.getFrom().getTime() + (9 * 60 + (i - 1) * 30) * 60000L), a.getFrom());
                assertTrue(a.getTo().after(a.getFrom()));
                assertTrue(a.getFullName().matches("\\w+ \\w+"));
                assertTrue(a.getReasonOfVisitName() != null && a.getId() != null && a.getCalendarId() != null);
            }
        }
        // Without headers, the same call gives 3 * 4 = 12.
        assertEquals(12, AppointmentsDataHelper.generateRandomAppointments(3, 4, false).size());
        List<Appointment> day = AppointmentsDataHelper.generateRandomDayAppointments(new Date());
        assertEquals(9, day.size());
        // A set of the ids proves that the nine day appointments all differ.
        assertEquals(9, new java.util.HashSet<>(ids(day)).size());

        // The data is random, so twenty rounds are checked.
        for (int tries = 0; tries < 20; tries++) {
            List<Notification> notifications = AppointmentsDataHelper.generateRandomNotifications();
            long previous = 0;
            for (Notification n : notifications) {
                // Characters 6 to 18 of the created text are read as a number, and each must be at
                // least the previous one, so notifications come in non-decreasing creation order.
                long created = Long.parseLong(n.getCreated().substring(6, 19));
                assertTrue(created >= previous);
                previous = created;
                assertTrue(n.getMessage() != null && n.getAppointment().getPatientFullName() != null);
            }
        }
    }

    @Test
    public void patientFilterMatchesFirstOrLastNameIgnoringCase() {
        List<Patient> patients = new ArrayList<>();
        for (String[] n : new String[][] {{"Mario", "Rossi"}, {"Rosa", "Bianchi"}, {"Luca", "Verdi"}}) {
            Patient p = new Patient();
            p.setFirstName(n[0]);
            p.setLastName(n[1]);
            patients.add(p);
        }
        // The query ros matches the last name Rossi and the first name Rosa, but not Luca Verdi,
        // and the results keep the input order.
        List<Patient> found = PatientFilter.getInstance().filter(patients, "ros");
        assertEquals(2, found.size());
        assertEquals("Mario Rossi", found.get(0).getFullName());
        assertEquals("Rosa Bianchi", found.get(1).getFullName());
        // An empty query keeps every patient.
        assertEquals(3, PatientFilter.getInstance().filter(patients, "").size());
    }

    @Test
    public void pruebaTaskFetchesTheAppointmentsOf2013() {
        // Calendar months are zero-based, so 3 and 7 create entries on 10 April and 10 August
        // 2013.
        for (int month : new int[] {3, 7}) {
            AppointmentCreateViewModel m = new AppointmentCreateViewModel();
            m.setCalendarId("pc1");
            m.setTitle("Archive " + month);
            Calendar day = DateTextUtil.getCalendar();
            // clear resets every field, so the day starts at midnight, and dividing by 1000 gives
            // whole seconds.
            day.clear();
            day.set(2013, month, 10);
            m.setDate(day.getTimeInMillis() / 1000);
            // Start and end are seconds after midnight: 32400 for 09:00 and 36000 for 10:00.
            m.setFromSelected(9 * 3600);
            m.setToSelected(10 * 3600);
            assertTrue(Backend.await((CallbackTask<OperationResultWs> cb) -> FachadaWs.getInstance().createAppointment(cb, m))
                    .isOperationSuccess());
        }
        // PruebaTask returns exactly the two created entries, April first, and the August entry
        // starts at 2013-08-10T09:00:00.
        List<AppointmentWs> found = Backend.await((CallbackTask<List<AppointmentWs>> cb) -> new PruebaTask(cb).execute());
        assertEquals(2, found.size());
        assertEquals("Archive 3", found.get(0).getTitle());
        assertEquals("2013-08-10T09:00:00", found.get(1).getFrom());
    }
}
