/*
 * Group index node whose initPanels hook puts four items into the node's lookup: a group devices
 * panel, a wireless devices panel with a bundle-resolved title, a group definition panel and a
 * configure-group cookie. All four are built from the node's group description. The device lists
 * come from inherited helpers and are fetched before the null check. When there is no group
 * description, nothing is added.
 */
package crs.etpro.functional.model;

import crs.etpro.db.table.GroupDescription;
import crs.etpro.functional.cookies.ConfigureGroupCookieImpl;
import crs.etpro.functional.panels.GroupIndexDefinitionPanel;
import crs.etpro.functional.panels.GroupIndexDevicesPanel;
import crs.etpro.functional.panels.IndexWirelessDevicesPanel;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;

import java.util.List;
import java.util.logging.Level;

import org.openide.util.NbBundle;
import org.openide.util.lookup.InstanceContent;

@SuppressWarnings("ClassWithoutLogger")
public class GroupIndexNode extends AbstractGroupIndexNode {

    public GroupIndexNode(GroupDescription groupDescr, int indexOffset) {
        super(groupDescr, indexOffset, new InstanceContent());
        LOG.log(Level.INFO, ".<init> Created GroupIndexNode for group {0}", m_name);
    }

    @Override
    protected void initPanels() {
        List<DeviceBean> devices = getDeviceList();
        List<AbstractWirelessDevice> wirelessDevices = buildWirelessDevices();
        // Returns before any panel or cookie is added, so a node without a group description has
        // an empty panel set.
        if (m_groupDescr == null) {
            return;
        }

        // The tab title is read from the functional Bundle, so changing the key or the bundle path
        // breaks this lookup.
        String title = NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_GroupIndexWirelessDevices");

        m_lookupContents.add(new GroupIndexDevicesPanel(m_groupDescr, devices));
        m_lookupContents.add(new IndexWirelessDevicesPanel(wirelessDevices, title, m_groupDescr));
        m_lookupContents.add(new GroupIndexDefinitionPanel(m_groupDescr));
        // The cookie holds the same group description that the panels show.
        m_lookupContents.add(new ConfigureGroupCookieImpl(m_groupDescr));
    }
}
