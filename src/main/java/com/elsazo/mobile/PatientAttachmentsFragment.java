/*
 * Lists a patient's attachments and saves a chosen one to the public Downloads directory. onCreate
 * reads the patient id, builds the confirmation dialog once and asks FachadaWs for the file list,
 * with this fragment as the callback. terminado then fills the list through a custom adapter. A
 * tap stores the item in selectedFile and shows the dialog. Confirming requests the attachment by
 * the last segment of its URL, decodes its Base64 contents and writes them into Downloads.
 */
package com.elsazo.mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsazo.mobile.model.File;
import com.elsazo.mobile.model.FileAttachment;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PatientAttachmentsFragment extends AbstractElsazoListFragment implements CallbackTask<List<File>> {

	private static final String	PATIENT_ARG	= "Patient.Arg";

	private ArrayAdapter<File>	adapter;

	private List<File>			files;

	private String				patientId;

	private AlertDialog			confirmDownload;

	private File				selectedFile;

	public static Fragment newInstance(String patientId) {
		PatientAttachmentsFragment fragment = new PatientAttachmentsFragment();
		Bundle arguments = new Bundle();
		arguments.putString(PATIENT_ARG, patientId);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only newInstance sets PATIENT_ARG, so the fragment must be created through it.
		patientId = getArguments().getString(PATIENT_ARG);
		confirmDownload = new AlertDialog.Builder(getActivity()).setTitle(R.string.file_download_title).setMessage(R.string.file_download_text).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The attachment id is the last segment of the file URL
				FachadaWs.getInstance().downloadPattientAttachment(new CallbackTask<FileAttachment>() {

					@Override
					public void terminado(FileAttachment file) {
						java.io.File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
						// On a null result nothing is written and the user gets no message.
						if (file != null) {
							// getName keeps only the last path component, so "a/b/report.pdf"
							// becomes "report.pdf" and the file lands directly in Downloads.
							String downloadName = new java.io.File(file.getFileDownloadName()).getName();
							java.io.File f = new java.io.File(path, downloadName);
							byte[] byt = Base64.decode(file.getFileContents(), Base64.NO_WRAP);
							String pathFile = Environment.DIRECTORY_DOWNLOADS + "/" + downloadName;
							System.out.println("******** path  " + pathFile);
							FileOutputStream fos;
							try {
								fos = new FileOutputStream(f);
								try {
									fos.write(byt);
								} finally {
									// Closing in finally releases the stream even when write
									// throws; that IOException still reaches the outer catch.
									fos.close();
								}
							} catch (FileNotFoundException e) {
								// If the file cannot be opened nothing was created, so the error
								// is only logged.
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
								// A partly written file is not left behind.
								f.delete();
							}
						}

					}
				}, selectedFile.getUrl().substring(selectedFile.getUrl().lastIndexOf("/") + 1));
			}
		}).setNegativeButton(android.R.string.cancel, null).create();
		// The list request starts before any view exists; the reply arrives in terminado.
		FachadaWs.getInstance().getFile(this, patientId);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The dialog's OK listener reads this field later, so it must be set before the dialog
		// shows.
		selectedFile = adapter.getItem(position);
		confirmDownload.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		ActionBar actionBar = activity.getActionBar();
		actionBar.setTitle(getString(R.string.attachments));
		actionBar.setDisplayShowTitleEnabled(true);
		// The title and the doctor's name are set on attach, so they show as soon as the fragment
		// is placed.
		actionBar.setSubtitle(SessionInfo.getInstance().getDoctorName());
	}

	@Override
	public void terminado(List<File> file) {
		// A reply that comes after the fragment has left its activity is dropped, because
		// getActivity is needed for the adapter; a null list leaves the current list as it is.
		if (file != null && isAdded()) {
			this.files = file;

			// The adapter is built over this.files itself, so both refer to the same list.
			adapter = new ArrayAdapter<File>(getActivity(), android.R.layout.simple_list_item_1, this.files) {

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Recycled rows are reused, and only a new row is inflated from
					// list_item_attachment.
					if (convertView == null) {
						LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						convertView = inflater.inflate(R.layout.list_item_attachment, parent, false);
					}

					TextView created = (TextView) convertView.findViewById(R.id.attachments_created);
					TextView name = (TextView) convertView.findViewById(R.id.attachments_name);

					File file = getItem(position);

					// The created value is parsed as a complete date, then shown in short
					// date-time form.
					created.setText(DateTextUtil.getShortDateTime(DateTextUtil.parseCompleteDate(file.getCreated())));
					name.setText(file.getName());

					return convertView;
				}
			};

			setListAdapter(adapter);
		}
	}

}
