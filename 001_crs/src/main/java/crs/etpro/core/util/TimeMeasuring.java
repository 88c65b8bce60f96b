/*
 * Measures wall-clock milliseconds between startTime and stopTime and writes the result to a
 * logger at a chosen level, by default an anonymous logger at INFO. Calls must go start, then
 * stop, then getTime or log; before any stop, getTime yields 0 minus the start time.
 */
package crs.etpro.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TimeMeasuring {

    private Logger LOG = Logger.getAnonymousLogger();
    private Level m_level = Level.INFO;
    private long m_startTime = 0;
    private long m_endTime = 0;
    private String desc = "";

    public TimeMeasuring( String description ) {
        this.desc = description;
    }

    public TimeMeasuring( String description, Logger log, Level level ) {
        this.LOG = log;
        this.m_level = level;
        this.desc = description;
    }

    public TimeMeasuring() {
        this( "" );
    }

    public TimeMeasuring( Logger log, Level level ) {
        this( "", log, level );
    }

    public TimeMeasuring startTime() {
        this.m_startTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Logs only the description here; log() writes the measured value.
     */
    public TimeMeasuring stopTime() {
        this.m_endTime = System.currentTimeMillis();
        LOG.log( m_level, " Stop time " + desc );
        return this;
    }

    public long getTime() {
        return this.m_endTime - this.m_startTime;
    }

    public void log() {
        LOG.log( m_level, "" + desc + " Measured (ms);\t" + getTime() );
    }
}
