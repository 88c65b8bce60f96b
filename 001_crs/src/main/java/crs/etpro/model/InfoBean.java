/*
 * Base record for info entries: each instance takes the next number from a static counter and a
 * timestamp to the second at construction, and carries a severity that starts as UNDEFINED.
 * toString prints these as one bracketed line.
 */
package crs.etpro.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoBean {
    public static enum InfoSeverity {
        UNDEFINED, DEBUG, INFO, WARNING, SEVERE, FATAL
    };

    /**
     * SimpleDateFormat is not thread-safe, so getDateTime is synchronized when using this shared
     * instance.
     */
    protected static DateFormat s_simpleDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the last id handed out; it starts at -1 and is pre-incremented, so the first bean gets
     * 0 and the next gets 1.
     */
    public static int ID = -1;

    protected int m_id;
    protected String m_timestamp;
    protected InfoSeverity m_severity = InfoSeverity.UNDEFINED;

    public InfoBean() {
        m_id = getNewId();
        m_timestamp = getDateTime();
    }

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    public String getTimestamp() {
        return m_timestamp;
    }

    public void setTimestamp(String timestamp) {
        m_timestamp = timestamp;
    }

    public InfoSeverity getSeverity() {
        return m_severity;
    }

    public void setSeverity(InfoSeverity severity) {
        m_severity = severity;
    }

    protected synchronized int getNewId() {
        return ++ID;
    }

    @Override
    public String toString() {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("InfoBean ");
        // Example: severity INFO and id 3 give "InfoBean (INFO) [3 - <timestamp>]"; UNDEFINED
        // drops the parenthesised part.
        if (m_severity != InfoSeverity.UNDEFINED) {
            strBuf.append("(" + m_severity + ")" + " ");
        }

        strBuf.append("[");
        strBuf.append(m_id);
        strBuf.append(" - ");
        strBuf.append(m_timestamp);
        strBuf.append("]");
        return strBuf.toString();
    }

    /**
     * Static synchronized, so it locks the class, which serialises every use of the shared
     * formatter.
     */
    public static synchronized String getDateTime() {
        return s_simpleDateTimeFormatter.format(new Date(System.currentTimeMillis()));
    }
}
