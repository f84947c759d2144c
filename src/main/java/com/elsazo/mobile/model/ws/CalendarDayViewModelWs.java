/*
 * A serializable calendar-day model that declares no fields beyond its version.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class CalendarDayViewModelWs implements Serializable {
    private static final long serialVersionUID = -7373905127493571307L;
}
