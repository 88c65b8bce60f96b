/*
 * Simulates an audio index configuration that fails. It registers the operation's index as a stub
 * index, then reports the stored fatal error to the observer instead of a device result. If a
 * result is notified anyway, stubPeculiarNotifyNewResult records it in the shared maps the same
 * way the TX stub does.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.util.List;

class IndexError_IndexAsyncOpNotifierStub extends IndexAsyncOpNotifierStub {
	/**
	 * Set by the creator to wrap the exception that matches the chosen error mode, and reported as
	 * given.
	 */
	FatalErrorBean							m_fatalErrorBean;

	IndexError_IndexAsyncOpNotifierStub(String opName, String opDescription, IAsyncOpObserver<DeviceBean> observer,
			IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache,
			FatalErrorBean fatalErrorBean) {
		super(opName, opDescription, observer, appLibs, persistentPlants, devicesCache);
		m_notifierStubName = getClass().getName() + ": " + m_opName;
		m_fatalErrorBean = fatalErrorBean;
	}

	@Override
	protected void simulateNotifications() throws ApplicationLibrariesException {
		// The index is registered before the error is raised, so the operation's index is added
		// even though the operation ends in an error.
		addStubIndex(m_curOpInvolvedAudioIndex);
		notifyFatalError(m_fatalErrorBean);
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
			// The stored channel is replaced only when it differs from the FB's channel, so
			// repeated results for the same channel leave the entry unchanged.
			if (!curResultChannel.equals(curIndexChannel)) {
				g_stubConfiguredAudioIndexesChannels.put(m_curOpInvolvedAudioIndex, curResultChannel);
			}
		}
		// Check if the configured index is registered in device-deviceFB
		assert g_stubConfiguredAudioDeviceFbs.containsKey(m_curOpInvolvedAudioIndex) : m_notifierStubName
				+ " - While notifying a new result configuring index [" + m_curOpInvolvedAudioIndex
				+ "], couldn't find that index in g_stubConfiguredAudioDeviceFbs.";
		// The list must be mutable. Each result appends one (device, FB id) pair, and duplicate
		// pairs are not filtered out.
		List<Pair<DeviceBean, Integer>> curIndexFbs = g_stubConfiguredAudioDeviceFbs.get(m_curOpInvolvedAudioIndex);
		curIndexFbs.add(new Pair<DeviceBean, Integer>(result, uniqueConfiguredFb.getFbid()));
	}
}
