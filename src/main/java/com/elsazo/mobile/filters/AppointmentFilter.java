/*
 * Narrows an appointment list to the calendar, reason-of-visit and specialty ids currently held by
 * the shared Filter, through one lazily created AppointmentFilter. Separator entries always pass
 * through. When none of the three ids is set, the input list itself is returned without copying.
 */
package com.elsazo.mobile.filters;

import com.elsazo.mobile.Filter;
import com.elsazo.mobile.model.app.Appointment;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFilter {
    private static AppointmentFilter instance;
    
    private AppointmentFilter() {
    }
    
    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static AppointmentFilter getInstance() {
        if (instance == null) {
            instance = new AppointmentFilter();
        }
        return instance;
    }
    
    public List<Appointment> filter(List<Appointment> appointments) {
        Filter filter = Filter.getInstance();
        // Only a non-null id takes part in the match; with all three null the loop is skipped
        // entirely.
        if (filter.getCalendarId() != null
                || filter.getReasonOfVisitId() != null
                || filter.getSpecialtyId() != null) {
            List<Appointment> filtersApointments = new ArrayList<Appointment>();
            for (Appointment appointment : appointments) {
                // Separators are kept whatever the ids are, so they stay in place among the kept
                // appointments.
                if (appointment.isSeparator()) {
                    filtersApointments.add(appointment);
                }
                else if (!(filter.getCalendarId() != null && !filter.getCalendarId().equals(appointment.getCalendarId()))
                        && !(filter.getReasonOfVisitId() != null && !filter.getReasonOfVisitId().equals(appointment.getReasonOfVisitId()))
                        && !(filter.getSpecialtyId() != null && !filter.getSpecialtyId().equals(appointment.getSpecialtyId()))) {
                    // Reached only when every set filter id equals the appointment's id; e.g. with
                    // calendar and specialty ids set and reason null, both of those must match and
                    // the reason is ignored.
                    filtersApointments.add(appointment);
                }
            }
            appointments = filtersApointments;
        }
        return appointments;
    }
    
    
}
