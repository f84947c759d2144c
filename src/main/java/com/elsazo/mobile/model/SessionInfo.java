/*
 * Holds the signed-in user's name, password, doctor and managed doctors in one process-wide object
 * from getInstance. Calls read these fields from it, and a fresh instance starts with every field
 * null. isManager derives the user's role from whether a managed-doctor list was set.
 */
package com.elsazo.mobile.model;

import java.util.List;

/**
 * Credentials and doctor of the signed-in user, shared by every call.
 */
public class SessionInfo {

    /**
     * Created lazily on first use and kept for the life of the process.
     */
    private static SessionInfo instance;

    private String userName;
    private String password;
    private String doctorName;
    private String doctorId;
    private List<Doctor> managedDoctors;

    public static SessionInfo getInstance() {
        if (instance == null) {
            instance = new SessionInfo();
        }
        return instance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public List<Doctor> getManagedDoctors() {
        return managedDoctors;
    }

    /**
     * Passing null makes the user a non-manager again.
     */
    public void setManagedDoctors(List<Doctor> managedDoctors) {
        this.managedDoctors = managedDoctors;
    }

    /**
     * A manager is a user for whom managed doctors were set at sign in.
     */
    public boolean isManager() {
        // Only null means not a manager: an empty list still makes the user a manager.
        return managedDoctors != null;
    }
}
