/*
 * Robolectric tests that call FachadaWs methods directly and check both the answers and the server
 * state the calls leave behind. Each call goes through await with a CallbackTask, so results are
 * read as plain return values. Several tests write and then read back. A note is created, updated
 * by the id its creation returned, and deleted. An appointment is confirmed and another deleted
 * before the list is fetched again. Time windows are set in days relative to the current time.
 */
package com.elsazo.mobile.tasks;

import static com.elsazo.mobile.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsazo.mobile.Backend;
import com.elsazo.mobile.model.AppointmentModelsDto;
import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.Availability;
import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.model.Note;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.ConfirmAppointmentModel;
import com.elsazo.mobile.model.ws.ImageModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesCreateViewModel;
import com.elsazo.mobile.model.ws.PatientNotesUpdateViewModel;
import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.util.DateTextUtil;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Date;
import java.util.List;

/** The facade calls that no screen makes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FachadaWsTest extends Backend {

    /**
     * One day in milliseconds. The 24L makes the arithmetic long, so products such as 7 * DAY
     * cannot overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final FachadaWs ws = FachadaWs.getInstance();

    @Test
    public void listsAppointmentsBetweenWithAvailabilitiesAndArchive() {
        Date from = new Date(System.currentTimeMillis() - 5 * DAY);
        Date to = new Date(System.currentTimeMillis() + 5 * DAY);
        List<Appointment> between = await(cb -> ws.listAppointmentsBetween(cb, from, to));
        // Appointments come sorted by start time, which is why a5 sits between a2 and a3.
        assertEquals(List.of("a1", "a2", "a5", "a3", "a4", "a6"), ids(between));

        List<Appointment> schedule = await(cb -> ws.listAppointmentsAvailabilitiesBetween(cb, from, to));
        // Entries marked as separators are counted apart from the appointments. The list holds
        // both, 11 + 6 = 17 entries in all.
        int separators = 0;
        for (Appointment a : schedule) {
            separators += a.isSeparator() ? 1 : 0;
        }
        assertEquals(11, separators);
        assertEquals(11 + 6, schedule.size());

        List<Appointment> archive = await(cb -> ws.getAppointmentArchive(cb, "pa1", from, to));
        // The archive is limited to pa1 and lists the newest first: a4 before a1, the reverse of
        // their order above.
        assertEquals(List.of("a4", "a1"), ids(archive));
        assertEquals("ECG", archive.get(0).getReasonOfVisitName());
    }

    @Test
    public void directoryListsTheDoctorsPatients() {
        List<? extends Patient> patients = await(cb -> ws.getDirectoryView(cb));
        assertEquals(4, patients.size());
        assertEquals("Mario Rossi", patients.get(0).getFullName());
    }

    @Test
    public void notesAreListedCreatedUpdatedAndDeleted() {
        assertEquals(2, await((CallbackTask<List<Note>> cb) -> ws.getNote(cb, "pa1")).size());
        List<Note> byAppt = await(cb -> ws.getNotesByAppointmentId(cb, "a1"));
        assertEquals("Bring the previous ECG.", byAppt.get(0).getNote());

        PatientNotesCreateViewModel create = new PatientNotesCreateViewModel();
        create.setPatientId("pa1");
        create.setNote("Blood pressure 120/80.");
        // On success, OperationReturn holds the new note's id, which the update below uses.
        OperationResultWs created = await(cb -> ws.createPatientNote(cb, create));
        assertTrue(created.isOperationSuccess());

        PatientNotesUpdateViewModel update = new PatientNotesUpdateViewModel();
        update.setNoteId(created.getOperationReturn());
        update.setNote("Blood pressure 125/80.");
        assertTrue(await((CallbackTask<OperationResultWs> cb) -> ws.updatePatientNote(cb, update)).isOperationSuccess());
        List<Note> notes = await(cb -> ws.getNote(cb, "pa1"));
        // pa1 now has three notes, the new one last and carrying the updated text.
        assertEquals(3, notes.size());
        assertEquals("Blood pressure 125/80.", notes.get(2).getNote());

        // n1 is one of pa1's notes, so deleting it brings the count back to two.
        assertTrue(await((CallbackTask<OperationResultWs> cb) -> ws.deletePatientNote(cb, "n1")).isOperationSuccess());
        assertEquals(2, await((CallbackTask<List<Note>> cb) -> ws.getNote(cb, "pa1")).size());
    }

    @Test
    public void confirmsAndDeletesAppointments() {
        ConfirmAppointmentModel confirm = new ConfirmAppointmentModel();
        confirm.setAppointmentId("a2");
        assertTrue(await((CallbackTask<OperationResultWs> cb) -> ws.confirmAppointment(cb, confirm)).isOperationSuccess());
        assertTrue(await((CallbackTask<OperationResultWs> cb) -> ws.deleteAppointment(cb, "a6")).isOperationSuccess());

        List<Appointment> left = await(cb -> ws.listAppointmentsBetween(cb,
                new Date(System.currentTimeMillis() - 5 * DAY), new Date(System.currentTimeMillis() + 5 * DAY)));
        // a6 is gone and the rest keep their start-time order. a2 is at index 1 and now confirmed.
        assertEquals(List.of("a1", "a2", "a5", "a3", "a4"), ids(left));
        assertTrue(left.get(1).isConfirmed());
    }

    @Test
    public void findsAPatientByPhoneAndAddsItToTheDoctor() {
        PatientWs found = await(cb -> ws.getPatientFullByPhoneNumber(cb, "+39 333 1000005"));
        assertEquals("Sara Conti", found.getFullName());

        // This patient is not yet the doctor's, so adding it raises the directory from four
        // patients to five.
        assertTrue(await((CallbackTask<OperationResultWs> cb) -> ws.addPatientFullToDoctor(cb, found.getId())).isOperationSuccess());
        assertEquals(5, await((CallbackTask<List<? extends Patient>> cb) -> ws.getDirectoryView(cb)).size());
    }

    @Test
    public void uploadsAPatientImage() throws Exception {
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, '\r', '\n', 3};
        ImageModel model = new ImageModel();
        model.setImage(picture);
        String url = await(cb -> ws.uploadPatientImage(cb, model));
        // The returned URL serves exactly the bytes that were sent.
        assertArrayEquals(picture, IOUtils.toByteArray(new URL(url)));
    }

    @Test
    public void givesAppointmentModelsAndAvailabilities() {
        // With no practice id, the models list the patients and practices. With p1, the
        // specialties are those of that practice.
        AppointmentModelsDto first = await(cb -> ws.getAppointmentModels(cb, null));
        assertEquals(4, first.getPatients().size());
        assertEquals(2, first.getPractices().size());
        AppointmentModelsDto forPractice = await(cb -> ws.getAppointmentModels(cb, "p1"));
        assertEquals(2, forPractice.getSpecialties().size());

        Date from = new Date();
        Date to = new Date(System.currentTimeMillis() + 7 * DAY);
        AvailabilitiesTable all = await(cb -> ws.getAvailabilities(cb, from, to, null, null, null));
        // With every filter null, all slots are returned. p1, s1 and r2 restrict the practice, the
        // specialty and the reason of visit.
        AvailabilitiesTable cardiology = await(cb -> ws.getAvailabilities(cb, from, to, "p1", "s1", "r2"));
        assertFalse(cardiology.getAvailabilities().isEmpty());
        int slots = 0;
        for (AvailabilityDate day : cardiology.getAvailabilities()) {
            for (Availability slot : day.getAvailabilities()) {
                assertEquals("p1", slot.getPracticeId());
                Date start = slot.getFrom(day.getParsedDate());
                // Each slot starts after from, which is the current time, so no past slots are
                // offered by default.
                assertTrue(start.after(from));
                slots++;
            }
        }
        int allSlots = 0;
        for (AvailabilityDate day : all.getAvailabilities()) {
            allSlots += day.getAvailabilities().size();
        }
        // The filtered table holds strictly fewer slots than the unfiltered one.
        assertTrue(allSlots > slots);
        // The booked a4 (day +2, 10:00) is not offered.
        String booked = DateTextUtil.getCompleteDate(DateTextUtil.initDay(new Date(System.currentTimeMillis() + 2 * DAY)));
        for (AvailabilityDate day : cardiology.getAvailabilities()) {
            if (day.getDate().equals(booked)) {
                for (Availability slot : day.getAvailabilities()) {
                    // 36000 seconds into the day is 10:00 (10 × 3600), the start of the booked a4,
                    // so no slot on that day may begin there.
                    assertFalse(slot.getTimeInSeconds() == 36000);
                }
            }
        }
    }

    @Test
    public void wrongPasswordGivesNoResultAndRefusalsBringTheirMessage() {
        SessionInfo.getInstance().setPassword("wrong");
        // A wrong password makes login and later calls give null alike, rather than an error
        // object.
        assertNull(await((CallbackTask<Object> cb) -> ws.login(cb)));
        assertNull(await((CallbackTask<List<? extends Patient>> cb) -> ws.getDirectoryView(cb)));

        // After signInDoctor, the remaining calls are answered again.
        signInDoctor();
        PatientNotesCreateViewModel empty = new PatientNotesCreateViewModel();
        empty.setPatientId("pa1");
        // A note of a single space counts as empty.
        empty.setNote(" ");
        OperationResultWs refused = await(cb -> ws.createPatientNote(cb, empty));
        assertFalse(refused.isOperationSuccess());
        assertEquals("The note is empty", refused.getOperationMessage());
        OperationResultWs again = await(cb -> ws.addPatientFullToDoctor(cb, "pa1"));
        // pa1 already belongs to the doctor, so the refusal carries that message.
        assertEquals("The patient is already yours", again.getOperationMessage());
    }
}
