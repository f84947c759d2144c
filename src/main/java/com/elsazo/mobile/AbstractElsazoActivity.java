package com.elsazo.mobile;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the app's activities: one working dialog shown while a call runs.
 */
public abstract class AbstractElsazoActivity extends Activity {

    private ProgressDialog workingDialog;

    public void showWorkingDialog(String message) {
        if (workingDialog == null) {
            workingDialog = new ProgressDialog(this);
            workingDialog.setCancelable(false);
        }
        workingDialog.setMessage(message);
        workingDialog.show();
    }

    public void hideWorkingDialog() {
        if (workingDialog != null && workingDialog.isShowing()) {
            workingDialog.dismiss();
        }
    }
}
