/*
 * Updates one datapoint (DPT) field of a KNX device bean and either sends the change to the bus or
 * returns a modified copy. updatePropValue finds the DPT bound to a functional-block property
 * through the shared static DptFilter. It packs the device, message headers and DPT into a DptData
 * and hands it to the three-argument updateDptValue. The six-argument updateDptValue compares the
 * old and new value maps and then either writes through IKnxDptMsgHandler or patches a cloned
 * device. checkFieldPresence is a guard subclasses can call before using a field, and the log
 * helpers build fine-level messages from the same headers.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.vimar.beans.filters.DptFilter;

import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Logger;

/**
 * T is the type of the new value passed to updatePropValue and to the log helpers.
 */
abstract class AbstractDptValueHandlerImpl<T> implements IDptValueHandler<T> {

    /**
     * The sending branch of updateDptValue reads the device back from this cache after a bus
     * write.
     */
    protected DevicesCache m_devicesCache;
    protected IKnxDptMsgHandler m_knxDptMsgHandler;
    /**
     * Static, so one filter instance is shared by every handler object of every subclass.
     */
    protected static DptFilter s_dptFilter = new DptFilter();
    /**
     * Named after the IDptValueHandler interface, so all handler subclasses log under one logger
     * name.
     */
    protected static final Logger LOGGER = Logger.getLogger(IDptValueHandler.class.getName());

    protected AbstractDptValueHandlerImpl(final DevicesCache devicesCache, 
                                          final IKnxDptMsgHandler knxDptHandler) {
        m_devicesCache = devicesCache;
        m_knxDptMsgHandler = knxDptHandler;
    }
    
    @Override
    public DeviceBean updatePropValue(final DptNamesData dptNamesData,
                                      final DeviceBean deviceBean,
                                      final int fbIndex,
                                      final String propName,
                                      final T newValue,
                                      final boolean bSendKnxMsg) throws DeviceNotFoundException, 
                                                                        DPTypeException, 
                                                                        ApplicationLibrariesException {
        
        final KnxDeviceKey deviceKey = dptNamesData.m_deviceKey;
        final String mnemonicFieldDescr = dptNamesData.m_dptMsgHeader;
        final String bindingDptName = dptNamesData.m_toFindDptName;
        final String toFindFieldName = dptNamesData.getSingleFieldName();  // given a Property's TLV-like binding, we always expect only a field in the DPT
        // A missing binding comes back as a null-object bean tested with isNull, not as Java null;
        // the check below turns it into a logged DPTypeException.
        final DatapointTypeBean relatedDpt = s_dptFilter.findFbPropDpt(deviceBean,
                                                                       fbIndex,
                                                                       mnemonicFieldDescr,
                                                                       propName,
                                                                       bindingDptName);
        if (relatedDpt.isNull()) {
            final String errorMsg = "While updating " + mnemonicFieldDescr + " in device \"" + deviceBean.getName() + 
                                    "\" with address [" + deviceBean.getAddress() + "], FB [" + fbIndex + 
                                    "], couldn't find the related Property DP \"" + propName + "\"";
            LOGGER.severe(errorMsg);
            throw new DPTypeException(errorMsg);
        }
        final String opMsgHeader = "While updating property value for a device, ";
        final String dptMsgHeader = "for binded Property's DPT \"" + bindingDptName + "\" ";
        // Collects the device key and bean, the headers reused in later log and error messages,
        // and the DPT together with the name of the field to change.
        final DptData dptData = new DptData();
        dptData.setDevice(deviceKey, deviceBean);
        dptData.setOpMsgHeader(opMsgHeader);
        dptData.setDpt(relatedDpt, toFindFieldName, dptMsgHeader);
        return updateDptValue(dptData, newValue, bSendKnxMsg);
    }
    
