/*
 * Holds one monitored KNX frame: its hex string, a numeric id that orders items in compareTo, a
 * date string and an optional RawMsgType read by the local-confirmation and indication checks.
 * Items are either built directly or parsed from a log line. toLogString writes the same layout:
 * the date, six spaces, then the hex with its bytes spaced apart.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.model.knx.beans.RawMsgBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class KnxMsgItem implements Comparable {
    private String m_name = null;
    private String m_date = null;
    private long m_id = -1;
    
    /**
     * Separator between the date and the hex in log lines; the parsing constructor splits on it,
     * so a date containing six consecutive spaces cannot be read back.
     */
    private String PADDING = "      "; // 6 spaces
    
    private RawMsgBean.RawMsgType m_type = null;

    public KnxMsgItem(String name, long id, String data,
                      RawMsgBean.RawMsgType type) {
        this(name, id, data);
        m_type = type;
    }
    
    public KnxMsgItem(String name, long id, String data) {
        m_name = name;
        m_id = id;
        m_date = data;
    }

    public KnxMsgItem(String name, long id) {
        this(name, id, null);
    }
    
    /**
     * A line that does not split into exactly two parts is rejected with ParseException, and
     * spaces are removed from the hex, so "BC 1122 09" is stored as "BC112209".
     */
    public KnxMsgItem(long id, String logString) throws ParseException {
        this("", id, null);
        
        String[] splits = logString.split(PADDING);
        if (splits.length != 2) {
            throw new ParseException("KnxMsgItem(): invalid log string.", 0);
        }
        
        String date = splits[0];
        String cleanedMsg = splits[1].replace(" ", "");
        
        m_name = cleanedMsg;
        m_date = date;
    }
    
    public String getName() {
        return m_name;
    }

    public long getId() {
        return m_id;
    }

    public String getData() {
        return m_date;
    }
    
    public void setData(String data) {
        m_date = data;
    }
    
    /**
     * When no date is set the current time is stored first. The hex is always written, spaced.
     */
    public String toLogString() {
        String msgFormatted = "";
        
        // The generated date is stored in the field, so later calls reuse the same timestamp.
        if (m_date == null) {
            // no date set: use the current one
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
                    
            m_date = sdf.format(gc.getTime());
        }
                        
        // Walks the hex two characters at a time, so "BC11220933" is written as "BC 1122 0933 "
        // with a trailing space.
        for (int i = 0; i < m_name.length(); i = i+2) {
            msgFormatted += m_name.substring(i, i+2);
            
            // keep the bytes of the source and destination addresses together
            if (i == 2 || i == 6) {
                continue;
            }
                        
            msgFormatted += " ";
        }
        
        return m_date + PADDING + msgFormatted + "\r\n";
    }

    

    public boolean isLocalConfirmation(){
        // A null type makes both this check and isIndication false.
        return RawMsgBean.RawMsgType.LOCAL_CONFIRMATION.equals(m_type);
    }
    
    public boolean isIndication(){
        return RawMsgBean.RawMsgType.INDICATION.equals(m_type);
    }
    
    public int compareTo(Object o) {
        // Orders by id only; an argument that is not a KnxMsgItem makes the cast throw
        // ClassCastException.
        return Long.valueOf(m_id).compareTo(((KnxMsgItem)o).getId());
    }
}
