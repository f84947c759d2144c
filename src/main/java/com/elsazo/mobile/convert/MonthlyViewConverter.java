/*
 * Summarizes each date of an availability table as a count of appointments and a count of
 * unconfirmed ones. Appointments are first grouped by the day of month of their event date, then
 * each table date looks up its group by the same day number.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.model.DaySummary;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AvailabilitiesTableWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthlyViewConverter {

    /**
     * Keyed by day of month alone (1 to 31), so dates from different months share a key.
     */
    private Map<Integer, List<Appointment>> mapAppointment;

    public List<DaySummary> convert(AvailabilitiesTableWs table, List<Appointment> appts) {
        List<DaySummary> daySumaryList = new ArrayList<DaySummary>();
        crearMapaPorFecha(appts);
        if (table != null) {
            for (AvailabilityDate availabilityDate : table.getAvailabilities()) {
                DaySummary daySummary = new DaySummary();
                daySummary.setDate(DateTextUtil.parseCompleteDate(availabilityDate.getDate()));
                boolean disponibles = true;
                if (availabilityDate.getAvailabilities() == null || availabilityDate.getAvailabilities().isEmpty())
                    disponibles = false;
                int dateNumber = obtenerDia(daySummary.getDate());
                // There are three outcomes: no appointments and no free slots gives -1 for both
                // counts, a day with appointments gives their counts, and a day with free slots
                // but no appointments gives 0 and 0.
                if (!mapAppointment.containsKey(dateNumber) && !disponibles) {
                    daySummary.setAppointments(-1);
                    daySummary.setUnconfirmed(-1);
                } else if (mapAppointment.containsKey(dateNumber) || !disponibles) {
                    List<Appointment> appointmentsDate = mapAppointment.get(dateNumber);
                    int totalPending = 0;
                    int uncondirmed = 0;
                    // Every appointment of the day counts, and status 0 also counts as
                    // unconfirmed, so three appointments with one at status 0 give 3 and 1.
                    for (Appointment appointment : appointmentsDate) {
                        totalPending++;
                        if (appointment.getPatientAppointmentStatus() == 0)
                            uncondirmed++;
                    }
                    daySummary.setAppointments(totalPending);
                    daySummary.setUnconfirmed(uncondirmed);
                } else {
                    daySummary.setAppointments(0);
                    daySummary.setUnconfirmed(0);
                }
                daySumaryList.add(daySummary);
            }
            return daySumaryList;
        }
        return daySumaryList;
    }

    private void crearMapaPorFecha(List<Appointment> appts) {
        mapAppointment = new HashMap<Integer, List<Appointment>>();
        for (Appointment appointment : appts) {
            // Groups by getEventDate, while table dates come from parseCompleteDate; both pass
            // through obtenerDia to get the day number.
            int key = obtenerDia(appointment.getEventDate());
            if (mapAppointment.containsKey(key))
                mapAppointment.get(key).add(appointment);
            else{
                List<Appointment> newAppts = new ArrayList<Appointment>();
                newAppts.add(appointment);
                mapAppointment.put(key, newAppts);
            }
        }

    }

    private int obtenerDia(Date date) {

        GregorianCalendar c = DateTextUtil.getGregorianCalendar();
        c.setTime(date);
        return c.get(GregorianCalendar.DAY_OF_MONTH);
    }

}
