package com.elsazo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.Relative;

import java.util.ArrayList;

/**
 * Base of the fragments that show one patient, read from the "PatientDetailFragment.Patient"
 * argument, with the navigation to its relatives and attachments.
 */
public abstract class AbstractPatientFragment extends AbstractElsazoFragment {

    protected Patient patient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patient = (Patient) getArguments().getSerializable("PatientDetailFragment.Patient");
        setHasOptionsMenu(true);
    }

    protected void createNavList(View layout) {
        ListView nav = (ListView) layout.findViewById(R.id.patient_detail_nav_list);
        final String[] items = {getString(R.string.patient_relatives), getString(R.string.attachments)};
        nav.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.nav_item, R.id.nav_item_label, items));
        nav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i;
                if (position == 0) {
                    i = new Intent(getActivity(), RelativesActivity.class);
                    i.putExtra(RelativesActivity.EXTRA_DATA, patient.getRelatives() != null
                            ? new ArrayList<Relative>(patient.getRelatives()) : new ArrayList<Relative>());
                } else {
                    i = new Intent(getActivity(), PatientAttachmentsActivity.class);
                    i.putExtra(PatientAttachmentsActivity.EXTRA_PATIENT_ID, patient.getId());
                }
                startActivity(i);
            }
        });
    }
}
