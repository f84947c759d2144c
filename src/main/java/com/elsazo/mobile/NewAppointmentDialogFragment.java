package com.elsazo.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks which kind of appointment to create: a patient's or a personal one.
 */
public class NewAppointmentDialogFragment extends DialogFragment {

    private Listener listener;

    public interface Listener {
        void onPatientAppointment();

        void onPersonalAppointment();
    }

    public static NewAppointmentDialogFragment newInstance(Listener listener) {
        NewAppointmentDialogFragment frag = new NewAppointmentDialogFragment();
        frag.listener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_appointment_select_type)
                .setItems(R.array.new_appointment_types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onPatientAppointment();
                        } else {
                            listener.onPersonalAppointment();
                        }
                    }
                })
                .setNegativeButton(R.string.new_appointment_cancel, null)
                .create();
    }
}
