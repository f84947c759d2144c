package com.elsazo.mobile;

import android.app.Fragment;

import com.elsazo.mobile.model.app.Appointment;

/**
 * Hosts the personal appointment editor for the appointment in "Appointment.Extra".
 */
public class PersonalApptActivity extends SingleFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return PersonalApptFragment.newInstance((Appointment) getIntent().getSerializableExtra("Appointment.Extra"));
    }
}
