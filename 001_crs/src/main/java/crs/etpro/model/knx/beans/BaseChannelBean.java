/*
 * Serializable name and code pair for a channel; a new bean starts with the undefined channel name
 * and code -1 until the setters fill it.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class BaseChannelBean implements Serializable {

    private String m_name;
    private int m_code;

    public BaseChannelBean() {
        m_name = Constants.UNDEFINED_CHANNEL_NAME;
        m_code = Constants.UNDEFINED_CHANNEL_NUM;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public int getCode() {
        return m_code;
    }

    public void setCode(int code) {
        m_code = code;
    }
}
