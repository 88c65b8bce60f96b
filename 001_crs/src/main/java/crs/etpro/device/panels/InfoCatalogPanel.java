/*
 * Builds a five-row, read-only form from a device that can be one of three types. Three private
 * helpers pick the matching getter with an instanceof chain. A device of any other type, or one
 * with no catalog item, shows blank rows, because DeviceDetailsPanel.value turns null into empty
 * text.
 */
package crs.etpro.device.panels;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Orphan;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Catalog data of a bus device, serial device or orphan: code, series, colour, device type and
 * version.
 *
 * @param <T> DeviceInterface, SerialDevice or Orphan
 */
public class InfoCatalogPanel<T> extends JPanel {

    /**
     * Set before the helpers run from the constructor, which is why it is assigned first.
     */
    private final T m_device;

    public InfoCatalogPanel(T device) {
        m_device = device;
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("InfoCatalogPanel_Title"));
        // The border title reuses the name set on the line above, so the tab name and the border
        // title are always the same text.
        setBorder(BorderFactory.createTitledBorder(getName()));
        // The item is looked up once and reused for three rows. A null item leaves code, series
        // and colour blank, while type and version are still read from the device itself.
        CatalogItem item = getCatalogItem();
        DeviceDetailsPanel.addRow(this, 0, "InfoCatalogPanel_Code", DeviceDetailsPanel.value(item != null ? item.getCode() : null));
        DeviceDetailsPanel.addRow(this, 1, "InfoCatalogPanel_Serie", DeviceDetailsPanel.value(item != null ? item.getSerie() : null));
        DeviceDetailsPanel.addRow(this, 2, "InfoCatalogPanel_Color", DeviceDetailsPanel.value(item != null ? item.getColor() : null));
        DeviceDetailsPanel.addRow(this, 3, "InfoCatalogPanel_DeviceType", DeviceDetailsPanel.value(getDeviceType()));
        DeviceDetailsPanel.addRow(this, 4, "InfoCatalogPanel_Version", DeviceDetailsPanel.value(getVersion()));
    }

    /**
     * The three device types have no supertype in common here, hence the instanceof chain. Any
     * other object gives null, which shows as an empty value.
     */
    private CatalogItem getCatalogItem() {
        if (m_device instanceof DeviceInterface) {
            return ((DeviceInterface) m_device).getCatalogItem();
        }
        if (m_device instanceof SerialDevice) {
            return ((SerialDevice) m_device).getCatalogItem();
        }
        if (m_device instanceof Orphan) {
            return ((Orphan) m_device).getCatalogItem();
        }
        return null;
    }

    /**
     * Uses the same dispatch as getCatalogItem. It reads the type from the device, not from its
     * catalog item.
     */
    private Integer getDeviceType() {
        if (m_device instanceof DeviceInterface) {
            return ((DeviceInterface) m_device).getDeviceType();
        }
        if (m_device instanceof SerialDevice) {
            return ((SerialDevice) m_device).getDeviceType();
        }
        if (m_device instanceof Orphan) {
            return ((Orphan) m_device).getDeviceType();
        }
        return null;
    }

    /**
     * Like getDeviceType, a device of none of the three types gives null and an empty row.
     */
    private Integer getVersion() {
        if (m_device instanceof DeviceInterface) {
            return ((DeviceInterface) m_device).getVersion();
        }
        if (m_device instanceof SerialDevice) {
            return ((SerialDevice) m_device).getVersion();
        }
        if (m_device instanceof Orphan) {
            return ((Orphan) m_device).getVersion();
        }
        return null;
    }
}