    /**
     * Returns the device after the change, or DeviceBean.newNull() when nothing changed, so
     * callers must test isNull rather than compare with null. The new value is written into
     * relatedDptCopy itself before either branch runs.
     */
    public DeviceBean updateDptValue(final KnxDeviceKey deviceKey, 
                final DeviceBean curDeviceBean, final DatapointTypeBean relatedDptCopy, 
                final Map<String,Object> curValue, final Map<String,Object> newValue, final boolean bSendKnxMsg) throws 
                                            DeviceNotFoundException, 
                                            ApplicationLibrariesException {
        
        // Map equality compares key/value pairs, so {"value"=1} against {"value"=1} counts as
        // unchanged and skips both the bus write and the cloning.
        if (!curValue.equals(newValue)) {
            relatedDptCopy.setValue(newValue);
            if (bSendKnxMsg) {
                // After a bus write the returned bean is whatever the devices cache holds for
                // deviceKey, not relatedDptCopy or curDeviceBean.
                m_knxDptMsgHandler.writeDpt(deviceKey, relatedDptCopy);            
                return m_devicesCache.getDevice(deviceKey); // must get a complete device from appLibs
            }
            else {
                // Without a bus write curDeviceBean is left as it is: the copy from DeviceCopier
                // receives the new DPT and is returned instead.
                final DeviceBean deviceBeanCopy = DeviceCopier.clone(curDeviceBean);
                substitute(deviceBeanCopy, relatedDptCopy);
                return deviceBeanCopy;
            }
        }
        else {
            LOGGER.finest("(In field, already found value(s) \"" + newValue + "\"; nothing modified).");
            return DeviceBean.newNull();
        }
    }

    /**
     * Throws FieldNotFoundException when the DPT's current value map lacks the single field named
     * in dptNamesData. For example, keys [a, b] while expecting "c" give a message listing [a, b]
     * and "c", followed by a dump of the device.
     */
    protected static void checkFieldPresence(final DeviceBean curDeviceBean, final DptNamesData dptNamesData, final DatapointTypeBean dptBean) throws FieldNotFoundException {
        final String toFindFieldName = dptNamesData.getSingleFieldName(); 
        final Map<String,Object> curValueMap = dptBean.getValue();
        if (!curValueMap.containsKey(toFindFieldName)) {
            final String errorMsg = dptNamesData.m_opMsgHeader + dptNamesData.m_dptMsgHeader + 
                                    "found only fields " + curValueMap.keySet() + "; expected field \"" + toFindFieldName + "\"." +
                                    DeviceBeanPrinter.getDeviceStr(curDeviceBean);
            LOGGER.severe(errorMsg);
            throw new FieldNotFoundException(errorMsg);
        }
    }
    
    /**
     * Replaces every DPT of device whose dpid equals modifiedDpt's, at the same list position,
     * because ListIterator.add inserts just before the next element, where the removed one stood.
     * If no dpid matches, the list is left unchanged.
     */
    private void substitute(final DeviceBean device, final DatapointTypeBean modifiedDpt) {
        
        final ListIterator<DatapointTypeBean> it = device.getDatapointTypes().listIterator();
        while (it.hasNext()) {
            final DatapointTypeBean dpt = it.next();
            if (dpt.getDpid().equals(modifiedDpt.getDpid())) {
                it.remove();
                it.add(modifiedDpt);
            }
        }
    }
    
    protected void logUpdateOp(final DptData dptData, final T newValue) {
         LOGGER.fine(dptData.m_opMsgHeader + dptData.m_dptMsgHeader + "DPT \"" + dptData.m_relatedDpt.getName() + "\"" + 
                   ", field(s) \"" + dptData.m_toFindFieldNames.keySet() + "\": sending update msg with value " + newValue);
    }
    
    /**
     * Silent for the null-object bean that updateDptValue returns when the value was already set.
     */
    protected void logUpdateResult(final DeviceBean device) {
        if (!device.isNull()) {
            LOGGER.fine("Value correctly updated.");
        }        
    }
    
    protected void logRequireOp(final DptNamesData dptData, final DatapointTypeBean relatedDpt) {
        LOGGER.fine(dptData.m_opMsgHeader + dptData.m_dptMsgHeader + "DPT \"" + relatedDpt.getName() + "\"" + 
                    ", field(s) \"" + dptData.m_toFindFieldNames.keySet() + "\": sending request msg.");
    }

    protected void logRequireResult(final T newValue) {
        LOGGER.fine("request result is " + newValue);
    }
}
