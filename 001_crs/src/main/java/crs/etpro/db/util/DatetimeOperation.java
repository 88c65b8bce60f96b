package crs.etpro.db.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatetimeOperation {
	
  /**
   * SimpleDateFormat is not thread-safe, and this shared instance is used without synchronisation.
   */
  public static final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	public static Calendar convertToCalendar(String datetime) throws ParseException{
		Calendar c = Calendar.getInstance();  
		// Interprets the text in the default time zone; text that does not match the pattern
		// throws ParseException.
		c.setTime(sdf.parse(datetime));
		return c;
	}
}
