/*
 * Lists the relatives held in the fragment arguments through RelativesAdapter and opens a
 * patient's details when one is tapped. An ImageHelper started in onActivityCreated fetches
 * missing pictures and hands them back through downloadFinished. It is started before the adapter
 * is set, so rows can ask for downloads as soon as they are drawn, and it is quit in
 * onDestroyView. A tap asks the web-service facade for the patient by the relative's patient id
 * and starts PatientDetailActivity with the result. The action bar is reset to show home and title
 * with the doctor's name as subtitle.
 */
package com.elsazo.mobile;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elsazo.mobile.images.ImageHelper;
import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.Relative;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

import java.io.Serializable;
import java.util.List;

public class RelativesFragment extends AbstractElsazoListFragment implements ImageHelper.Listener {

  private List<Relative> data;
  private ImageHelper imageHelper;

  /**
   * The list is held in the arguments Bundle, so a fragment recreated after rotation or a process
   * restore gets it back. It must be serializable, as RelativesActivity's extra is.
   */
  public static RelativesFragment newInstance(List<Relative> data) {
    RelativesFragment frag = new RelativesFragment();

    Bundle args = new Bundle();
    args.putSerializable(RelativesActivity.EXTRA_DATA, (Serializable) data);
    frag.setArguments(args);

    return frag;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    data = (List<Relative>) getArguments().getSerializable(RelativesActivity.EXTRA_DATA);

    // new Handler() binds to the looper of the calling thread, here the main thread, since
    // onActivityCreated runs there.
    imageHelper = new ImageHelper(new Handler());
    imageHelper.setListener(this);
    imageHelper.start();

    setListAdapter(new RelativesAdapter(getActivity(), data, imageHelper));

    ActionBar actionBar = getActivity().getActionBar();
    // Within the mask, home and title are turned on while home-as-up and any custom view are
    // turned off.
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE,
        ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE
            | ActionBar.DISPLAY_SHOW_CUSTOM);
    actionBar.setTitle(getString(R.string.patient_relatives));
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setSubtitle(SessionInfo.getInstance().getDoctorName());
  }

  /** The download thread started with the view ends with it. */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    imageHelper.quit();
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // The position indexes data directly, since the adapter was built over this same list.
    Relative r = data.get(position);

    showWorkingDialog(getString(R.string.loading));

    FachadaWs.getInstance().getPatientDetail(new CallbackTask<Patient>() {

      @Override
      public void terminado(Patient object) {
        hideWorkingDialog();

        // With no patient returned, or once the fragment has left its activity, nothing else
        // happens.
        if (object != null && getActivity() != null) {
          Intent i = new Intent(getActivity(), PatientDetailActivity.class);
          i.putExtra(PatientDetailActivity.PATIENT_EXTRA, object);
          startActivity(i);
        }
      }
    }, r.getPatientId());
  }

  // ===========
  // Download de imagens
  // ===========

  @Override
  public void downloadFinished(ImageView view, Bitmap bitmap) {
    // Downloads that finish while the fragment is not visible are dropped rather than applied to
    // the view.
    if (isVisible()) {
      view.setImageBitmap(bitmap);
    }
  }
}
