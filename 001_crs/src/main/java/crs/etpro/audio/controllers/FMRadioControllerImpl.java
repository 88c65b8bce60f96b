package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.audio.beans.RDS_NameDecoder;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.IPeculiarDevicesHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;
import crs.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Utility class (does NOT implement swing worker protocol !) which performs functions on KNX bus to have the
 * peculiar FM-radio named controller perform operations.
 *
 */
public class FMRadioControllerImpl implements IFMRadioController {

	/**
	 *  The component delegated to dectect stations, to let clients benefit of broadcasts
	 */
	protected FMRadioMultiScanner m_fmRadioMultiScanner;

	/**
	 * The delegate handling int commands to RDS thuner, dealing with data extraction too
	 */
	protected SingleFieldTransmitterCommander<Integer> m_intTransmitterCommander;

	/**
	 * The delegate handling named choice commands to RDS thuner
	 */
	protected SingleFieldTransmitterCommander<String> m_namedChoiceTransmitterCommander;

	/**
	 * The delegate handling multiple commands to radio
	 */
	protected MultipleFieldTransmitterCommander m_multipleFieldTransmitterCommander;

	/**
	 * The sole/reusable audio handler
	 */
	protected IAudioHandler m_audioHandler;

	/**
	 * FM-Radio controller logger
	 */
	private static final Logger LOGGER = Logger.getLogger(FMRadioControllerImpl.class.getName());

	/**
	 * ** The name identifying the frequency set commands into plant.
	 */
	public static final String FM_RADIO_FREQUENCY_CMD_NAME = "set_frequency";

	/**
	 * ** The name identifying the frequency set commands DPT.
	 */
	public static final String DPT_FM_RADIO_FREQUENCY_CMD_NAME = "DPTSetFrequency";

	/**
	 * ** The name identifying the frequency set commands DPT's field.
	 */
	public static final String DPT_FM_RADIO_FREQUENCY_CMD_FIELD_NAME = "value";



	/**
	 * ** The name identifying the memory set commands into plant.
	 */
	public static final String FM_RADIO_MEMORY_NUMBER_CMD_NAME = "memory_control";

	/**
	 * ** The name identifying the memory set commands DPT.
	 */
	public static final String DPT_FM_RADIO_MEMORY_NUMBER_CMD_NAME = "DPTMemoryControl";

	/**
	 * ** The name identifying the memory set commands DPT's field.
	 */
	public static final String DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME = "memory";
	
	/**
	 * ** The name identifying the memory set commands DPT's action field.
	 */
	public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME = "action";	
	
	/**
	 * ** The name identifying the DPT's action field's value to recall a memorized station.
	 */
	public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_RECALL_FIELD_VALUE = "recall";
	
	/**
	 * ** The name identifying the DPT's action field's value to memorize a station.
	 */
	public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_MEMORIZE_FIELD_VALUE = "memorize";	
	
	

	/**
	 * ** The name identifying the frequency get commands into plant.
	 */
	public static final String FM_RADIO_FREQUENCY_REQ_NAME = "info_frequency_memory";

	/**
	 * ** The name identifying the frequency info DPT.
	 */
	public static final String DPT_FM_RADIO_FREQUENCY_REQ_NAME = "DPTInfoFrequencyMemory";

	/**
	 * ** The name identifying the frequency info DPT's frequency field.
	 */
	public static final String DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME = "frequency";

	/**
	 * ** The name identifying the frequency info DPT's memory field.
	 */
	public static final String DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME = "memory";



	/**
	 * ** The name identifying the RDS name get commands into plant.
	 */
	public static final String FM_RADIO_RDS_NAME_REQ_NAME = "rds_string_out";

	/**
	 * ** The name identifying the RDS name info DPT.
	 * ** !!! gruppo sempre a 1 !!!
	 * 
	 */
	public static final String DPT_FM_RADIO_RDS_NAME_REQ_NAME = "DPTRDSStringOut";

	/**
	 * ** The field name identifiying RDS name status plant code
	 */
	public static final String DPT_FM_RADIO_RDS_NAME_REQ_FIELD_NAME = "value";

	/**
	 * ** The field value prefix identifiying RDS name status plant code
	 * ** chiama la request sempre char_X 
	 * ** dove X è il carattere di offset rispetto al globale, meglio eliminare il nome del gruppo una volta per tutte
	 * ** ciononostante la risposta sarà sempre in char_1, char_2, char_3, ... !!! 
	 */
	public static final String DPT_FM_RADIO_RDS_NAME_REQ_FIELD_VALUEKEY_PREFIX = "char_"; 




