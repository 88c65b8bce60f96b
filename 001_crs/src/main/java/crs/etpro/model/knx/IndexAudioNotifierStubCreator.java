/*
 * Builds the index notifier stub that simulates an asynchronous audio index operation for each
 * audio stub mode, and reports whether the configured stub mode should stand in for configuring.
 * createAsyncOpNotifierStub picks the stub class by mode. For the error modes it wraps a
 * mode-specific exception in a FatalErrorBean, which that stub later reports. Every stub it
 * returns receives the two maps and the memory updater stored by setSharedData, so all stubs from
 * one creator read and write one shared record of configured indexes. setSharedData has to run
 * before any stub is created; otherwise the stubs receive null references.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.IncompatibleChannelException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxAlreadyInGroupException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxMaxLimitReachedException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.KnxPlantLibrary_AudioStub.AudioStubMode;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class IndexAudioNotifierStubCreator extends AsyncOpNotifierStubCreator {
	@SuppressWarnings("unused")
	AppLibsMemUpdater							m_appLibsMemUpdater;
	/**
	 * Channel per audio index, handed to every stub created; the stubs overwrite entries when a
	 * result carries a different audio channel.
	 */
	Map<Integer, String>						g_stubConfiguredAudioIndexesChannels;
	/**
	 * For each audio index, the (device, FB id) pairs that stubs have reported as configured on
	 * it.
	 */
	Map<Integer, List<Pair<DeviceBean, Integer>>> g_stubConfiguredAudioDeviceFbs;
	AppLibsMemUpdater							g_appLibsMemUpdater;
	IKnxPersistentPlants						m_persistentPlants;

	IndexAudioNotifierStubCreator(IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants,
			DevicesCache devicesCache) {
		super(appLibs, devicesCache);
		m_creatorName = getClass().getName();
		m_persistentPlants = persistentPlants;
	}

	/**
	 * Keeps the references as given, so the stubs' later changes are visible to whoever passed the
	 * maps in.
	 */
	void setSharedData(Map<Integer, String> stubConfiguredAudioIndexesChannels,
			Map<Integer, List<Pair<DeviceBean, Integer>>> stubConfiguredAudioDeviceFbs,
			AppLibsMemUpdater appLibsMemUpdater) {
		g_stubConfiguredAudioIndexesChannels = stubConfiguredAudioIndexesChannels;
		g_stubConfiguredAudioDeviceFbs = stubConfiguredAudioDeviceFbs;

		g_appLibsMemUpdater = appLibsMemUpdater;
	}

	/**
	 * Modes for which isStub4ConfigureEnabled returns true. The three CONFIGURE_ERROR_* modes are
	 * left out, so choosing one of them makes that check false even though
	 * createAsyncOpNotifierStub can build a stub for it.
	 */
	final static Set<AudioStubMode> AUDIO_STUB_MODE_CONFIGURE_ENABLED = new HashSet<>();
	static {
		AUDIO_STUB_MODE_CONFIGURE_ENABLED.add(AudioStubMode.CONFIGURE_TX);
		AUDIO_STUB_MODE_CONFIGURE_ENABLED.add(AudioStubMode.CONFIGURE_2RX);
		AUDIO_STUB_MODE_CONFIGURE_ENABLED.add(AudioStubMode.REMOVE_AUDIO_INDEX);
	}

	@Override
	protected AsyncOpNotifierStub createAsyncOpNotifierStub(String opName, String opDescription,
			IAsyncOpObserver<DeviceBean> opObserver, AudioStubMode audioStubMode) {
		IndexAsyncOpNotifierStub notifierStub = null;
		String errorMsg = null;
		FatalErrorBean fatalErrorBean = null;
		// A null mode makes this switch throw NullPointerException.
		switch (audioStubMode) {
		
		case CONFIGURE_TX:
			notifierStub = new IndexTX_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache);
			break;

		case CONFIGURE_2RX:
			notifierStub = new Index2RX_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache);
			break;

		case CONFIGURE_ERROR_MORE_THAN_4TX_IN_PLANT:
			errorMsg = "My fake error when more than 4 TX are configured in plant.";
			fatalErrorBean = new FatalErrorBean(new AudioTxMaxLimitReachedException(errorMsg));
			notifierStub = new IndexError_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache, fatalErrorBean);
			break;

		case CONFIGURE_ERROR_TX_AFTER_RX:
			errorMsg = "My fake error when trying to configure a TX in a group that already contains a RX.";
			fatalErrorBean = new FatalErrorBean(new IncompatibleChannelException(errorMsg));
			notifierStub = new IndexError_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache, fatalErrorBean);
			break;

		case CONFIGURE_ERROR_ANOTHER_TX_AFTER_TX:
			errorMsg = "My fake error when trying to configure a TX in a group that already contains another TX.";
			fatalErrorBean = new FatalErrorBean(new AudioTxAlreadyInGroupException(errorMsg));
			notifierStub = new IndexError_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache, fatalErrorBean);
			break;

		case REMOVE_AUDIO_INDEX:
			notifierStub = new RemoveIndex_IndexAsyncOpNotifierStub(opName, opDescription, opObserver, m_appLibs,
					m_persistentPlants, m_devicesCache);
			break;

		// An unhandled mode is only logged: notifierStub stays null and null is returned, so
		// callers must cope with a missing stub.
		default:
			DeviceBeanPrinter.logSevere(m_creatorName + ": Unhandled configure index for mode \"" + audioStubMode
					+ "\"");
			break;
		}
		// Skipped only for the null left by the default branch.
		if (notifierStub != null) {
			notifierStub.setSharedData(g_stubConfiguredAudioIndexesChannels, g_stubConfiguredAudioDeviceFbs,
					g_appLibsMemUpdater);
		}
		return notifierStub;
	}

	/**
	 * Reads the stub mode again on each call and tests it against the enabled set; e.g.
	 * CONFIGURE_2RX gives true and CONFIGURE_ERROR_TX_AFTER_RX gives false.
	 */
	static boolean isStub4ConfigureEnabled() {
		AudioStubMode audioStubMode = KnxPlantLibrary_AudioStub.readStubConfig();
		return AUDIO_STUB_MODE_CONFIGURE_ENABLED.contains(audioStubMode);
	}
}
