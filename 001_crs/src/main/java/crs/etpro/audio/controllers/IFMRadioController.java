package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

/**
 * The GUI of this page has several aspects to take into account:
 * <ul>
 * <li>It must use a kind of observer design pattern to notify changes in one
 * or more stations of the same KNX FM radio configuration;
 * <li>Since it also contains information about the stations which are
 * reported when scanning the bus, it must cope with the <i>presence or absence</i>
 * of one of the optional datapoints which are bounded to the results of the
 * scanning operation (see {@link crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner.ScanType} for
 * details).
 * </ul>
 * All things considered, we can conclude that the following features will be
 * demanded to the GUI controller of this page:
 * <ul>
 * <li>A set of methods to trigger the different operation (start, restart,
 * pause, stop) of the scanning task;
 * <li>A {@link IFMStationListener} interface to coordinate the communication
 * between the controller and the the observers which are calling the above
 * methods.
 * </ul>
 * 
 */
public interface IFMRadioController {
	/**
	 * Tells the controller to notify the changes in the state of the KNX FM
	 * radios following their response to the requests made through this
	 * controller.
	 * 
	 * @param newObserver
	 *        The observer which will be notified of the changes in the
	 *        frequency of this KNX FM radio.
	 */
	public void addStationListener (IFMStationListener newObserver);

	/**
	 * Tells the controller to stop to notify the changes in the state of one of
	 * the KNX FM radios following their response to the requests made through
	 * this controller.
	 * 
	 * @param exObserver
	 *        The ex-observer which wishes to remove its name from the list of
	 *        those notified with above state changes.
	 */
	public void removeStationListener (IFMStationListener exObserver);

	/**
	 * Tries to configure a frequency on a given FM radio, block and return it.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio to which a station has to be
	 *        configured
	 * @param stationFrequency
	 *        The frequency which has to be configured on the FM radio.
	 * 
	 * @return A {@link FMStationBean} with a call status string returned from
	 *         the original device key (see {@link FMStationBean#getCallStatus}
	 *         for details).
	 *         
	 * @throws DeviceNotFoundException 
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 */
	public FMStationBean configureFrequency (KnxDeviceKey deviceKey,
		float stationFrequency)
		throws DPTypeException, DeviceNotFoundException, ApplicationLibrariesException;

	/**
	 * Returns the current FM station being captured by the FM radio whose FM
	 * RDS name and advanced service datapoints are bound to the <tt>
	 * deviceKey</tt> in input.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio suppling the information
	 * 
	 * @return The station bean which contains all the KNX FM radio datapoints
	 *         read out from the FM radio.
	 *         
	 * @throws DeviceNotFoundException 
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 */
	public FMStationBean getFrequency (KnxDeviceKey deviceKey)
		throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Tries to configure the current frequency being captured by the FM radio
	 * on one of its memory position.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio supplying the information
	 * @param stationFrequency
	 *        The frequency which has to be configured on the FM radio.
	 * @param memPos
	 *        The memory position at which the temporary station frequency has
	 *        to be memorized. The value can range from 0 (temporary station
	 *        memory) to <tt>{@link crs.etpro.model.knx.peculiardevices.audio.IFMRadio#NUM_STATIONS} - 1</tt>.
	 * 
	 * @return A {@link FMStationBean} with a call status string returned from
	 *         the original device key (see {@link FMStationBean#getCallStatus}
	 *         for details).
	 *         
	 * @throws DPTypeException 
	 * @throws DeviceNotFoundException 
	 * @throws ApplicationLibrariesException 
	 */
	public FMStationBean memorizeStation (KnxDeviceKey deviceKey,
		float stationFrequency, int memPos)
		throws DPTypeException, DeviceNotFoundException, ApplicationLibrariesException;

	/**
	 * Gets from one of the station memory positions a station frequency and
	 * sends it trough the connected {@link IFMStationListener}.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio supplying the information
	 * @param memPos
	 *        The memory position from which the station frequency has to be
	 *        recalled.
	 * 
	 * @return The recalled station.
	 * 
	 * @throws DPTypeException 
	 * @throws DeviceNotFoundException 
	 * @throws ApplicationLibrariesException 
	 */
	public FMStationBean recallMemorizedStation (KnxDeviceKey deviceKey,
		int memPos)
		throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Tries to find out the lowest or the highest FM frequency of the range
	 * <tt>
	 * [{@link crs.etpro.model.knx.peculiardevices.audio.IFMRadio#FM_MIN},
	 * {@link crs.etpro.model.knx.peculiardevices.audio.IFMRadio#FM_MAX}]
	 * </tt>
	 * for which the FM radio bound to <tt>deviceKey</tt> shows up a FM
	 * station along the bus.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio whose datapoints are
	 *        requested to scan the bus
	 * @param scanType
	 *        The scan type which has to be performed (lowest frequency search
	 *        or highest frequency search)
	 * 
	 * @throws DeviceNotFoundException 
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 */
	public void scan (KnxDeviceKey deviceKey, IFMRadioScanner.ScanType scanType)
		throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Tries to perform an automatic sequential scan of the frequency range and
	 * station memory, collecting the available station information and sending
	 * it with a set of subsequents events to the connected
	 * {@link IFMStationListener}s. A subsequent call to
	 * {@link #startAutoScan startAutoScan} resets the search jobs and starts it again from
	 * the scratch.
	 * 
	 * @param deviceKey
	 *        The device key bound to the FM radio whose datapoints are
	 *        requested to scan the bus
	 * 
	 * @throws DeviceNotFoundException 
	 * @throws DPTypeException 
	 * @throws ApplicationLibrariesException 
	 */
	public void startAutoScan (KnxDeviceKey deviceKey)
		throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Pauses the automatic frequency range and station memory scan process.
	 * 
	 * @throws ApplicationLibrariesException 
	 */
	public void pauseAutoScan () throws ApplicationLibrariesException;

	/**
	 * Resumes the automatic frequency range and station memory scan process
	 * 
	 * @throws ApplicationLibrariesException 
	 */
	public void restartAutoScan () throws ApplicationLibrariesException;

	/**
	 * Stops the automatic frequency range and station memory scan process
	 * 
	 * @throws ApplicationLibrariesException 
	 */
	public void stopAutoScan () throws ApplicationLibrariesException;
}
