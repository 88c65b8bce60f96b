/*
 * Group index node for an RX audio group. Its initPanels hook adds a group devices panel, a
 * wireless devices panel, a definition panel and an RX-audio configure cookie to the lookup. When
 * the inherited m_hasZoneIndex flag is set, it also adds two audio zone panels built from the
 * group's audio zones. When the group description is null, nothing is added.
 */
package crs.etpro.functional.model;

import crs.etpro.audioView.panels.AudioZonePanel;
import crs.etpro.audioView.panels.ControllerAudioZonePanel;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.functional.cookies.ConfigureRXAudioGroupCookieImpl;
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
public class RXAudioGroupIndexNode extends AbstractGroupIndexNode {

    public RXAudioGroupIndexNode(GroupDescription groupDescr, int indexOffset) {
        super(groupDescr, indexOffset, new InstanceContent());
        LOG.log(Level.INFO, ".<init> Created RXAudioGroupIndexNode for group {0}", m_name);
    }

    @Override
    protected void initPanels() {
        List<DeviceBean> devices = getDeviceList();
        List<AbstractWirelessDevice> wirelessDevices = buildWirelessDevices();
        // Without a group description the method returns before the lookup gets any panel or
        // cookie.
        if (m_groupDescr == null) {
            return;
        }


        m_lookupContents.add(new GroupIndexDevicesPanel(m_groupDescr, devices));

        String title = NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_GroupIndexWirelessDevices");
        m_lookupContents.add(new IndexWirelessDevicesPanel(wirelessDevices, title, m_groupDescr));
        m_lookupContents.add(new GroupIndexDefinitionPanel(m_groupDescr));
        // This cookie type is what separates this node from GroupIndexNode; the three panels
        // before it are the same.
        m_lookupContents.add(new ConfigureRXAudioGroupCookieImpl(m_groupDescr));

        // Both zone panels get the audio zones of the same group description, and they are added
        // only for groups that have a zone index.
        if (m_hasZoneIndex) {
            m_lookupContents.add(new AudioZonePanel(m_groupDescr.getAudioZones()));
            m_lookupContents.add(new ControllerAudioZonePanel(m_groupDescr.getAudioZones()));
        }
    }
}
