/*
 * Gives the screens one entry point for the remote operations. Each operation method builds one
 * task, turns its arguments into string parameters or a request model, and calls execute. Nothing
 * is returned, so results can come back only through the CallbackTask the caller passed in. Dates
 * are always formatted with DateTextUtil.getCompleteDate before they are added. Some tasks take
 * two parameter sets, one for appointment calls and another for availability or per-patient calls,
 * and the facade fills both with matching values. The shared instance holds no state of its own,
 * so the methods can be called in any order.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.Filter;
import com.elsazo.mobile.model.AppointmentModelsDto;
import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.DaySummary;
import com.elsazo.mobile.model.DoctorHomeDto;
import com.elsazo.mobile.model.File;
import com.elsazo.mobile.model.FileAttachment;
import com.elsazo.mobile.model.FilterOptionsDto;
import com.elsazo.mobile.model.Note;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.AppointmentDeleteViewModelWs;
import com.elsazo.mobile.model.ws.ConfirmAppointmentModel;
import com.elsazo.mobile.model.ws.ImageModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesCreateViewModel;
import com.elsazo.mobile.model.ws.PatientNotesUpdateViewModel;
import com.elsazo.mobile.model.ws.PatientViewModel;
import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FachadaWs {

    /**
     * Created lazily by getInstance and then reused. FachadaWs has no other fields, so sharing it
     * shares nothing but the object itself.
     */
    private static FachadaWs instance;

    /**
     * The null check means the first caller creates the instance and every later call returns that
     * same object.
     */
    public static FachadaWs getInstance() {
        if (instance == null) {
            instance = new FachadaWs();
        }
        return instance;
    }

    ////////////////////////////////////////////////////////
    //////////////////// Doctor Home View //////////////////
    ////////////////////////////////////////////////////////
    public void getDoctorHomeDto(CallbackTask<DoctorHomeDto> callback) {
        Calendar calendar = DateTextUtil.getCalendar(); // today
        Date from = calendar.getTime(); // from today

        // A fresh calendar is fetched for the end date; `from` already holds its own Date obtained
        // from getTime.
        calendar = DateTextUtil.getCalendar();
        // The day is moved to the current month's last day, and then two months are added.
        // Example: 15 January becomes 31 January and then 31 March. From 10 November it becomes 30
        // November and then 30 January, because Calendar.add keeps the day number. So the end can
        // fall short of the target month's last day. From 31 December the result is clamped to 28
        // or 29 February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.MONTH, 2); // until + 2 months
        Date to = calendar.getTime();

        getDoctorHomeDto(callback, from, to);
    }

    /**
     * Both dates become the "from" and "to" strings of one DoctorHomeTask, which passes the same
     * parameters to both of its appointment calls.
     */
    public void getDoctorHomeDto(CallbackTask<DoctorHomeDto> callback, Date from, Date to) {
        DoctorHomeTask doctorHomeTask = new DoctorHomeTask(callback);
        doctorHomeTask.addParameter("from", DateTextUtil.getCompleteDate(from));
        doctorHomeTask.addParameter("to", DateTextUtil.getCompleteDate(to));
        doctorHomeTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Login View ////////////////////////
    ////////////////////////////////////////////////////////
    public void login(CallbackTask<Object> callback) {
        // Login adds no parameters, and its callback is typed with Object.
        new LoginTask(callback).execute();
    }

    ////////////////////////////////////////////////////////
    ////////////////// Daily Appointments //////////////////
    ////////////////////////////////////////////////////////
    public void listAppointments(
            CallbackTask<List<Appointment>> callback, Date day) {
        // Only the date part of `day` matters, because every time field is overwritten below.
        // Example: 5 March 14:20 yields from 5 March 00:00:00.000 to 5 March 23:59:59.000.
        Calendar calendar = DateTextUtil.getCalendar();
        calendar.setTime(day);
        // to: end of the day
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        // getTime returns a separate Date, so resetting the same calendar to midnight next leaves
        // `to` unchanged.
        Date to = calendar.getTime();
        // from: beginning of the day
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date from = calendar.getTime();

        // The day range is supplied twice. It goes in as task parameters for the two appointment
        // calls and as a separate map for the availabilities-table call, because
        // DailyAppointmentListTask does not give that call its parametros.
        DailyAppointmentListTask dailyAppointmentListTask = new DailyAppointmentListTask(callback);
        dailyAppointmentListTask.addParameter("from", DateTextUtil.getCompleteDate(from));
        dailyAppointmentListTask.addParameter("to", DateTextUtil.getCompleteDate(to));

        Map<String, String> availabilitiesParams = new HashMap<String, String>();
        availabilitiesParams.put("from", DateTextUtil.getCompleteDate(from));
        availabilitiesParams.put("to", DateTextUtil.getCompleteDate(to));
        // This must happen before execute, because the task reads the map when it runs; without it
        // the table call would receive null.
        dailyAppointmentListTask.setAvailabilitiesParams(availabilitiesParams);

        dailyAppointmentListTask.execute();

    }

    public void listAppointmentsBetween(
            CallbackTask<List<Appointment>> callback, Date from, Date to) {
        // Only from and to are supplied; AppointmentListTask gets no extra options.
        AppointmentListTask appointmentListTask = new AppointmentListTask(callback);
        appointmentListTask.addParameter("from", DateTextUtil.getCompleteDate(from));
        appointmentListTask.addParameter("to", DateTextUtil.getCompleteDate(to));
        appointmentListTask.execute();
    }

    public void listAppointmentsAvailabilitiesBetween(
            CallbackTask<List<Appointment>> callback, Date from, Date to) {
        AppointmentAvailabilitiesListTask appointmentListTask = new AppointmentAvailabilitiesListTask(
                callback);
        appointmentListTask.addParameter("from", DateTextUtil.getCompleteDate(from));
        appointmentListTask.addParameter("to", DateTextUtil.getCompleteDate(to));
        // This task keeps a second parameter set for availabilities, and both sets carry identical
        // from and to strings.
        appointmentListTask.addParametroAvailability("from", DateTextUtil.getCompleteDate(from));
        appointmentListTask.addParametroAvailability("to", DateTextUtil.getCompleteDate(to));
        // Only the availability set asks for past availabilities. This key is all lowercase, while
        // getMonthlyView sends "showPastAvailabilities"; keys are passed exactly as written.
        appointmentListTask.addParametroAvailability("showpastavailabilities", "true");
        appointmentListTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Monthly View //////////////////////
    ////////////////////////////////////////////////////////
    public void getMonthlyView(CallbackTask<List<DaySummary>> callback, Date date) {
        // The current filter selections are read once here, so a selection changed after this call
        // does not reach the task already built.
        String practiceId = Filter.getInstance().getPracticeId();
        String reasonOfVisitId = Filter.getInstance().getReasonOfVisitId();
        String specialtyId = Filter.getInstance().getSpecialtyId();

        // month range: from the start to the end of the month
        MonthlyViewTask monthlyViewTask = new MonthlyViewTask(callback);
        String from = DateTextUtil.getCompleteDate(DateTextUtil.inicializarMes(date));
        String to = DateTextUtil.getCompleteDate(DateTextUtil.finalizarMes(date));

        // A null formatted date is left out of both parameter sets instead of being sent empty.
        if (from != null) {
            monthlyViewTask.addParameter("from", from);
            monthlyViewTask.addAvailabilitiesParam("from", from);
        }

        if (to != null) {
            monthlyViewTask.addParameter("to", to);
            monthlyViewTask.addAvailabilitiesParam("to", to);
        }

        // Filter ids go only to the availabilities set, and each null id is skipped. The
        // appointment set never carries practice, reason or specialty.
        if (practiceId != null) {
            monthlyViewTask.addAvailabilitiesParam("practiceId", practiceId);
        }

        if (reasonOfVisitId != null) {
            monthlyViewTask.addAvailabilitiesParam("reasonOfVisitId", reasonOfVisitId);
        }

        if (specialtyId != null) {
            monthlyViewTask.addAvailabilitiesParam("specialtyId", specialtyId);
        }

        // This is the only key added unconditionally.
        monthlyViewTask.addAvailabilitiesParam("showPastAvailabilities", "true");

        monthlyViewTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Directory View ////////////////////
    ////////////////////////////////////////////////////////
    public void getDirectoryView(CallbackTask<List<? extends Patient>> callback) {
        // The directory request needs no parameters.
        DirectoryViewTask directoryViewTask = new DirectoryViewTask(
                callback);
        directoryViewTask.execute();
    }

    ////////////////////////////////////////////////////////
    ////////////////// Patient Detail View /////////////////
    ////////////////////////////////////////////////////////
    public void getPatientDetail(CallbackTask<Patient> callback, String patientId) {
        // The key here is lowercase "patientid", whereas getFile and getNote use "patientId".
        PatientDetailsTask patientDetailsTask = new PatientDetailsTask(callback);
        patientDetailsTask.addParameter("patientid", patientId);
        patientDetailsTask.execute();
    }

    ////////////////////////////////////////////////////////
    ///////////////////// Filter View //////////////////////
    ////////////////////////////////////////////////////////
    public void getFilterOptions(CallbackTask<FilterOptionsDto> callback) {
        FilterTask filterTask = new FilterTask(callback);
        filterTask.execute();
    }

    ////////////////////////////////////////////////////////
    ////////// Patient Extras - Files Tabs View ////////////
    ////////////////////////////////////////////////////////
    public void getFile(CallbackTask<List<File>> callback, String patientId) {
        FileTask fileTask = new FileTask(callback);
        // The patient id is passed unchanged, even when null.
        fileTask.addParameter("patientId", patientId);
        fileTask.execute();
    }

    ////////////////////////////////////////////////////////
    ////////// Patient Extras - Note Tabs View /////////////
    ////////////////////////////////////////////////////////
    public void getNote(CallbackTask<List<Note>> callback, String patientId) {
        NoteTask noteTask = new NoteTask(callback);
        noteTask.addParameter("patientId", patientId);
        noteTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////// Patient Extras - Archive Tab View /////////
    ////////////////////////////////////////////////////////
    public void getAppointmentArchive(CallbackTask<List<Appointment>> callback, String patientId, Date from, Date to) {
        AppointmentArchiveTask archiveTask = new AppointmentArchiveTask(callback);
        // Each bound is optional. A null date goes to neither parameter set, while a non-null one
        // is formatted once and added to both.
        if (from != null) {
            String fromString = DateTextUtil.getCompleteDate(from);
            archiveTask.addParameter("from", fromString);
            archiveTask.addAppointmentByPatientParam("from", fromString);
        }

        if (to != null) {
            String toString = DateTextUtil.getCompleteDate(to);
            archiveTask.addParameter("to", toString);
            archiveTask.addAppointmentByPatientParam("to", toString);

        }

        // patientId goes only to the per-patient set and is added even when null.
        archiveTask.addAppointmentByPatientParam("patientId", patientId);

        archiveTask.execute();
    }

    ////////////////////////////////////////////////////////
    ///////////////// Appointment Models ///////////////////
    ////////////////////////////////////////////////////////
    public void getAppointmentModels(CallbackTask<AppointmentModelsDto> callback, String practiceId) {
        AppointmentModelsTask modelsTask = new AppointmentModelsTask(callback);
        // The practice id is the only parameter, under the lowercase key "practiceid".
        modelsTask.addParameter("practiceid", practiceId);
        modelsTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Availabilities ////////////////////
    ////////////////////////////////////////////////////////
    public void getAvailabilities(CallbackTask<AvailabilitiesTable> callback, Date from, Date to, String practiceId,
            String specialtyId, String reasonId) {
        AvailabilitiesWithAppointmentTask availabilitiesWithAppointmentTask = new AvailabilitiesWithAppointmentTask(
                callback);
        // All five values are added; a null one is left out of the query. Keys here are
        // lowercase, unlike getMonthlyView's.
        availabilitiesWithAppointmentTask
                .addParameter("from", DateTextUtil.getCompleteDate(from));
        availabilitiesWithAppointmentTask.addParameter("to", DateTextUtil.getCompleteDate(to));
        availabilitiesWithAppointmentTask.addParameter("practiceid", practiceId);
        availabilitiesWithAppointmentTask.addParameter("specialtyid", specialtyId);
        availabilitiesWithAppointmentTask.addParameter("reasonofvisitid", reasonId);

        // No bound is checked for null before formatting, unlike in getAppointmentArchive.
        availabilitiesWithAppointmentTask.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Delete Appointment View ////////////////////
    ////////////////////////////////////////////////////////
    public void deleteAppointment(CallbackTask<OperationResultWs> callback, String appointmentId) {
        // The appointment id travels inside a request model given to the task's constructor, not
        // as a task parameter.
        AppointmentDeleteViewModelWs request = new AppointmentDeleteViewModelWs();
        request.setAppointmentId(appointmentId);
        DeleteAppointmentTask task = new DeleteAppointmentTask(callback, request);
        task.execute();
    }

    public void deletePatientNote(CallbackTask<OperationResultWs> callback, String noteId) {
        // Unlike deleteAppointment, the note id is sent as the "noteid" task parameter, and no
        // request model is built.
        DeletePatientNoteTask task = new DeletePatientNoteTask(callback);
        task.addParameter("noteid", noteId);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Create Appointment ////////////////
    ////////////////////////////////////////////////////////
    public void createAppointment(CallbackTask<OperationResultWs> callback, AppointmentCreateViewModel model) {
        // The model is handed over as given, and no parameters are added.
        CreateAppointmentTask task = new CreateAppointmentTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Edit Appointment ////////////////
    ////////////////////////////////////////////////////////
    public void updateAppointment(CallbackTask<OperationResultWs> callback, AppointmentCreateViewModel model) {
        // This uses the same AppointmentCreateViewModel type as createAppointment; only the task
        // class decides which operation runs.
        UpdateAppointmentTask task = new UpdateAppointmentTask(callback, model);
        task.execute();
    }

    public void confirmAppointment(CallbackTask<OperationResultWs> callback, ConfirmAppointmentModel model) {
        ConfirmAppointmentTask task = new ConfirmAppointmentTask(callback, model);
        // The appointment id is sent twice, inside the model and as the "appointmentid" parameter.
        // model must not be null, because getAppointmentId is called on it here.
        task.addParameter("appointmentid", model.getAppointmentId());
        task.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Create Patient Note ///////////////
    ////////////////////////////////////////////////////////
    public void createPatientNote(CallbackTask<OperationResultWs> callback, PatientNotesCreateViewModel model) {
        // The model is passed through unchanged, with no extra parameters.
        CreatePatientNoteTask task = new CreatePatientNoteTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////////// Update Patient Note ///////////////
    ////////////////////////////////////////////////////////
    public void updatePatientNote(CallbackTask<OperationResultWs> callback, PatientNotesUpdateViewModel model) {
        // Updates use their own PatientNotesUpdateViewModel type rather than the create model.
        UpdatePatientNoteTask task = new UpdatePatientNoteTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    //////////////// Get Patient Full by Phone /////////////
    ////////////////////////////////////////////////////////
    public void getPatientFullByPhoneNumber(CallbackTask<PatientWs> callback, String phoneNumber) {
        GetPatientFullByPhoneNumberTask task = new GetPatientFullByPhoneNumberTask(callback);
        // The phone number is sent unchanged under "patientphonenumber".
        task.addParameter("patientphonenumber", phoneNumber);
        task.execute();
    }
    
    ////////////////////////////////////////////////////////
    /////////////////// Create Patient /////////////////////
    ////////////////////////////////////////////////////////
    public void createPatient(CallbackTask<OperationResultWs> callback, PatientViewModel model) {
        // Create and update share PatientViewModel; the task class alone decides which operation
        // runs.
        CreatePatientTask task = new CreatePatientTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    /////////////////// Update Patient /////////////////////
    ////////////////////////////////////////////////////////
    public void updatePatient(CallbackTask<OperationResultWs> callback, PatientViewModel model) {
        // The model goes through unchanged, as it does in createPatient.
        UpdatePatientTask task = new UpdatePatientTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    /////////////////// Upload Patient Image ///////////////
    ////////////////////////////////////////////////////////
    public void uploadPatientImage(CallbackTask<String> callback, ImageModel model) {
        // The callback receives a String rather than the OperationResultWs that the other write
        // operations use.
        UploadTask task = new UploadTask(callback, model);
        task.execute();
    }

    ////////////////////////////////////////////////////////
    ///////////////// Get Notes By Appointment /////////////
    ////////////////////////////////////////////////////////
    public void getNotesByAppointmentId(CallbackTask<List<Note>> callback, String appointmentId) {
        AppointmentNotesTask task = new AppointmentNotesTask(callback);
        // The appointment id is the only parameter, under the lowercase key "appointmentid".
        task.addParameter("appointmentid", appointmentId);
        task.execute();
    }
    
    ////////////////////////////////////////////////////////
    //////////////////// DOWNLOAD PATIENT ATTACHMENT ///////
    ////////////////////////////////////////////////////////
    public void downloadPattientAttachment(CallbackTask<FileAttachment> callback, String url) {
    	DownloadPatientAttachmmentsTask task = new DownloadPatientAttachmmentsTask(callback);
    	// The url is passed through unchanged as the "url" parameter, which the task forwards to
    	// its download call.
    	task.addParameter("url", url);
    	task.execute();
    }
    
    ////////////////////////////////////////////////////////
    //////////////////// ADD PATIENT FULL TO DOCTOR ////////
    ////////////////////////////////////////////////////////
    public void addPatientFullToDoctor(CallbackTask<OperationResultWs> callback, String id) {
		AddPatientFullToDoctorTask task = new AddPatientFullToDoctorTask(callback);
		// The key is plain "id", with no entity prefix.
		task.addParameter("id", id);
		task.execute();
    }
    
    ////////////////////////////////////////////////////////
    //////////////////// GET PERSONAL CALENDARS ///////////
    ////////////////////////////////////////////////////////
    public void getPersonalCalendars(CallbackTask<List<PracticeWs>> callback) {
		// Personal calendars are requested without parameters and come back as a list of
		// PracticeWs.
		GetPersonalCalendarsTask task = new GetPersonalCalendarsTask(callback);
		task.execute();
    }    
   
}
