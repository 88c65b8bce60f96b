/*
 * Supports a polymorphic device whose functional blocks change role according to the funzionamento
 * field of a discriminating datapoint. getDptAvailableValues narrows the choices for that field.
 * It uses the field's current value and the channel found in the same FB's PullUpChannelInfo
 * datapoint; other datapoints fall through to their DPType. getDiscriminatingDptValue reads the
 * current role of one FB and reports bad values as warnings in a list the caller owns.
 * unifySceneDpts and getVirtualFunctionlBlockId both treat an FB id as a high nibble over a shared
 * low nibble, so ids such as 3, 19 (0x13) and 35 (0x23) belong together.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RicevitoreIR_Helper extends PolymorphicDeviceHelper {

	public static final String VIMAR_4_RICEVITORE_IR_DISCRIMINATING_PROP_DPT = "FunzionamentoPulsanteBasculanteRicevitoreIR";
	public static final String VIMAR_4_RICEVITORE_IR_DISCRIMINATING_DPT_FIELD_NAME = "funzionamento";
	
	/**
	 * FB indices 1 to 4 are the only ones RicevitoreIR_ChannelsConfsBuilder inspects for a scene
	 * role.
	 */
	public static Set<Integer> VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS = new HashSet<Integer>();
	static {
		VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS.add(1);
		VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS.add(2);
		VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS.add(3);
		VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS.add(4);
	}
	
	/**
	 * Hex digits put in front of an FB's low nibble to form its related FB ids: with low nibble 3
	 * they give 0x03, 0x13 and 0x23, that is 3, 19 and 35. A HashSet has no fixed iteration order,
	 * so callers must not depend on one.
	 */
	public static Set<String> VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES = new HashSet<String>();
	static {
		VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES.add("0");
		VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES.add("1");
		VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES.add("2");
	}

	public static final String VIMAR_4_RICEVITORE_IR_DEVICE_NAME = "Convimar4RicevitoreIR";
	
	public static final String AUDIO_MODE_PROPERTY_NAME = "AudioMode";
	public static final String CALL_MODE_PROPERTY_NAME = "CallMode";


	/**
	 * Constant names double as the stored field strings. valueOf parses them and buildList writes
	 * them back with toString, so renaming a constant breaks the match with stored values.
	 * UNDEFINED is what getDiscriminatingDptValue returns when no usable value exists.
	 */
	public enum Vimar4RicevitoreIR_DiscriminatingPropValue {
		UNDEFINED,
		pulsante_toggle,
		pulsante_on_off,
		tasto_on_off,
		dimmer,
		tapparelle,
		comando_scenario,
		audio,
		chiamata
	}
	
	/**
	 * Returns the values that may be offered for one field of a datapoint. Only the funzionamento
	 * field of the discriminating datapoint is handled here: the choices depend on its current
	 * value, so a role can switch only within a compatible group. Every other field gets
	 * DPType.getAvailableValues from the type created by DPTypeCreator.
	 */
	public static List<String> getDptAvailableValues(DeviceBean device, DatapointTypeBean dptBean, String fieldName) throws ModelException {
		List<String> availableValues = new ArrayList<String>();
		String dptName = dptBean.getName();
		DPType dpt = DPTypeCreator.factoryMethod(dptName);
		
		// Per gestire ricevitore IR polimorfico
		if (dptBean.getName().equals(VIMAR_4_RICEVITORE_IR_DISCRIMINATING_PROP_DPT) && fieldName.equals(VIMAR_4_RICEVITORE_IR_DISCRIMINATING_DPT_FIELD_NAME)) {
			
			// Estraggo il canale dal "PullUpChannelInfo" dello stesso FB
			String valueStr = "";
			// Takes the channel string of the PullUpChannelInfo datapoint that shares this
			// datapoint's FB id. If none matches, valueStr fits no dimmer list below and only the
			// plain groups apply.
			List<DatapointTypeBean> dpts = device.getDatapointTypes();
			for (DatapointTypeBean channelDpt : dpts) {
				if ("PullUpChannelInfo".equals(channelDpt.getName())) {
					if (dptBean.getFbid() == channelDpt.getFbid()) {
						Object valueObj = channelDpt.getValue().get("channel");
						assert (valueObj instanceof String) : "Trying to get Dpt \"" + dptName + "\" available values, field \"" + fieldName + "\" has a \"" + valueObj.getClass().getName() + "\" as value; expected a \"String\".";
						valueStr = (String)valueObj;
						break;
					}
				}
			}

			// Assertions run only with -ea; without it, a missing field is not caught here.
			Map<String, Object> curDptValue = dptBean.getValue(); // Ad esempio: "funzionamento" -> "tasto_on_off"
			assert(curDptValue.containsKey(fieldName)) : "Trying to get Dpt \"" + dptName + "\" available values, can't find field \"" + fieldName + "\".";
			Object curFieldValueObj = curDptValue.get(VIMAR_4_RICEVITORE_IR_DISCRIMINATING_DPT_FIELD_NAME);
			assert(curFieldValueObj instanceof String) : "Trying to get Dpt \"" + dptName + "\" available values, field \"" + fieldName + "\" has a \"" + curFieldValueObj.getClass().getName() + "\" as value; expected a \"String\".";
			String curFieldValueStr = (String)curFieldValueObj;
			
			// An unknown string makes valueOf throw IllegalArgumentException, which is rethrown as
			// ModelException with the offending value.
			try {
				Vimar4RicevitoreIR_DiscriminatingPropValue curFieldValue = Vimar4RicevitoreIR_DiscriminatingPropValue.valueOf(curFieldValueStr);
				switch(curFieldValue) {
				case pulsante_toggle:
				case pulsante_on_off:
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.pulsante_toggle, Vimar4RicevitoreIR_DiscriminatingPropValue.pulsante_on_off);
					return availableValues;
				// On channel dimmer or dimmer_white, tasto_on_off may become dimmer. On dimmer_hue
				// or dimmer_saturation only dimmer is offered, so the current value itself is
				// dropped. On any other channel tasto_on_off stays fixed.
				case tasto_on_off:
					if (Arrays.asList("dimmer", "dimmer_white").contains(valueStr)) {
						availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.dimmer, Vimar4RicevitoreIR_DiscriminatingPropValue.tasto_on_off);
						return availableValues;
					}
					if (Arrays.asList("dimmer_hue", "dimmer_saturation").contains(valueStr)) {
						availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.dimmer);
						return availableValues;
					}
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.tasto_on_off);
					return availableValues;
				// On a hue or saturation channel dimmer stays dimmer. On any other channel,
				// including when none was found, it may revert to tasto_on_off; for example
				// channel dimmer_white gives [dimmer, tasto_on_off].
				case dimmer:
					if (Arrays.asList("dimmer_hue", "dimmer_saturation").contains(valueStr)) {
						availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.dimmer);
						return availableValues;
					}
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.dimmer, Vimar4RicevitoreIR_DiscriminatingPropValue.tasto_on_off);
					return availableValues;
				// From here on each role is locked: the only choice offered is the current value.
				case tapparelle:
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.tapparelle);
					return availableValues;
				case comando_scenario:
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.comando_scenario);
					return availableValues;
				case audio:
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.audio);
					return availableValues;
				case chiamata:
					availableValues = buildList(Vimar4RicevitoreIR_DiscriminatingPropValue.chiamata);
					return availableValues;
				// Reached only for UNDEFINED; with assertions disabled the empty list is returned.
				default:
					assert (false) : "Trying to get Dpt \"" + dptName + "\" available values, field \"" + fieldName + "\" has value \"" + curFieldValueStr + "\"; not handled.";
					return availableValues;
				}
			} catch (IllegalArgumentException excIllegalArgument) {
				throw new ModelException("Trying to get Dpt \"" + dptName + "\" available values, field \"" + fieldName + "\" has value \"" + curFieldValueStr + "\"; not handled.");
			}
		} else {
			availableValues = dpt.getAvailableValues(fieldName);
		}
		
		return availableValues;
	}
	
	/**
	 * Writes the enum constant names in argument order, which sets the order in which the choices
	 * are offered.
	 */
	private static List<String> buildList(Vimar4RicevitoreIR_DiscriminatingPropValue... values) {
		List<String> result = new ArrayList<String>();
		for (Vimar4RicevitoreIR_DiscriminatingPropValue value : values) {
			result.add(value.toString());
		}
		return result;
	}
	
	/**
	 * Returns undefined in case of fb without discriminating property.
	 */
	public static Vimar4RicevitoreIR_DiscriminatingPropValue getDiscriminatingDptValue(List<InfoBean> infos, DeviceBean device, int fbIndex) throws ModelException {
		String discriminatingDptName = VIMAR_4_RICEVITORE_IR_DISCRIMINATING_PROP_DPT;
		String discriminatingPropFieldName = VIMAR_4_RICEVITORE_IR_DISCRIMINATING_DPT_FIELD_NAME;
		Object discriminatingPropValueObj = findFbPropFieldValue(infos, device, fbIndex, discriminatingDptName, discriminatingPropFieldName);
		// A null result means the FB has no such property, and this is not reported as a warning.
		if (discriminatingPropValueObj == null) {
			return Vimar4RicevitoreIR_DiscriminatingPropValue.UNDEFINED;
		}
		// A wrong type and an unknown name each add a warning to infos and yield UNDEFINED instead
		// of throwing, so one bad FB does not stop the caller.
		if (!(discriminatingPropValueObj instanceof String)) {
			infos.add(new WarningBean("Discriminating property field \"" + discriminatingPropFieldName + "\" for FB [" + fbIndex + "] of device " + device.getAddress() + " is a \"" + discriminatingPropValueObj.getClass().getName() + "\"; expected a \"String\"."));
			return Vimar4RicevitoreIR_DiscriminatingPropValue.UNDEFINED;
		}
		String discriminatingPropValue = (String)discriminatingPropValueObj;
		Vimar4RicevitoreIR_DiscriminatingPropValue discrPropValue = Vimar4RicevitoreIR_DiscriminatingPropValue.UNDEFINED;
		try {
			discrPropValue = Vimar4RicevitoreIR_DiscriminatingPropValue.valueOf(discriminatingPropValue);
		} catch (IllegalArgumentException excIllegalArgument) {
			infos.add(new WarningBean("Discriminating property field [" + discriminatingPropFieldName + "] for FB [" + fbIndex + "] of device " + device.getAddress() + " has value \"" + discriminatingPropValue + "\"; expected one of " + Arrays.toString(Vimar4RicevitoreIR_DiscriminatingPropValue.values()) + "."));
		}
		return discrPropValue;
	}
	
	/**
	 * Moves the property datapoints of the FBs related to baseFbIndex onto baseFbIndex itself.
	 * AudioMode and CallMode are skipped, as is any datapoint whose dpid the base FB already
	 * holds. Example: with base 3 and low nibble "3", FBs 3, 19 and 35 are scanned; base 3 changes
	 * nothing, because each of its dpids matches itself.
	 */
	public static void unifySceneDpts(DeviceBean device, int baseFbIndex) throws ModelException {

		// Raccolgo gli FB con lo stesso nibble basso del FB base e i nibble alti previsti
		Set<Integer> fbIndexBros = new HashSet<Integer>();
		String hexBaseFbId = BitOperations.getLowNibble(baseFbIndex);
		for (String fbHighNibble : VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES) {
			fbIndexBros.add(Integer.parseInt(fbHighNibble + hexBaseFbId, 16));
		}
		
		for (int fbId : fbIndexBros) {

			Map<PropertyDatapointBean, DatapointTypeBean> propsDpMap = s_deviceFilter.filterFbProperties(device, fbId);
					
			for (DatapointTypeBean dptBean : propsDpMap.values()) {
				boolean bDpIsAlreadyBindedInBaseFb = false;
	
				boolean bDpIsAudioMode = ((dptBean.getName().equals(AUDIO_MODE_PROPERTY_NAME)) || (dptBean.getName().equals(CALL_MODE_PROPERTY_NAME))); // Devo avere a che fare con un dpt audio mode/call mode
				if (bDpIsAudioMode) {
					continue;
				}
	
				Map<PropertyDatapointBean, DatapointTypeBean> propDpMap = s_deviceFilter.filterFbProperties(device, baseFbIndex);
				for (DatapointTypeBean dpt : propDpMap.values()) {
					// Matching is by dpid only, not by datapoint name.
					if (dpt.getDpid().equals(dptBean.getDpid())) {
						bDpIsAlreadyBindedInBaseFb = true;
						break;
					}
				}
				
				if (!bDpIsAlreadyBindedInBaseFb) {
					dptBean.setFbid(baseFbIndex);
				}
			}
		}
	}

	public static boolean isRicevitoreIR(DeviceBean device) {
		// Exact, case-sensitive comparison of the device name.
		return device.getName().equals(VIMAR_4_RICEVITORE_IR_DEVICE_NAME);
	}

	/**
	 * Drops the high nibble: 35 (0x23) gives 3, so every copy of an FB maps to the same base
	 * index. A negative id gives a non-positive remainder.
	 */
	public static int getVirtualFunctionlBlockId(int realFbId) {
		return realFbId % 16;
	}
}
