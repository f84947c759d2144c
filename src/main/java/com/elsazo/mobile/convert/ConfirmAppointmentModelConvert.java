/*
 * Builds the confirmation request for an appointment; it carries only the appointment id, and no
 * other Appointment field is copied.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.ConfirmAppointmentModel;

public class ConfirmAppointmentModelConvert {

	public ConfirmAppointmentModel convert(Appointment appointment) {
		ConfirmAppointmentModel confirmAppointmentModel = new ConfirmAppointmentModel();
		confirmAppointmentModel.setAppointmentId(appointment.getId());
		return confirmAppointmentModel;
	}

}