	/**
	 * ** The name identifying the RSSI level get commands into plant.
	 */
	public static final String FM_RADIO_RSSI_LEVEL_REQ_NAME = "info_rssi";

	/**
	 * ** The name identifying the RSSI info DPT.
	 */
	public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME = "DPTInfoRSSI";

	/**
	 * ** The field name identifiying RSSI level plant code
	 */
	public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME = "value";




	/**
	 * The amount of time in seconds to wait before the scanning, whether started manually or automatically, interrupts itself and fires a
	 * timeout
	 */
	public static final int SINGLE_SCAN_TIMEOUT_SECONDS = 60;

	/**
	 * implicitely resort to singleton instance of plant library
	 * **/
	public FMRadioControllerImpl()
	{
		// Uses the plant library from CoreUtils; use the other constructor to supply a different
		// library.
		this(CoreUtils.getPlantLibrary());
	}

	/**
	 * Standar constructor
	 *
	 * @param plantLibrary the library to which to resort
	 */
	public FMRadioControllerImpl(IKnxPlantLibrary plantLibrary)
	{
		initHandlers(plantLibrary);
	}

	/**
	 * Called by constructors to initialize needed handlers and internal delegates
	 *
	 * @param plantLibrary
	 */
	protected void initHandlers(IKnxPlantLibrary plantLibrary)
	{
		IPeculiarDevicesHandler pecuilarDevicesHandler = plantLibrary.getPeculiarDevicesHandler();

		IFMRadioScanner singleRadioScanner = pecuilarDevicesHandler.getFMRadioScanner();
		// The multi-scanner is given this controller so it can call back into it, for example to
		// read station data after a detection.
		m_fmRadioMultiScanner = new FMRadioMultiScanner(this, singleRadioScanner);

		m_audioHandler = pecuilarDevicesHandler.getAudioHandler();

		// The multi-field commander needs a value handler for Map, because it reads and writes
		// several named fields of one DPT in a single step.
		m_multipleFieldTransmitterCommander = new MultipleFieldTransmitterCommander(m_audioHandler, plantLibrary.getDptValueHandler(Map.class));

		// Integer handler for numeric single fields such as encoded frequency and RSSI, String
		// handler for named choice fields.
		m_intTransmitterCommander = new SingleFieldTransmitterCommander<Integer>(m_audioHandler, plantLibrary.getDptValueHandler(Integer.class));
		m_namedChoiceTransmitterCommander = new SingleFieldTransmitterCommander<String>(m_audioHandler, plantLibrary.getDptValueHandler(String.class));
	}

	/**
	 * Add a listener for to get notified station events with bykind of configuration argument
	 *
	 * @param l The listener to add
	 **/
	public void addStationListener(IFMStationListener l) {
		m_fmRadioMultiScanner.addStationListener(l);
	}

	/**
	 * Remove a listener for to get NOT notified no more
	 *
	 * @param l The listener to remove
	 **/
	public void removeStationListener(IFMStationListener l) {
		m_fmRadioMultiScanner.removeStationListener(l);
	}

	/**
	 * Convenience function to configure the frequency on the thuner
	 *
	 * @param deviceKey The key of the device to use
	 * @param freq frequency to set in MHz
     *
     * @return the station configured
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 * @throws DeviceNotFoundException 
	 ***/
	public FMStationBean configureFrequency(KnxDeviceKey deviceKey, float freq) 
	throws DeviceNotFoundException, ApplicationLibrariesException, DPTypeException 
	{
		// The write is followed by a full read, so the station returned reflects what the device
		// reports, not the value requested.
		innerConfigureFrequency(deviceKey, freq);

		return getFrequency(deviceKey);
	}

	void innerConfigureFrequency(KnxDeviceKey deviceKey, float freq) throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException {

		String commandMsgHeader = "Configuring frequency["+freq+"]MHz ";
		String mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(frequency set command)";
		String toFindGroupDpName = FM_RADIO_FREQUENCY_CMD_NAME; 
		String toFindDptName = DPT_FM_RADIO_FREQUENCY_CMD_NAME; 
		String toFindFieldName = DPT_FM_RADIO_FREQUENCY_CMD_FIELD_NAME;

		// The frequency in MHz is turned into the integer form the DPT field holds; getFrequency
		// turns it back with decodeFrequency.
		int newEncFreq = FMStationBean.encodeFrequency(freq);

		m_intTransmitterCommander.sendCommand(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName, newEncFreq);
	}

