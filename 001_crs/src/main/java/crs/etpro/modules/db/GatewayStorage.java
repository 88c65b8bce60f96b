/*
 * Persists and rebuilds the wireless devices (EnOcean, RF and radio) attached to gateway device
 * descriptions in the database, as an IPersistenceGateway. Reading turns RF device rows, their
 * groups, channel descriptions and scene buttons back into AbstractWirelessDevice beans. Writing
 * compares incoming beans against that rebuilt set and adds missing base-station links, group
 * memberships and EnOcean property, channel and scene-button rows. Deletion rebuilds the same
 * candidates and removes rows for those equal to the target. Because every decision rests on bean
 * equality, the index encoding (group index, or scene index plus 512 or 544) must stay identical
 * on the build, store and delete sides. Most DAOs come from Utils.findDBFactory() on each call,
 * and the RF service comes from Lookup.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.db.util.DBUtils;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanTypes;
import crs.etpro.model.vimar.beans.wireless.RFDevice;
import crs.etpro.model.vimar.beans.wireless.RFTypes;
import crs.etpro.model.vimar.beans.wireless.RadioDevice;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.device.wired.IPersistenceGateway;
import crs.etpro.modules.db.device.wireless.IRfDeviceService;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class GatewayStorage implements IPersistenceGateway {

	private static final Logger LOG = Logger.getLogger(GatewayStorage.class.getName());
	/**
	 * Global scene group addresses are this offset plus the scene index; 0x20 is also the gap
	 * between the 512 and 544 index bases used for scene-button beans.
	 */
	public static final int GLOBAL_SCENE_OFFSET = 0x20;
	/**
	 * Only getRfDeviceDao and getDeviceDescriptionDao read this field; every other method fetches
	 * its DAOs from Utils.findDBFactory() on each call, so a factory passed to the second
	 * constructor does not reach them.
	 */
	IGenericDbFactory factory;

	/**
	 * The field starts null here, so intiDbFactory always fills it from Utils.findDBFactory().
	 */
	public GatewayStorage() {
		intiDbFactory();
	}
	
	/**
	 * Takes the given factory as is, with no fallback lookup.
	 */
	public GatewayStorage(IGenericDbFactory factory){
		this.factory = factory;
	}

	/**
	 * Scans every base station row and each RF device linked to it, rebuilds the same beans the
	 * recreate methods produce, and deletes the rows of whichever equals removable. EnOcean
	 * scene-command targets take the scene-button path and skip group matching via continue;
	 * others are matched per group, or at index 0 when the RF device has no group.
	 */
	@Override
	public void deleteWirelessDevices(AbstractWirelessDevice removable)
			throws PersistenceException {
		List<DeviceDescription> gateways = getGatewaysDescriptions();
		for (DeviceDescription baseStation : gateways) {
			for (RFDevices device : baseStation.getRFDevices()) {
				Long serial = device.getSerial();
				// The serial is stored as a Long but the beans key on BigInteger, so it is
				// converted through its decimal string before equals compares them.
				BigInteger serialBigInteger = new BigInteger(serial.toString());
				// This branch is chosen by the type of removable, not of the stored RF device, so
				// every RF device of an EnOcean gateway is checked against its scene buttons when
				// a scene command is removed.
				if (baseStation.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE)
						&& (removable.getType() == EnOceanTypes.COMANDO_SCENARIO_DESTRO || removable
								.getType() == EnOceanTypes.COMANDO_SCENARIO_SINISTRO)) {
					List<SceneButton> scenes = getEnOceanSceneButtons(
							baseStation.getIdCentraleByMe(), device);
					// countdown drops once per scene button that matches removable; only when all
					// buttons of this RF device have matched (for example 2 buttons, 2 matches) is
					// the RF device also detached from the base station.
					int countdown = scenes.size();
					for (SceneButton scene : scenes) {
						boolean global = isEnOceanSceneGlobal(
								baseStation.getIdCentraleByMe(),
								scene.getSceneIndex());
						// Global scenes use index base 544 and local ones 512, so scene index 3 of
						// a global scene becomes 547. The same bases are used in
						// recreateWirelessSceneActivators and removed again by calculateGroupIndex
						// and getSceneButtonQuery.
						int offset;
						if (global) {
							offset = 544;
						} else {
							offset = 512;
						}
						EnOceanDevice button = new EnOceanDevice(serialBigInteger,
								baseStation.getPhysicalAddress(),
								EnOceanDevice.getTypeFromInteger(device
										.getType()), 
										scene.getSceneIndex() + offset);
						button.setUpButton(scene.getUp() == 1);
						// Fields not rebuilt from the scene row are copied from removable so the
						// delete queries, which key on the virtual address and up flag, target the
						// rows of the device being removed.
						if (button.equals(removable)) {
							button.setVirtual(((EnOceanDevice)removable).getVirtual());
							button.setUpButton(((EnOceanDevice)removable).isUpButton());
							button.setLink1(((EnOceanDevice)removable).getLink1());
							button.setLink2(((EnOceanDevice)removable).getLink2());
							deleteEnOceanDevice(
									baseStation.getIdCentraleByMe(), button);
							countdown--;
							if (countdown == 0)
								try {
									getDeviceDescriptionDao()
											.removeFromBaseStation(device,
													baseStation);
								} catch (SQLException ex) {
									throw new PersistenceException(
											ex.getMessage());
								}
						}
					}
					// Skips the group-based matching below for this RF device.
					continue;
				}
				List<GroupDescription> groups = device.getGroupsDescriptions();
				// Holds the rebuilt candidate for the current group; it is compared with removable
				// after the gateway-type branches.
				Object o = null;
				for (GroupDescription group : groups) {
					if (baseStation.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE)) {
						o = new EnOceanDevice(serialBigInteger,
								baseStation.getPhysicalAddress(),
								EnOceanDevice.getTypeFromInteger(
										device.getType())
										,
								group.getGroupIndex());
						EnOceanDevice enocean = (EnOceanDevice) o;
						// Leaves the group loop for this RF device when removable is not of the
						// rebuilt EnOcean class, before the casts to EnOceanDevice below.
						if (!removable.getClass().isInstance(o))
							break;

						// Virtual and link fields are copied from removable so they are the same
						// on both objects before equals compares them.
						enocean.setVirtual(((EnOceanDevice)removable).getVirtual());
						enocean.setLink1(((EnOceanDevice)removable).getLink1());
						enocean.setLink2(((EnOceanDevice)removable).getLink2());
						// An EnOcean match first loses its channel rows here and then, at the
						// shared check below, its group membership.
						if (enocean.equals(removable))
							deleteEnOceanDevice(baseStation.getIdCentraleByMe(),
										enocean);
					} else if (baseStation.getDeviceType().equals(RFDevice.GATEWAY_DEVICE_TYPE))
						o = new RFDevice(serialBigInteger,
								 baseStation.getPhysicalAddress(),
								RFDevice.getTypeFromInteger(device.getType()),
								group.getGroupIndex());
					else if (baseStation.getDeviceType().equals(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE))
						o = new RadioDevice(serialBigInteger,
								 baseStation.getPhysicalAddress(),
								RadioDevice.getTypeFromInteger(device.getType()),
								group.getGroupIndex());
					// Runs for every gateway type: a matching candidate has its RF device removed
					// from this group only, leaving its other groups and the base-station link in
					// place.
					try {
						if (((AbstractWirelessDevice) o)
								.equals(removable))
						getRfDeviceDao().removeDeviceFromGroup(device,
									group);
					} catch (SQLException ex) {
						LOG.log(Level.INFO, "GatwayStorage.deleteWirelessDevices SQLException: {0}", ex);
						throw new PersistenceException(ex.getMessage());
					}
				}
				// An RF device with no group is rebuilt at index 0, like the placeholder built in
				// recreateWirelessDevices, and when it matches it is detached from the base
				// station outright.
				if (groups.isEmpty()) {
					if (baseStation.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE))
						o = new EnOceanDevice(serialBigInteger,
								baseStation.getPhysicalAddress(),
								EnOceanDevice.getTypeFromInteger(device.getType())
								,0);
					else if (baseStation.getDeviceType().equals(RFDevice.GATEWAY_DEVICE_TYPE))
						o = new RFDevice(serialBigInteger,
								 baseStation.getPhysicalAddress(),
								RFDevice.getTypeFromInteger(device.getType()), 0);
					else if (baseStation.getDeviceType().equals(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE))
						o = new RadioDevice(serialBigInteger,
								 baseStation.getPhysicalAddress(),
								RadioDevice.getTypeFromInteger(device.getType()), 0);
					if (((AbstractWirelessDevice) o).equals(removable))
						try {
							getDeviceDescriptionDao().removeFromBaseStation(
									device, baseStation);
						} catch (SQLException ex) {
							throw new PersistenceException(ex.getMessage());
						}
				}
			}
		}
	}

	/**
	 * Builds an unsaved RFDevices row for a device. An RFDevice of type TELECOMANDO becomes a
	 * SaiRfRemoteControl whose key code comes from the low 16 bits of the serial, byte-swapped;
	 * the catalog lookup can throw PersistenceException.
	 */
	protected RFDevices buildRfDevice(AbstractWirelessDevice device,
			long serial, Integer idImpianto) throws PersistenceException {

		RFDevices rf = new RFDevices();

		if (device instanceof RFDevice) {
			RFDevice rfdevice = (RFDevice) device;
			if (rfdevice.getType() == RFTypes.TELECOMANDO) {
				SaiRfRemoteControl remoteControl = new SaiRfRemoteControl();
				// Example: serial 0x12345678 keeps 0x5678, swaps to 0x7856 and is stored as
				// "7856"; low bits 0x1200 swap to 0x0012, which %04X pads to "0012".
				int code = (int) (serial & 0xffff);
				int swappedCode = (code & 0xff) << 8 | (code & 0xff00) >> 8;
				remoteControl.setKeyCode(String.format("%04X", swappedCode)
						.toLowerCase());
				rf = remoteControl;
			}
		}

		// Common fields are set after the subtype choice so both the plain row and the
		// remote-control row carry them.
		rf.setIdImpianto(idImpianto);
		rf.setSerial(serial);
		rf.setDeviceType(device.getDeviceType());
		rf.setVersion(device.getVersion());
		rf.setType(device.getIntegerType());
        rf.setIdCatalogItem(getCatalogItemId(device));
		return rf;
	}

	/**
	 * Typed DAO from the factory field, unlike most DAO lookups in this class.
	 */
	private IRFDevicesDao getRfDeviceDao() {
		return factory.getTypedDao(IRFDevicesDao.class);
	}

	private IDeviceDescriptionDao getDeviceDescriptionDao() {
		return factory.getTypedDao(IDeviceDescriptionDao.class);
	}

	/**
	 * Removes all wireless devices of one gateway: rebuilds them (warnings go to infos), keeps
	 * those whose RF record is tied to this gateway alone, deletes each through the single-device
	 * method, then unlinks every RF device from the gateway.
	 */
	public void deleteWirelessDevices(List<InfoBean> infos,DeviceDescription gateway) throws PersistenceException {
		Set<AbstractWirelessDevice> stored = buildWirelessDevices(infos,
				gateway.getIdCentraleByMe(), gateway);
		// Devices whose RF row is linked to more than one base station are dropped here, so their
		// channel, scene and group rows remain; the final loop still unlinks them from this
		// gateway.
		stored = filterRFLinked2AnotherGateway(stored);
		for (AbstractWirelessDevice removable : stored) {
			deleteWirelessDevices(removable);
		}
		IDeviceDescriptionDao ddDao = Utils
				.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		// SQL errors in this loop are logged and skipped so one failing RF device does not stop
		// the others from being unlinked.
		for (RFDevices device : gateway.getRFDevices())
			try {
				ddDao.removeFromBaseStation(device, gateway);
			} catch (SQLException ex) {
				LOG.log(Level.WARNING, "gatwayStorage.deleteWirelessDevices SQLException: {0}", ex);
			}
	}

	/**
	 * Looks up each device's RF rows by serial alone. No row is an error; more than one is allowed
	 * only for non-RELE EnOcean devices, and then at most two. A device is kept only when the
	 * first row sits on exactly one base station whose physical address equals the device's
	 * gateway address.
	 */
	Set<AbstractWirelessDevice> filterRFLinked2AnotherGateway(
			Set<AbstractWirelessDevice> stored) throws PersistenceException {
		IGenericDao rfDao = Utils.findDBFactory().getDao(RFDevices.class);
		Set<AbstractWirelessDevice> result = new HashSet<AbstractWirelessDevice>();
		for (AbstractWirelessDevice dev : stored) {
			BigInteger serial = dev.getSerialNumber();
			RFDevicesQuery rfq = new RFDevicesQuery();
			rfq.setSerial(serial.longValue());
			List<RFDevices> rfs;
			try {
				rfs = rfDao.select(rfq);
			} catch (SQLException ex) {
				throw new PersistenceException(ex);
			}
			if (rfs.isEmpty()) {
				throw new IllegalArgumentException("Expected least rf for serial " + serial.longValue()  + ", but not found.");
			} else if ((rfs.size() > 1) && !isEnOcean2CommandType(dev)) {
				throw new IllegalArgumentException("Expected one rf for serial " + serial.longValue()  + ", but found " + rfs);
			} else if (rfs.size() > 2) {
				throw new IllegalArgumentException("Expected two rf for serial " + serial.longValue()  + ", but found " + rfs);
			}
			// With two rows for an EnOcean command serial, only the first one is inspected.
			RFDevices rf = rfs.get(0);
			if (rf.getBaseStations().size() > 1) {
				continue;
			}
			DeviceDescription base = rf.getBaseStations().get(0);
			if (base.getPhysicalAddress().equals(dev.getAddress())) {
				result.add(dev);
			}
		}
		return result;
	}

	/**
	 * True for every EnOcean type except RELE; these are the serials allowed two RF rows in
	 * filterRFLinked2AnotherGateway.
	 */
	private boolean isEnOcean2CommandType(AbstractWirelessDevice rfDevice) {
		boolean result = false;
		if (rfDevice instanceof EnOceanDevice) {
			result = !rfDevice.getType().equals(EnOceanTypes.RELE);
		}
		return result;
	}

	/**
	 * Reads the gateway's channel property at fixed block, object, property and start index and
	 * turns one byte of its hex data into a high byte. Returns -1 when no row or several rows
	 * match.
	 */
	public int getVirtualBase(DeviceDescription gateway)
			throws PersistenceException {
		List<ChannelProperty> properties = null;
		IGenericDao dao = Utils.findDBFactory().getDao(ChannelProperty.class);
        ChannelPropertyQuery query = new ChannelPropertyQuery();
        query.setIdCentraleByMe(gateway.getIdCentraleByMe());
        query.setPhysicalAddress(gateway.getPhysicalAddress());
        query.setFunctionalBlockIndex(0x01);
        query.setObjectId(0x01);
        query.setPropertyId(0xc9);
        query.setStartIndex(0x01);
        try {
            properties = (List<ChannelProperty>) dao.select(query);
        } catch (SQLException ex) {
        	throw new PersistenceException(ex.getMessage());
        }
        int virtual;
        if (properties.size() == 1) {
            ChannelProperty property = properties.get(0);
            // Characters 4 and 5 of the data are parsed as hex: data "0000A5..." gives "A5", which
            // is 165, shifted to 0xA500 = 42240. The data string must have at least six
            // characters.
            int line = Integer.decode("0x"+property.getData().substring(4, 6));
            virtual = line << 8;
        } else {
        	virtual = -1;
        }
		return virtual;
	}
	
	/**
	 * Rebuilds one gateway's devices and keeps those whose index equals index, which is a group
	 * index or a scene index plus 512 or 544.
	 */
	public List<AbstractWirelessDevice> buildWirelessDevices(
			List<InfoBean> infos, 
			Integer idCentraleByMe,
			DeviceDescription gateway, 
			int index) 
					throws PersistenceException {

		List<RFDevices> rfDevices  = gateway.getRFDevices();
        Set<AbstractWirelessDevice> devices = recreateWirelessDevices(infos, rfDevices, gateway,
				idCentraleByMe);
		return filterByGroup(devices, index);
	}

	/**
	 * Same rebuild without index filtering; the Set merges candidates that compare equal.
	 */
	public Set<AbstractWirelessDevice> buildWirelessDevices(
			List<InfoBean> infos, 
			int idCentraleByMe, 
			DeviceDescription gateway)
			throws PersistenceException {

		List<RFDevices> devices = gateway.getRFDevices();
		return recreateWirelessDevices(infos, devices, gateway,
				idCentraleByMe);
	}

	/**
	 * For each RF device, collects group-based beans, adds scene-button beans on EnOcean gateways,
	 * and on RF or radio gateways adds one index-0 bean for an RF device with no group. An EnOcean
	 * RF device with neither a group channel on this gateway nor a scene button contributes
	 * nothing.
	 */
	private Set<AbstractWirelessDevice> recreateWirelessDevices(
			List<InfoBean> infos, 
			List<RFDevices> devices, 
			DeviceDescription gateway,
			int idCentraleByMe) 
					throws PersistenceException, RuntimeException {
		
		AbstractWirelessDevice o = null;
		Set<AbstractWirelessDevice> stored = new HashSet<AbstractWirelessDevice>();
		for (RFDevices device : devices) {
			stored.addAll(recreateWirelessSceneListeners(gateway, device,
					idCentraleByMe));
			if (gateway.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE))
				stored.addAll(recreateWirelessSceneActivators(idCentraleByMe,
						device, gateway));
			BigInteger serialBigInteger = new BigInteger(device.getSerial()
					.toString());
			// stored accumulates across all RF devices, so this warning is added only while no RF
			// device has produced a bean yet.
			if (stored.isEmpty() && gateway.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE)) {
				infos.add(new WarningBean("While loading EnOcean devices for configurator [" + idCentraleByMe + "]"  
				+ ", gateway [" + gateway.getPhysicalAddress() + "]"  
				+ ", found one virtual device with serial [" + serialBigInteger + "]" 
				+ " without a related group/scene. Simply skipped."));
			}
			List<GroupDescription> groups = device.getGroupsDescriptions();
			// EnOcean devices never get an index-0 placeholder; they exist only through groups or
			// scene buttons.
			if (groups.isEmpty() && !gateway.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE)) {
				if (gateway.getDeviceType().equals(RFDevice.GATEWAY_DEVICE_TYPE)) {
					o = new RFDevice(serialBigInteger, 
									gateway.getPhysicalAddress(),
									RFDevice.getTypeFromInteger(device.getType()), 
									0);
				} else if (gateway.getDeviceType().equals(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE)) {
					o = new RadioDevice(serialBigInteger,
										gateway.getPhysicalAddress(),
										RadioDevice.getTypeFromInteger(device.getType()), 
										0);
				}
				stored.add(o);
			}
		}
		return stored;
	}

	/**
	 * Builds one EnOcean button per scene-button row of the RF device. Each button is indexed by
	 * scene index plus 544 for global scenes or 512 for local ones, and carries the scene row's
	 * physical address and up flag.
	 */
	private Set<AbstractWirelessDevice> recreateWirelessSceneActivators(
			Integer idCentraleByMe, 
			RFDevices device, 
			DeviceDescription gateway) 
					throws PersistenceException {
		Set<AbstractWirelessDevice> stored = new HashSet<AbstractWirelessDevice>();
		BigInteger serialBigInteger = new BigInteger(device.getSerial()
				.toString());
		List<SceneButton> scenes = getEnOceanSceneButtons(idCentraleByMe,
				device);
		for (SceneButton scene : scenes) {
			boolean global = isEnOceanSceneGlobal(idCentraleByMe,
					scene.getSceneIndex());
			int offset = global ? 544 : 512;
			EnOceanDevice button = new EnOceanDevice(serialBigInteger,
					gateway.getPhysicalAddress(),
					EnOceanDevice.getTypeFromInteger(device.getType()),
							scene.getSceneIndex() + offset, 
							scene.getPhysicalAddress());
			button.setUpButton(scene.getUp() == 1);
			stored.add(button);
		}
		return stored;
	}

    /**
     * Builds one bean per group of the RF device, keyed by group index. On EnOcean gateways, the
     * group must have a channel on this gateway, and that channel's address goes into the bean.
     * RELE devices also get one bean for each scene that listens on the group, carrying that
     * scene's group address.
     */
    private Set<AbstractWirelessDevice> recreateWirelessSceneListeners(
			DeviceDescription gateway, 
			RFDevices device,
			int idCentraleByMe)
					throws RuntimeException, PersistenceException {
		Set<AbstractWirelessDevice> stored = new HashSet<AbstractWirelessDevice>();
		Object o = null;
		BigInteger serialBigInteger = new BigInteger(device.getSerial()
				.toString());
		List<GroupDescription> groups = device.getGroupsDescriptions();
		for (GroupDescription group : groups) { 
				ChannelDescription channelForGroup;
                if (gateway.getDeviceType().equals(EnOceanDevice.GATEWAY_DEVICE_TYPE)) {
                    channelForGroup = getChannelDescriptionForGroupInBaseStation(
                                    device, group, gateway);
                    // Skips groups whose channels all sit under other gateways.
                    if (channelForGroup == null) {
                    	continue;
                    }
                    EnOceanTypes type = EnOceanDevice.getTypeFromInteger(device.getType());
                    o = new EnOceanDevice(serialBigInteger, gateway.getPhysicalAddress(), type,
                            group.getGroupIndex(),
                            channelForGroup.getPhysicalAddress());
                    if (type == EnOceanTypes.RELE) {
                    	try {
							ISceneGroupDao scGroupDao = Utils.findDBFactory().getTypedDao(ISceneGroupDao.class);
							List<Integer> sceneListenersList = scGroupDao.sceneListenersForGroup(group.getGroupIndex(), idCentraleByMe);
							// Example: a RELE in group 4 listening to global scene 2 yields an
							// extra bean with scene group address 0x22 (34) beside its group bean.
							for (Integer sceneIndex : sceneListenersList) {
								int sceneGroupAddress = getSceneGroupAddress(sceneIndex, idCentraleByMe);
		                        EnOceanDevice sceneListener = new EnOceanDevice(serialBigInteger, gateway.getPhysicalAddress(), type,
		                                group.getGroupIndex(), 0, sceneGroupAddress,
		                                channelForGroup.getPhysicalAddress(), 0);
		                        stored.add(sceneListener);
							}
						} catch (SQLException ex) {
							throw new PersistenceException(ex);
						}
                    }
                } else if (gateway.getDeviceType().equals(RFDevice.GATEWAY_DEVICE_TYPE)) {
                    o = new RFDevice(serialBigInteger, gateway.getPhysicalAddress(),
                            RFDevice.getTypeFromInteger(device.getType()), group.getGroupIndex());
                } else if (gateway.getDeviceType().equals(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE)) {
                    o = new RadioDevice(serialBigInteger, gateway.getPhysicalAddress(),
                            RadioDevice.getTypeFromInteger(device.getType()), group.getGroupIndex());
                }
            stored.add((AbstractWirelessDevice)o);
		}
		return stored;
	}
	
	/**
	 * Global scenes map to GLOBAL_SCENE_OFFSET plus the index. Local scenes map to the
	 * configurator's Setup group-address offset plus the index, which requires exactly one Setup
	 * row; for example, local scene 5 with offset 100 gives 105.
	 */
	private int getSceneGroupAddress(int sceneIndex, int idCentraleByMe)
			throws SQLException, PersistenceException {
		boolean global = isEnOceanSceneGlobal(idCentraleByMe, sceneIndex);
		if (!global) {
			SetupQuery setupQuery = new SetupQuery();
			setupQuery.setIdCentraleByMe(idCentraleByMe);
			List<Setup> setupList = Utils.findDBFactory().getDao(Setup.class).select(setupQuery);
			if (setupList.size() != 1) {
				throw new PersistenceException("Too many setup in setup table for the id " + idCentraleByMe);
			}
			int offset = setupList.get(0).getGroupAddressOffset();
			return offset + sceneIndex;
		} else {
			return GLOBAL_SCENE_OFFSET + sceneIndex;
		}
	}

    /**
     * Rebuilds devices from every base station of the configurator and keeps those at index; the
     * Set merges equal beans found under different gateways before the final filter.
     */
    public List<AbstractWirelessDevice> buildWirelessDevices(List<InfoBean> infos, int idCentraleByMe, int index) throws PersistenceException {
        LOG.info(".buildWirelessDevices entering params : idCentraleByMe: " + idCentraleByMe + " index: " + index);
        Set<AbstractWirelessDevice> devices = new HashSet<AbstractWirelessDevice>();
        List<DeviceDescription> gateways = findBaseStations(idCentraleByMe);
        for (DeviceDescription gateway:gateways) {
            devices.addAll(buildWirelessDevices(infos, 
            					idCentraleByMe,
					            gateway,
					            index));
        }
        return filterByGroup(devices, index);
    }
	
    /**
     * The list follows HashSet iteration order, which is unspecified, so callers get no stable
     * ordering.
     */
    private List<AbstractWirelessDevice> filterByGroup(Set<AbstractWirelessDevice> devices, int index) {
        List<AbstractWirelessDevice> filtered = new ArrayList<AbstractWirelessDevice>();
        for (AbstractWirelessDevice device:devices) {
            if (device.getIndex() == index) {
            	filtered.add(device);
            }
        }
        return filtered;
    }

	/**
	 * Resolves the gateway's DeviceDescription by plant and address first; the description must
	 * exist because the called overload reads its RF devices.
	 */
	public Set<AbstractWirelessDevice> buildWirelessDevices(
					List<InfoBean> infos, 
					DeviceBean gateway,
					int idImpianto, 
					int idCentraleByMe) 
							throws PersistenceException {
		DeviceDescription description = getGatewayDescription(gateway,
				idImpianto);
		return buildWirelessDevices(infos, 
									idCentraleByMe, 
									description);
	}

	/**
	 * Throws when the RF device has no channel in the group at all, so bad data is told apart from
	 * a group that only lives under another gateway (null).
	 */
	private ChannelDescription getChannelDescriptionForGroupInBaseStation(
				RFDevices rf,
				GroupDescription group,
				DeviceDescription gateway) 
						throws PersistenceException {
		List<ChannelDescription> channelDescriptionForGroups = getChannelDescriptionForGroup(rf, group);
		if (channelDescriptionForGroups.isEmpty()) {
			throw new PersistenceException(String
					.format("Found an RFDevice not belonging to the specified group, dev: %s, group: %s", 
							rf.toString(),group.toString()));
		}
		List<ChannelDescription> channelDescriptionForGateway = filterForGateway(
				gateway, 
				channelDescriptionForGroups);
		// Null means that no channel of the group belongs to this gateway. Otherwise the first
		// channel of the group that belongs to this gateway is returned.
		if (channelDescriptionForGateway.isEmpty()) {
			return null;
		}
		return channelDescriptionForGateway.get(0);
	}

	/**
	 * Delegates to the RF device service from Lookup, wrapping both integers as Address values.
	 */
	private boolean isRfDeviceChildOfGetway(int rfDevice, int gateway) {
		return getRfService().isRfDeviceChildOfGetway(new Address(rfDevice), new Address(gateway));
	}

	/**
	 * Keeps, in input order, the channels whose physical address the RF service reports as a child
	 * of this gateway.
	 */
	private List<ChannelDescription> filterForGateway(DeviceDescription gateway,
			List<ChannelDescription> channelDescriptionForGroups) {
		List<ChannelDescription> channelDescriptionForGateway = new ArrayList<ChannelDescription>();
		for (ChannelDescription channelDescription: channelDescriptionForGroups) {
			if(isRfDeviceChildOfGetway(channelDescription.getPhysicalAddress(), gateway.getPhysicalAddress())) {
				channelDescriptionForGateway.add(channelDescription);
			}
		}
		return channelDescriptionForGateway;
	}

	private List<ChannelDescription> getChannelDescriptionForGroup(
			RFDevices rf,
			GroupDescription group)
					throws PersistenceException {
		IRFDevicesDao rfDAO = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
		try {
			return rfDAO.getChannelDescriptionForGroup(rf, group.getGroupIndex());
		} catch (SQLException ex) {
			throw new PersistenceException(ex);
		}
	}

	/**
	 * Matches a channel description by configurator, virtual address, block, channel info and
	 * group index. It is keyed exactly like setEnOceanChannelDescription, so a delete hits the row
	 * a set wrote.
	 */
	private ChannelDescriptionQuery getChannelDescriptionQuery(
			Integer idCentraleByMe, 
			EnOceanDevice device,
			Integer fbid, 
			Integer channelInfo,
			boolean scene) {

		ChannelDescriptionQuery query = new ChannelDescriptionQuery();
		query.setIdCentraleByMe(idCentraleByMe);
		query.setPhysicalAddress(device.getVirtual());
		query.setFunctionalBlockIndex(fbid);
        query.setChannelInfo(channelInfo);
        query.setGroupIndex(calculateGroupIndex(device, scene));
		return query;
	}

	/**
	 * Strips the scene base from scene indices: 547 and 515 both become 3, while non-scene devices
	 * keep their group index. This must stay the inverse of the offsets added where scene-button
	 * beans are built.
	 */
	private int calculateGroupIndex(EnOceanDevice device,
			boolean scene) {
		if (!scene) {
			return device.getIndex();
		} else {
			if (device.getIndex() > 544) {
				return device.getIndex() - 544;
			} else if (device.getIndex() > 512) {
				return device.getIndex() - 512;
			} else {
				return device.getIndex();
			}
        }
	}

	private void deleteEnOceanChannelDescription(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid, 
			Integer channelInfo, 
			boolean scene) throws PersistenceException {
		IGenericDao dao = Utils.findDBFactory().getDao(ChannelDescription.class);
		ChannelDescriptionQuery query = getChannelDescriptionQuery(
				idCentraleByMe, device, fbid, channelInfo,scene);
		try {
			dao.delete(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
	}

	/**
	 * Adds a channel description for rf, keyed like getChannelDescriptionQuery, with no existence
	 * check; setEnOceanDevice skips it for devices already stored.
	 */
	private void setEnOceanChannelDescription(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid, 
			Integer channelInfo,
			boolean scene, 
			RFDevices rf) throws PersistenceException {
				
        // The RFDevices DAO is cast to IRFDevicesDao to reach addChannelDescription, which takes
        // rf along with the channel.
        IRFDevicesDao dao = (IRFDevicesDao) Utils.findDBFactory().getDao(RFDevices.class);
        ChannelDescription channel = new ChannelDescription();
        channel.setIdCentraleByMe(idCentraleByMe);
        channel.setPhysicalAddress(device.getVirtual());
        channel.setFunctionalBlockIndex(fbid);
        channel.setChannelInfo(channelInfo);
        channel.setGroupIndex(calculateGroupIndex(device, scene));
        try {
            dao.addChannelDescription(rf,channel);
        } catch (SQLException ex) {
        	throw new PersistenceException(ex.getMessage());
        }
	}
    
	/**
	 * Object id, property id, element count and start index are fixed, so only configurator,
	 * virtual address and block vary; delete and set build this same query.
	 */
	private ChannelPropertyQuery getChannelPropertyQuery(Integer idCentraleByMe,
					EnOceanDevice device, Integer fbid) {
		
		ChannelPropertyQuery query = new ChannelPropertyQuery();
		query.setIdCentraleByMe(idCentraleByMe);
		query.setPhysicalAddress(device.getVirtual());
		query.setFunctionalBlockIndex(fbid);
		query.setObjectId(0x1);
		query.setPropertyId(0xc9);
		query.setNumberOfElements(4);
		query.setStartIndex(0x1);
		return query;
	}

	private void deleteEnOceanChannelProperty(Integer idCentraleByMe,
			EnOceanDevice device, 
			Integer fbid) 
					throws PersistenceException {
		
		IGenericDao dao = Utils.findDBFactory().getDao(ChannelProperty.class);
		ChannelPropertyQuery query = getChannelPropertyQuery(idCentraleByMe,
				device, fbid);
		try {
			dao.delete(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
	}

	/**
	 * Insert-only: when a row already matches, its data is left as it is even if data differs; an
	 * existing "00000000" stays when "01000000" is passed.
	 */
	private void setEnOceanChannelProperty(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid,
			String data)
					throws PersistenceException {
		
		List<ChannelProperty> properties = new ArrayList<ChannelProperty>();
		ChannelProperty property = new ChannelProperty();
		IGenericDao dao = Utils.findDBFactory().getDao(ChannelProperty.class);
		ChannelPropertyQuery query = getChannelPropertyQuery(idCentraleByMe,
				device, fbid);
		try {
			properties = (List<ChannelProperty>) dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		if (properties.isEmpty()) {
			property.setIdCentraleByMe(query.getIdCentraleByMe());
			property.setPhysicalAddress(query.getPhysicalAddress());
			property.setFunctionalBlockIndex(query.getFunctionalBlockIndex());
			property.setObjectId(query.getObjectId());
			property.setPropertyId(query.getPropertyId());
			property.setNumberOfElements(query.getNumberOfElements());
			property.setStartIndex(query.getStartIndex());
			property.setData(data);
			try {
				dao.insertWithAutoKey(property);
			} catch (SQLException ex) {
				throw new PersistenceException(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Scene-button rows of one RF device within one configurator, selected by the RF row's
	 * database id.
	 */
	private List<SceneButton> getEnOceanSceneButtons(Integer idCentraleByMe,
			RFDevices rf)
					throws PersistenceException {
		
		IGenericDao dao = Utils.findDBFactory().getDao(SceneButton.class);
		SceneButtonQuery query = new SceneButtonQuery();
		query.setIdCentraleByMe(idCentraleByMe);
		query.setIdRFDevices(rf.getId());
		try {
			return (List<SceneButton>) dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage(),ex);
		}
	}

	/**
	 * Returns false only for a single description whose global flag is 0; any other flag value
	 * means global, and more than one description for the scene index is an error.
	 */
	private boolean isEnOceanSceneGlobal(Integer idCentraleByme,
			Integer sceneIndex) throws PersistenceException {
		
		IGenericDao dao = Utils.findDBFactory().getDao(SceneDescription.class);
		SceneDescriptionQuery query = new SceneDescriptionQuery();
		query.setIdCentraleByMe(idCentraleByme);
		query.setSceneIndex(sceneIndex);
		List<SceneDescription> scenes = null;
		try {
			scenes = (List<SceneDescription>) dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		if (scenes.size() > 1) {
			throw new PersistenceException(
					"Too many ("
							+ scenes.size()
							+ ")"
							+ "SceneDescription for Centrale ["
							+ idCentraleByme
							+ "] "
							+ "and sceneIndex ["
							+ sceneIndex
							+ "]; expected no more than one.");
		}
		// a scene without description is considered global
		if (scenes.isEmpty()) {
			return true;
		}
		SceneDescription scene = scenes.get(0);
		if (scene.getSceneFlagsGlobal() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Reduces the device index to the scene index the same way calculateGroupIndex does and fixes
	 * the device type to 0x96. up is stored as 1 or 0 from isUpButton, so the up and down buttons
	 * of one scene match different rows.
	 */
	private SceneButtonQuery getSceneButtonQuery(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid) {
		
		SceneButtonQuery query = new SceneButtonQuery();
		int index;
		if (device.getIndex() > 544) {
			index = device.getIndex() - 544;
		} else if (device.getIndex() > 512) {
			index = device.getIndex() - 512;
		} else {
			index = device.getIndex();
		}
		query.setIdCentraleByMe(idCentraleByMe);
		query.setSceneIndex(index);
		query.setPhysicalAddress(device.getVirtual());
		query.setFunctionalBlockIndex(fbid);
		query.setDeviceType(0x96);
		query.setUp(device.isUpButton() ? 1 : 0);
		// Version is left null in the query; setEnOceanSceneButton writes 0x18 when it inserts.
		query.setVersion(null);
		return query;
	}

	private void deleteEnOceanSceneButton(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid) 
					throws PersistenceException {
		
		IGenericDao dao = Utils.findDBFactory().getDao(SceneButton.class);
		SceneButtonQuery query = getSceneButtonQuery(idCentraleByMe, device,
				fbid);
		try {
			dao.delete(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
	}

	/**
	 * Insert-only like setEnOceanChannelProperty: a matching row means nothing is written. The new
	 * row is tied to rf by its id, which getEnOceanSceneButtons later queries on.
	 */
	private void setEnOceanSceneButton(Integer idCentraleByMe,
			EnOceanDevice device, Integer fbid, 
			RFDevices rf) 
					throws PersistenceException {
		
		List<SceneButton> buttons = new ArrayList<SceneButton>();
		SceneButton scene = new SceneButton();
		IGenericDao dao = Utils.findDBFactory().getDao(SceneButton.class);
		SceneButtonQuery query = getSceneButtonQuery(idCentraleByMe, device,
				fbid);
		try {
			buttons = (List<SceneButton>) dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		if (buttons.isEmpty()) {
			scene.setIdCentraleByMe(idCentraleByMe);
			scene.setSceneIndex(query.getSceneIndex());
			scene.setPhysicalAddress(query.getPhysicalAddress());
			scene.setFunctionalBlockIndex(query.getFunctionalBlockIndex());
			scene.setDeviceType(query.getDeviceType());
			scene.setUp(query.getUp());
			scene.setVersion(0x18);
			scene.setIdRFDevices(rf.getId());
			try {
				dao.insert(scene);
			} catch (SQLException ex) {
				throw new PersistenceException(ex.getMessage());
			}
		}
	}

	/**
	 * Uses the same type mapping as setEnOceanDevice: DESTRO types get block 2 and channel info
	 * 52, SINISTRO types get block 1 and 51, all others block 1 and 53. For example,
	 * TASTO_PER_DIMMER_SINISTRO deletes with block 1 and channel info 51.
	 */
	private void deleteEnOceanDevice(Integer idCentraleByMe,
			EnOceanDevice device) 
					throws PersistenceException {
		
		Integer fbid = 1;
		Integer channelInfo = 53;
		boolean scene = device.getType() == EnOceanTypes.COMANDO_SCENARIO_DESTRO
				|| device.getType() == EnOceanTypes.COMANDO_SCENARIO_SINISTRO;
		if (device.getType() == EnOceanTypes.COMANDO_SCENARIO_DESTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_ON_OFF_DESTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_DIMMER_DESTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_TAPPARELLA_DESTRO) {
			fbid = 2;
			channelInfo = 52;
		} else if (device.getType() == EnOceanTypes.COMANDO_SCENARIO_SINISTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_ON_OFF_SINISTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_DIMMER_SINISTRO
				|| device.getType() == EnOceanTypes.TASTO_PER_TAPPARELLA_SINISTRO) {
			channelInfo = 51;
		}
		// setEnOceanDevice never writes a channel property for RELE, so none is deleted for it.
		if (device.getType() != EnOceanTypes.RELE) {
			deleteEnOceanChannelProperty(idCentraleByMe, device, fbid);
		}
		// Runs for every type, scene commands included; for scene commands the scene flag strips
		// the 512 or 544 base from the index.
		deleteEnOceanChannelDescription(idCentraleByMe, device, fbid, channelInfo,scene);
		if (scene)
			deleteEnOceanSceneButton(idCentraleByMe, device, fbid);
	}

	/**
	 * Writes the EnOcean rows for one device. isStoredJet is true when an equal bean already came
	 * back from the rebuild; then the property and channel description are not written, and only
	 * the scene-button check still runs.
	 */
	private void setEnOceanDevice(Integer idCentraleByMe,
			EnOceanDevice device, 
			RFDevices rf, 
			boolean isStoredJet) 
					throws PersistenceException {
		
		Integer fbid = 1;
		Integer channelInfo = 53;
		boolean scene = false;
		switch (device.getType()) {
		case COMANDO_SCENARIO_DESTRO:
		case TASTO_PER_ON_OFF_DESTRO:
		case TASTO_PER_DIMMER_DESTRO:
		case TASTO_PER_TAPPARELLA_DESTRO:
			fbid = 2;
			channelInfo = 52;
			break;
		case COMANDO_SCENARIO_SINISTRO:
		case TASTO_PER_ON_OFF_SINISTRO:
		case TASTO_PER_DIMMER_SINISTRO:
		case TASTO_PER_TAPPARELLA_SINISTRO:
			channelInfo = 51;
			break;
		default:
			break;
		}
		String propertyData;
		// Property data depends only on the type: "03000000" for scene commands, "01000000" for
		// DIMMER types, "02000000" for TAPPARELLA types and "00000000" otherwise. It is written
		// only when no property row exists yet.
		switch (device.getType()) {
		case COMANDO_SCENARIO_DESTRO:
		case COMANDO_SCENARIO_SINISTRO:
			propertyData = "03000000";
			scene = true;
			break;
		case TASTO_PER_DIMMER_DESTRO:
		case TASTO_PER_DIMMER_SINISTRO:
			propertyData = "01000000";
			break;
		case TASTO_PER_TAPPARELLA_DESTRO:
		case TASTO_PER_TAPPARELLA_SINISTRO:
			propertyData = "02000000";
			break;
		default:
			propertyData = "00000000";
			break;
		}
		if (device.getType() != EnOceanTypes.RELE && !isStoredJet) {
			setEnOceanChannelProperty(idCentraleByMe, device, fbid,
					propertyData);
		}
		// Scene commands get a scene button instead of a channel description;
		// setEnOceanSceneButton checks for an existing row itself, so it also runs for stored
		// devices.
		if (scene) {
			setEnOceanSceneButton(idCentraleByMe, device, fbid, rf);
		} else {
			if (!isStoredJet) {
				setEnOceanChannelDescription(idCentraleByMe, device, fbid,
						channelInfo,scene, rf);
			}
		}
	}

	/**
	 * Stores each incoming device unless an equal bean already comes back from the database
	 * rebuild. A new device is linked to the gateway's description and to every group in the
	 * configurator with its index. Its RFDevices row is reused when plant, serial and integer type
	 * match, and otherwise built fresh.
	 */
	public void storeWirelessDevices(List<InfoBean> infos, 
			DeviceBean gateway,
			Integer idImpianto, 
			Integer idCentraleByMe, 
			List<AbstractWirelessDevice> devices)
					throws SQLException, ModelException {
		
		GroupDescriptionQuery gdQuery = new GroupDescriptionQuery();
		// This local factory shadows the field, so these DAOs come from Utils.findDBFactory() even
		// when another factory was injected.
		IGenericDbFactory factory = Utils.findDBFactory();
		IDeviceDescriptionDao ddDao = (IDeviceDescriptionDao) factory
				.getDao(DeviceDescription.class);
		IGroupDescriptionDao gdDao = (IGroupDescriptionDao) factory
				.getDao(GroupDescription.class);
		IRFDevicesDao rfDao = (IRFDevicesDao) factory
				.getDao(RFDevices.class);
        
		Set<AbstractWirelessDevice> stored = buildWirelessDevices(infos, gateway,
				idImpianto,idCentraleByMe);
		
		for (AbstractWirelessDevice device : devices) {
			// Membership relies on AbstractWirelessDevice equality with the rebuilt beans, so
			// index encoding and field values must match what the recreate methods produce.
			boolean isStored = stored.contains(device);
			long serial = device.getSerialNumber().longValue();
			RFDevices rf = foundRfDevice(idImpianto, serial, device.getIntegerType());
			if (rf == null) {
				rf = buildRfDevice(device, serial, idImpianto);
			} 
			if (!isStored) {
				// The description is looked up again for each new device.
				DeviceDescription description = getGatewayDescription(gateway,
						idImpianto);
				ddDao.addToBaseStation(rf, description);
			}
			// EnOcean rows are written only for the gateway with this exact name, and each device
			// is then cast to EnOceanDevice.
			if (gateway.getName().equals("ConvimarInterfacciaEnOcean")) {
				setEnOceanDevice(idCentraleByMe, 
								 (EnOceanDevice)device, 
								 rf, 
								 isStored);
			}
			if (!isStored) {
				// gdQuery is shared across devices; both fields are reset on every pass, so no
				// earlier device's values carry over.
				gdQuery.setGroupIndex(device.getIndex());
				gdQuery.setIdCentraleByMe(idCentraleByMe);
				List<GroupDescription> groups = gdDao.select(gdQuery);
				for (GroupDescription group : groups) {
					rfDao.addDeviceToGroup(rf, group);
				}
			}
		}
	}

	/**
	 * Returns the single row matching plant, serial and type, or null when none matches; several
	 * matches throw.
	 */
	private RFDevices foundRfDevice(int idImpianto, long serial, int type)
			throws SQLException, PersistenceException {
		
		RFDevices result = null;
		RFDevicesQuery rfQuery = new RFDevicesQuery();
		rfQuery.setIdImpianto(idImpianto);
		rfQuery.setSerial(serial);
		rfQuery.setType(type);
		List<RFDevices> rfList = Utils.findDBFactory().getDao(RFDevices.class)
				.select(rfQuery);
		if (rfList.size() > 1) {
			throw new PersistenceException(
					"There are too many (" + rfList.size()
							+ ") Rf with the same serial (" + serial + ")"
							+ "and type (" + type
							+ "); expected no more than one.");
		} else if (rfList.size() == 1) {
			result = rfList.get(0);
		}
		return result;
	}

    /**
     * Resolves the catalog item through DBUtils, keyed on device type and version; SQL errors
     * become PersistenceException with only the message.
     */
    public int getCatalogItemId(AbstractWirelessDevice device) throws PersistenceException {
		CatalogItem item = null;
        try {
			item = DBUtils.getDeviceCatalogItem(device.getDeviceType(), device.getVersion());
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		return item.getIdCatalogItem();
	}
	
	/**
	 * Fills saiGateways with RF gateways and automationGateways with EnOcean gateways, each keyed
	 * by the device address from the plant library. Radio gateways are selected into the same
	 * list, but the descriptor type check leaves them out; a repeated address overwrites the
	 * earlier entry.
	 */
	public void getGateways(IKnxPlantLibrary plantLibrary,
			Map<Integer, DeviceBean> saiGateways,
			Map<Integer, DeviceBean> automationGateways)
			throws ModelException {
		
		DeviceDescriptionQuery query = new DeviceDescriptionQuery();
		IDeviceInterfaceDao dao = (IDeviceInterfaceDao) Utils
				.findDBFactory().getDao(DeviceInterface.class);
		query.setDeviceInterfaceType("DeviceDescription");
		query.setDeviceType(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE);
		List<DeviceInterface> gateways;
		try {
			gateways = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		// The same query object is reused, and only the device type changes between selects.
		query.setDeviceType(RFDevice.GATEWAY_DEVICE_TYPE);
		try {
			gateways.addAll(dao.select(query));
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		for (DeviceInterface gateway : gateways) {
			KnxDeviceKey key = new KnxDeviceKey(gateway.getId());
			DeviceBean device = plantLibrary.getDevice(key);
			if (device.getDescriptor().getDeviceType() != RadioDevice.RADIO_GATEWAY_DEVICE_TYPE)
				saiGateways.put(device.getAddress(), device);
		}
		query.setDeviceType(EnOceanDevice.GATEWAY_DEVICE_TYPE);
		try {
			gateways = dao.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		for (DeviceInterface gateway : gateways) {
			KnxDeviceKey key = new KnxDeviceKey(gateway.getId());
			DeviceBean device = plantLibrary.getDevice(key);
			automationGateways.put(device.getAddress(), device);
		}
	}

	/**
	 * Returns the first description matching plant and physical address, or null when none does;
	 * extra matches are ignored.
	 */
	public DeviceDescription getGatewayDescription(
								DeviceBean gateway,
								Integer idImpianto) 
										throws PersistenceException {
		
		DeviceDescriptionQuery query = new DeviceDescriptionQuery();
		DeviceDescription description = null;
		IGenericDao dao = Utils.findDBFactory().getDao(
				DeviceDescription.class);
		query.setIdImpianto(idImpianto);
		query.setPhysicalAddress(gateway.getAddress());
		List<DeviceDescription> descriptions;
		try {
			descriptions = (List<DeviceDescription>) dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
		if (!descriptions.isEmpty()) {
			description = descriptions.get(0);
		}
		return description;
	}

	public List<DeviceDescription> findBaseStations(int configurator)
			throws PersistenceException {
		try {
			IDeviceDescriptionDao dao = Utils
					.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
			return dao.findBaseStations(configurator);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage());
		}
	}

	/**
	 * Collapses a radio device type into one of three flat types, and returns type unchanged for
	 * other gateway kinds. Interface addresses 0x100 to 0xFFF count as EnOcean gateways with no
	 * database lookup; any other address must match exactly one DeviceInterface row in the plant.
	 */
	public int getFlattenedType(int idImpianto, int type, int interfacePhysicalAddress) throws SQLException {
        IGenericDao dao = Utils.findDBFactory().getDao(DeviceInterface.class);
        DeviceDescription gateway;
        if ((interfacePhysicalAddress >= 0x100) && (interfacePhysicalAddress <= 0xFFF)) {
        	gateway = new DeviceDescription();
        	gateway.setDeviceType(EnOceanDevice.GATEWAY_DEVICE_TYPE);
        } else {
			DeviceDescriptionQuery q = new DeviceDescriptionQuery();
			q.setIdImpianto(idImpianto);
	        q.setPhysicalAddress(interfacePhysicalAddress);
	        List<DeviceInterface> l = (List<DeviceInterface>) dao.select(q);
	        if (l.size() != 1)
	            throw new SQLException("No RF interface found on DeviceInterface with address " + Integer.toHexString(interfacePhysicalAddress));
	        gateway = (DeviceDescription) l.get(0);
        }
        int flatType;
        switch (gateway.getDeviceType()) {
        case RadioDevice.RADIO_GATEWAY_DEVICE_TYPE:
            // Only the low three bits count: 0 gives TELECOMANDO_TYPE, 4 or 6 give ALLARME_TYPE,
            // and the rest give SENSORE_TYPE. For example, 0x0E & 7 = 6, so ALLARME_TYPE.
            int filtered = type & 0x7;
            if (filtered == 0) {
                flatType = RadioDevice.TELECOMANDO_TYPE;
            } else {
                if (filtered != 6 && filtered != 4) {
                    flatType = RadioDevice.SENSORE_TYPE;
                } else {
                    flatType = RadioDevice.ALLARME_TYPE;
                }
            }
            break;
        default:
            flatType = type;
            break;
        }
        return flatType;
    }

	/**
	 * Runs a DeviceDescriptionQuery with no fields set; deleteWirelessDevices scans the result as
	 * its list of base stations.
	 */
	protected List<DeviceDescription> getGatewaysDescriptions()
			throws PersistenceException {
		try {
			DeviceDescriptionQuery query = new DeviceDescriptionQuery();
			IGenericDao dao = Utils.findDBFactory().getDao(
					DeviceDescription.class);
			return dao
					.select(query);
		} catch (SQLException ex) {
			throw new PersistenceException(ex.getMessage(), ex);
		}
	}

	/**
	 * Get all RFDevices linked to the rfGateway, extract address and FB and put
	 * them in a list
	 */
	public List<Pair<Integer, Integer>> getFunctionalBloks(DeviceDescription rfGateway) {
		// One pair per channel description, in RF device then channel order; duplicate address and
		// block pairs are kept.
		List<Pair<Integer, Integer>> fbList = new ArrayList<Pair<Integer, Integer>>();
		List<RFDevices> rfDevList = rfGateway.getRFDevices();
		for (RFDevices rfDevice : rfDevList) {
			List<ChannelDescription> chDescList = rfDevice.getChannelDescriptions();
			for (ChannelDescription channelDescription : chDescList) {
				int addr = channelDescription.getPhysicalAddress();
				int fbId = channelDescription.getFunctionalBlockIndex();
				Pair<Integer, Integer> mapKey = new Pair<Integer, Integer>(addr, fbId);
				fbList.add(mapKey);
			}
		}
		return fbList;
	}

	/**
	 * Fills factory only when it is unset, so a factory assigned earlier is kept.
	 */
	private void intiDbFactory() throws RuntimeException {
		if(factory == null){
			factory = Utils.findDBFactory();
		}
	}
	/**
	 * Looked up from the default Lookup on every call rather than cached.
	 */
	private static IRfDeviceService getRfService() {
		return Lookup.getDefault().lookup(IRfDeviceService.class);
	}

}
