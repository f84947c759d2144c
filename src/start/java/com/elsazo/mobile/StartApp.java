/*
 * Runs the whole app under Robolectric against Backend. It starts Backend, launches LoginActivity
 * and prints its screen, then signs in through the form with Backend's doctor account. It then
 * opens the home activity from the intent that login started and prints it once its list is
 * filled. print walks the view tree and writes visible texts, hints and list rows to standard
 * output.
 */
package com.elsazo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the back-end stand-in, launches LoginActivity under Robolectric, prints the login
 * screen, signs in with the stand-in's doctor account through the form and prints the home screen.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend must be running before the login screen is built, and the finally block
        // stops it even when a step throws.
        Backend.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            print("Login screen", login);
            ((EditText) login.findViewById(R.id.editTextEmail)).setText(Backend.DOCTOR);
            ((EditText) login.findViewById(R.id.editTextPassword)).setText(Backend.DOCTOR_PASSWORD);
            login.findViewById(R.id.btnLogin).performClick();
            // Sign-in completes asynchronously; the login activity finishing marks that it
            // succeeded and started the next screen.
            Backend.waitUntil(login::isFinishing);

            // Builds the home activity from the exact intent login started, so it receives the
            // same extras.
            Intent home = shadowOf(login).getNextStartedActivity();
            ElsazoActivity activity = Robolectric.buildActivity(ElsazoActivity.class, home).setup().get();
            AdapterView<?> list = activity.findViewById(R.id.next_appointments_list);
            // The next-appointments list receives its adapter only after its data arrives, so
            // printing earlier would show an empty screen.
            Backend.waitUntil(() -> list.getAdapter() != null);
            print("Home screen", activity);
        } finally {
            Backend.stop();
        }
    }

    private static void print(String title, Activity activity) {
        // The header reads "==== title (action bar title - subtitle) ====", and the subtitle part
        // is left out when there is none.
        System.out.println("==== " + title + " (" + activity.getActionBar().getTitle()
                + (activity.getActionBar().getSubtitle() != null ? " - " + activity.getActionBar().getSubtitle() : "")
                + ") ====");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // List rows are built from the adapter with a null convertView rather than read as
        // children, so every item prints, laid out or not.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + "list of " + list.getAdapter().getCount() + ":");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, (ViewGroup) view), indent + "  - ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // CheckBox is tested first because it is itself a TextView; a checkbox prints as "[ ]
            // " whatever its state, and an edit field as "field ".
            String kind = view instanceof CheckBox ? "[ ] " : view instanceof EditText ? "field " : "";
            // Shows the text, or the hint in parentheses when the text is empty; a view with
            // neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + kind + shown);
            }
        }
    }
}
