package com.elsazo.mobile;

import android.app.Fragment;

/**
 * Base of the app's fragments; the working dialog is the activity's.
 */
public abstract class AbstractElsazoFragment extends Fragment {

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
