package com.elsazo.mobile;

import android.app.ListFragment;

/**
 * Base of the app's list fragments; the working dialog is the activity's.
 */
public abstract class AbstractElsazoListFragment extends ListFragment {

    public void showWorkingDialog(String message) {
        if (getActivity() instanceof AbstractElsazoActivity) {
            ((AbstractElsazoActivity) getActivity()).showWorkingDialog(message);
        }
    }

    public void hideWorkingDialog() {
        if (getActivity() instanceof AbstractElsazoActivity) {
            ((AbstractElsazoActivity) getActivity()).hideWorkingDialog();
        }
    }
}
