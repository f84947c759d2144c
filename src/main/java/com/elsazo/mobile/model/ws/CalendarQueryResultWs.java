/*
 * Wraps a calendar query reply: the first availability, a list of day models and a map of extra
 * properties. The constructor creates the list and the map, so both start empty rather than null.
 * FirstAvailability stays null until it is set. The list setter swaps in the caller's list, so a
 * null passed there makes the getter return null.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarQueryResultWs implements Serializable {
    private static final long serialVersionUID = 1266083406719447887L;

    private FirstAvailabilityWs FirstAvailability;
    private List<CalendarDayViewModelWs> CalendarDayViewModels;
    private Map<String, Object> additionalProperties;

    public CalendarQueryResultWs() {
        CalendarDayViewModels = new ArrayList<>();
        additionalProperties = new HashMap<>();
    }

    public List<CalendarDayViewModelWs> getCalendarDayViewModels() {
        return CalendarDayViewModels;
    }

    public void setCalendarDayViewModels(List<CalendarDayViewModelWs> calendarDayViewModels) {
        CalendarDayViewModels = calendarDayViewModels;
    }

    public FirstAvailabilityWs getFirstAvailability() {
        return FirstAvailability;
    }

    public void setFirstAvailability(FirstAvailabilityWs firstAvailability) {
        FirstAvailability = firstAvailability;
    }

    /**
     * Returns the live map, so changes made through it show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Adds one entry rather than replacing the map; a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
