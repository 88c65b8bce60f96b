/*
 * Wraps one functional block bean of a device together with an icon, and collects the names of its
 * datapoint fields under keys of the form property.dpt or property.dpt.field, with spaces turned
 * into underscores, each mapped to an image. Fields can be added in three ways: all at once
 * through addDptFields, only where two datapoint values differ through addDiffFields, or into a
 * separate read-only list when Diagnosis reports them read-only. The block id comes from the bean,
 * mapped through the polymorphic-fbs handler when the device has polymorphic blocks. Instances
 * sort by raw fbid.
 */
package crs.etpro.maintenance;

import crs.etpro.maintenance.diagnosis.ComparatorResolver;
import crs.etpro.maintenance.diagnosis.Diagnosis;
import crs.etpro.maintenance.diagnosis.IDiagnosisComparator;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionalBlock implements Comparable<FunctionalBlock> {

    /**
     * Starts as a placeholder bean with fbid -1 and is replaced through setFb.
     */
    private FunctionalBlockBean m_fb;
    private Image m_image;
    private DeviceBean m_deviceBean;
    /**
     * una mappa nome campo con relativa immagine
     */
    private Map<String, Image> m_fields;
    /**
     * Full field names judged read-only; entries are appended without a duplicate check, unlike
     * m_fields.
     */
    private List<String> m_fieldsPropReadOnly;
    private IPolymorphicFbsHandler polymorphicFbsHandler;

    public FunctionalBlock(IPolymorphicFbsHandler polymorphicFbsHandler, DeviceBean deviceBean, Image icon) {
        this.polymorphicFbsHandler = polymorphicFbsHandler;
        m_image = icon;
        m_fields = new HashMap<String, Image>();
        m_fieldsPropReadOnly = new ArrayList<String>();
        m_deviceBean = deviceBean;

        // A placeholder bean with fbid -1 keeps m_fb non-null from the start; the four-argument
        // constructor then overwrites it with the real bean.
        FunctionalBlockBean fb = new FunctionalBlockBean();
        fb.setFbid(-1);
        setFb(fb);

    }

    public FunctionalBlock(IPolymorphicFbsHandler polymorphicFbsHandler, DeviceBean deviceBean, FunctionalBlockBean fb, Image icon) {
        this(polymorphicFbsHandler, deviceBean, icon);
        setFb(fb);
    }
    
    public String getChannel() {
        // Only the vimar subclass of the bean carries a channel; any other bean yields an empty
        // string.
        if (m_fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
            return ((crs.etpro.model.vimar.beans.FunctionalBlockBean) m_fb).getChannel();
        } else {
            return "";
        }
    }

    public final void setFb(FunctionalBlockBean fb) {
        m_fb = fb;
    }
    
    public int getCustomFbid() {
        //se per il dispositivo ci sono fbs polimorfici fare un getBaseId altrimenti restituire il fbid
        if(polymorphicFbsHandler.hasPolymorphicFbs(m_deviceBean))
            return polymorphicFbsHandler.getBaseFbId(m_fb.getFbid());
        
        return m_fb.getFbid();
    }

    public FunctionalBlockBean getFb() {
        return m_fb;
    }

    public DeviceBean getDeviceBean() {
        return m_deviceBean;
    }

    public Image getImage() {
        return m_image;
    }

    public void setImage(Image image) {
        this.m_image = image;
    }

    public Map<String, Image> getDptFields() {
        return m_fields;
    }

    public List<String> get_fieldsPropReadOnly() {
        return m_fieldsPropReadOnly;
    }

    public void addDptFields(PropertyDatapointBean pdp, DatapointTypeBean dpt, Image loadImage) {
        for (String fieldName : dpt.getValue().keySet()) {
            addCompleteFieldName(fieldName, pdp, dpt, loadImage);
        }
    }

    public void addDiffFields(PropertyDatapointBean originPdp, PropertyDatapointBean updatePdp, DatapointTypeBean originDpt, DatapointTypeBean updateDpt, Image loadImage) throws ModelException {

        // Compares in both directions, so a field present in only one of the two DPTs is still
        // checked. Each side is named after its own property datapoint, and a name already in
        // m_fields is not added twice.
        addDiffCompleteFildsName(originDpt, updateDpt, originPdp, loadImage);
        addDiffCompleteFildsName(updateDpt, originDpt, updatePdp, loadImage);
    }

    private void addDiffCompleteFildsName(DatapointTypeBean dpt, DatapointTypeBean comparedDpt, PropertyDatapointBean propertyDp, Image loadImage) throws ModelException {

        // The DPT type built from the DPT name picks the comparator used for each field below.
        DPType firstDpType = DPTypeCreator.factoryMethod(dpt.getName());
        ComparatorResolver comparatorResolver = new ComparatorResolver(firstDpType);

        for (String fieldName : dpt.getValue().keySet()) {

            // For DPT_Colour_RGB the name is the DPT name and both values are whole value maps, so
            // the colour is compared as one unit and at most one entry results.
            String name = getName(dpt, fieldName);
            Object firstValue = getValue(dpt, fieldName);
            Object secondValue = getValue(comparedDpt, fieldName);

            IDiagnosisComparator diagnosisComparator = comparatorResolver.resolve(name);

            boolean hasSameValue = diagnosisComparator.hasSameValue(firstValue, secondValue);

            if (!hasSameValue) {
                addCompleteFieldName(name, propertyDp, dpt, loadImage);
            }
        }
    }

    private Object getValue(DatapointTypeBean dpt, String fieldName) {

        //caso particolare per DPT_Colour_RGB
        if ("DPT_Colour_RGB".equals(dpt.getName())) {
            return dpt.getValue();
        }

        return dpt.getValue().get(fieldName);
    }

    private void addCompleteFieldName(String fieldName, PropertyDatapointBean pdp, DatapointTypeBean dpt, Image loadImage) {

        String fName = pdp.getName() + "." + dpt.getName();

        //se il nome del campo non corrisponde al nome del DPT
        if (!fieldName.equals(dpt.getName()) && !"DPTAudioZoneControl".equals(dpt.getName())) {
            fName += "." + fieldName;
        }

        fName = fName.replace(" ", "_");

        // The first image stored for a name is kept; later calls with the same name do not replace
        // it.
        if (!m_fields.containsKey(fName)) {
            m_fields.put(fName, loadImage);
        }

    }

    public void addFieldsPropReadOnly(String deviceName, PropertyDatapointBean pdp, DatapointTypeBean dpt) {

        for (String fieldName : dpt.getValue().keySet()) {

            // Unlike addCompleteFieldName, the field name is always appended here, even when it
            // equals the DPT name.
            String fName = pdp.getName() + "." + dpt.getName() + "." + fieldName;
            fName = fName.replace(" ", "_");

            if (Diagnosis.isReadOnlyProperty(pdp, dpt, fieldName, m_deviceBean)) {
                m_fieldsPropReadOnly.add(fName);
                
            }
        }
    }

    @Override
    public int compareTo(FunctionalBlock o) {
        // The sign of the fbid difference gives the order. Example: fbids 3 and 7 give -1.
        return Integer.signum(getFb().getFbid() - o.getFb().getFbid());
    }

    private String getName(DatapointTypeBean dpt, String fieldName) {

        //caso particolare per DPT_Colour_RGB
        if ("DPT_Colour_RGB".equals(dpt.getName())) {
            return dpt.getName();
        }

        return fieldName;
    }
}
