/*
 * Swing list that shows maintenance devices by name with code. Each added device is looked up by
 * address in the plant library, and a copy built from that image is kept in a backing list. The
 * list display is rebuilt from that backing list after every change. Devices whose lookup fails
 * are reported to the error manager and skipped.
 */
package crs.etpro.maintenance.components;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * 
 * List of Device
 * 
 * 
 */
@SuppressWarnings("serial")
public class DeviceList extends JList<IMaintenanceDevice> {

	private List<IMaintenanceDevice> m_list = new ArrayList<IMaintenanceDevice>();
	
	public DeviceList() {
		super();
		setCellRenderer(new DeviceListCellRenderer());
	}

	public void addDevices(List<IMaintenanceDevice> devicesToClone) {
		for (IMaintenanceDevice device : devicesToClone) {
			addDevice(device);
		}
	}

	public void addDevice(IMaintenanceDevice device) {
		try {
			// A DeviceNotFoundException here jumps to the catch block, so neither the backing list
			// nor the display changes.
			DeviceBean deviceBean = CoreUtils.getPlantLibrary().getDeviceImage(new Address(device.getAddress()));
			m_list.add(device.copyWith(deviceBean));
			// setListData takes a snapshot array, so later direct edits to the list returned by
			// getList stay hidden until the next add or remove.
			setListData(m_list.toArray(new IMaintenanceDevice[m_list.size()]));
		} catch (DeviceNotFoundException ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	/**
	 * @return The list of device
	 */
	public List<IMaintenanceDevice> getList() {
		return m_list;
	}

	public void removeAllDevice() {
		m_list.clear();
		setListData(m_list.toArray(new IMaintenanceDevice[0]));
	}

	public void removeDevice(IMaintenanceDevice device) {
		// Removes only the first element equal to the given device.
		m_list.remove(device);
		setListData(m_list.toArray(new IMaintenanceDevice[0]));
	}

	/**
	 * Renderer of the JList
	 */
	private class DeviceListCellRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel renderer = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Values that are not devices render with empty text.
			String text = "";
			if (value instanceof IMaintenanceDevice) {
				text = ((IMaintenanceDevice) value).getDeviceNameWithCode();
			}

			renderer.setText(text);
			return renderer;
		}
	}

}
