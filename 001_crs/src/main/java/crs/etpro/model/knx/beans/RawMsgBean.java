/*
 * Pairs a raw message's data string with its type; the no-argument constructor leaves both null,
 * and with no setters only the two-argument constructor sets them.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class RawMsgBean implements Serializable {

    public enum RawMsgType {
        UNDEFINED,
        INDICATION,
        LOCAL_CONFIRMATION;
    }
    
    private String m_data;
    private RawMsgType m_type;

    public RawMsgBean() {
        m_data = null;
        m_type = null;
    }

    public RawMsgBean(String data, RawMsgType type) {
        m_data = data;
        m_type = type;
    }

    public String getData() {
        return m_data;
    }

    public RawMsgType getType() {
        return m_type;
    }
    
}
