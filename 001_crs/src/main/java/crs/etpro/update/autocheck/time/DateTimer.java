/*
 * Returns the current system time, as a new Date on each call.
 */
package crs.etpro.update.autocheck.time;

import java.util.Date;

public class DateTimer implements Timer {

    @Override
    public Date getActualTime() {
        return new Date();
    }

}
