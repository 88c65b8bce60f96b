package crs.etpro.audio.controllers;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.dpt.DPTypeException;

/**
 * A set of interfaces to interact with the Beckhoff KL2629 module (see
 * {@link KnxIRModule the KnxIRModule model} for details).
 * 
 */
public interface IIRModuleController {

	/**
	 * Sets a new listener for IR KNX messages
	 * 
	 * @param newObserver
	 *        An instance of the new listener
	 */
	public void addIRMessagesListener (IIRModuleMessageListener newObserver);

	/**
	 * Removes from the set of listeners for IR KNX messages an old one.
	 * 
	 * @param exObserver
	 *        An instance of the old listener
	 */
	public void removeIRMessagesListener (IIRModuleMessageListener exObserver);

	/**
	 * Notifies all the observers that some messages are on the bus, by type
	 * 
	 */
	public void captureMessages (KnxDeviceKey ingressModuleId,
		String commandConfig)
		throws DPTypeException, DeviceNotFoundException, ApplicationLibrariesException;

	/**
	 * Stops the <i>KnxIRMessagesListener</i> capture process.
	 * @throws ApplicationLibrariesException 
	 */
	public void stopCaptureMessages () throws ApplicationLibrariesException;

	/**
	 * This method allows to test an IR KNX message.
	 * 
	 * @param ingressModuleId
	 *        The KL2629 ingress module ID
	 * @param commandConfig
	 *        The KL2629 command configuration, as returned by the method 
     *        {@link crs.etpro.model.knx.peculiardevices.ir.IIRReceiver#getConfig}
	 * @throws DeviceNotFoundException 
	 * @throws ApplicationLibrariesException 
	 */
	public void testConfigCommand (KnxDeviceKey ingressModuleId,
		String commandConfig)
	throws DeviceNotFoundException, ApplicationLibrariesException;
}
