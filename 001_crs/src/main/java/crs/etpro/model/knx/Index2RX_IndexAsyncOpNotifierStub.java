/*
 * Test stub that simulates an index-configuration operation reporting two receiver devices, one
 * after the other. Each device is built from a stub descriptor, given a group address binding its
 * configured FB to the current audio index, and reduced to that FB before being notified. Each
 * notified result is then recorded in the shared stub maps, updating the index's channel and
 * appending the device together with its FB id.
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

class Index2RX_IndexAsyncOpNotifierStub extends IndexAsyncOpNotifierStub
{
	final static int FIRST_RX_ADDRESS = 46*100+27;
	final static DescriptorBean FIRST_RX_DESCRIPTOR = VimarDeviceFactoryStub.buildDescriptorBean(VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRicevitore2M1W);
	final static int FIRST_RX_CONFIGURED_FB_INDEX = 3;

	final static int SECOND_RX_ADDRESS = 46*100+27;
	final static DescriptorBean SECOND_RX_DESCRIPTOR = VimarDeviceFactoryStub.buildDescriptorBean(VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRicevitoreDIN10W);
	final static int SECOND_RX_CONFIGURED_FB_INDEX = 1;
	
	Index2RX_IndexAsyncOpNotifierStub(String opName, String opDescription, IAsyncOpObserver<DeviceBean> observer,
									  IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants,
									  DevicesCache devicesCache)
	{
		super(opName, opDescription, observer, appLibs, persistentPlants, devicesCache);
		m_notifierStubName = this.getClass().getName() + ": " + m_opName;
	}

	@Override
	protected void simulateNotifications() throws ApplicationLibrariesException, PersistenceException
	{
		// Ensures the shared maps hold entries for the index, which the assertions in
		// stubPeculiarNotifyNewResult require.
		addStubIndex(m_curOpInvolvedAudioIndex);
		
		DeviceBean rxCompleteDevice = createDevice(FIRST_RX_DESCRIPTOR, FIRST_RX_ADDRESS);
		addGroupAddress(rxCompleteDevice, FIRST_RX_CONFIGURED_FB_INDEX);

		DeviceBean rxPartialDevice = keepOnlyFb(rxCompleteDevice, FIRST_RX_CONFIGURED_FB_INDEX);

		notifyNewResult(rxPartialDevice);

		// Pauses between the first and the second notification.
		simulateUserWait(3);
		
		rxCompleteDevice = createDevice(SECOND_RX_DESCRIPTOR, SECOND_RX_ADDRESS);
		addGroupAddress(rxCompleteDevice, SECOND_RX_CONFIGURED_FB_INDEX);
		
		// The second notification sends the copy of the second device reduced to its configured FB.
		rxPartialDevice = keepOnlyFb(rxCompleteDevice, SECOND_RX_CONFIGURED_FB_INDEX);
		notifyNewResult(rxPartialDevice);
	}

	@Override
	protected void stubPeculiarNotifyNewResult(final DeviceBean result)
	{
		assert g_stubConfiguredAudioIndexesChannels.containsKey(m_curOpInvolvedAudioIndex) 
			   : "While notifying a new result configuring index [" + m_curOpInvolvedAudioIndex
			     + "], couldn't find that index in g_stubConfiguredAudioIndexesChannels.";

		String curIndexChannel = g_stubConfiguredAudioIndexesChannels.get(m_curOpInvolvedAudioIndex);

		FunctionalBlockBean uniqueConfiguredFb = getUniqueConfiguredFb(result);
		
		// The stored channel is replaced by the result FB's channel only while it is still an
		// audio channel, so once a non-audio channel is stored, later results leave it unchanged.
		if (isAudioChannel(curIndexChannel))
		{
			String curResultChannel = uniqueConfiguredFb.getChannel();
			if (!curResultChannel.equals(curIndexChannel))
			{
				g_stubConfiguredAudioIndexesChannels.put(m_curOpInvolvedAudioIndex, curResultChannel);
			}
		}

		assert g_stubConfiguredAudioDeviceFbs.containsKey(m_curOpInvolvedAudioIndex) : 
			   m_notifierStubName + " - While notifying a new result configuring index [" + m_curOpInvolvedAudioIndex
			   + "], couldn't find that index in g_stubConfiguredAudioDeviceFbs.";

		List<Pair<DeviceBean, Integer>> curIndexFbs = g_stubConfiguredAudioDeviceFbs.get(m_curOpInvolvedAudioIndex);

		// Appended, not replaced, so each notification for the same index adds another
		// device/FB-id pair.
		curIndexFbs.add(new Pair<DeviceBean, Integer>(result, uniqueConfiguredFb.getFbid()));
	}
}
