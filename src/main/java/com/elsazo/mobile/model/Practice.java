/*
 * A serializable practice with an id, a display name and the id of its calendar.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

public class Practice implements Serializable {
    private static final long serialVersionUID = -2707616744137454402L;

    private String Id;
    private String Name;
    /**
     * The calendar id is kept apart from the practice id, so a practice and its calendar carry
     * different ids.
     */
    private String CalendarId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String calendarId) {
        CalendarId = calendarId;
    }

    @Override
    public String toString() {
        // Returns the bare name, which ArrayAdapter shows as the item text, for example in a
        // spinner.
        return Name;
    }
}
