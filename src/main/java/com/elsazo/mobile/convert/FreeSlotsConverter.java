/*
 * Merges free time slots from an availability table into an appointment list, building a
 * placeholder Appointment per slot and sorting everything by start time. Only the first date of
 * the table is read.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.Filter;
import com.elsazo.mobile.model.Availability;
import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AvailabilitiesTableWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FreeSlotsConverter {

	private static class AppointmentTimeComparator implements
			Comparator<Appointment> {

		@Override
		public int compare(Appointment appt1, Appointment appt2) {
			return appt1.getFrom().compareTo(appt2.getFrom());
		}
	}

	public List<Appointment> convert(List<Appointment> appts,
			AvailabilitiesTableWs table) {
		List<Appointment> result;

		// With no table or no dates, the caller's own list is returned unsorted and without any
		// slots.
		if (table == null || table.getAvailabilities().isEmpty()) {
			result = appts;
		} else {
			result = new ArrayList<Appointment>();
			AvailabilityDate dateAvails = table.getAvailabilities().get(0);
			Date date = DateTextUtil
					.parseCompleteDate(dateAvails.getDate());
			for (Availability avail : dateAvails.getAvailabilities()) {
				Appointment appt = new Appointment();
				// The cast to long before multiplying keeps large second counts from overflowing
				// int. A slot at 32400 s with duration 1800 s spans 32400000 to 34200000 ms past
				// the parsed date.
				Date from = new Date(date.getTime() + (long) avail.getTimeInSeconds()
						* 1000);
				appt.setFrom(from);
				appt.setTo(new Date(from.getTime()
						+ (long) avail.getAppointmentDuration() * 1000));
				appt.setCalendarPracticeId(avail.getPracticeId());
				// When a filter is applied, only slots whose practice id equals the filter's
				// practice id are kept, and with no practice id set, no slot is kept.
				if (Filter.getInstance().isFilterApplied()) {
					if ((Filter.getInstance().getPracticeId()) != null) {
						if (avail.getPracticeId().equals(Filter.getInstance().getPracticeId())) {
							result.add(appt);
						}
					}
				} else {
					result.add(appt);
				}
			}
			result.addAll(appts);
			Collections.sort(result, new AppointmentTimeComparator());
		}
		return result;
	}
}
