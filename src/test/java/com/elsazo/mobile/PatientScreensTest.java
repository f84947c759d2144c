/*
 * Robolectric tests that open the patient screens on patients fetched through FachadaWs and check
 * three things: what each screen shows, which screens its menu and list entries start, and what
 * reaches the server. The static helpers set the path each test takes. patient fetches a record,
 * and detail puts it in the intent extra and builds a fully set up PatientDetailActivity. text
 * reads a label, and clickActionBar presses the done or clear button. Saves change server data
 * that later calls in the same test read back, such as the directory count or a stored email.
 * Anything that arrives asynchronously is awaited with Backend.waitUntil rather than assumed.
 */
package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsazo.mobile.images.ImageCache;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.Relative;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

/** Patient detail, patient edit, relatives and attachments. */
@RunWith(RobolectricTestRunner.class)
public class PatientScreensTest extends Backend {

    /**
     * Goes through the same facade call the screens use, so the returned Patient carries what the
     * screens read, its relatives included. await hands the callback's result back to the test
     * thread.
     */
    private static Patient patient(String id) {
        return Backend.await((CallbackTask<Patient> cb) -> FachadaWs.getInstance().getPatientDetail(cb, id));
    }

    /**
     * setup() runs create, start and resume and then makes the activity visible, so its views and
     * options menu exist on return. A new, empty Patient opens the edit form directly, which the
     * creation test relies on.
     */
    private static PatientDetailActivity detail(Patient patient) {
        Intent i = new Intent().putExtra(PatientDetailActivity.PATIENT_EXTRA, patient);
        return Robolectric.buildActivity(PatientDetailActivity.class, i).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The done and clear buttons are looked up in the action bar's custom view. performClick runs
     * their listener at once, and the caller awaits any server call the listener starts.
     */
    private static void clickActionBar(Activity activity, int id) {
        activity.getActionBar().getCustomView().findViewById(id).performClick();
    }

    @Test
    public void detailShowsThePatientAndLeadsToEditAppointmentRelativesAndAttachments() {
        PatientDetailActivity activity = detail(patient("pa1"));
        assertEquals("Title: Mr.", text(activity, R.id.patient_detail_title));
        assertEquals("Name: Mario", text(activity, R.id.patient_detail_name));
        assertEquals("Last name: Rossi", text(activity, R.id.patient_detail_lastname));
        assertEquals("Phone: +39 333 1000001", text(activity, R.id.patient_detail_phone));
        assertEquals("Email: mario.rossi@mail.example", text(activity, R.id.patient_detail_email));
        ImageView image = activity.findViewById(R.id.patient_detail_image);
        // The picture arrives after setup returns, so the test polls until the view holds a
        // BitmapDrawable.
        Backend.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.action_patient_edit));
        shadowOf(activity).clickMenuItem(R.id.action_patient_new_appt);
        Intent appt = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), appt.getComponent().getClassName());
        assertEquals("pa1", ((com.elsazo.mobile.model.app.Appointment) appt.getSerializableExtra("Appointment.Extra")).getPatientId());

        ListView nav = activity.findViewById(R.id.patient_detail_nav_list);
        // Position 0 opens the relatives and position 1 the attachments.
        assertEquals(2, nav.getAdapter().getCount());
        shadowOf(nav).performItemClick(0);
        Intent relatives = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelativesActivity.class.getName(), relatives.getComponent().getClassName());
        // The relatives travel inside the intent as a list, two for pa1. The attachments screen
        // below gets only the patient id.
        assertEquals(2, ((List<?>) relatives.getSerializableExtra(RelativesActivity.EXTRA_DATA)).size());
        shadowOf(nav).performItemClick(1);
        Intent attachments = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientAttachmentsActivity.class.getName(), attachments.getComponent().getClassName());
        assertEquals("pa1", attachments.getStringExtra(PatientAttachmentsActivity.EXTRA_PATIENT_ID));

        shadowOf(activity).clickMenuItem(R.id.action_patient_edit);
        // The edit item swaps fragments with a transaction that commits on the main looper, so
        // idle() must run before the container holds PatientEditFragment.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PatientEditFragment);

        // A full user (PatientState 1) cannot be edited here.
        PatientDetailActivity full = detail(patient("pa4"));
        assertNull(shadowOf(full).getOptionsMenu().findItem(R.id.action_patient_edit));
    }

    @Test
    public void newPatientIsCreatedAndAnEditIsSavedOrRefused() {
        PatientDetailActivity create = detail(new Patient());
        ((EditText) create.findViewById(R.id.patient_edit_name)).setText("Elena");
        ((EditText) create.findViewById(R.id.patient_edit_lastname)).setText("Galli");
        ((EditText) create.findViewById(R.id.patient_edit_phone)).setText("+39 333 1000009");
        clickActionBar(create, R.id.actionbar_done_text);
        // The activity finishes only after the server answers the save, hence the wait.
        Backend.waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Patient returned = (Patient) shadowOf(create).getResultIntent().getSerializableExtra(PatientDetailActivity.PATIENT_EXTRA);
        assertEquals("Elena Galli", returned.getFullName());
        List<? extends Patient> all = Backend.await((CallbackTask<List<? extends Patient>> cb) -> FachadaWs.getInstance().getDirectoryView(cb));
        // The directory counts the new patient, so the patient was stored on the server and not
        // only returned.
        assertEquals(5, all.size());

        PatientDetailActivity edit = detail(patient("pa3"));
        shadowOf(edit).clickMenuItem(R.id.action_patient_edit);
        shadowOf(edit.getMainLooper()).idle();
        EditText email = edit.findViewById(R.id.patient_edit_email);
        assertEquals("giulia.rossi@mail.example", email.getText().toString());
        email.setText("giulia@mail.example");
        clickActionBar(edit, R.id.actionbar_done_text);
        // After a successful save the detail fragment comes back, and only then does its email
        // label exist again. Waiting for that view therefore marks the end of the save.
        Backend.waitUntil(() -> edit.findViewById(R.id.patient_detail_email) != null);
        assertEquals("Email: giulia@mail.example", text(edit, R.id.patient_detail_email));
        assertEquals("giulia@mail.example", patient("pa3").getEmail());

        shadowOf(edit).clickMenuItem(R.id.action_patient_edit);
        shadowOf(edit.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.patient_edit_name)).setText("");
        clickActionBar(edit, R.id.actionbar_done_text);
        Backend.waitUntil(() -> "First and last name are required".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(edit.findViewById(R.id.patient_edit_name));
        // Clear drops the unsaved edit and returns to the detail view, which still shows the
        // stored first name.
        clickActionBar(edit, R.id.actionbar_clear_text);
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("Name: Giulia", text(edit, R.id.patient_detail_name));
    }

    /** The intent that opens the relatives of the patient, as its detail screen sends it. */
    private static Intent relativesOf(String patientId) {
        return new Intent().putExtra(RelativesActivity.EXTRA_DATA,
                new java.util.ArrayList<Relative>(patient(patientId).getRelatives()));
    }

    @Test
    public void relativesShowNamesKinshipAndPicturesAndOpenTheirDetail() {
        Intent i = relativesOf("pa1");
        RelativesActivity activity = Robolectric.buildActivity(RelativesActivity.class, i).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so rows are checked without the
        // list laying itself out.
        View luca = list.getAdapter().getView(0, null, list);
        View giulia = list.getAdapter().getView(1, null, list);
        assertEquals("Luca Rossi", ((TextView) luca.findViewById(R.id.list_item_relative_name)).getText().toString());
        assertEquals("Son", ((TextView) luca.findViewById(R.id.list_item_relative_kinship)).getText().toString());
        assertEquals("Wife", ((TextView) giulia.findViewById(R.id.list_item_relative_kinship)).getText().toString());
        // getCreatedFromResId shows that the second relative's row holds the person icon, not a
        // downloaded picture.
        assertEquals(R.drawable.ic_action_person, shadowOf(((ImageView) giulia.findViewById(R.id.list_item_relative_image))
                .getDrawable()).getCreatedFromResId());
        String lucaPicture = ((Relative) list.getAdapter().getItem(0)).getPictureUrl();
        // The first relative's picture downloads in the background into the shared ImageCache,
        // keyed by its URL.
        Backend.waitUntil(() -> ImageCache.getInstance().contains(lucaPicture));
        assertNotNull(ImageCache.getInstance().getImage(lucaPicture));

        shadowOf(list).performItemClick(0);
        // A tap fetches the relative's full record before opening it, so the test waits. peek
        // leaves the intent in place for the getNextStartedActivity call that follows.
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Patient opened = (Patient) shadowOf(activity).getNextStartedActivity().getSerializableExtra("PatientDetail.Patient");
        assertEquals("Luca Rossi", opened.getFullName());

        // A row showing Luca's picture, reused for a relative whose picture is still to download,
        // shows the person icon meanwhile.
        View reused = list.getAdapter().getView(0, null, list);
        assertTrue(((ImageView) reused.findViewById(R.id.list_item_relative_image)).getDrawable() instanceof BitmapDrawable);
        Intent father = relativesOf("pa2");
        // Started but not yet laid out, so its own rows have not asked for the picture.
        ListView fathers = Robolectric.buildActivity(RelativesActivity.class, father).create().start().get()
                .findViewById(android.R.id.list);
        // Passing reused as convertView binds pa2's first relative over a view that still holds
        // the cached bitmap. The assertion checks that the icon replaces that bitmap rather than
        // the old picture staying.
        fathers.getAdapter().getView(0, reused, fathers);
        assertEquals(R.drawable.ic_action_person, shadowOf(((ImageView) reused.findViewById(R.id.list_item_relative_image))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void relativesSurviveARotationAndLeavingBeforeADetailArrives() {
        // Picture-download threads already alive are recorded, so that only the ones this screen
        // starts are awaited at the end.
        Set<Thread> before = Backend.threads("ImageHelper");
        Intent i = relativesOf("pa1");
        // recreate() destroys the set-up activity and builds a new one, as on a configuration
        // change. The list is read from the new instance.
        ActivityController<RelativesActivity> controller = Robolectric.buildActivity(RelativesActivity.class, i).setup().recreate();
        ListView list = controller.get().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        // The user taps a relative and leaves before its detail arrives: nothing is opened.
        shadowOf(list).performItemClick(1);
        controller.pause().stop().destroy();
        // Calls run one after another, so this reply comes after the tapped relative's.
        assertEquals("Giulia Rossi", patient("pa3").getFullName());
        // pa3's reply came after the tapped relative's. An empty result therefore shows that the
        // destroyed screen started nothing, not that the answer was still pending.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // The picture download threads end with the screen.
        Backend.waitUntil(() -> before.containsAll(Backend.threads("ImageHelper")));
    }

    @Test
    public void attachmentsAreListedAndAConfirmedOneIsSavedInDownloads() throws Exception {
        Intent i = new Intent().putExtra(PatientAttachmentsActivity.EXTRA_PATIENT_ID, "pa1");
        PatientAttachmentsActivity activity = Robolectric.buildActivity(PatientAttachmentsActivity.class, i).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // The adapter is set only after the file list arrives from the server.
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("prescription.txt", ((TextView) row.findViewById(R.id.attachments_name)).getText().toString());
        // Only the time at the end is compared, since the date part depends on the day the test
        // runs.
        assertTrue(((TextView) row.findViewById(R.id.attachments_created)).getText().toString().endsWith("11:00"));

        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "prescription.txt");
        // The Downloads directory may not exist in the test's external storage, so it is created
        // first.
        target.getParentFile().mkdirs();
        shadowOf(list).performItemClick(1);
        // A tap only asks for confirmation; the dialog's positive button starts the download.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitUntil(target::exists);
        assertEquals("Aspirin 100 mg, one a day.\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The other attachment was never confirmed, so it is not written.
        assertFalse(new File(target.getParentFile(), "blood-test.txt").exists());
    }
}