	/**
	 * Convenience function to retrieve current frequency station bean
	 *
	 * @param deviceKey The key of the device to use
     *
     * @return the station found
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 * @throws DeviceNotFoundException 
	 ***/
	public FMStationBean getFrequency(KnxDeviceKey deviceKey) throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {

		FMStationBean fmStationBean = requireFrequencyOnly(deviceKey);

		requireAdditionalStationData(fmStationBean, deviceKey);

		return fmStationBean;
	}

	/**
	 * same as public per, but just to require frequency, without additional data
	 * **/
	protected FMStationBean requireFrequencyOnly(KnxDeviceKey deviceKey) throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {
		FMStationBean fmStationBean = new FMStationBean();

		String commandMsgHeader = "Getting frequency ";
		String mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(frequency+memory get command)";
		String toFindGroupDpName = FM_RADIO_FREQUENCY_REQ_NAME; 
		String toFindDptName = DPT_FM_RADIO_FREQUENCY_REQ_NAME; 

		// Both frequency and memory number come from the same DPT, so a single request reads both
		// fields together.
		Map<String, Class> toFindFieldNames = new HashMap<String, Class>();
		toFindFieldNames.put(DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME, Integer.class);
		toFindFieldNames.put(DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME, Integer.class);

		Map<String, Object> encFreq = m_multipleFieldTransmitterCommander.sendRequest(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldNames);

		// Unboxing will fail with a NullPointerException if the reply does not contain the
		// frequency or memory field.
		float freq = FMStationBean.decodeFrequency((Integer)encFreq.get(DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME));
		fmStationBean.setFrequency(freq);

		int memNumber = (Integer)encFreq.get(DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME);
		fmStationBean.setMemoryNumber(memNumber);

		return fmStationBean;
	}

	/**
	 * Fills RDS name and RSSI level of the station; bus and device failures are only logged
	 * **/
	protected void requireAdditionalStationData(FMStationBean fmStationBean, KnxDeviceKey deviceKey) throws DPTypeException
	{
		String commandMsgHeader = "Getting frequency additional data ";
		String errorMsgHeader = "Error while "+commandMsgHeader+", on ";
		// The error text grows with each step, so a logged warning names the step that was running
		// when it failed.
		String errorMsg = errorMsgHeader;
		try
		{
			String mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(RDS get command)";
			errorMsg = errorMsg + mnemonicFieldDescr+" -  ";
			String toFindGroupDpName = FM_RADIO_RDS_NAME_REQ_NAME; 
			String toFindDptName = DPT_FM_RADIO_RDS_NAME_REQ_NAME; 

			// The RDS name arrives split over per-character fields, which are passed together to
			// the decoder.
			Map<String, Class> toFindFieldNames = RDS_NameDecoder.RDS_CHAR_FIELDS;
			
			Map<String, Object> encRdsChars = m_multipleFieldTransmitterCommander.sendRequest(deviceKey,
					commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName,
					toFindDptName, toFindFieldNames);

			String rdsName = RDS_NameDecoder.decode(encRdsChars);
			fmStationBean.setRDSName(rdsName);


			mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(RSSI get command)";
			errorMsg = errorMsg + mnemonicFieldDescr+" -  ";
			toFindGroupDpName = FM_RADIO_RSSI_LEVEL_REQ_NAME; 
			toFindDptName = DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME; 
			String toFindFieldName = DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME;

			// Runs only if the RDS step succeeded, because an exception there skips the rest of
			// the try block.
			int encRssi = m_intTransmitterCommander.sendGroupRequest(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldName);

			fmStationBean.setRSSI(encRssi);
		}
		catch(ApplicationLibrariesException excAppLibs)
		{
			// Bus and device errors are only logged, so the station keeps its frequency and memory
			// while RDS name or RSSI may stay unset; a DPTypeException still propagates.
			LOGGER.warning(errorMsg + excAppLibs);
		}
		catch(DeviceNotFoundException excDevNotFound)
		{
			LOGGER.warning(errorMsg + excDevNotFound);
		}
	}

