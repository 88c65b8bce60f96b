/*
 * Parses timestamps in the yyyy-MM-dd HH:mm:ss.SSS pattern into Calendar objects, using one shared
 * formatter.
 */
package crs.etpro.db.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatetimeOperation {
	
  /**
   * SimpleDateFormat is not thread-safe; convertToCalendar synchronises on this shared instance.
   */
  public static final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * A string that does not match the pattern throws ParseException; the returned Calendar uses
	 * the default time zone.
	 */
	public static Calendar convertToCalendar(String datetime) throws ParseException{
		Calendar c = Calendar.getInstance();  
		synchronized (sdf) {
			c.setTime(sdf.parse(datetime));
		}
		return c;
	}
}
