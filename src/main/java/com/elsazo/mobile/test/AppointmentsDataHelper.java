/*
 * Generates random notifications, files, notes, appointments and patients as test data sets, using
 * fixed name, surname and reason pools. Each generator starts a fresh calendar from
 * DateTextUtil.getCalendar and moves it forward as it loops, so dates within one list rise with
 * the index. Both appointment generators share addDayAppointments, which lays out back-to-back
 * half-hour slots for a day.
 */
package com.elsazo.mobile.test;

import com.elsazo.mobile.model.File;
import com.elsazo.mobile.model.Note;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.notification.Notification;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Permite generar datos aleatorios acerca de las citas que pueden servir como
 * conjuntos de datos de pruebas
 */
public class AppointmentsDataHelper {

    /**
     * Every generated note gets this same body text.
     */
    private static final String NOTE_TEXT = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce aliquet " +
            "elementum enim, eget venenatis lorem vestibulum mattis. Ut sagittis velit sit amet porttitor commodo. " +
            "Curabitur commodo tincidunt dolor, vitae pretium nunc. Quisque eu euismod magna, dignissim egestas " +
            "turpis. Etiam vitae metus fringilla, viverra sapien in, gravida est. Quisque ullamcorper fermentum " +
            "tincidunt. In ultricies augue in metus facilisis tincidunt.";

