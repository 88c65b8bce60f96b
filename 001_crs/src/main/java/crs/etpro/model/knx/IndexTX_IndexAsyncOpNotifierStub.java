/*
 * Simulates a successful TX configuration of the operation's audio index. It registers the index,
 * builds a stub device at a fixed address, gives the configured FB a group address, reduces the
 * device to that one FB and reports it as the result. The reported device then reaches
 * stubPeculiarNotifyNewResult. That method copies the FB's channel into the shared channel map and
 * appends the device and FB id to the index's list.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.stubs.VimarDeviceFactoryStub;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.util.List;

class IndexTX_IndexAsyncOpNotifierStub extends IndexAsyncOpNotifierStub {
	/**
	 * Fixed address and descriptor for the simulated TX, so every run reports the same device.
	 */
	static final int			TX_ADDRESS 		= 4624;
	static final DescriptorBean	TX_DESCRIPTOR 	= VimarDeviceFactoryStub.buildDescriptorBean(VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRadioFM);
	/**
	 * The same FB index is used both for the group address and for the FB kept in the reported
	 * device.
	 */
	static final int 			TX_CONFIGURED_FB_INDEX = 1;

	IndexTX_IndexAsyncOpNotifierStub(String opName, String opDescription, IAsyncOpObserver<DeviceBean> observer,
			IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache) {
		super(opName, opDescription, observer, appLibs, persistentPlants, devicesCache);
		m_notifierStubName = getClass().getName() + ": " + m_opName;
	}

	@Override
	protected void simulateNotifications() throws ApplicationLibrariesException, PersistenceException {
		addStubIndex(m_curOpInvolvedAudioIndex);

		DeviceBean txCompleteDevice = createDevice(TX_DESCRIPTOR, TX_ADDRESS);
		// Runs on the complete device before keepOnlyFb, so the reported device comes from one
		// that already has the group address.
		addGroupAddress(txCompleteDevice, TX_CONFIGURED_FB_INDEX);
		DeviceBean txPartialDevice = keepOnlyFb(txCompleteDevice, TX_CONFIGURED_FB_INDEX);
		notifyNewResult(txPartialDevice);
	}

	@Override
	protected void stubPeculiarNotifyNewResult(DeviceBean result) {
		// Precondition, checked only when assertions are enabled: the current index already has a
		// channel entry.
		assert g_stubConfiguredAudioIndexesChannels.containsKey(m_curOpInvolvedAudioIndex) : "While notifying a new result configuring index ["
		+ m_curOpInvolvedAudioIndex + "], couldn't find that index in g_stubConfiguredAudioIndexesChannels.";
		String curIndexChannel = g_stubConfiguredAudioIndexesChannels.get(m_curOpInvolvedAudioIndex);
		FunctionalBlockBean uniqueConfiguredFb = getUniqueConfiguredFb(result);
		// Check if the configured index is: a) an Audio index, b) not yet
		// updated with the right stub value. If both true => update the index
		// channel
		if (isAudioChannel(curIndexChannel)) {
			String curResultChannel = uniqueConfiguredFb.getChannel();
			// Applies only to channels accepted by isAudioChannel: a stored audio channel that
			// differs from the FB's channel is replaced by it, and any other channel is left as
			// stored.
			if (!curResultChannel.equals(curIndexChannel)) {
				g_stubConfiguredAudioIndexesChannels.put(m_curOpInvolvedAudioIndex, curResultChannel);
			}
		}
		// Check if the configured index is registered in device-deviceFB
		assert g_stubConfiguredAudioDeviceFbs.containsKey(m_curOpInvolvedAudioIndex) : m_notifierStubName
				+ " - While notifying a new result configuring index ["
				+ m_curOpInvolvedAudioIndex + "], couldn't find that index in g_stubConfiguredAudioDeviceFbs.";
		// Without the asserted entry, get returns null and the add below throws
		// NullPointerException.
		List<Pair<DeviceBean, Integer>> curIndexFbs = g_stubConfiguredAudioDeviceFbs.get(m_curOpInvolvedAudioIndex);
		curIndexFbs.add(new Pair<DeviceBean, Integer>(result, uniqueConfiguredFb.getFbid()));
	}
}
