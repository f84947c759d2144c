/*
 * Hosts a single patient screen and swaps between the edit and detail fragments as editing starts
 * and ends. getFragment reads the Patient extra; a patient without an id opens straight in edit.
 * The activity registers itself as listener on every fragment it creates, and the patient field
 * keeps the latest saved copy for the next swap.
 */
package com.elsazo.mobile;

import android.app.Fragment;
import android.content.Intent;

import com.elsazo.mobile.model.Patient;

public class PatientDetailActivity extends SingleFragmentActivity implements PatientDetailFragment.Listener, PatientEditFragment.Listener {

	public static final String	PATIENT_EXTRA	= "PatientDetail.Patient";

	private Patient				patient;

	@Override
	protected Fragment getFragment() {
		Fragment f;
		patient = (Patient) getIntent().getSerializableExtra(PATIENT_EXTRA);
		// The extra must be present; a null id marks a patient not yet saved.
		if (patient.getId() == null) {
			f = PatientEditFragment.newInstance(patient);
			((PatientEditFragment) f).setListener(this);
		} else {
			f = PatientDetailFragment.newInstance(patient);
			((PatientDetailFragment) f).setListener(this);
		}
		return f;
	}

	@Override
	public void onEditPatient() {
		// Uses the stored patient, which each finished edit with an id replaces.
		Fragment patientEdit = PatientEditFragment.newInstance(patient);
		((PatientEditFragment) patientEdit).setListener(this);
		getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, patientEdit).commit();
	}

	@Override
	public void onDoneEditingPatient(Patient p) {
		// A null or unsaved patient closes the activity; only a non-null one is returned to the
		// caller with RESULT_OK under PATIENT_EXTRA.
		if (p == null || p.getId() == null) {
			if (p != null) {
				Intent intent = new Intent();
				intent.putExtra(PATIENT_EXTRA, p);
				setResult(RESULT_OK, intent);
			}
			finish();
		} else {
			patient = p;
			switchToDetail();
		}

	}

	@Override
	public void onCancelEditingPatient(Patient p) {
		// Cancelling on a new patient closes with no result set.
		if (p == null || p.getId() == null) {
			finish();
		} else {
			patient = p;
			switchToDetail();
		}
	}

	/**
	 * replace keeps one fragment in the container, and with no back stack entry, Back leaves the
	 * activity instead of returning to edit.
	 */
	private void switchToDetail() {
		Fragment patientDetail = PatientDetailFragment.newInstance(patient);
		((PatientDetailFragment) patientDetail).setListener(this);
		getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, patientDetail).commit();
	}

}
