/*
 * Compares a reference device with the device read back from it and classifies the result as no
 * reply, firmware difference, type mismatch, configuration mismatch or match. getDiagnosis prunes
 * unconfigured and polymorphic scene functional blocks from copies of both devices with pruneFB.
 * filterDiff then builds a DeviceBean that holds only the differences: the descriptor,
 * device-level and per-block property values, and group objects. Property values are first
 * stripped of fields not subject to diagnosis, then compared field by field through comparators
 * that ComparatorResolver picks. filterDiff reads the static filter that getDiagnosis assigns, so
 * getDiagnosis must have run before it.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Permette di effettuare la diagnosi di un dispositivo confrontandolo con quello letto. più analisi verranno fatte:
 * <ul>
 * <li>il dispositivo non ha risposto</li>
 * <li>i dispositivi hanno DeviceDescriptor differenti (indicazione dello scarto di FW o del tipo)</li>
 * <li>le configurazioni (Group Object e proprietà) dei dispositivi differiscono</li>
 * </ul>
 */
public class Diagnosis {
	/**
	 * Shared by every caller. getDiagnosis replaces it with a fresh DeviceFilter before each
	 * filterDiff run, which uses it for device properties, block properties and group differences.
	 */
	private static DeviceFilter filter;

	/**
	 * Fetched once, when the class loads. It supplies polymorphic-block detection and the
	 * customized-property rules: user-restricted, read-only, special read-only and writable
	 * channel fields.
	 */
	private static IAnomalousDevicesHandler m_anomalousDevice = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();

	private static final Logger LOG = Logger.getLogger(Diagnosis.class.getName());

	/**
	 * Rimuove da entrambi i dispositivi i blocchi funzionali non configurati e i blocchi funzionali di scena
	 * dei dispositivi polimorfici.
	 * 
	 * @param origDevice
	 *            dispositivo di riferimento
	 * @param updateDevice
	 *            dispositivo letto
	 * 
	 * @throws ModelException
	 */
	public static void pruneFB(IMaintenanceDevice origDevice, IMaintenanceDevice updateDevice) throws ModelException {
		// If the read device is missing there is nothing to prune. origDevice is not checked and
		// must carry a device bean.
		if (updateDevice == null || updateDevice.getDeviceBean() == null)
			return;

		DeviceBean updateDeviceBean = updateDevice.getDeviceBean();
		DeviceBean origDeviceBean = origDevice.getDeviceBean();
		// The loop walks these snapshots while blocks are removed from the beans' own lists below.
		List<FunctionalBlockBean> updateFunctionalBlocks = getFunctionalBlock(updateDevice);
		List<FunctionalBlockBean> originalFunctionalBlocks = getFunctionalBlock(origDevice);

		for (FunctionalBlockBean fbUpdateDevice : updateFunctionalBlocks) {
			// Blocks are paired by fbid. When the reference has no block with this fbid, a
			// null-object bean comes back, which isConfigFb counts as unconfigured, so the read
			// block is dropped.
			FunctionalBlockBean fbOrigDevice = extractWithSameFbid(originalFunctionalBlocks, fbUpdateDevice);

			// Only fbids found in the read device are visited, so a reference block with no read
			// counterpart is never checked here and stays.
			if (isConfigFb(fbOrigDevice, origDevice)) {
				origDeviceBean.getFunctionalBlocks().remove(fbOrigDevice);
				updateDeviceBean.getFunctionalBlocks().remove(fbUpdateDevice);
			}

			// Scene blocks are removed only when both sides are scene blocks on polymorphic
			// devices. Blocks already removed by the branch above are simply not found again.
			if (isSceneFbInPolymorficDevice(origDeviceBean, fbOrigDevice) && isSceneFbInPolymorficDevice(updateDeviceBean, fbUpdateDevice)) {
				origDeviceBean.getFunctionalBlocks().remove(fbOrigDevice);
				updateDeviceBean.getFunctionalBlocks().remove(fbUpdateDevice);
			}
		}

	}

	/**
	 * Returns true when the reference has no such block or the index handler does not list this
	 * fbid for the device's configurator id and address. Such blocks are excluded from diagnosis.
	 */
	private static boolean isConfigFb(FunctionalBlockBean fbOrigDevice, IMaintenanceDevice origDevice) throws ModelException {
		return fbOrigDevice.isNull() || !CoreUtils.getPlantLibrary().getIndexHandler()
					.hasFunctionalBlock(origDevice.getIdConfigurator(), origDevice.getAddress(), fbOrigDevice.getFbid());
	}

