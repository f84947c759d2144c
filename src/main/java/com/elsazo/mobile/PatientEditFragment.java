package com.elsazo.mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.elsazo.mobile.convert.PatientModelConvert;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientViewModel;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

/**
 * Creates a patient (no id) or edits one, and hands the result to the listener.
 */
public class PatientEditFragment extends AbstractPatientFragment {

    private Listener listener;

    private Spinner title;
    private EditText name;
    private EditText lastName;
    private EditText phone;
    private EditText email;

    public interface Listener {
        void onDoneEditingPatient(Patient p);

        void onCancelEditingPatient(Patient p);
    }

    public static PatientEditFragment newInstance(Patient patient) {
        PatientEditFragment fragment = new PatientEditFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("PatientDetailFragment.Patient", patient);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_patient_edit, container, false);
        title = (Spinner) v.findViewById(R.id.patient_edit_title);
        name = (EditText) v.findViewById(R.id.patient_edit_name);
        lastName = (EditText) v.findViewById(R.id.patient_edit_lastname);
        phone = (EditText) v.findViewById(R.id.patient_edit_phone);
        email = (EditText) v.findViewById(R.id.patient_edit_email);

        title.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.patient_titles, R.layout.spinner_item));
        title.setSelection(patient.getTitle() == 0 ? 0 : 1);
        name.setText(patient.getFirstName());
        lastName.setText(patient.getLastName());
        phone.setText(patient.getPhoneNumber());
        email.setText(patient.getEmail());

        ((AbstractElsazoActivity) getActivity()).showSaveCancelActionBar(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelEditingPatient(patient);
            }
        });
        return v;
    }

    private void save() {
        // The patient itself changes only once the save succeeds, so Cancel hands it back unchanged.
        final PatientViewModel model = new PatientModelConvert().convert(patient);
        model.setTitle(title.getSelectedItemPosition());
        model.setFirstName(name.getText().toString());
        model.setLastName(lastName.getText().toString());
        model.setPhoneNumber(phone.getText().toString());
        model.setEmail(email.getText().toString());

        CallbackTask<OperationResultWs> callback = new CallbackTask<OperationResultWs>() {
            @Override
            public void terminado(OperationResultWs result) {
                if (getActivity() == null) {
                    return;
                }
                hideWorkingDialog();
                if (result != null && result.isOperationSuccess()) {
                    patient.setTitle(model.getTitle());
                    patient.setFirstName(model.getFirstName());
                    patient.setLastName(model.getLastName());
                    patient.setPhoneNumber(model.getPhoneNumber());
                    patient.setEmail(model.getEmail());
                    listener.onDoneEditingPatient(patient);
                } else {
                    Toast.makeText(getActivity(),
                            result != null ? result.getOperationMessage() : getString(R.string.saving_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        showWorkingDialog(getString(R.string.saving));
        if (patient.getId() == null) {
            FachadaWs.getInstance().createPatient(callback, model);
        } else {
            FachadaWs.getInstance().updatePatient(callback, model);
        }
    }
}
