/*
 * Signs the user in: the typed email and password go into SessionInfo, then FachadaWs.login runs
 * and answers through terminado. A null answer counts as wrong credentials; a Doctor answer fills
 * the session's doctor name and id, and any other answer is stored as a list of managed doctors.
 * On success the credentials are kept in default shared preferences or cleared there, following
 * the remember-me box, and ElsazoActivity replaces this screen. Stored credentials are put back
 * into the form at start and submitted through a programmatic click on the login button.
 */
package com.elsazo.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.mobile.model.Doctor;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

import java.util.List;

public class LoginActivity extends AbstractElsazoActivity implements CallbackTask<Object> {

    /**
     * Preference keys for remembered credentials, read in onCreate and written in terminado.
     */
    public final static String  ELSAZO_USER_NAME = "Elsazo.UserName";
    public final static String  ELSAZO_PASSWORD = "Elsazo.Password";
    
    private CheckBox rememberMe;
    private TextView registerLabel;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Putting null for a key removes it, as terminado does when remember-me is off, so both
        // values then read back as null.
        String userName = prefs.getString(ELSAZO_USER_NAME, null);
        String password = prefs.getString(ELSAZO_PASSWORD, null);

	        setContentView(R.layout.activity_login);
	        
	        this.rememberMe = (CheckBox) findViewById(R.id.chkRememberMe);

	        Button button = (Button)findViewById(R.id.btnLogin);
	        button.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	                EditText emailTextView = (EditText) findViewById(R.id.editTextEmail);
	                EditText passwordTextView = (EditText) findViewById(R.id.editTextPassword);
	                
	                // Locks the form and shows a working dialog before the request, so it cannot
	                // be sent twice; terminado unlocks it.
	                changeFormControlStatus(false);
	                SessionInfo.getInstance().setUserName(
	                        emailTextView.getText().toString());
	                SessionInfo.getInstance().setPassword(
	                        passwordTextView.getText().toString());
	                FachadaWs.getInstance().login(LoginActivity.this);
	            }
	        });
	        
	        this.registerLabel = (TextView) findViewById(R.id.lblRegisterOnElsazo);
	        
	        this.registerLabel.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
					String url = "https://register.example";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
	            }
	        });

        if (userName != null && password != null) {
        	// Remembered credentials sign in as the form does, so the session gets its doctor
        	((EditText) findViewById(R.id.editTextEmail)).setText(userName);
        	((EditText) findViewById(R.id.editTextPassword)).setText(password);
        	// Keeping the box checked means the credentials are stored again after this automatic
        	// sign-in succeeds.
        	rememberMe.setChecked(true);
        	// performClick runs the login listener directly, with the fields just filled.
        	button.performClick();
        }
    }
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loginContents);
        LinearLayout.LayoutParams params = null;
        switch(newConfig.orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
               params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.8f);
               break;
            case Configuration.ORIENTATION_LANDSCAPE:
               params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
               break;
        }
        linearLayout.setLayoutParams(params);   
     }
    
    private void changeFormControlStatus(boolean enabled){
        EditText emailTextView = (EditText) findViewById(R.id.editTextEmail);
        EditText passwordTextView = (EditText) findViewById(R.id.editTextPassword);
        Button btnLogin = (Button)findViewById(R.id.btnLogin);
        
        
        emailTextView.setEnabled(enabled);
        passwordTextView.setEnabled(enabled);
        btnLogin.setEnabled(enabled);
        
        if (enabled) {
            hideWorkingDialog();
        } else {
            showWorkingDialog(getString(R.string.CheckingUserNameAndPassword));
        }
    }
    
    /**
     * The dialog can only be closed with its OK button.
     */
    protected void showAcceptDialog(String message) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
     
        dialogo1.setMessage(message);
        dialogo1.setCancelable(false);
     
        dialogo1.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialogo1, int id) {
              dialogo1.cancel();
          }
        });
     
        dialogo1.show();
    }

    @Override
    public void terminado(Object object) {
        changeFormControlStatus(true);
        
        if (object == null) {
            // Clears the rejected credentials from the session; the form keeps the typed text for
            // another try.
            SessionInfo.getInstance().setUserName(null);
            SessionInfo.getInstance().setPassword(null);
            showAcceptDialog(
                    getString(R.string.InvalidUserNameOrPassword)
                    + ".\n\n"
                    + getString(R.string.PleaseTryAgain));
        } else {
        	// The answer's type decides the session shape: one doctor, or a list of doctors
        	// managed by this user.
        	if (object instanceof Doctor){
                Doctor d = (Doctor)object;
                SessionInfo.getInstance().setDoctorName(getString(R.string.doctor) + " " + d.getFirstName() + " " + d.getLastName());
                SessionInfo.getInstance().setDoctorId(d.getId());
        	} else {
        		List<Doctor> doctors = (List<Doctor>)object;
        		SessionInfo.getInstance().setManagedDoctors(doctors);
        	}
        	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        	// Stores exactly what was sent to login, taken from the session rather than the form.
        	if (rememberMe != null && rememberMe.isChecked()) {
				prefs.edit().putString(ELSAZO_USER_NAME, SessionInfo.getInstance().getUserName())
							.putString(ELSAZO_PASSWORD, SessionInfo.getInstance().getPassword()).commit();
			} else {
				// Null values remove both keys, so the next start fills in nothing and does not
				// sign in automatically.
				prefs.edit().putString(ELSAZO_USER_NAME, null).putString(ELSAZO_PASSWORD, null).commit();
			}
        	showHome();
        }
    }

	private void showHome() {
		Intent intent = new Intent(this, ElsazoActivity.class);
		startActivity(intent);

		// Finishing removes the login screen, so Back from home does not return to it.
		finish();
	}
}
