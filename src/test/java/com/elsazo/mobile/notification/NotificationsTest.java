/*
 * Robolectric tests for the polling NotificationService and the notifications tab. book creates a
 * patient appointment through FachadaWs in its own time slot, so that the server has something
 * new. The test then starts the service, waits on the system NotificationManager, and opens the
 * tab from the posted notification's intent. The second test checks that a refused hub fetch never
 * reaches the caller's callback and crashes no hub thread. Before each test, the @Before hook
 * clears NotificationCenter's static connection.
 */
package com.elsazo.mobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elsazo.mobile.Backend;
import com.elsazo.mobile.ElsazoActivity;
import com.elsazo.mobile.NotificationsFragment;
import com.elsazo.mobile.R;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** The polling service posts system notifications, and the tab lists them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends Backend {

    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Static, so it keeps counting across the tests of this class. Each booking takes the next
     * hour, 08:00 to 08:30, then 09:00 to 09:30 and so on, so bookings on the same day do not
     * share a time.
     */
    private static int hour = 8;

    @Before
    public void freshConnection() throws Exception {
        // The hub connection of an earlier test class points at a stand-in that has stopped.
        Field instance = NotificationCenter.class.getDeclaredField("instance");
        // Clearing the private static instance field keeps NotificationCenter.getInstance() from
        // handing back the earlier connection.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void book(String patientId) {
        AppointmentCreateViewModel m = new AppointmentCreateViewModel();
        m.setAppointmentType(1);
        m.setPatientId(patientId);
        m.setCalendarId("pc1");
        m.setReasonOfVisitsId("r3");
        // Date is initDay's result in seconds, and From and To are seconds within that day. With
        // hour 8, for example, the slot runs from 28800 to 30600.
        m.setDate(DateTextUtil.initDay(new Date(System.currentTimeMillis() + 6 * DAY)).getTime() / 1000);
        m.setFromSelected(hour * 3600);
        m.setToSelected(hour * 3600 + 1800);
        hour++;
        OperationResultWs r = Backend.await((CallbackTask<OperationResultWs> cb) -> FachadaWs.getInstance().createAppointment(cb, m));
        // If a booking is refused, the server's message becomes the failure text.
        assertTrue(r.getOperationMessage(), r.isOperationSuccess());
    }

    /**
     * Counts log lines under the tag including its trailing space, as ShadowLog matches tags
     * exactly. The test reads one new line as one finished poll.
     */
    private static int polled() {
        return ShadowLog.getLogsForTag("NotificationService ").size();
    }

    @Test
    public void serviceNotifiesNewBookingsOnceAndTheTabListsThem() {
        // Records the Timer threads alive before the service starts, so the end of the test can
        // check that the service's own timer is gone.
        Set<Thread> timersBefore = Backend.threads("Timer-");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(ElsazoActivity.class).setup();
        book("pa2");

        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        // Each startCommand, with a new start id, makes the service poll once.
        service.startCommand(0, 1);
        Backend.waitUntil(() -> shadowOf(manager).size() == 1);
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Appointment booked", posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertTrue(posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString().startsWith("Luca Rossi - "));
        // The content intent is read back from its PendingIntent to see which tab a tap opens.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("notifications", tap.getStringExtra("ElsazoActivity.tab"));

        // A second poll with nothing new posts nothing.
        manager.cancelAll();
        // With nothing new to post, one more log line is the only sign the poll ran, so the test
        // waits on it before checking that nothing was posted.
        int before = polled();
        service.startCommand(0, 2);
        Backend.waitUntil(() -> polled() == before + 1);
        assertEquals(0, shadowOf(manager).size());

        // Two new items give one notification with the count.
        book("pa3");
        book("pa4");
        // Two items in one poll give a single notification, whose number field holds the count and
        // whose text is generic.
        service.startCommand(0, 3);
        Backend.waitUntil(() -> shadowOf(manager).size() == 1);
        posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("You have new notifications", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(2, posted.number);

        // The notification's tab lists them, newest first.
        ElsazoActivity activity = Robolectric.buildActivity(ElsazoActivity.class, tap).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof NotificationsFragment);
        // The planner's items are hidden on this tab.
        ListView list = activity.findViewById(android.R.id.list);
        // The menu is built by hand: a PopupMenu supplies an empty Menu and the panel callbacks
        // are called directly. This lets the test check which planner items onPreparePanel leaves
        // out.
        Menu menu = new PopupMenu(activity, list).getMenu();
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertNull(menu.findItem(R.id.action_go_to_today));
        assertNull(menu.findItem(R.id.action_filter_results));
        assertNull(menu.findItem(R.id.action_new_appt));
        Backend.waitUntil(() -> list.getAdapter() != null);
        // This test made three bookings, one per call to book, and row 0 is the latest of them.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Paolo Ferri", ((TextView) row.findViewById(R.id.notifications_patient)).getText().toString());
        assertEquals("Appointment booked", ((TextView) row.findViewById(R.id.notifications_text)).getText().toString());
        // The row's time starts with today's short date, since the notifications were created
        // during the test.
        assertEquals(DateTextUtil.getShortDate(new Date()),
                ((TextView) row.findViewById(R.id.notifications_time)).getText().toString().substring(0, 5));

        // A destroyed service polls no more.
        service.destroy();
        Backend.waitUntil(() -> timersBefore.containsAll(Backend.threads("Timer-")));
    }

    @Test
    public void aRefusedHubCallIsNotReadAsNotifications() throws Exception {
        Robolectric.buildActivity(ElsazoActivity.class).setup();
        // A first fetch succeeds, so the hub connection is open for the doctor before the account
        // changes.
        assertNotNull(Backend.await((CallbackTask<List<Notification>> cb) ->
                NotificationCenter.getInstance().fetch(0, 20, cb::terminado)));

        // Another account signs in while the hub connection is still the doctor's: the hub refuses.
        SessionInfo.getInstance().setUserName(Backend.MANAGER);
        List<Throwable> crashes = new ArrayList<>();
        List<List<Notification>> answers = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on hub threads would only reach the default handler. It is swapped for
        // one that collects them, then restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Set<Thread> before = Backend.threads("HubInvoke");
            NotificationCenter.getInstance().fetch(0, 20, answers::add);
            // Only the HubInvoke threads started by this fetch are joined, each for at most 15
            // seconds.
            for (Thread call : Backend.threads("HubInvoke")) {
                if (!before.contains(call)) {
                    call.join(15000);
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
        // An empty list means the callback was never called, as opposed to called with an empty
        // result.
        assertTrue(answers.isEmpty());
    }
}
