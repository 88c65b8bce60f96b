package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.IDptTypeCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Builds a single MasterField per datapoint. otherFields lists dpid suffixes of further datapoints
 * whose keys all join the group.
 */
public class MasterFieldsBuilder implements IFieldBuilder {

    private IDptTypeCreator dptTypeCreator;

    private List<String> otherFields;

    MasterFieldsBuilder(IDptTypeCreator dptTypeCreator,String ...otherFields)
    {
        this.otherFields = Arrays.asList(otherFields);
        this.dptTypeCreator = dptTypeCreator;
    }


    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean,PropertyDatapointBean propDp,int fbid) throws ModelException
    {
        List<IField> multipleDpt = new ArrayList<IField>();
        IField buildDptField = builMasterField(device, dpTBean , propDp );
        multipleDpt.add(buildDptField);
        return multipleDpt;
    }

    /**
     * Crea il campo master facendo partire il dpt abilitato da quello inviato
     * @param device
     * @param dptBean
     * @return
     * @throws ModelException
     */
    private IField builMasterField(DeviceBean device,DatapointTypeBean dptBean,PropertyDatapointBean propDp) throws ModelException {
        DPTField enableField = getEnableField(dptBean,device,propDp);

        List<DPTField> otherDptFields = getOtherFields(dptBean, device, propDp);

        // Each extra dpid must match both a datapoint and a property datapoint on the device, or
        // ModelException is thrown.
        for (String dpid : otherFields)
        {
            DatapointTypeBean otherDptBean = getDptBean(device, dpid);
            PropertyDatapointBean othePropertyDatapointBean = getPropertyDatapointBean(device, dpid);
            for (String valueKey : otherDptBean.getValue().keySet())
            {
                DPTField dptField = buildDptField(device, otherDptBean, valueKey , othePropertyDatapointBean.getName());
                otherDptFields.add(dptField);
            }
        }

        return new MasterField(enableField, otherDptFields );
    }

    /**
     * Restituisce il campo abilitato dell'dpt
     * @param dptBean
     * @param device
     * @return il campo abilitato del dpt
     * @throws ModelException
     */
    private DPTField getEnableField(DatapointTypeBean dptBean,DeviceBean device , PropertyDatapointBean propDp) throws ModelException
    {
        String masterFieldName = getMasterFieldName( dptBean );
        return buildDptField(device,dptBean,masterFieldName,propDp.getName());
    }


    /**
     * Restituisce il nome del campo di abilitazione del dpt inviato
     * @param dptBean
     * @return
     */
    private String getMasterFieldName(DatapointTypeBean dptBean)
    {
        Set<String> keySet = dptBean.getValue().keySet();
        for (String key : keySet) {
            if( key.equals("value_enable") )
            {
                return key;
            }
        }
        // With no "value_enable" key, the first key the set iterates becomes the master field.
        // That depends on the map's order, and an empty map throws NoSuchElementException.
        return keySet.iterator().next();
    }

    /**
     * Crea un dpt field secondo le caratteristiche passate
     * @param device
     * @param dpTBean il dpt al quale volgliamo creare a relativo dptField
     * @param fieldName il nome del campo del dpt che vogliamo creare
     * @return
     * @throws ModelException
     */
    private DPTField buildDptField(DeviceBean device,DatapointTypeBean dpTBean, String fieldName , String propDpName) throws ModelException
    {
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device,dpTBean.getFbid());
        // Spaces are replaced so the property name can be used inside dotted bundle keys.
        String propertyName  = propDpName.replace(" ", "_");
        DPType dpType = dptTypeCreator.createDptType(dpTBean.getName());
        return new DPTField(device, fbBean, dpTBean, fieldName, propertyName,dpType);
    }


    /**
     * Restituisce il dpt bean il cui id termina con 'dpid'
     * @param device
     * @param dpid
     * @return
     * @throws ModelException
     */
    private DatapointTypeBean getDptBean(DeviceBean device,String dpid) throws ModelException
    {
        for (DatapointTypeBean dpt : device.getDatapointTypes())
        {
            // Matches by suffix, and the first match is used, so a short dpid can match several
            // datapoints.
            if( dpt.getDpid().endsWith( dpid ) )
            {
                return dpt;
            }
        }
        throw new ModelException("Not fond DatapointTypeBean with dpid = " + dpid);
    }

    /**
     * Restituisce il property datapoint bean il cui id termina con 'dpid'
     * @param device
     * @param dpid
     * @return
     * @throws ModelException
     */
    private PropertyDatapointBean getPropertyDatapointBean(DeviceBean device,String dpid) throws ModelException
    {
        for (PropertyDatapointBean dpt : device.getPropertyDatapoints())
        {
            if( dpt.getDpid().endsWith( dpid ) )
            {
                return dpt;
            }
        }
        throw new ModelException("Not fond PropertyDatapointBean with dpid = " + dpid);
    }


    /**
     * Restituise tutti i campi del dpt ad eccezione di quello master
     * @param dptBean
     * @param device
     * @return
     * @throws ModelException
     */
    private List<DPTField> getOtherFields(DatapointTypeBean dptBean, DeviceBean device , PropertyDatapointBean propDp) throws ModelException
    {
        List<DPTField> otherDptFields = new ArrayList<DPTField>();
        // This uses the same master key choice as getEnableField, so each key ends up in exactly
        // one place: master field or other fields.
        String masterFieldName = getMasterFieldName( dptBean );
        for (String key : dptBean.getValue().keySet())
        {
            if( !key.equals( masterFieldName ) )
            {
                DPTField otherField = buildDptField(device,dptBean,key,propDp.getName());
                otherDptFields.add(otherField);
            }
        }
        return otherDptFields;
    }


}
