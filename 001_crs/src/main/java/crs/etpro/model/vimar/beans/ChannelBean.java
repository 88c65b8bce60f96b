/*
 * Adds an fbid, -1 until setFbid assigns another value, to the KNX base channel bean, and prints
 * name, code and fbid in toString.
 */
package crs.etpro.model.vimar.beans;

import crs.etpro.model.knx.beans.BaseChannelBean;

public class ChannelBean extends BaseChannelBean {
    private int m_fbid = -1;
    public ChannelBean() {}
    public int getFbid() { return m_fbid; }
    public void setFbid(int fbid) {
        m_fbid = fbid;
    }
    public String toString() {
        return "VimarChannelBean{" +
                " name=" + getName() +
                " code=" + getCode() +
                " fbid=" + m_fbid +
                '}';
    }
}
