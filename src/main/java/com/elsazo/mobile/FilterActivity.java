package com.elsazo.mobile;

import android.app.Fragment;

/**
 * Hosts the filter screen; it finishes with RESULT_OK once the filter is saved or cleared.
 */
public class FilterActivity extends SingleFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new FilterFragment();
    }
}