	/**
	 * A linear search by fbid that returns a null-object bean instead of null, so callers can test
	 * with isNull().
	 */
	private static FunctionalBlockBean extractWithSameFbid(List<FunctionalBlockBean> origFunctionalBlocks, FunctionalBlockBean fbBean) {
		for (FunctionalBlockBean origFb : origFunctionalBlocks) {
			if (origFb.getFbid() == fbBean.getFbid())
				return origFb;
		}
		return FunctionalBlockBean.newNull();
	}

	/**
	 * Returns a new ArrayList holding the device's current blocks.
	 */
	private static List<FunctionalBlockBean> getFunctionalBlock(IMaintenanceDevice device) throws ModelException {
		List<FunctionalBlockBean> updateFunctionalBlocks = new ArrayList<FunctionalBlockBean>();
		updateFunctionalBlocks.addAll(device.getDeviceBean().getFunctionalBlocks());
		return updateFunctionalBlocks;
	}

	/**
	 * The checks run in a fixed order and the first hit decides: no reply, then descriptor, then
	 * group objects, then properties. For example, descriptors that differ only in firmware give
	 * DIFFERENT_FW_VERSION even if the configuration also differs.
	 */
	public static DiagnosisType getDiagnosis(IMaintenanceDevice origDevice, IMaintenanceDevice updateDevice) throws ModelException {
		String deviceAddress = String.valueOf(origDevice.getAddress());

		if (updateDevice == null) {
			LOG.log(Level.INFO, "Device ind. {0}: not answered", deviceAddress);
			return DiagnosisType.NO_REPLIED;
		}

		// Pruning removes blocks, so it runs on the devices returned by copyDevice rather than on
		// the ones passed in.
		IMaintenanceDevice origDeviceBeanPrune = origDevice.copyDevice();
		IMaintenanceDevice updateDeviceBeanPrune = updateDevice.copyDevice();

		pruneFB(origDeviceBeanPrune, updateDeviceBeanPrune);

		// Each diagnosis gets a fresh filter, which the filterDiff call below reads through the
		// static field.
		filter = new DeviceFilter();
		DeviceBean diffBean = filterDiff(origDeviceBeanPrune.getDeviceBean(), updateDeviceBeanPrune.getDeviceBean());

		// filterDiff keeps the first descriptor when the two are equal and the read one otherwise,
		// so inequality here means the read descriptor differs. If the device types match (say 5
		// and 5) this is a firmware difference; 5 against 7 is a type mismatch.
		if (!origDevice.getDeviceBean().getDescriptor().equals(diffBean.getDescriptor())) {
			if (origDevice.getDeviceBean().getDescriptor().getDeviceType() == diffBean.getDescriptor().getDeviceType()) {
				LOG.log(Level.INFO, "Device ind. {0}: has a different FW version", deviceAddress);
				return DiagnosisType.DIFFERENT_FW_VERSION;
			} else {
				LOG.log(Level.INFO, "Device ind. {0}: has a different Type", deviceAddress);
				return DiagnosisType.TYPE_MISMATCH;
			}
		}

		// A null or empty group-object list means no group differences were collected.
		boolean haveGroupObj = diffBean.getGroupObjects() != null && !diffBean.getGroupObjects().isEmpty();

		if (haveGroupObj) {
			LOG.log(Level.INFO, "Device ind. {0}: has a configuration mismatch (groupObject)", deviceAddress);
			return DiagnosisType.CONFIGURATION_MISMATCH;
		}

		// Property differences are checked only after group objects, so a device differing in both
		// reports the group-object case in the log.
		boolean havePropertyDpt = diffBean.getPropertyDatapoints() != null && !diffBean.getPropertyDatapoints().isEmpty();

		if (havePropertyDpt) {
			LOG.log(Level.INFO, "Device ind. {0}: has a configuration mismatch (properties)", deviceAddress);
			return DiagnosisType.CONFIGURATION_MISMATCH;
		}

		LOG.log(Level.INFO, "Device ind. {0}: is ok", deviceAddress);
		return DiagnosisType.MATCHING;
	}

	/**
	 * The key sets must be equal first. Then each pair of datapoint values is compared field by
	 * field, so two empty maps count as the same.
	 */
	public static boolean haveSameValues(	Map<PropertyDatapointBean, DatapointTypeBean> firstFbProperty,
											Map<PropertyDatapointBean, DatapointTypeBean> secondFbProperty) throws ModelException {
		Set<PropertyDatapointBean> firstKeySet = firstFbProperty.keySet();
		Set<PropertyDatapointBean> secondKeySet = secondFbProperty.keySet();

		if (!firstKeySet.equals(secondKeySet))
			return false;

		for (PropertyDatapointBean key : firstKeySet) {
			DatapointTypeBean firstDpt = firstFbProperty.get(key);
			DatapointTypeBean secondDpt = secondFbProperty.get(key);

			if (!isEquals(firstDpt, secondDpt))
				return false;
		}

		return true;
	}

