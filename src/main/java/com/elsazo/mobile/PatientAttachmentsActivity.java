package com.elsazo.mobile;

import android.app.Fragment;

/**
 * Hosts the attachments list of the patient whose id is in EXTRA_PATIENT_ID.
 */
public class PatientAttachmentsActivity extends SingleFragmentActivity {

    public static final String EXTRA_PATIENT_ID = "PatientAttachmentsActivity.patientId";

    @Override
    protected Fragment getFragment() {
        return PatientAttachmentsFragment.newInstance(getIntent().getStringExtra(EXTRA_PATIENT_ID));
    }
}
