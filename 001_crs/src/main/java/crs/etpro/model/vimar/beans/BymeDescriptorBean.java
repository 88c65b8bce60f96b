/*
 * Adds an fbid to the KNX descriptor bean; it stays -1 until setFbid assigns another value.
 */
package crs.etpro.model.vimar.beans;

import crs.etpro.model.knx.beans.DescriptorBean;

public class BymeDescriptorBean extends DescriptorBean {
    private int m_fbid = -1;
    public BymeDescriptorBean() {}
    public int getFbid() { return m_fbid; }
    public void setFbid(int fbid) {
        m_fbid = fbid;
    }
}
