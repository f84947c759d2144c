package com.elsazo.mobile;

/**
 * The practice, calendar, specialty and reason that the planner and month view are narrowed to.
 */
public class Filter {

    private static Filter instance;

    private String practiceId;
    private String calendarId;
    private String specialtyId;
    private String reasonOfVisitId;

    public static Filter getInstance() {
        if (instance == null) {
            instance = new Filter();
        }
        return instance;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getReasonOfVisitId() {
        return reasonOfVisitId;
    }

    public void setReasonOfVisitId(String reasonOfVisitId) {
        this.reasonOfVisitId = reasonOfVisitId;
    }

    public void clear() {
        practiceId = null;
        calendarId = null;
        specialtyId = null;
        reasonOfVisitId = null;
    }

    public boolean isFilterApplied() {
        return practiceId != null || calendarId != null || specialtyId != null || reasonOfVisitId != null;
    }
}
