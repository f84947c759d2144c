/*
 * Signs in through LoginActivity against the back end that Backend starts, by typing into the form
 * and clicking the button. Each test then checks which activity is launched and what the shared
 * session holds. A remembered manager account is also shown to carry over into an emptied session
 * and to open home acting for its first doctor.
 */
package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.model.app.Appointment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign in from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Backend {

    /**
     * JUnit runs Backend.signInDoctor first, so this clears only the doctor choice and the managed
     * doctors. The user name and password set there stay in place.
     */
    @Before
    public void signedOut() {
        SessionInfo s = SessionInfo.getInstance();
        s.setManagedDoctors(null);
        s.setDoctorId(null);
        s.setDoctorName(null);
    }

    /**
     * After the click, waits until the login button is enabled, which the tests take as the end of
     * the sign-in attempt. The tests rely on this for both success and failure.
     */
    private static LoginActivity signIn(String user, String password, boolean remember) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText(user);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        ((CheckBox) activity.findViewById(R.id.chkRememberMe)).setChecked(remember);
        activity.findViewById(R.id.btnLogin).performClick();
        Backend.waitUntil(() -> activity.findViewById(R.id.btnLogin).isEnabled());
        return activity;
    }

    /**
     * A successful sign-in starts ElsazoActivity and leaves the login activity finishing.
     */
    private static void assertOpensHome(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElsazoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doctorAccountOpensHome() {
        assertOpensHome(signIn(Backend.DOCTOR, Backend.DOCTOR_PASSWORD, false));
        assertEquals("Doctor Laura Bianchi", SessionInfo.getInstance().getDoctorName());
        assertEquals("d1", SessionInfo.getInstance().getDoctorId());
    }

    @Test
    public void rememberedManagerStartsAgainActingForItsFirstDoctor() {
        // Remember me is ticked, so the second LoginActivity below can sign in without the form.
        assertOpensHome(signIn(Backend.MANAGER, Backend.MANAGER_PASSWORD, true));
        assertTrue(SessionInfo.getInstance().isManager());
        assertEquals(2, SessionInfo.getInstance().getManagedDoctors().size());
        // A Doctor's text form is its first and last name, as in Anna Neri.
        assertEquals("Anna Neri", SessionInfo.getInstance().getManagedDoctors().get(1).toString());

        // A new process starts with an empty session and the remembered account.
        SessionInfo s = SessionInfo.getInstance();
        s.setUserName(null);
        s.setPassword(null);
        s.setManagedDoctors(null);
        s.setDoctorId(null);
        s.setDoctorName(null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a remembered account, the activity signs in by itself and finishes, so no click is
        // needed.
        Backend.waitUntil(again::isFinishing);
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(ElsazoActivity.class.getName(), home.getComponent().getClassName());

        // Home is started with the intent that login produced. As a manager session, it opens the
        // doctor chooser and acts for Marco Verdi, the first managed doctor, whose only
        // appointment is a7.
        ElsazoActivity activity = Robolectric.buildActivity(ElsazoActivity.class, home).setup().get();
        Backend.doctorChooser();
        assertEquals("Doctor Marco Verdi", activity.getActionBar().getSubtitle());
        ListView list = activity.findViewById(R.id.next_appointments_list);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a7", ((Appointment) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void wrongPasswordShowsTheInvalidCredentialsDialog() {
        LoginActivity activity = signIn(Backend.DOCTOR, "wrong", false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Invalid user name or password"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
        // The failed attempt leaves no user name in the session, even though Backend.signInDoctor
        // set one.
        assertNull(SessionInfo.getInstance().getUserName());
    }

    @Test
    public void registerLabelOpensTheRegisterPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView register = activity.findViewById(R.id.lblRegisterOnElsazo);
        // The label starts a view intent for the register address rather than an activity of the
        // app.
        register.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://register.example"), next.getData());
    }
}
