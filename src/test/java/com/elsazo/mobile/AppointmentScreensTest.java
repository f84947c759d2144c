/*
 * Drives the filter, personal appointment and patient booking screens under Robolectric against
 * the Backend data. Spinners are moved with select, which idles the main looper so selection
 * listeners run, and action bar buttons are clicked inside the custom action bar view. Results are
 * checked by reading appointments back through FachadaWs over a window around today, and by the
 * activity result, its finishing state and the latest toast. Loads finish asynchronously, so the
 * tests wait on Backend.waitUntil before reading adapters.
 */
package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.elsazo.mobile.cache.WsCache;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The filter, personal appointment and patient appointment screens. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentScreensTest extends Backend {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Selection listeners are posted to the main looper, so it is idled before the next step
        // reads their effect.
        shadowOf(spinner.getContext().getMainLooper()).idle();
    }

    private static void clickActionBar(Activity activity, int id) {
        // The done and clear buttons live in the action bar's custom view, not in the activity
        // layout.
        activity.getActionBar().getCustomView().findViewById(id).performClick();
    }

    private static List<Appointment> appointments() {
        // The window runs from 5 days before now to 40 days after, wide enough for every
        // appointment these tests create.
        return Backend.await((CallbackTask<List<Appointment>> cb) -> FachadaWs.getInstance().listAppointmentsBetween(cb,
                new Date(System.currentTimeMillis() - 5 * DAY), new Date(System.currentTimeMillis() + 40 * DAY)));
    }

    private static Appointment find(String title) {
        // Returns the first appointment whose title matches exactly, or null when none does.
        for (Appointment a : appointments()) {
            if (title.equals(a.getTitle())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void filterStoresTheChosenPracticeSpecialtyAndReasonOrClearsThem() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        Spinner practices = activity.findViewById(R.id.filter_calendar_spinner);
        Spinner specialties = activity.findViewById(R.id.filter_specialty_spinner);
        Spinner reasons = activity.findViewById(R.id.filter_reason_spinner);
        // The specialties adapter is filled last, so once it exists the practices spinner is
        // filled too.
        Backend.waitUntil(() -> specialties.getAdapter() != null);
        // Three items: "All practices" first and then two practices, so position 2 is the second
        // practice.
        assertEquals(3, practices.getAdapter().getCount());
        assertEquals("All practices", practices.getAdapter().getItem(0).toString());
        select(practices, 2);
        select(specialties, 2);
        // Choosing the second specialty gives three reasons, of which position 2 is reason r4.
        assertEquals(3, reasons.getAdapter().getCount());
        select(reasons, 2);
        clickActionBar(activity, R.id.actionbar_done_text);

        Filter filter = Filter.getInstance();
        // The second practice stores both its own id, p2, and its calendar id, c2.
        assertEquals("p2", filter.getPracticeId());
        assertEquals("c2", filter.getCalendarId());
        assertEquals("s2", filter.getSpecialtyId());
        assertEquals("r4", filter.getReasonOfVisitId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Reopened, it shows the stored choice; Clear empties it.
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class).setup().get();
        Spinner practicesAgain = again.findViewById(R.id.filter_calendar_spinner);
        Backend.waitUntil(() -> practicesAgain.getAdapter() != null);
        // Reopened, the screen restores the stored practice at position 2 from the Filter
        // instance.
        assertEquals(2, practicesAgain.getSelectedItemPosition());
        clickActionBar(again, R.id.actionbar_clear_text);
        // Clear empties the stored filter and still returns RESULT_OK.
        assertFalse(filter.isFilterApplied());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    private static void pick(PersonalApptActivity activity, int viewId, Date when) {
        // Clicking the field opens a dialog with a date picker and a time picker; idling lets it
        // show before it is read.
        activity.findViewById(viewId).performClick();
        shadowOf(activity.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // DateTextUtil's calendar is used, so date and time fields are split in the same time zone
        // the app uses.
        Calendar c = DateTextUtil.getCalendar();
        c.setTime(when);
        ((DatePicker) dialog.findViewById(R.id.dialog_datepicker))
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.dialog_timepicker);
        time.setHour(c.get(Calendar.HOUR_OF_DAY));
        time.setMinute(c.get(Calendar.MINUTE));
        // The positive button writes the picked date and time back to the field, and idling lets
        // that finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    private static PersonalApptActivity personal(Appointment appt) {
        // Opens the editor with the given appointment under the extra key PersonalApptActivity
        // reads; a new empty Appointment means create.
        Intent i = new Intent().putExtra("Appointment.Extra", appt);
        return Robolectric.buildActivity(PersonalApptActivity.class, i).setup().get();
    }

    @Test
    public void personalAppointmentIsCreatedThenEditedAndABadRangeIsRefused() {
        // ElsazoActivity loads the personal calendars that the screen offers.
        Robolectric.buildActivity(ElsazoActivity.class).setup();
        // The practice spinner on the editor lists the personal calendars, so the test waits until
        // they are cached.
        Backend.waitUntil(() -> WsCache.getInstance().getPersonalCalendars() != null);

        // Takes the day 4 days ahead at midnight, formats it and swaps "T00:00" for "T08:00" to
        // get 08:00 that day; this relies on the complete-date format holding "T00:00" for
        // midnight.
        Date start = DateTextUtil.parseCompleteDate(
                DateTextUtil.getCompleteDate(DateTextUtil.initDay(new Date(System.currentTimeMillis() + 4 * DAY)))
                        .replace("T00:00", "T08:00"));
        PersonalApptActivity create = personal(new Appointment());
        // Position 1 of the practice spinner is the calendar pc2, which the saved appointment must
        // carry.
        select(create.findViewById(R.id.personal_appt_practice), 1);
        pick(create, R.id.personal_appt_start, start);
        // The end is 45 minutes later: 45 × 60000 = 2,700,000 ms after the start.
        pick(create, R.id.personal_appt_end, new Date(start.getTime() + 45 * 60000));
        ((EditText) create.findViewById(R.id.personal_appt_title)).setText("Congress");
        clickActionBar(create, R.id.actionbar_done_text);
        Backend.waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The new appointment is found by its title in the appointments read back.
        Appointment saved = find("Congress");
        assertEquals("pc2", saved.getCalendarId());
        assertEquals(start, saved.getFrom());
        assertEquals(new Date(start.getTime() + 45 * 60000), saved.getTo());

        // A rotation recreates the editor, which still edits the same appointment.
        PersonalApptActivity edit = Robolectric.buildActivity(PersonalApptActivity.class,
                new Intent().putExtra("Appointment.Extra", saved)).setup().recreate().get();
        // recreate rebuilds the activity, and the title field must still show "Congress" from the
        // same appointment.
        assertEquals("Congress", ((EditText) edit.findViewById(R.id.personal_appt_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.personal_appt_title)).setText("Congress, day 1");
        // Moves the end to 90 minutes after the start: 5,400,000 ms.
        pick(edit, R.id.personal_appt_end, new Date(start.getTime() + 90 * 60000));
        clickActionBar(edit, R.id.actionbar_done_text);
        Backend.waitUntil(edit::isFinishing);
        Appointment edited = find("Congress, day 1");
        // The same id and the old title gone show the save updated the appointment instead of
        // adding one.
        assertEquals(saved.getId(), edited.getId());
        assertEquals(new Date(start.getTime() + 90 * 60000), edited.getTo());
        assertNull(find("Congress"));

        PersonalApptActivity bad = personal(new Appointment());
        pick(bad, R.id.personal_appt_start, start);
        // End equal to start is a zero-length range, which must be refused.
        pick(bad, R.id.personal_appt_end, start);
        clickActionBar(bad, R.id.actionbar_done_text);
        // The refusal shows a toast and keeps the editor open instead of finishing.
        Backend.waitUntil(() -> "The end must be after the start".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bad.isFinishing());
    }

    private static AppointmentActivity booking(String patientId) {
        // A new appointment that carries only a patient id makes the screen a booking for that
        // patient.
        Appointment appt = new Appointment();
        appt.setPatientId(patientId);
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent().putExtra("Appointment.Extra", appt)).setup().get();
        Spinner slots = activity.findViewById(R.id.dialog_appt_time_spinner);
        // The slot spinner is filled last, so its adapter marks the screen as loaded.
        Backend.waitUntil(() -> slots.getAdapter() != null);
        return activity;
    }

    @Test
    public void patientAppointmentIsBookedInAFreeSlotAndATakenSlotIsRefused() {
        AppointmentActivity first = booking("pa4");
        Spinner patients = first.findViewById(R.id.appt_patient_spinner);
        assertEquals("Paolo Ferri", patients.getSelectedItem().toString());
        // Choosing practice 1 reloads the reasons; the wait holds until that practice is selected
        // and its two reasons appear with "First visit" first.
        select(first.findViewById(R.id.appt_practice_spinner), 1);
        Spinner reasons = first.findViewById(R.id.appt_reason_spinner);
        Backend.waitUntil(() -> "Clinica Nord".equals(
                ((Spinner) first.findViewById(R.id.appt_practice_spinner)).getSelectedItem().toString())
                && reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2
                && "First visit".equals(reasons.getAdapter().getItem(0).toString()));
        // A loading dialog is shown while the practice's data loads, and spinners are changed only
        // after it closes.
        Backend.waitUntil(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        // Reason 1 here is r4, checked later on the booked appointment.
        select(reasons, 1);
        Spinner days = first.findViewById(R.id.dialog_appt_date_spinner);
        Spinner slots = first.findViewById(R.id.dialog_appt_time_spinner);
        // Changing the reason reloads the days and slots behind another dialog, so the test waits
        // again before picking them.
        Backend.waitUntil(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        select(days, 1);
        select(slots, 1);
        // The shown day and slot texts are kept to compare with the booked appointment's rendered
        // dates.
        String day = days.getSelectedItem().toString();
        String slot = slots.getSelectedItem().toString();
        // The count before booking lets the test see that exactly two appointments were added.
        int before = appointments().size();

        clickActionBar(first, R.id.actionbar_done_text);
        Backend.waitUntil(first::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("Appointment booked", ShadowToast.getTextOfLatestToast());

        // A second booking for another patient takes the first free slot of the first day.
        AppointmentActivity second = booking("pa3");
        clickActionBar(second, R.id.actionbar_done_text);
        Backend.waitUntil(second::isFinishing);
        List<Appointment> after = appointments();
        assertEquals(before + 2, after.size());
        boolean found = false;
        for (Appointment a : after) {
            // a3 already belongs to patient pa4, so any other pa4 appointment is the new booking.
            if ("pa4".equals(a.getPatientId()) && !"a3".equals(a.getId())) {
                found = true;
                assertEquals("c2", a.getCalendarId());
                assertEquals("r4", a.getReasonOfVisitId());
                // The booking is checked by rendering its times with the same DateTextUtil formats
                // the spinners show.
                assertEquals(day, DateTextUtil.getMediumDate(a.getFrom()));
                assertEquals(slot, DateTextUtil.getTimeRange(a.getFrom(), a.getTo()));
            }
        }
        assertTrue(found);

        // The screen was opened before the slot was taken: saving is refused and it stays.
        AppointmentActivity late = booking("pa1");
        AppointmentActivity early = booking("pa2");
        clickActionBar(early, R.id.actionbar_done_text);
        Backend.waitUntil(early::isFinishing);
        clickActionBar(late, R.id.actionbar_done_text);
        // Saving a taken slot is refused with a toast, and the screen stays open.
        Backend.waitUntil(() -> "That time is no longer free".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(late.isFinishing());

        // Cancel finishes without a result.
        clickActionBar(late, R.id.actionbar_clear_text);
        // Clear cancels: the result is RESULT_CANCELED and the activity finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(late).getResultCode());
        assertTrue(late.isFinishing());
    }
}
