/*
 * Declares one method that returns the current time as a Date.
 */
package crs.etpro.update.autocheck.time;

import java.util.Date;

public interface Timer {
    public Date getActualTime();

}