	/**
	 * Only fields of the first value are iterated, so a field present only in the second is never
	 * compared. The comparator for every field is built from the first datapoint's type name
	 * alone.
	 */
	private static boolean isEquals(DatapointTypeBean firstDpt, DatapointTypeBean secondDpt) throws ModelException {
		Map<String, Object> firstValue = firstDpt.getValue();
		Map<String, Object> secondValue = secondDpt.getValue();
		DPType firstDpType = DPTypeCreator.factoryMethod(firstDpt.getName());
		ComparatorResolver comparatorResolver = new ComparatorResolver(firstDpType);

		for (String fieldName : firstValue.keySet()) {
			IDiagnosisComparator diagnosisComparator = comparatorResolver.resolve(fieldName);
			boolean hasSameValue = diagnosisComparator.hasSameValue(firstValue.get(fieldName), secondValue.get(fieldName));
			
			if (!hasSameValue)
				return false;
		}
		return true;
	}

	/**
	 * True only for blocks of the channel-aware FunctionalBlockBean subtype, on devices the
	 * handler reports as having polymorphic blocks, whose channel is "CH_Scene". Any other block
	 * gives false.
	 */
	private static Boolean isSceneFbInPolymorficDevice(DeviceBean deviceBean, FunctionalBlockBean fb) {
		if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean && m_anomalousDevice.hasPolymorphicFbs(deviceBean))
			return "CH_Scene".equals(((crs.etpro.model.vimar.beans.FunctionalBlockBean) fb).getChannel());