	/**
	 * Convenience function to store a station frequency in one of the memories of the thuner, then retrieve the station configuration
	 *
	 * @param deviceKey The key of the device to use
	 * @param freq frequency to set in MHz
	 * @param memoryIndex memory where to set
     *
     * @return the station configured
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 * @throws DeviceNotFoundException 
	 ***/
	public FMStationBean memorizeStation(KnxDeviceKey deviceKey, float freq, int memoryIndex) throws DPTypeException, DeviceNotFoundException, ApplicationLibrariesException {
		
		// The frequency is written first, so the memorize command stores the new frequency in the
		// chosen memory slot.
		innerConfigureFrequency(deviceKey, freq);

		String commandMsgHeader = "Memorizing station ";
		String mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(memorize command)";
		String toFindGroupDpName = FM_RADIO_MEMORY_NUMBER_CMD_NAME; 
		String toFindDptName = DPT_FM_RADIO_MEMORY_NUMBER_CMD_NAME; 

		Map<String, Class> toFindFieldNames = new HashMap<String, Class>();
		toFindFieldNames.put(DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME, Integer.class);
		toFindFieldNames.put(DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME, String.class);

		Map<String, Object> newValue = new HashMap<String, Object>();
		// The memory command always carries two fields, slot number and action, and the action
		// value picks between memorize and recall.
		newValue.put(DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME, memoryIndex);
		newValue.put(DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME, DPT_FM_RADIO_MEMORY_ACTION_CMD_MEMORIZE_FIELD_VALUE);

		m_multipleFieldTransmitterCommander.sendCommand(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldNames, newValue);

		return getFrequency(deviceKey);
	}

	/**
	 * Convenience function to retrieve the configuration of a station stored in one of the memories of the thuner.
	 *
	 * @param deviceKey The key of the device to use
	 * @param memoryIndex memory whence to retrieve
     *
     * @return the station retrieved
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 * @throws DeviceNotFoundException 
	 ***/
	public FMStationBean recallMemorizedStation(KnxDeviceKey deviceKey, int memoryIndex) throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {

		String commandMsgHeader = "Recall Memory station ";
		String mnemonicFieldDescr = TextUtils.NEW_LINE_STR + "\t(recall command)";
		String toFindGroupDpName = FM_RADIO_MEMORY_NUMBER_CMD_NAME; 
		String toFindDptName = DPT_FM_RADIO_MEMORY_NUMBER_CMD_NAME; 

		Map<String, Class> toFindFieldNames = new HashMap<String, Class>();
		toFindFieldNames.put(DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME, Integer.class);
		toFindFieldNames.put(DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME, String.class);

		Map<String, Object> newValue = new HashMap<String, Object>();
		newValue.put(DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME, memoryIndex);
		// The same group DP as memorizeStation, only the action value differs, so the device
		// switches to the stored station.
		newValue.put(DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME, DPT_FM_RADIO_MEMORY_ACTION_CMD_RECALL_FIELD_VALUE);

		m_multipleFieldTransmitterCommander.sendCommand(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldNames, newValue);

		// The station is read back after the recall so the result shows the frequency the device
		// has switched to.
		return getFrequency(deviceKey);
	}

	/**
	 * Convenience function to perform a single scan
	 *
	 * @param scanType the scan needed for making detections
	 * @throws ApplicationLibrariesException 
	 * @throws DPTypeException 
	 * @throws DeviceNotFoundException 
	 ***/
	public void scan(KnxDeviceKey deviceKey, IFMRadioScanner.ScanType scanType)
			throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException {

		m_fmRadioMultiScanner.scan(deviceKey, scanType);
	}

	/**
	 * Start to perform autoscan, until user will stop it
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 * @throws DeviceNotFoundException 
	 ***/
	public void startAutoScan(KnxDeviceKey deviceKey)
			throws DeviceNotFoundException, DPTypeException,
			ApplicationLibrariesException {

		m_fmRadioMultiScanner.startAutoScan(deviceKey);
	}

	/**
	 * Pause the current automatic scanner loop
	 * @throws ApplicationLibrariesException 
	 ***/
	public void pauseAutoScan() throws ApplicationLibrariesException {

		m_fmRadioMultiScanner.pauseAutoScan();
	}

	/**
	 * Re-start the current automatic scanner loop
	 * @throws ApplicationLibrariesException 
	 ***/
	public void restartAutoScan() throws ApplicationLibrariesException {
		
		m_fmRadioMultiScanner.restartAutoScan();
	}

	/**
	 * Stop once for all the automatic scanner loop
	 * @throws ApplicationLibrariesException 
	 ***/	
	public void stopAutoScan() throws ApplicationLibrariesException {

		m_fmRadioMultiScanner.stopAutoScan();
	}

	/**
	 * Convenience method which resorts to audio handler to return index of the first transmitter FB into the given device
	 *
	 * @return the transmitter FB index
	 * **/
	protected int findTransmitterFbIndex(DeviceBean device) {

		Set<Integer> transmitterFbIndexes = m_audioHandler.findFb(device, IAudioHandler.AudioType.TRANSMITTER);
		// Throws NoSuchElementException if the device has no transmitter FB; with several, the
		// set's iteration order picks one.
		return transmitterFbIndexes.iterator().next();
	}
}
