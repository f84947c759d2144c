/*
 * Turns an app Appointment into the create-request model, splitting its time span into a day start
 * plus offsets in seconds. convert fills the patient and reason-of-visit fields with type 1, while
 * convertPersonal fills a title with type 0 instead.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Date;

public class AppointmentModelConvert {

	public AppointmentCreateViewModel convert(Appointment appointment) {
		AppointmentCreateViewModel appointmentViewModel = new AppointmentCreateViewModel();
		appointmentViewModel.setAppointmentId(appointment.getId());
		appointmentViewModel.setAppointmentType(1);
		appointmentViewModel.setPatientId(appointment.getPatientId());
		appointmentViewModel.setCalendarId(appointment.getCalendarId());
		appointmentViewModel.setReasonOfVisitsId(appointment.getReasonOfVisitId());

		// The date is the start of the appointment's day, as DateTextUtil.initDay gives it, in
		// epoch seconds rather than milliseconds.
		appointmentViewModel.setDate(DateTextUtil.initDay(appointment.getFrom()).getTime() / 1000);
		Date init = DateTextUtil.initDay(appointment.getFrom());
		// Offsets are seconds past that day start, so an appointment from 09:30 to 10:15 gives
		// fromSelected 34200 and toSelected 36900.
		long fromSelected = (appointment.getFrom().getTime() - init.getTime()) / 1000;
		long toSelected = (appointment.getTo().getTime() - init.getTime()) / 1000;
		appointmentViewModel.setFromSelected(fromSelected);
		appointmentViewModel.setToSelected(toSelected);
		appointmentViewModel.setObservations("");
		appointmentViewModel.setHideInFrontend(false);
		return appointmentViewModel;
	}

	public AppointmentCreateViewModel convertPersonal(Appointment appointment) {
		AppointmentCreateViewModel appointmentViewModel = new AppointmentCreateViewModel();
		appointmentViewModel.setAppointmentId(appointment.getId());
		// Same time split as convert, but no patient id or reason of visit is set here, so those
		// fields are left unset.
		appointmentViewModel.setAppointmentType(0);
		appointmentViewModel.setCalendarId(appointment.getCalendarId());
		appointmentViewModel.setDate(DateTextUtil.initDay(appointment.getFrom()).getTime() / 1000);
		Date init = DateTextUtil.initDay(appointment.getFrom());
		long fromSelected = (appointment.getFrom().getTime() - init.getTime()) / 1000;
		long toSelected = (appointment.getTo().getTime() - init.getTime()) / 1000;
		appointmentViewModel.setFromSelected(fromSelected);
		appointmentViewModel.setToSelected(toSelected);
		appointmentViewModel.setTitle(appointment.getTitle());
		appointmentViewModel.setObservations("");
		appointmentViewModel.setHideInFrontend(false);
		return appointmentViewModel;
	}

}
