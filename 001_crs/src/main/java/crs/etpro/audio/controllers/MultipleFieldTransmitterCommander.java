/*
 * Sends commands to, and requests values from, an audio transmitter function block whose value is
 * a map of named fields. sendCommand and sendRequest both first call findTransmitterDptData. That
 * method locates the transmitter FB with findTransmitterFb, finds the group datapoint type in that
 * FB through s_dptFilter, and wraps it in a DptData holding the device, the datapoint and the
 * expected field classes. The DptData also gets a message header naming the transmitter address
 * and FB index. m_dptValueHandler then either writes the new map or reads the current one.
 */
package crs.etpro.audio.controllers;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

import java.util.Map;

public class MultipleFieldTransmitterCommander extends TransmitterCommander<Map<String,Object>> {



    /**
     * The value handler's type fixes every value as a map from field name to value; both handlers
     * go to the parent class.
     */
    public MultipleFieldTransmitterCommander(IAudioHandler audioHandler, IDptValueHandler<Map<String,Object>> dptValueHandler) {
        super(audioHandler,dptValueHandler);
    }




    /**
     * invia un comando al trasmettitore: assegna newValue al dpt del gruppo individuato nel FB del trasmettitore
     *
     * @throws DPTypeException if the related group DP is not found
     */
    void sendCommand(KnxDeviceKey deviceKey,String commandMsgHeader, String mnemonicFieldDescr, String toFindGroupDpName, String toFindDptName, Map<String,Class> toFindFieldNames, Map<String, Object> newValue) throws DeviceNotFoundException,
                                                                                                                                       ApplicationLibrariesException,
                                                                                                                                       DPTypeException {
        IDptValueHandler.DptData relatedDptData = findTransmitterDptData(deviceKey, commandMsgHeader, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldNames);
        // Named local so the flag's meaning shows at the call; the command path always passes true
        // to updateDptValue.
        boolean bSendKnxMsg = true;

        m_dptValueHandler.updateDptValue(relatedDptData, newValue, bSendKnxMsg);
    }





    /**
     * richiede il valore del dpt del gruppo individuato nel FB del trasmettitore
     */
    Map<String, Object> sendRequest(KnxDeviceKey deviceKey,String commandMsgHeader, String mnemonicDptDescr, String toFindGroupDpName, String toFindDptName, Map<String,Class> toFindFieldNames) throws DeviceNotFoundException, ApplicationLibrariesException, DPTypeException {
        IDptValueHandler.DptData  relatedDptData = findTransmitterDptData(deviceKey, commandMsgHeader, mnemonicDptDescr, toFindGroupDpName, toFindDptName, toFindFieldNames);
        // The located group datapoint is both the context and the datapoint read; its value comes
        // back as the map.
        return m_dptValueHandler.requireDptValue(relatedDptData,relatedDptData.m_relatedDpt);
    }





    /**
     * individua il dpt del gruppo nel FB del trasmettitore e ne imposta l'header dei messaggi
     */
    IDptValueHandler.DptData findTransmitterDptData(KnxDeviceKey deviceKey, String commandMsgHeader, String mnemonicFieldDescr, String toFindGroupDpName, String toFindDptName, Map<String, Class> toFindFieldNames) throws DeviceNotFoundException,
                                                                                                                                                                              DPTypeException {

        // The device bean and FB index are taken from the result so the header below can name the
        // transmitter address and FB.
        FbData transmitterFbData = findTransmitterFb(deviceKey, commandMsgHeader);
        DeviceBean transmitter = transmitterFbData.m_audioDeviceBean;
        int transmitterFbIndex = transmitterFbData.m_audioFbIndex;

        IDptValueHandler.DptData relatedDptData = findGroupDptData(transmitterFbData, mnemonicFieldDescr, toFindGroupDpName, toFindDptName, toFindFieldNames);

        // With header "Cmd - ", address A and FB 2, this gives "Cmd - in audio transmitter,
        // sending group message to transmitter  FB (A,2) - ". No separator is added after
        // commandMsgHeader, so it must end with its own.
        String opMsgHeader = commandMsgHeader+"in audio transmitter, sending group message to transmitter  FB ("+transmitter.getAddress()+","+transmitterFbIndex+") - ";
        relatedDptData.setOpMsgHeader(opMsgHeader);

        return relatedDptData;
    }








    /**
     * Searches only within FB fbIndex of the device. A null result becomes a DPTypeException, so
     * callers never get a DptData without a datapoint.
     */
    protected IDptValueHandler.DptData findGroupDptData(FbData audioFbData, String mnemonicFieldDescr, String toFindGroupDpName, String toFindDptName, Map<String,Class> toFindFieldNames) throws DPTypeException {
        DeviceBean audioDevice = audioFbData.m_audioDeviceBean;
        int fbIndex = audioFbData.m_audioFbIndex;

        DatapointTypeBean relatedDpt = s_dptFilter.findFbGroupDpt(audioDevice,fbIndex,mnemonicFieldDescr,toFindGroupDpName,toFindDptName);
        if( relatedDpt.isNull() ){
            String errorMsg = "While requiring "+mnemonicFieldDescr+" in device \""+audioDevice.getName()+"\" with address ["+audioDevice.getAddress()+"], FB ["+fbIndex+"], couldn't find the related Group DP \""+toFindGroupDpName+"\"";
            LOGGER.severe(errorMsg);
            throw new DPTypeException(errorMsg);
        }

        // Stores both the device key and its bean, plus the datapoint with its field-name-to-class
        // map and the mnemonic description.
        IDptValueHandler.DptData dptData = new IDptValueHandler.DptData();
        dptData.setDevice(audioFbData.m_audioDeviceKey, audioDevice);
        dptData.setDpt(relatedDpt,toFindFieldNames,mnemonicFieldDescr);

        return dptData;
    }






}
