/*
 * Base for screens that hold a single fragment: each subclass supplies it through getFragment, and
 * onCreate places it in the shared container layout.
 */
package com.elsazo.mobile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * An activity that shows one fragment, given by getFragment, in its container.
 */
public abstract class SingleFragmentActivity extends AbstractElsazoActivity {

    protected abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        FragmentManager fm = getFragmentManager();
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            fm.beginTransaction().add(R.id.fragmentContainer, getFragment()).commit();
        }
    }
}