		return false;
	}

	/**
	 * Applies the same name-based reduction to both devices, so they are compared on the same
	 * reduced property set.
	 */
	private static void prepareParticularDevices(DeviceBean originalDevice, DeviceBean readedDevice) {
		prepareDeviceForDiagnostic(originalDevice);
		prepareDeviceForDiagnostic(readedDevice);
	}

	/**
	 * Mutates the bean in place. The three thermostat names lose every property datapoint, and the
	 * RF interface loses only the two named properties.
	 */
	private static void prepareDeviceForDiagnostic(DeviceBean deviceBean) {
		if ("ConvimarTermostato".equals(deviceBean.getName()) || "ConvimarTermostatoFancoil".equals(deviceBean.getName()) || "ConvimarTermostato_H".equals(deviceBean.getName())) {
			deviceBean.getPropertyDatapoints().clear();
		} else if ("ConvimarSAIInterfacciaRF".equals(deviceBean.getName())) {
			// Iterator.remove lets entries be dropped while the list is being walked.
			Iterator<PropertyDatapointBean> it = deviceBean.getPropertyDatapoints().iterator();

			while (it.hasNext()) {
				PropertyDatapointBean pdb = it.next();
				if ("Identificativo Univoco per la comunicazione con i dispositivi bidirezionali".equals(pdb.getName()) || "Polling Time".equals(pdb.getName())) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Compara due istanze di un DeviceBean. L'algoritmo &egrave; il seguente:
	 * <ol>
	 * <li>trovo e comparo i due Device Descriptor</li>
	 * <li>estraggo in un Java Map le proprietà del device di entrambe le istanze, scarto quelle non soggette a diagnosi e le confronto</li>
	 * <li>successivamente creo un Set per conservare i vari fbid del device: iterando su tale set, per ogni fbid itero su istanze di PDT e, questa volta, DPT e confronto
	 * nuovamente tramite i due Java Map</li>
	 * <li>per ogni fbid raccolgo anche le differenze della parte Group Object</li>
	 * </ol>
	 * 
	 * @param firstDevice
	 * @param secondDevice
	 * @return il DeviceBean contenente le differenze trovate
	 * @throws ModelException
	 */
	public static DeviceBean filterDiff(DeviceBean firstDevice, DeviceBean secondDevice) throws ModelException {
		DeviceBean diffDevice = new DeviceBean();
		// Used only in log messages.
		int phAddress = firstDevice.getAddress();

		// The descriptor carried into the diff is the first when both match and the second
		// otherwise. getDiagnosis relies on this to detect a differing read descriptor.
		if (firstDevice.getDescriptor().equals(secondDevice.getDescriptor())) {
			diffDevice.setDescriptor(firstDevice.getDescriptor());
		} else {
			diffDevice.setDescriptor(secondDevice.getDescriptor());
			LOG.log(Level.INFO, "Device address {0}: The deviceDescriptor of first device ({1}) differs from the deviceDescriptor of second device ({2}).",
					new Object[] { phAddress, firstDevice.getDescriptor().toString(), secondDevice.getDescriptor().toString() });
		}

		Map<PropertyDatapointBean, DatapointTypeBean> firstProperty = filter.filterDeviceProperties(firstDevice);
		Map<PropertyDatapointBean, DatapointTypeBean> secondProperty = filter.filterDeviceProperties(secondDevice);

		// Fields not subject to diagnosis are removed before comparing, so they cannot cause a
		// mismatch.
		removePropertyNoDiagnosis(firstProperty, firstDevice);
		removePropertyNoDiagnosis(secondProperty, secondDevice);

		if (!haveSameValues(firstProperty, secondProperty)) {
			LOG.log(Level.INFO, "Device address {0}: Properties of first device ({1}) differs from properties of second device ({2})", new Object[] { phAddress,
					firstProperty.toString(),
					secondProperty.toString() });
			// On any difference, all properties and values of both sides are added, not only the
			// differing ones. getDiagnosis only checks whether the list is non-empty.
			diffDevice.addAllPropertyDatapoint(secondProperty.keySet());
			diffDevice.addAllPropertyDatapoint(firstProperty.keySet());
			diffDevice.addAllDatapointType(secondProperty.values());
			diffDevice.addAllDatapointType(firstProperty.values());
		}

		// The fbid union covers blocks that exist on one side only. For example, {1,2} and {2,3}
		// give {1,2,3}, and each is compared.
		Set<Integer> fbidList = new HashSet<Integer>();
		fbidList.addAll(extractFbidFrom(firstDevice.getFunctionalBlocks()));
		fbidList.addAll(extractFbidFrom(secondDevice.getFunctionalBlocks()));

		// A HashSet collapses group objects reported more than once across blocks.
		Set<GroupObjectBean> groupObjectBeansDiff = new HashSet<GroupObjectBean>();

		for (Integer fbid : fbidList) {
			Map<PropertyDatapointBean, DatapointTypeBean> firstFbProperty = filter.filterFbProperties(firstDevice, fbid);
			Map<PropertyDatapointBean, DatapointTypeBean> secondFbProperty = filter.filterFbProperties(secondDevice, fbid);

			removePropertyNoDiagnosis(firstFbProperty, firstDevice);
			removePropertyNoDiagnosis(secondFbProperty, secondDevice);

			if (!haveSameValues(firstFbProperty, secondFbProperty)) {
				LOG.log(Level.INFO, "Device address {0}: FunctionalBlockBean of first device ({1}) differs from FunctionalBlockBean of second device ({2})", new Object[] { phAddress,
						firstFbProperty.toString(), secondFbProperty.toString() });

				diffDevice.addAllPropertyDatapoint(secondFbProperty.keySet());
				diffDevice.addAllPropertyDatapoint(firstFbProperty.keySet());
				diffDevice.addAllDatapointType(secondFbProperty.values());
				diffDevice.addAllDatapointType(firstFbProperty.values());
			}

			// The returned bean holds this fbid's group-object differences, and only they are
			// kept.
			DeviceBean diffGroupDevice = filter.filterFbGroupsDiff(firstDevice, secondDevice, fbid);
			groupObjectBeansDiff.addAll(diffGroupDevice.getGroupObjects());

		}
		diffDevice.addAllGroupObject(groupObjectBeansDiff);

		return diffDevice;
	}

	/**
	 * The key set is copied because entries are removed from devProp inside the loop. PDTFunction
	 * entries are dropped whole. Others lose their non-diagnosable fields and are dropped if no
	 * field remains, so a property whose only field is read-only vanishes.
	 */
	public static void removePropertyNoDiagnosis(Map<PropertyDatapointBean, DatapointTypeBean> devProp, DeviceBean device) {
		Set<PropertyDatapointBean> properties = new HashSet<PropertyDatapointBean>();
		properties.addAll(devProp.keySet());
		for (PropertyDatapointBean pdb : properties) {
			DatapointTypeBean dpt = devProp.get(pdb);
			if ("PDTFunction".equals(dpt.getName())) {
				devProp.remove(pdb);
			} else {
				removeUserRestrictedProperties(pdb, dpt, device);
				if (dpt.getValue().isEmpty()) {
					devProp.remove(pdb);
				}
			}
		}
	}

	/**
	 * True when the handler lists the field as read-only for the device name, or the datapoint is
	 * a special read-only one. Unlike the removal below, this ignores the writable channel
	 * exception.
	 */
	public static boolean isReadOnlyProperty(PropertyDatapointBean pdb, DatapointTypeBean dpt, String fieldName, DeviceBean device) {
		return isReadOnlyProperty(pdb, dpt, fieldName, device.getName()) || isSpecialReadOnlyDpt(pdb, dpt, device);
	}

	/**
	 * A field is removed when it is user-restricted, read-only or special read-only, unless it is
	 * a writable channel field, which always stays. The special read-only test does not depend on
	 * the field, so it gives the same answer for every field of the datapoint.
	 */
	private static void removeUserRestrictedProperties(PropertyDatapointBean pdb, DatapointTypeBean dpt, DeviceBean device) {
		Iterator<String> it = dpt.getValue().keySet().iterator();
		while (it.hasNext()) {
			String fieldName = it.next();
			boolean userRestrictedProperty = isUserRestrictedProperty(pdb, dpt, fieldName);
			boolean readOnlyProperty = isReadOnlyProperty(pdb, dpt, fieldName, device.getName());
			boolean specialReadOnlyDpt = isSpecialReadOnlyDpt(pdb, dpt, device);
			boolean isChProp = isWritableChannelProperty(device, dpt, fieldName);
			if (!isChProp && (userRestrictedProperty || readOnlyProperty || specialReadOnlyDpt)) {
				it.remove();
			}
		}
	}

	private static boolean isUserRestrictedProperty(PropertyDatapointBean pdb, DatapointTypeBean dpt, String fieldName) {
		return m_anomalousDevice.getCustomizedPropertiesHandler().isUserRestrictedProperty(pdb.getName(), dpt.getName(), fieldName);
	}

	/**
	 * Handler keys are the property name with spaces turned into underscores and the field name
	 * prefixed by the datapoint name. "Polling Time" with datapoint D and field f gives
	 * "Polling_Time" and "D.f".
	 */
	private static boolean isReadOnlyProperty(PropertyDatapointBean pdb, DatapointTypeBean dpt, String fieldName, String deviceName) {
		String propertyName = pdb.getName().replace(" ", "_");
		String completeFieldName = dpt.getName() + "." + fieldName;
		return m_anomalousDevice.getCustomizedPropertiesHandler().isReadOnlyProperty(propertyName, deviceName, completeFieldName);
	}
	
	/**
	 * The block is found by the datapoint's fbid. Only the channel-aware block subtype is checked;
	 * anything else, including the null object for a missing block, gives false.
	 */
	public static boolean isSpecialReadOnlyDpt(PropertyDatapointBean pdb, DatapointTypeBean dpt, DeviceBean device) {
		FunctionalBlockBean fbBean = extactFunctionalBlockBeanFrom(device, dpt.getFbid());
		if (fbBean instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
			return m_anomalousDevice.getCustomizedPropertiesHandler().isSpecialReadOnlyDpt(dpt, (crs.etpro.model.vimar.beans.FunctionalBlockBean) fbBean, pdb.getName(), device);
		} else
			return false;
	}

	/**
	 * Returns a null-object bean when no block has this fbid.
	 */
	private static FunctionalBlockBean extactFunctionalBlockBeanFrom(DeviceBean device, int fbid) {
		for (FunctionalBlockBean fbBean : device.getFunctionalBlocks()) {
			if (fbid == fbBean.getFbid())
				return fbBean;
		}
		return FunctionalBlockBean.newNull();
	}

	private static boolean isWritableChannelProperty(DeviceBean device, DatapointTypeBean dpt, String fieldName) {
		// The central id comes from the device description. Plain and RGB channel rules are both
		// consulted, and either one makes the field writable.
		int idCentrale = DbUtils.getDeviceDescription(device).getIdCentraleByMe();
		return m_anomalousDevice.getCustomizedPropertiesHandler().isWritableChannelProperty(idCentrale, device, dpt, fieldName)
				|| m_anomalousDevice.getCustomizedPropertiesHandler().isWritableRGBChannelProperty(idCentrale, device, dpt, fieldName);
	}

	/**
	 * A set, so duplicate fbids within one device collapse.
	 */
	private static Collection<Integer> extractFbidFrom(List<FunctionalBlockBean> functionalBlocks) {
		Set<Integer> fbidList = new HashSet<Integer>();
		for (FunctionalBlockBean fb : functionalBlocks) {
			fbidList.add(fb.getFbid());
		}
		return fbidList;
	}

}
