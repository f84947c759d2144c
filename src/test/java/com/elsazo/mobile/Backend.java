package com.elsazo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.stub.BackendStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests: a fresh back-end stand-in for each test class, with the app pointed at it and
 * the doctor signed in before each test, and ways to wait for the app's background work while the
 * main looper runs.
 */
public abstract class Backend {

    public static final String DOCTOR = "doctor@elsazo.example";
    public static final String DOCTOR_PASSWORD = "doctor-pass";
    public static final String MANAGER = "manager@elsazo.example";
    public static final String MANAGER_PASSWORD = "manager-pass";

    private static BackendStub stub;

    @BeforeClass
    public static void start() throws IOException {
        stub = new BackendStub(0);
        stub.start();
        System.setProperty("elsazo.server", stub.baseUrl() + "/");
        System.setProperty("elsazo.web", stub.baseUrl());
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    /** Signs the doctor account in as LoginActivity leaves the session. */
    @Before
    public void signInDoctor() {
        SessionInfo s = SessionInfo.getInstance();
        s.setUserName(DOCTOR);
        s.setPassword(DOCTOR_PASSWORD);
        s.setManagedDoctors(null);
        s.setDoctorId("d1");
        s.setDoctorName("Doctor Laura Bianchi");
        Filter.getInstance().clear();
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The doctor chooser: the shown dialog that lists items. */
    public static AlertDialog doctorChooser() {
        AlertDialog chooser = null;
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
                chooser = (AlertDialog) dialog;
            }
        }
        assertEquals("Select doctor", shadowOf(chooser).getTitle().toString());
        return chooser;
    }

    public static List<String> ids(List<Appointment> appts) {
        List<String> ids = new ArrayList<>();
        for (Appointment a : appts) {
            ids.add(a.getId());
        }
        return ids;
    }

    /** The live threads whose names start with the prefix. */
    public static Set<Thread> threads(String prefix) {
        Set<Thread> threads = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith(prefix) && t.isAlive()) {
                threads.add(t);
            }
        }
        return threads;
    }

    /** Starts a call with a callback and returns what the callback receives. */
    public static <T> T await(Consumer<CallbackTask<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        boolean[] done = {false};
        call.accept(r -> {
            result.set(r);
            done[0] = true;
        });
        waitUntil(() -> done[0]);
        return result.get();
    }
}
