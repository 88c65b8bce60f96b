package crs.etpro.audio.controllers;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

/** Sends single field group commands and group/property value requests to an audio transmitter.
 */
public class SingleFieldTransmitterCommander<T> extends TransmitterCommander<T> {

	public SingleFieldTransmitterCommander(	IAudioHandler audioHandler,
            								IDptValueHandler<T> dptValueHandler) {
		super(audioHandler, dptValueHandler);
	}

  /** Sends a group message setting the given field value on the audio transmitter.
   * 
   * @param commandMsgHeader: the string to identify the issued requirement (for log/status messages)
   * @param mnemonicFieldDescr: the string to identify/suffix group DP value data/errors (for log/status messages)
   * @param toFindGroupDpName: the name of the field DP to get, if found in the given audio transmitter algorithm
   * @param toFindDptName: the name of the DP we assume was set declaring the data DP 
   * @param toFindFieldName: the name of the data DP 
   * @param newValue: the new field value to set     */
	void sendCommand(	KnxDeviceKey deviceKey,
                  String commandMsgHeader,
						      String mnemonicFieldDescr,
                  String toFindGroupDpName,
                  String toFindDptName,
                  String toFindFieldName,
                  T newValue)
	throws DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
		// This throws DeviceNotFoundException or MasterReceiverNotFoundException when the device
		// or its transmitter FB is missing, so no message is sent in that case.
		IDptValueHandler.DptData relatedDptData = 
			findTransmitterGroupDpData(	deviceKey,
	                              commandMsgHeader,
                                mnemonicFieldDescr,
                                toFindGroupDpName,
                                toFindDptName,
                                toFindFieldName);
    // True makes updateDptValue send a KNX group message to the bus, not just update the local
    // value.
    boolean bSendKnxMsg = true;
		// findTransmitterGroupDpData has already set the operation message header on
		// relatedDptData, and updateDptValue uses it for logs.
		m_dptValueHandler.updateDptValue(relatedDptData, // now relatedDptData's op msg header is assumed as already set
							  						newValue,
							  						bSendKnxMsg);
	}

  /** Requires the given group field value from the audio transmitter.
   * 
   * @param commandMsgHeader: the string to identify the issued requirement (for log/status messages)
   * @param mnemonicFieldDescr: the string to identify/suffix group DP value data/errors (for log/status messages)
   * @param toFindGroupDpName: the name of the field DP to get, if found in the given audio transmitter algorithm
   * @param toFindDptName: the name of the DP we assume was set declaring the data DP 
   * @param toFindFieldName: the name of the data DP */
	T sendGroupRequest(	KnxDeviceKey deviceKey,
					            String commandMsgHeader,
                      String mnemonicFieldDescr,
                      String toFindGroupDpName,
                      String toFindDptName,
                      String toFindFieldName) 
	throws DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
		IDptValueHandler.DptData relatedDptData = 
		findTransmitterGroupDpData(	deviceKey,
	                             commandMsgHeader,
                               mnemonicFieldDescr,
                               toFindGroupDpName,
                               toFindDptName,
                               toFindFieldName);
    // The unchecked cast relies on the handler returning a value of type T for this DP; a mismatch
    // fails only where the caller uses the result.
    return m_dptValueHandler.requireDptValue(relatedDptData, relatedDptData.m_relatedDpt);
	}

  /** Requires the given property field value from the audio transmitter.
   * 
   * @param commandMsgHeader: the string to identify the issued requirement (for log/status messages)
   * @param mnemonicFieldDescr: the string to identify/suffix group DP value data/errors (for log/status messages)
   * @param toFindPropDpName: the name of the field DP to get, if found in the given audio transmitter algorithm
   * @param toFindDptName: the name of the DP we assume was set declaring the data DP 
   * @param toFindFieldName: the name of the data DP */
	T sendPropRequest(	KnxDeviceKey deviceKey,
				              String commandMsgHeader,
                      String mnemonicFieldDescr,
                      String toFindPropDpName,
                      String toFindDptName,
                      String toFindFieldName) 
	throws DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
		IDptValueHandler.DptData relatedDptData = 
		findTransmitterPropDpData(	deviceKey,
	                            commandMsgHeader,
                              mnemonicFieldDescr,
                              toFindPropDpName,
                              toFindDptName,
                              toFindFieldName);
		// Same unchecked cast as for group requests; the property DP is read through the same
		// handler.
		return m_dptValueHandler.requireDptValue(relatedDptData, relatedDptData.m_relatedDpt);
	}
	
	/**
	 * The transmitter FB is found before the DP lookup, so the header can give the device address
	 * and FB index.
	 */
	protected IDptValueHandler.DptData findTransmitterGroupDpData(
      KnxDeviceKey deviceKey,
      String commandMsgHeader,
      String mnemonicFieldDescr,
      String toFindGroupDpName,
      String toFindDptName,
      String toFindFieldName) 
	throws DeviceNotFoundException, DPTypeException {
    /** find out the transmitter we have to command */
		FbData transmitterFbData = findTransmitterFb(deviceKey, commandMsgHeader);
		DeviceBean transmitter = transmitterFbData.m_audioDeviceBean;
		int transmitterFbIndex = transmitterFbData.m_audioFbIndex;

    /** search for the suffixed group DP in the found transmitter FB;
     *  the operation message header will be: 
     *   commandMsgHeader + "in audio transmitter, sending group message to transmitter  FB (...) - " **/
		IDptValueHandler.DptData relatedDptData = findGroupDptData(	transmitterFbData, 
                                                              mnemonicFieldDescr,
                                                              toFindGroupDpName,
                                                              toFindDptName,
                                                              toFindFieldName);
    
		// commandMsgHeader is concatenated with no separator, so callers should end it with a
		// space. For example, address 5 and FB 2 give "... transmitter  FB (5,2) - ".
		String opMsgHeader = commandMsgHeader
	  + "in audio transmitter, sending group message to transmitter "
	  + " FB ("+transmitter.getAddress()+","+transmitterFbIndex+") - "; 
	  // The header is overwritten on every lookup, so the last send or request decides how the
	  // DptData is described in logs.
	  relatedDptData.setOpMsgHeader(opMsgHeader);

    return relatedDptData;
	}
	
	/**
	 * This mirrors findTransmitterGroupDpData, but looks up a property DP and ends the header
	 * without the trailing " - ".
	 */
	protected IDptValueHandler.DptData findTransmitterPropDpData(
            KnxDeviceKey deviceKey,
            String commandMsgHeader,
            String mnemonicFieldDescr,
            String toFindPropDpName,
            String toFindDptName,
            String toFindFieldName) 
	throws DeviceNotFoundException, DPTypeException {
		
		/** find out the transmitter we have to command */
		FbData transmitterFbData = findTransmitterFb(deviceKey, commandMsgHeader);
		DeviceBean transmitter = transmitterFbData.m_audioDeviceBean;
		int transmitterFbIndex = transmitterFbData.m_audioFbIndex;
		
		/** search for the suffixed property DP in the found transmitter FB;
     *  the operation message header will be: 
     *   commandMsgHeader + "in audio transmitter, sending property message requiring property value to transmitter  FB (...)" **/
		IDptValueHandler.DptData relatedDptData = findPropDptData(	transmitterFbData, 
		                                                          mnemonicFieldDescr, 
                                                              toFindPropDpName, 
		                                                          toFindDptName, 
		                                                          toFindFieldName);
		String opMsgHeader = commandMsgHeader
	  + "in audio transmitter, sending property message requiring property value "
	  + "to transmitter "
	  + " FB ("+transmitter.getAddress()+","+transmitterFbIndex+")"; 
	  relatedDptData.setOpMsgHeader(opMsgHeader);
                          
	  return relatedDptData;
	}
	
}
