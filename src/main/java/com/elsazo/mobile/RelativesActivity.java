/*
 * Hosts a RelativesFragment built from the serializable list of relatives passed in the Intent
 * extra under EXTRA_DATA.
 */
package com.elsazo.mobile;

import android.app.Fragment;

import com.elsazo.mobile.model.Relative;

import java.util.List;

public class RelativesActivity extends SingleFragmentActivity {

  public static final String EXTRA_DATA = "RelativesActivity.data";

  @Override
  protected Fragment getFragment() {
    @SuppressWarnings("unchecked")
    List<Relative> data = (List<Relative>) getIntent().getSerializableExtra(EXTRA_DATA);

    return RelativesFragment.newInstance(data);
  }

}