    public static List<Notification> generateRandomNotifications() {
        Calendar c = DateTextUtil.getCalendar();

        List<Notification> notifsList = new ArrayList<>();
        // The cast yields 0 to 9 and % 9 folds 9 into 0, so the count is 0 to 8, with 0 twice as
        // likely as any other value.
        int notifs = (int)(Math.random() * 10) % 9;
        for (int i=0; i < notifs; i++) {
            Notification notif = new Notification();
            // Offsets add up across iterations: 0, 10, 30, 60 minutes and so on, so notification 4
            // lies an hour after the first.
            c.add(Calendar.MINUTE, i*10);
            // Milliseconds since the epoch are wrapped in the "/Date(...)/" string form.
            notif.setCreated("/Date(" + c.getTimeInMillis() + ")/");
            notif.setMessage("Appointment booked");
            com.elsazo.mobile.notification.Appointment appt = new com.elsazo.mobile.notification.Appointment();
            appt.setPatientFullName(randomItem(NAMES) + " " + randomItem(LAST_NAMES));
            appt.setEventDateForDisplay(DateTextUtil.getDate(c.getTime()));
            appt.setEventTimeForDisplay(String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
            notif.setAppointment(appt);

            notifsList.add(notif);
        }

        return notifsList;
    }

    public static List<File> generateRandomFiles() {
        Calendar c = DateTextUtil.getCalendar();
        c.add(Calendar.MONTH, -1);

        List<File> filesList = new ArrayList<File>();
        int files = (int)(Math.random() * 10) % 9;
        for (int i=0; i < files; i++) {
            File file = new File();
            // Dates start one month back and day steps add up as 0, 1, 3, 6 and so on, so the
            // eighth file lies 28 days after the start.
            c.add(Calendar.DAY_OF_MONTH, i);
            file.setCreated( DateTextUtil.getShortDate( c.getTime() ) );
            file.setName("File " + (i + 1));
            filesList.add(file);
        }

        return filesList;
    }

    public static List<Note> generateRandomNotes() {
        Calendar c = DateTextUtil.getCalendar();
        c.add(Calendar.MONTH, -1);

        List<Note> notesList = new ArrayList<Note>();
        int notes = (int)(Math.random() * 10) % 9;
        for (int i=0; i < notes; i++) {
            Note note = new Note();
            note.setId("" + (i+1));
            // Same cumulative day steps as for files, starting one month back.
            c.add(Calendar.DAY_OF_MONTH, i);
            note.setCreated( DateTextUtil.getShortDate( c.getTime() ) );
            note.setNote(NOTE_TEXT);
            notesList.add(note);
        }

        return notesList;
    }

    public static List<Appointment> generateRandomAppointments() {


        /**
         * Let's consider an amount of 9 appointments per day
         * covering a period of 7 days (a week)
         */
        return generateRandomAppointments(7, 9, true);

    }

    /**
     * With addHeader, each day contributes one header followed by apptsPerDay appointments, so 7
     * days of 9 give 70 items; without headers, 63.
     */
    public static List<Appointment> generateRandomAppointments(int days, int apptsPerDay, boolean addHeader) {
        List<Appointment> appts = new ArrayList<Appointment>();
        Calendar c = DateTextUtil.getCalendar();
        for (int d = 0; d < days; d++) {
            Date day = DateTextUtil.initDay(c.getTime());
            if (addHeader) {
                // A separator has only its from date set.
                Appointment header = new Appointment();
                header.setFrom(day);
                appts.add(header);
            }
            addDayAppointments(appts, day, apptsPerDay);
            // Moves to the next day; the first day comes from the calendar's starting value.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return appts;
    }

    /**
     * One day only, always 9 appointments and no header entry.
     */
    public static List<Appointment> generateRandomDayAppointments(Date day) {
        List<Appointment> appts = new ArrayList<Appointment>();
        addDayAppointments(appts, DateTextUtil.initDay(day), 9);
        return appts;
    }

    private static final String[] NAMES = {"John", "Mary", "Andrew", "Matthew", "Kelly"};
    private static final String[] LAST_NAMES = {"Smith", "Parson", "Bates", "Coney", "Harper"};
    private static final String[] REASONS = {"Check-up", "First visit", "Follow-up", "ECG"};

    private static String randomItem(String[] items) {
        // Math.random() is below 1, so the index stays within 0 to length - 1.
        return items[(int) (Math.random() * items.length)];
    }

    /**
     * Half-hour appointments from 09:00 of the given day start, one after the other.
     */
    private static void addDayAppointments(List<Appointment> appts, Date day, int count) {
        for (int i = 0; i < count; i++) {
            Appointment appt = new Appointment();
            // Ids combine getFileName("appt", day) with a 1-based slot number, so slots of the
            // same day get distinct ids.
            appt.setId(DateTextUtil.getFileName("appt", day) + "-" + (i + 1));
            appt.setAppointmentType(1);
            appt.setCalendarId("1");
            // Start is 540 + 30 * i minutes after day; slot i = 2 gives 600 minutes, which is
            // 10:00 when day is midnight.
            appt.setFrom(new Date(day.getTime() + (9 * 60 + i * 30) * 60000L));
            appt.setTo(new Date(appt.getFrom().getTime() + 30 * 60000L));
            appt.setEventDate(day);
            appt.setFirstName(randomItem(NAMES));
            appt.setLastName(randomItem(LAST_NAMES));
            appt.setReasonOfVisitName(randomItem(REASONS));
            // Status is 0 or 2 with even odds.
            appt.setPatientAppointmentStatus(Math.random() < 0.5 ? 0 : 2);
            appts.add(appt);
        }
    }

    public static List<Patient> generateRandomPatients() {
        String[] names = {"John", "Mary", "Andrew", "Matthew", "Kelly",
        "Elizabeth", "Frank", "Jonathan", "George", "Ashley", "Lynn"};

        String[] lastNames = {"Smith", "Smith", "Parson", "Bates", "Coney",
                "Johnson", "Harper", "Cartman"};

        List<Patient> patients = new ArrayList<Patient>();
        for (int i=0; i < 30; i++) {
            Patient p = new Patient();
            p.setId("" + (i + 1));

            // The cast yields 0 to 9; with 11 names the modulo changes nothing, so only the first
            // ten names can appear.
            int nameIndex = (int)(Math.random() * 10) % names.length;
            p.setFirstName(names[nameIndex]);
            // With 8 surnames, 8 and 9 wrap to 0 and 1, both "Smith", so Smith is chosen with odds
            // of 4 in 10.
            int lastNameIndex = (int)(Math.random() * 10) % lastNames.length;
            p.setLastName(lastNames[lastNameIndex]);

            p.setPhoneNumber("+39 000 0000000");
            p.setEmail("test@mail.example");

            patients.add(p);
        }

        // Sorted by first name only; Collections.sort is stable, so patients sharing a first name
        // keep their id order.
        Collections.sort(patients, new Comparator<Patient>() {
            @Override
            public int compare(Patient lhs, Patient rhs) {
                return lhs.getFirstName().compareTo(rhs.getFirstName());
            }
        });

        return patients;
    }
}
