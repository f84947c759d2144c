package com.elsazo.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.elsazo.mobile.convert.AppointmentModelConvert;
import com.elsazo.mobile.model.AppointmentModelsDto;
import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.Availability;
import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.model.ReasonOfVisit;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.model.ws.SpecialtyWs;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Books a patient appointment in a free slot of the next 30 days. The appointment in
 * "Appointment.Extra" may already name its patient.
 */
public class AppointmentActivity extends AbstractElsazoActivity implements AdapterView.OnItemSelectedListener {

    private Appointment appt;

    private Spinner patients;
    private Spinner practices;
    private Spinner specialties;
    private Spinner reasons;
    private Spinner days;
    private Spinner slots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_appt);
        appt = (Appointment) getIntent().getSerializableExtra("Appointment.Extra");

        patients = (Spinner) findViewById(R.id.appt_patient_spinner);
        practices = (Spinner) findViewById(R.id.appt_practice_spinner);
        specialties = (Spinner) findViewById(R.id.appt_specialty_spinner);
        reasons = (Spinner) findViewById(R.id.appt_reason_spinner);
        days = (Spinner) findViewById(R.id.dialog_appt_date_spinner);
        slots = (Spinner) findViewById(R.id.dialog_appt_time_spinner);
        for (Spinner s : new Spinner[] {practices, specialties, reasons, days}) {
            s.setOnItemSelectedListener(this);
        }
        setupActionBar();

        showWorkingDialog(getString(R.string.loading));
        FachadaWs.getInstance().getAppointmentModels(new CallbackTask<AppointmentModelsDto>() {
            @Override
            public void terminado(AppointmentModelsDto models) {
                hideWorkingDialog();
                if (models == null || models.getPatients() == null || models.getPractices() == null) {
                    return;
                }
                patients.setAdapter(adapter(models.getPatients()));
                for (PatientWs p : models.getPatients()) {
                    if (p.getId().equals(appt.getPatientId())) {
                        patients.setSelection(models.getPatients().indexOf(p));
                    }
                }
                practices.setAdapter(adapter(models.getPractices()));
                onPracticeSelected();
            }
        }, null);
    }

    private <T> ArrayAdapter<T> adapter(List<T> items) {
        return new ArrayAdapter<T>(this, R.layout.spinner_item, items);
    }

    private void setupActionBar() {
        showSaveCancelActionBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    // Each choice loads the one after it; a spinner's tag holds the item its followers were
    // loaded for, so the selection event that setAdapter causes does not load them twice.
    private boolean changed(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        if (item == null || item == spinner.getTag()) {
            return false;
        }
        spinner.setTag(item);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == practices) {
            onPracticeSelected();
        } else if (parent == specialties) {
            onSpecialtySelected();
        } else if (parent == reasons) {
            onReasonSelected();
        } else if (parent == days) {
            onDaySelected();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void onPracticeSelected() {
        if (!changed(practices)) {
            return;
        }
        PracticeWs practice = (PracticeWs) practices.getSelectedItem();
        FachadaWs.getInstance().getAppointmentModels(new CallbackTask<AppointmentModelsDto>() {
            @Override
            public void terminado(AppointmentModelsDto models) {
                if (models != null && models.getSpecialties() != null) {
                    specialties.setAdapter(adapter(models.getSpecialties()));
                    onSpecialtySelected();
                }
            }
        }, practice.getId());
    }

    private void onSpecialtySelected() {
        if (!changed(specialties)) {
            return;
        }
        SpecialtyWs specialty = (SpecialtyWs) specialties.getSelectedItem();
        reasons.setAdapter(adapter(new ArrayList<ReasonOfVisit>(specialty.getReasonOfVisits())));
        onReasonSelected();
    }

    private void onReasonSelected() {
        if (!changed(reasons)) {
            return;
        }
        PracticeWs practice = (PracticeWs) practices.getSelectedItem();
        SpecialtyWs specialty = (SpecialtyWs) specialties.getSelectedItem();
        ReasonOfVisit reason = (ReasonOfVisit) reasons.getSelectedItem();
        Calendar c = Calendar.getInstance();
        Date from = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, 30);
        showWorkingDialog(getString(R.string.loading));
        FachadaWs.getInstance().getAvailabilities(new CallbackTask<AvailabilitiesTable>() {
            @Override
            public void terminado(AvailabilitiesTable table) {
                hideWorkingDialog();
                if (table != null) {
                    days.setTag(null);
                    days.setAdapter(adapter(table.getAvailabilities()));
                    onDaySelected();
                }
            }
        }, from, c.getTime(), practice.getId(), specialty.getSpecialtyId(), reason.getReasonOfVisitId());
    }

    private void onDaySelected() {
        if (!changed(days)) {
            return;
        }
        AvailabilityDate day = (AvailabilityDate) days.getSelectedItem();
        slots.setAdapter(adapter(day.getAvailabilities()));
    }

    private void save() {
        PatientWs patient = (PatientWs) patients.getSelectedItem();
        PracticeWs practice = (PracticeWs) practices.getSelectedItem();
        ReasonOfVisit reason = (ReasonOfVisit) reasons.getSelectedItem();
        AvailabilityDate day = (AvailabilityDate) days.getSelectedItem();
        Availability slot = (Availability) slots.getSelectedItem();
        if (patient == null || practice == null || reason == null || day == null || slot == null) {
            Toast.makeText(this, R.string.appt_select_date_time, Toast.LENGTH_LONG).show();
            return;
        }
        appt.setPatientId(patient.getId());
        appt.setCalendarId(practice.getCalendarId());
        appt.setReasonOfVisitId(reason.getReasonOfVisitId());
        Date from = slot.getFrom(day.getParsedDate());
        appt.setFrom(from);
        appt.setTo(slot.getTo(from));

        showWorkingDialog(getString(R.string.saving));
        FachadaWs.getInstance().createAppointment(new CallbackTask<OperationResultWs>() {
            @Override
            public void terminado(OperationResultWs result) {
                hideWorkingDialog();
                if (result != null && result.isOperationSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                    Toast.makeText(AppointmentActivity.this, result.getOperationMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AppointmentActivity.this,
                            result != null ? result.getOperationMessage() : getString(R.string.saving_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        }, new AppointmentModelConvert().convert(appt));
    }
}
