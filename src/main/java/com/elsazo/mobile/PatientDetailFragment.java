/*
 * Shows a patient's details read-only, loads the picture in the background and offers edit and
 * new-appointment actions. It reads the patient field inherited from its parent class. Edit is
 * handed to the Listener, which the hosting activity sets. A new appointment opens
 * AppointmentActivity with an Appointment that carries only the patient id. The edit item is
 * removed from the menu unless isLigthUser returns true.
 */
package com.elsazo.mobile;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.app.Appointment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class PatientDetailFragment extends AbstractPatientFragment {

	private TextView		name;

	private TextView		lastName;

	private TextView		phone;

	private TextView		email;

	private ImageView		image;

	private Listener		listener;

	private TextView		title;

	public static PatientDetailFragment newInstance(Patient patient) {
		PatientDetailFragment fragment = new PatientDetailFragment();

		Bundle arguments = new Bundle();
		arguments.putSerializable("PatientDetailFragment.Patient", patient);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_patient_detail, container, false);
		title = (TextView) layout.findViewById(R.id.patient_detail_title);
		name = (TextView) layout.findViewById(R.id.patient_detail_name);
		lastName = (TextView) layout.findViewById(R.id.patient_detail_lastname);
		phone = (TextView) layout.findViewById(R.id.patient_detail_phone);
		email = (TextView) layout.findViewById(R.id.patient_detail_email);
		image = (ImageView) layout.findViewById(R.id.patient_detail_image);

		// getTitleString gives a string resource id, which getString resolves before it is joined
		// to the label.
		title.setText(getString(R.string.patient_title) + ": " + getString(patient.getTitleString()));
		name.setText(getString(R.string.patient_name) + ": " + patient.getFirstName());
		lastName.setText(getString(R.string.patient_last_name) + ": " + patient.getLastName());
		// A null phone or email shows as just the label, such as "Phone: ".
		phone.setText(getString(R.string.patient_phone) + ": " + (patient.getPhoneNumber() != null ? patient.getPhoneNumber() : ""));
		email.setText(getString(R.string.patient_email) + ": " + (patient.getEmail() != null ? patient.getEmail() : ""));

		// Loads the patient's picture off the UI thread
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {

			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				String url = params[0];

				try {
					// The whole response is read into memory, then decoded; a bad URL or a read
					// error is logged and yields null.
					byte[] imagen = IOUtils.toByteArray(new URL(url));
					bitmap = BitmapFactory.decodeByteArray(imagen, 0, imagen.length);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return bitmap;

			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// On null the image view keeps its layout default.
				if (result != null) {
					image.setImageBitmap(result);
				}
			}

		};
		// The picture URL becomes params[0]; a fresh download runs on each onCreateView.
		task.execute(patient.getPictureUrl());

		createNavList(layout);

		// Within the mask, home and title are shown, and home-as-up and custom views are turned
		// off.
		getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE,
				ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);

		return layout;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.patient_detail, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean done = true;
		switch (item.getItemId()) {
			case R.id.action_patient_edit:
				// With no listener set, the edit item does nothing.
				if (listener != null) {
					listener.onEditPatient();
				}
				break;
			case R.id.action_patient_new_appt:
				Intent intent = new Intent(getActivity(), AppointmentActivity.class);

				// Only the patient id is filled; AppointmentActivity receives it under
				// "Appointment.Extra".
				Appointment appt = new Appointment();
				appt.setPatientId(patient.getId());
				intent.putExtra("Appointment.Extra", appt);
				startActivity(intent);
				break;
			default:
				// Other items go to the superclass, and its return value is passed on.
				done = super.onOptionsItemSelected(item);
		}
		return done;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		public void onEditPatient();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Any id in this array is removed when isLigthUser is false, so edit shows only for
		// patients for which it returns true.
		if (!patient.isLigthUser()) {
			int[] itemsToRemove = { R.id.action_patient_edit };
			for (int i = 0; i < itemsToRemove.length; i++) {
				int itemId = itemsToRemove[i];
				menu.removeItem(itemId);
			}
		}
	}
}
