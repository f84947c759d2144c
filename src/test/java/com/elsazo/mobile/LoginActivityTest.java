package com.elsazo.mobile;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startsWithTheLoginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.editTextEmail));
        assertNotNull(activity.findViewById(R.id.editTextPassword));
        assertNotNull(activity.findViewById(R.id.chkRememberMe));
        assertNotNull(activity.findViewById(R.id.btnLogin));
    }
}
