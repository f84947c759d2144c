/*
 * Formats and parses dates as text, and moves dates to day or month boundaries, all in GMT rather
 * than the device zone. Each formatter is one static instance that every caller shares. Each is
 * built with the device default locale, so day and month names follow that locale. The static
 * block switches every formatter to GMT before any method can use it. The calendar factories
 * return GMT calendars, which the boundary methods then change field by field.
 */
package com.elsazo.mobile.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTextUtil {
	private static final SimpleDateFormat dateFormatFile = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	private static final SimpleDateFormat dateFormatDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	private static final SimpleDateFormat dateFormatyyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
			Locale.getDefault());
	private static final SimpleDateFormat dayTitleFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault());
	private static final SimpleDateFormat dayTitleShortFormat = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
	private static final SimpleDateFormat dateFormatEEEddMM = new SimpleDateFormat("EEE dd/MM", Locale.getDefault());
	private static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	static {
		hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormatFile.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormatDDMMYYYY.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormatyyyyMMddHHmmss.setTimeZone(TimeZone.getTimeZone("GMT"));
		dayTitleFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dayTitleShortFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormatEEEddMM.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	
	/**
	 * Returns a calendar at the current instant whose fields read in GMT, so a later setTime and
	 * field set work on GMT day and month boundaries.
	 */
	public static GregorianCalendar getGregorianCalendar(){
		GregorianCalendar calculado = new GregorianCalendar();
		calculado.setTimeZone(TimeZone.getTimeZone("GMT"));
		return calculado;
	}
	
	public static Calendar getCalendar(){
		Calendar calculado = Calendar.getInstance();
		calculado.setTimeZone(TimeZone.getTimeZone("GMT"));
		return calculado;
	}
	
	/**
	 * Both ends show only hour and minute, so 09:00 and 10:30 GMT give "09:00-10:30"; the date of
	 * the end is dropped.
	 */
	public static String getTimeRange(Date from, Date to) {
		return hourFormat.format(from) + "-" + hourFormat.format(to);
	}

	public static String getShortDate(Date date) {
		return dateFormat.format(date);
	}
	public static String getMediumDate(Date date) {
		return dateFormatEEEddMM.format(date);
	}
	public static String getDate(Date date) {
		return dateFormatDDMMYYYY.format(date);
	}

	public static String getDateTimeRange(Date from, Date to) {
		return getShortDate(from) + " " + getTimeRange(from, to);
	}
	
	public static String getDateTimeRangeWithNameDay(Date from, Date to) {
		return getMediumDate(from) + " " + getTimeRange(from, to);
	}

	/**
	 * Expects day/month/year with slashes, read in GMT; on text that does not parse it prints the
	 * stack trace and returns null, so callers must check for null.
	 */
	public static Date parseDate(String fecha) {
		Date parsed = null;
		try {
			parsed = dateFormatDDMMYYYY.parse(fecha);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsed;
	}

	/**
	 * Reads the same pattern that getCompleteDate writes, so the two round-trip to the second;
	 * unparseable text yields null.
	 */
	public static Date parseCompleteDate(String fechaCompleta) {
		Date parsed = null;
		try {
			parsed = dateFormatyyyyMMddHHmmss.parse(fechaCompleta);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsed;
	}

	public static String getCompleteDate(Date date) {
		return dateFormatyyyyMMddHHmmss.format(date);
	}

	public static String getShortDateTime(Date date) {
		return getShortDate(date) + " " + hourFormat.format(date);		
	}

	/**
	 * Yields the prefix, a hyphen and fourteen GMT digits from year down to second, so the names
	 * sort by time.
	 */
	public static String getFileName(String soporte, Date fecha) {
		return soporte + "-" + dateFormatFile.format(fecha);
	}

	public static String getDayTitle(Date date){
		return dayTitleFormat.format(date);
	}
	
	public static String getDayTitleShort(Date date){
		return dayTitleShortFormat.format(date);
	}
	
	/**
	 * Moves to day one of the same month at 00:00:00 GMT; milliseconds are not set, so they stay
	 * as in the input.
	 */
	public static Date inicializarMes(Date fechaCheckFrom) {
		GregorianCalendar primerDia = getGregorianCalendar();
		primerDia.setTime(fechaCheckFrom);
		primerDia.set(primerDia.get(Calendar.YEAR), primerDia.get(Calendar.MONTH), primerDia.getActualMinimum(Calendar.DAY_OF_MONTH), primerDia.getMinimum(Calendar.HOUR_OF_DAY), primerDia.getMinimum(Calendar.MINUTE), primerDia.getMinimum(Calendar.SECOND));
		System.out.println("*** primer dia" + primerDia.getTime());
		return primerDia.getTime();
	}

	/**
	 * getActualMaximum picks the real last day, 28, 29, 30 or 31, and the time becomes 23:59:59
	 * GMT; milliseconds are kept from the input.
	 */
	public static Date finalizarMes(Date fechaCheckTo) {
		GregorianCalendar ultimoDia = getGregorianCalendar();
		ultimoDia.setTime(fechaCheckTo);
		ultimoDia.set(ultimoDia.get(Calendar.YEAR), ultimoDia.get(Calendar.MONTH), ultimoDia.getActualMaximum(Calendar.DAY_OF_MONTH),ultimoDia.getMaximum(Calendar.HOUR_OF_DAY), ultimoDia.getMaximum(Calendar.MINUTE), ultimoDia.getMaximum(Calendar.SECOND));
		System.out.println("*** ultimo dia" + ultimoDia.getTime());
		return ultimoDia.getTime();
	}
	
	/**
	 * Keeps the GMT date and sets 00:00:00.000, so 23:00 local time in a zone three hours behind
	 * GMT lands on the next GMT day.
	 */
	public static Date initDay(Date dayFrom) {
		Calendar auxFrom = getCalendar();
		auxFrom.setTime(dayFrom);
		auxFrom.set(Calendar.HOUR_OF_DAY, auxFrom.getMinimum(Calendar.HOUR_OF_DAY));
		auxFrom.set(Calendar.MINUTE, auxFrom.getMinimum(Calendar.MINUTE));
		auxFrom.set(Calendar.SECOND, auxFrom.getMinimum(Calendar.SECOND));
		auxFrom.set(Calendar.MILLISECOND, auxFrom.getMinimum(Calendar.MILLISECOND));
		return auxFrom.getTime();
	}

	/**
	 * Sets 23:59:59.999 on the same GMT day, which closes a day range opened by initDay.
	 */
	public static Date finishDay(Date dayTo) {
		Calendar auxTo = getCalendar();
		auxTo.setTime(dayTo);
		auxTo.set(Calendar.HOUR_OF_DAY, auxTo.getMaximum(Calendar.HOUR_OF_DAY));
		auxTo.set(Calendar.MINUTE, auxTo.getMaximum(Calendar.MINUTE));
		auxTo.set(Calendar.SECOND, auxTo.getMaximum(Calendar.SECOND));
		auxTo.set(Calendar.MILLISECOND, auxTo.getMaximum(Calendar.MILLISECOND));
		return auxTo.getTime();
	}

}
