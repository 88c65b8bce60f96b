/*
 * Provides a KNX plant library that builds the same set of cooperating handlers as its parent but
 * plugs in an audio-specific index handler and a maintenance handler that finishes at once without
 * touching the bus. On plant initialization it reads a mode from a text file; in CREATE_DEVICES
 * mode it creates one BYME configurator and four audio devices in place of the normal
 * initialization. Both constructors call initAudioStub after super(), and that method assigns the
 * inherited handler fields in dependency order. getApplications adds AUDIO to what the
 * configurator handler reports, and stopAsyncOp ends a running stub operation through the stub
 * launcher singleton or else delegates to the parent.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.stubs.VimarDeviceFactoryStub;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeInitializerEmulator;
import crs.etpro.model.knx.peculiardevices.PeculiarDevicesHandlerImpl;
import crs.etpro.model.vimar.anomalousdevices.AnomalousDevicesHandlerImpl;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.warning.WarningBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KnxPlantLibrary_AudioStub extends KnxPlantLibraryImpl {
	/**
	 * Relative name, so java.io.File resolves it against the JVM's working directory, not the
	 * classpath.
	 */
	public static final String STUB_CONFIG_FILENAME = "audioStub.config";

	/**
	 * Of these modes, only CREATE_DEVICES is tested in this class; UNDEFINED is what
	 * readStubConfig returns when nothing matches.
	 */
	public enum AudioStubMode {
		UNDEFINED,
		/**
		 * This creates the audio-configurator and the audio-devices
		 */
		CREATE_DEVICES,
		CONFIGURE_TX,
		CONFIGURE_2RX,
		CONFIGURE_ERROR_MORE_THAN_4TX_IN_PLANT,
		CONFIGURE_ERROR_TX_AFTER_RX,
		CONFIGURE_ERROR_ANOTHER_TX_AFTER_TX,
		REMOVE_AUDIO_INDEX
	}
	/**
	 * Serves both as the configurator id and as the key reported in log and warning messages.
	 */
	static final int AUDIO_CONFIGURATOR_ID = 1;
	static final int AUDIO_CONFIGURATOR_GROUP_ADDRESS_BASE = Constants.DEFAULT_BYME_CONFIGURATOR_GROUP_ADDRESS_BASE;
	static final int AUDIO_CONFIGURATOR_PHYSICAL_ADDRESS = 0x12aa; 

	
	/**
	 * Uses the parent's default persistent plants and application libraries; initAudioStub then
	 * assigns every handler field from them.
	 */
	public KnxPlantLibrary_AudioStub() {
		super();
		initAudioStub(getDefaultPersistentPlants(), getDefaultAppLibs());
	}
	public KnxPlantLibrary_AudioStub(IKnxPersistentPlants persistentPlants, IKnxApplicationLibraries applicationLibraries) {
		super();
		initAudioStub(persistentPlants, applicationLibraries);
	}
	
	/**
	 * Order matters: the devices cache and bus handler must exist before the handlers that take
	 * them, the index handler before those using its address or offset handler, and the write and
	 * maintenance handlers before the DPT message handler, which itself feeds the peculiar-devices
	 * handler.
	 */
	void initAudioStub(IKnxPersistentPlants persistentPlants, IKnxApplicationLibraries applicationLibraries) {
		m_persistentPlants = persistentPlants;

        // Instantiate our KNX Application Libraries Handler
        m_appLibs = applicationLibraries;

        // Instantiate our cache of all known Configurators and Devices...
        m_devicesCache = new DevicesCache(m_appLibs.getDeviceHandler());
        
        // Instantiate our connection handler...
        m_busCommunicationHandler = new BusCommunicationHandlerImpl(m_appLibs);

        // Instantiate our write handler...
        m_writeHandler = new KnxWriteHandlerImpl(getBusCommunicationHandler(), m_appLibs, m_devicesCache);

        // Instantiate our indexing handler...
        m_indexHandler = new KnxIndexHandlerImpl_AudioStub(m_persistentPlants, getBusCommunicationHandler(), m_appLibs, m_devicesCache);

        // Instantiate our maintenance handler...
        m_maintenanceHandler =
            new KnxMaintenanceHandlerImpl(
                getBusCommunicationHandler(), m_indexHandler, m_appLibs, persistentPlants, m_devicesCache)
            {
                // Returns right after starting a thread; the cache update and observer callbacks
                // run on that thread, possibly after this method has returned.
                @Override
                public void maintainDevice(final DeviceBean device, final IAsyncOpObserver<DeviceBean> observer)
                    throws ApplicationLibrariesException
                {
                    final String opName="audioStub: KnxMaintenanceHandler.maintainDevice";
                    final String opDescription="audioStub: Maintaining the device with address ["+device.getAddress()+"].";
                    final Thread maintainer = new Thread("audioStub: Maintain device["+device.getAddress()+"] notifier."){
                        @Override
                        public void run(){
                            // The device is passed back unchanged and only re-stored in the cache,
                            // so no real maintenance data is produced.
                            DeviceBean result=device;
                            m_devicesCache.updateDevice(result);
                            // Only incremental observers receive the result; plain observers just
                            // get the end notification below.
                            if (observer instanceof IAsyncOpIncrementalObserver)
                            {
                                ((IAsyncOpIncrementalObserver) observer).notifyNewResult(result);
                                DeviceBeanPrinter.logInfoDevice(opName, "**NOTIFIED RESULT** [device]:", result);
                            }
                            // When finished, call back the observer...
                            observer.notifyOpEnd();
                        }
                    };
                    DeviceBeanPrinter.logFinest(opName, "**INVOKING**...");
                    maintainer.start();
                    DeviceBeanPrinter.logFinest(opName, "**INVOKED**...");
                	DeviceBeanPrinter.logInfo(opName, "Details: "+opDescription);
                }
            };


        // Instantiate our KNX DPT + KNX-Interworking Messages handler...
        m_knxDptMsgHandler = new KnxDptMsgHandlerImpl(m_writeHandler, m_maintenanceHandler);

        // Instantiate our scenes/index handler
        m_sceneIndexHandler = new KnxSceneIndexHandlerImpl(m_persistentPlants, getBusCommunicationHandler(), m_appLibs, m_devicesCache);

        // Create our peculiar device handler...
        m_peculiarDevicesHandler =
            new PeculiarDevicesHandlerImpl(
                                           m_persistentPlants, getBusCommunicationHandler(),
                                           m_appLibs, m_knxDptMsgHandler, m_writeHandler,
                                           m_indexHandler.getAddressHandler(),
                                           m_indexHandler, m_devicesCache);

        // Instantiate our async op manager...
        m_asyncOpManager = AsyncOpPollManager.getInstance(m_busCommunicationHandler, m_appLibs, m_persistentPlants, m_devicesCache);

        // Shares the index handler's offset handler, hence it is built after m_indexHandler.
        m_appLibsMemUpdater = new AppLibsMemUpdater(m_appLibs, m_persistentPlants, m_indexHandler.getIndexOffsetHandler());

        // Instantiate our KNX Monitoring handler...
        m_monitoringHandler = new KnxMonitoringHandlerImpl(m_busCommunicationHandler, m_appLibs, m_persistentPlants, m_devicesCache);

        // Needs only the application libraries, unlike the handlers around it.
        m_cemiHandler = new CemiHandlerImpl(m_appLibs);
        
        // Instantiate our anomalous devices handler
        m_anomalousDevicesHandler = new AnomalousDevicesHandlerImpl(persistentPlants, m_indexHandler.getIndexOffsetHandler());

        // Instantiate our serialization handler
        m_plantSerializationHandler = new PlantSerializationHandlerImpl(m_persistentPlants, m_appLibs, m_devicesCache);
        	
        // Register the KNX-Interworking DPTs.
        DPTypeInitializerEmulator.registerDpts(DPTypeInitializerEmulator.CONTAINER_CLASS);
	}
	/**
	 * the config file, if audioStub.config is:
	 * <p>someText
	 * <br>CONFIGURE_TX
	 * <br>someOtherText
	 * <p>This method reads only once in the file and the first AudioStubMode value.
	 * If no rows match some AudioStubMode value, then {@link AudioStubMode}.UNDEFINED is returned.
	 * 
	 */
	static AudioStubMode readStubConfig() {
		String filename = STUB_CONFIG_FILENAME;
		AudioStubMode audioStubMode = AudioStubMode.UNDEFINED;
		BufferedReader input = null;
		try {
			File aFile = new File(filename);
			input = new BufferedReader(new FileReader(aFile));
			String line = null;
			// AudioStubMode.valueOf needs the trimmed line to exactly match a constant name, case
			// included, so other lines throw and are skipped; the first match ends the loop.
			// Example: lines "someText", "  CONFIGURE_TX ", "REMOVE_AUDIO_INDEX" give
			// CONFIGURE_TX.
			while ((line = input.readLine()) != null) {
				try {
					audioStubMode = AudioStubMode.valueOf(line.trim());
				} catch (IllegalArgumentException excIllegalArg) {
					continue;
				}
				break;
			}
			// Also reached when the file literally names UNDEFINED, since that constant parses and
			// stops the loop.
			if (audioStubMode == AudioStubMode.UNDEFINED) {
				System.err.println("**WARNING**: No audio-stub mode parsed from audio-stub configuration file \"" + filename + "\" ");
			}
			input.close();
		} catch (IOException excIO) {
			// A missing file arrives here as a FileNotFoundException, and the method still returns
			// UNDEFINED.
			System.err.println("Error reading in audio-stub configuration file \"" + filename + "\" - " + excIO);
		}
		return audioStubMode;
	}
	
	@Override
	public Set<ConfiguratorBean.ApplicationType> getApplications(final int configuratorKey) throws ModelException {
		ConfiguratorBean configuratorBean=m_persistentPlants.getConfigurator(configuratorKey);
		// Copied into a new HashSet so adding AUDIO leaves the handler's own set untouched; if
		// AUDIO is already reported, the set keeps one copy.
		Set<ConfiguratorBean.ApplicationType> supportedApplications = new HashSet<ConfiguratorBean.ApplicationType>(m_appLibs.getConfiguratorHandler().getApplications(configuratorBean.getAddress()));
		supportedApplications.add(ConfiguratorBean.ApplicationType.AUDIO);
		return supportedApplications;
	}
	
	/**
	 * Only in this circumstance the method will create dummy devices.
	 * That is, only if the stub mode is AudioStubMode#CREATE_DEVICES.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public List<InfoBean> initPlant(KnxPlantKey plantKey) throws ModelException {
		// The file is read again on every call, so editing it changes the next initialization
		// without a restart.
		AudioStubMode stubMode = readStubConfig();
		
		if (stubMode==AudioStubMode.CREATE_DEVICES) {
			// In CREATE_DEVICES mode the plantKey is not used.
			List<InfoBean> infos = createUniqueConfigurator();
			if (!infos.isEmpty()) {
				DeviceBeanPrinter.logSevere("Errors creating audio configurator ["+infos.size()+"] : "+infos);
				// Configurator errors are only logged and then dropped, so device creation still
				// runs and the returned list holds only device-creation problems.
				infos.clear();
			}
			createAudioDevices(infos);
			if (!infos.isEmpty()) {
				DeviceBeanPrinter.logSevere("Errors creating audio devices ["+infos.size()+"] : "+infos);
			}
			return infos;
		} else {
			return super.initPlant(plantKey);
		}
	}
	
	/**
	 * If the stub is executing, this stub version of this method invokes {@link AsyncOpLauncherStub#handleAsyncOpEnd()};
	 * otherwise it delegates to the superclass.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void stopAsyncOp() throws ApplicationLibrariesException {
		// Singleton, so the executing flag reflects whichever stub operation the launcher is
		// running.
		AsyncOpLauncherStub asyncOpLauncherStub=AsyncOpLauncherStub.getInstance();
		if (asyncOpLauncherStub.isExecutingStub()) {
			asyncOpLauncherStub.handleAsyncOpEnd();
		} else {
			super.stopAsyncOp();
		}
	}
	
	List<InfoBean> createUniqueConfigurator() {
		int configuratorKey=AUDIO_CONFIGURATOR_ID;

		List<InfoBean> infos = new ArrayList<InfoBean>();
		ConfiguratorBean configurator = createConfigurator(AUDIO_CONFIGURATOR_ID, AUDIO_CONFIGURATOR_GROUP_ADDRESS_BASE, AUDIO_CONFIGURATOR_PHYSICAL_ADDRESS);
		try {
			// Passes two fresh empty lists as the second and third arguments.
			m_appLibs.getConfiguratorHandler().createConfigurator(configurator, new ArrayList<>(), new ArrayList<>());
			DeviceBeanPrinter.logInfo(" **CREATED CONFIGURATOR** [" + configuratorKey + "] with address [" + configurator.getPhysicalAddress() + "], " + "groupAddress base (a.k.a. base offset) [" + configurator.getGroupAddressBase() + "].");
		} catch (ApplicationLibrariesException excAppLibs) {
			// Exact class comparison: only a plain CommunicationException becomes a fatal error,
			// while subclasses and any other ApplicationLibrariesException become warnings
			// carrying the message.
			if (CommunicationException.class.equals(((Object) excAppLibs).getClass())) {
				infos.add(new FatalErrorBean(excAppLibs));
			} else {
				infos.add(new WarningBean("Error creating configurator [" + configuratorKey + "] - " + excAppLibs.getMessage()));
			}
			DeviceBeanPrinter.logSevere(" **ERROR CREATING CONFIGURATOR** [" + configuratorKey + "] - " + excAppLibs.getMessage());
		}
		return infos;
	}
	/**
	 * @param physicalAddress expressed in dec format
	 * @param groupAddressBase expressed in dec format
	 */
	ConfiguratorBean createConfigurator(int configuratorId, int groupAddressBase, int physicalAddress) {
		// The configurator type is always BYME here.
		ConfiguratorBean c = new ConfiguratorBean(configuratorId, new Address(physicalAddress) , ConfiguratorBean.ConfiguratorType.BYME);
		c.setGroupAddressBase(groupAddressBase);
		return c;
	}
	void createAudioDevices(List<InfoBean> infos) throws ModelException {
		// Both counters are post-incremented, so the four devices get keys 1 to 4 and addresses
		// 4609 to 4612; for example, the third device gets key 3 and address 4611.
		int curDevKey = 1;
		int curDeviceAddress=4609;
		
		createDev(infos, VimarDeviceFactoryStub.AvailableDevicesStub.ByMeModuloIngressoRCA, curDevKey++, curDeviceAddress++);
		createDev(infos, VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRadioFM, curDevKey++, curDeviceAddress++);
		DeviceBean devBean=createDev(infos, VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRicevitore2M1W, curDevKey++, curDeviceAddress++);
		// Functional blocks with fbid 1 and 2 must exist on this device, otherwise setFbChannel
		// receives no block and fails.
		setFbChannel(devBean, 1, "CH_Audio");
		setFbChannel(devBean, 2, "CH_Audio");
		
		// Called after both channels are set, so it sees the changed values.
		updateForcingFbChannel(devBean);
		
		createDev(infos, VimarDeviceFactoryStub.AvailableDevicesStub.ByMeRicevitoreDIN10W, curDevKey++, curDeviceAddress++);
	}

	/**
	 * The descriptor comes from the stub factory entry; createDevice appends any problems to
	 * infos.
	 */
	DeviceBean createDev(List<InfoBean> infos, VimarDeviceFactoryStub.AvailableDevicesStub devName, int devKey, int deviceAddress) throws ModelException {
		KnxDeviceKey dk = new KnxDeviceKey(devKey);
		DescriptorBean descrBean = VimarDeviceFactoryStub.buildDescriptorBean(devName);
		return createDevice(infos, dk, deviceAddress, descrBean);
	}
	/**
	 * If getFb finds no block with that fbid it returns null, and setChannel then throws
	 * NullPointerException.
	 */
	private void setFbChannel(DeviceBean deviceBean, int fbIndex, String newChannel) {
		FunctionalBlockBean fb = getFb(deviceBean, fbIndex);
		fb.setChannel(newChannel);
	}
	/**
	 * Linear search that returns the first block whose fbid matches, or null when none does.
	 */
	private static FunctionalBlockBean getFb(DeviceBean device, int fbid) {
		crs.etpro.model.knx.beans.FunctionalBlockBean fb = null;
		for (crs.etpro.model.knx.beans.FunctionalBlockBean functionalBlockBean : device.getFunctionalBlocks()) {
			if (functionalBlockBean.getFbid() == fbid) {
				fb = functionalBlockBean;
				break;
			}
		}
		// The cast through Object compiles across the two FunctionalBlockBean types; at runtime it
		// succeeds only if the found block is in fact the vimar type, null passing through
		// unchanged, and otherwise throws ClassCastException.
		return (FunctionalBlockBean) (Object) fb;
	}
}
