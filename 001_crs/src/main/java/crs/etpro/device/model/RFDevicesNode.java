/*
 * Device interface node for an RF device record, using a keys-based children object whose
 * createNodes yields no nodes, so it shows no children. The constructor adds the record to the
 * inherited lookup and then builds a details panel with an empty info pane on the event thread.
 */
package crs.etpro.device.model;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.device.panels.DeviceDetailsPanel;

import java.awt.EventQueue;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class RFDevicesNode extends DeviceInterfaceNode {

    protected RFDevices m_origDevice;

    public RFDevicesNode(RFDevices d) {
        super(d, new Children.Keys(){
            @Override
            protected Node[] createNodes(Object key) { return new Node[0]; }
        });

        m_origDevice = d;
        m_lookupContents.add(d);
        deviceDetailsPanel();
    }

    /**
     * Panel creation is confined to the event dispatch thread; from any other thread the method
     * reposts itself and runs this branch later, so the panel may appear after the constructor
     * returns.
     */
    private void deviceDetailsPanel() {
        if (SwingUtilities.isEventDispatchThread()) {
            m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), new JPanel()));
        } else {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    deviceDetailsPanel();
                }
            });
        }
    }

    @Override
    public String getName() {
        return CoreUtils.getDeviceName(m_origDevice);
    }

    public DeviceDescription getDevice() {
        return getLookup().lookup(DeviceDescription.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RFDevicesNode) {
            return obj.equals(m_origDevice);
        }
        return obj == m_origDevice;
    }

    @Override
    public int hashCode() {
        // A device hash of 5 gives 29 * 3 + 5 = 92; a null device gives 87.
        int hash = 3;
        hash = 29 * hash + (this.m_origDevice != null ? this.m_origDevice.hashCode() : 0);
        return hash;
    }

}
