/*
 * Decides whether an automatic update check is due, from a day count stored as a plain integer.
 * shouldCheck adds that many calendar days to the last check and compares the result with the
 * current time. A negative count, as in never, turns checks off entirely. The count itself is the
 * serialized form, so deserialize reverses serialize.
 */
package crs.etpro.update.autocheck;

import crs.etpro.update.autocheck.time.Timer;

import java.util.Calendar;
import java.util.Date;

public class CheckFrequency {

    private int daysSinceLastCheck;
    protected Timer timer;

    public static CheckFrequency everyDay() {
        return new CheckFrequency(0);
    }

    public static CheckFrequency daily() {
        return new CheckFrequency(1);
    }

    public static CheckFrequency weekly() {
        return new CheckFrequency(7);
    }

    public static CheckFrequency biweekly() {
        return new CheckFrequency(15);
    }

    public static CheckFrequency monthly() {
        return new CheckFrequency(30);
    }

    public static CheckFrequency never() {
        return new CheckFrequency(-1);
    }

    public CheckFrequency(int daysSinceLastCheck) {
        this.daysSinceLastCheck = daysSinceLastCheck;
    }

    /**
     * Example: with weekly (7) and a last check on the 1st at noon, a check is due from the 8th at
     * noon onward; with everyDay (0), a check is due as soon as the last check is not in the
     * future.
     */
    public boolean shouldCheck(Date lastCheck) {
        if (daysSinceLastCheck < 0) {
            return false;
        }
        return nextTimeToCheck(lastCheck) <= new Date().getTime();
    }

    private long nextTimeToCheck(Date lastCheck) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastCheck);
        cal.add(Calendar.DAY_OF_MONTH, daysSinceLastCheck);
        return cal.getTimeInMillis();
    }

    public String serialize() {
        return "" + daysSinceLastCheck;
    }

    public static CheckFrequency deserialize(String serialized) {
        // Throws NumberFormatException for null or for text that is not an integer.
        return new CheckFrequency(new Integer(serialized));
    }

    protected void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CheckFrequency other = (CheckFrequency) obj;
        if (this.daysSinceLastCheck != other.daysSinceLastCheck) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 83 * hash + this.daysSinceLastCheck;
        return hash;
    }
}
