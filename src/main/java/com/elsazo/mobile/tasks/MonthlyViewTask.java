/*
 * Builds a month's per-day summaries on a background thread. It fetches an availabilities table,
 * then doctor and patient appointments, converts and filters those appointments, and merges both
 * sources into DaySummary items for the callback. The availabilities call uses its own parameter
 * map, filled through setAvailabilitiesParams or addAvailabilitiesParam. Both appointment calls
 * share the inherited parametros filled by addParameter.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.convert.DoctorHomeConvert;
import com.elsazo.mobile.convert.MonthlyViewConverter;
import com.elsazo.mobile.filters.AppointmentFilter;
import com.elsazo.mobile.model.DaySummary;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.AvailabilitiesTableWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetAvailabilitiesTableCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthlyViewTask extends ElsazoTask<List<DaySummary>> {

    /**
     * Kept apart from parametros; stays null unless one of the two setters below runs before
     * execute.
     */
    private Map<String, String> availabilitiesParams;

    public MonthlyViewTask(CallbackTask<List<DaySummary>> callback) {
        super(callback);
    }

    @Override
    protected List<DaySummary> doInBackground(Void... params) {

        /* Get availabilities data */
        GetAvailabilitiesTableCall availabilitiesCall = new GetAvailabilitiesTableCall();
        availabilitiesCall.setParametros(availabilitiesParams);
        AvailabilitiesTableWs table = availabilitiesCall.getContenido();

        /* Get appointments */
        GetAppointmentsBetweenCall appointmentCall = new GetAppointmentsBetweenCall();
        // Both appointment calls receive the same map object, so they query with identical
        // parameters.
        appointmentCall.setParametros(parametros);
        List<AppointmentWs> appointmentsWs = appointmentCall.getContenido();

        /* Get patient appointments */
        GetPatientAppointmentsBetweenCall patientAppointmentCall = new GetPatientAppointmentsBetweenCall();
        patientAppointmentCall.setParametros(parametros);
        List<PatientAppointmentWs> patientAppointmentsWs = patientAppointmentCall.getContenido();

        /* Convert appointment objects */
        DoctorHomeConvert convert = new DoctorHomeConvert();
        convert.convert(appointmentsWs, patientAppointmentsWs);
        List<Appointment> appts = convert.getAppointments();
        // Filtering runs before the merge, so appointments removed here never reach the day
        // summaries.
        appts = AppointmentFilter.getInstance().filter(appts);

        /*  Let's merge availabilities and appointments data */
        MonthlyViewConverter mvc = new MonthlyViewConverter();
        return mvc.convert( table, appts);
    }

    public void setAvailabilitiesParams(Map<String, String> availabilitiesParams) {
        this.availabilitiesParams = availabilitiesParams;
    }

    /**
     * Creates the map on first use; after setAvailabilitiesParams, new entries go into the
     * caller's own map object.
     */
    public void addAvailabilitiesParam(String clave, String valor) {
        if (availabilitiesParams == null) {
            availabilitiesParams = new HashMap<String, String>();
        }
        availabilitiesParams.put(clave, valor);
    }
}
