package com.elsazo.mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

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

    /**
     * Replaces the action bar with the Save and Cancel texts of the actionbar_done layout.
     */
    public void showSaveCancelActionBar(View.OnClickListener save, View.OnClickListener cancel) {
        View customView = getLayoutInflater().inflate(R.layout.actionbar_done, null);
        TextView saveText = (TextView) customView.findViewById(R.id.actionbar_done_text);
        saveText.setText(R.string.save);
        saveText.setOnClickListener(save);
        TextView cancelText = (TextView) customView.findViewById(R.id.actionbar_clear_text);
        cancelText.setText(R.string.cancel);
        cancelText.setOnClickListener(cancel);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setCustomView(customView);
    }

    public void hideWorkingDialog() {
        if (workingDialog != null && workingDialog.isShowing()) {
            workingDialog.dismiss();
        }
    }
}
