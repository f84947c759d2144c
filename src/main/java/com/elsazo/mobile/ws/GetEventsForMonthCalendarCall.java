/*
 * Describes the doctor endpoint call for a month of calendar events, with the reply read as a
 * CalendarQueryResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.CalendarQueryResultWs;

public class GetEventsForMonthCalendarCall extends WsCall<CalendarQueryResultWs> {

	@Override
	public Class<?> getClase() {
		return CalendarQueryResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/GetEventsForMonthCalendar";
	}

}
