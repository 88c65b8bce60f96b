/*
 * Exposes one float datapoint of a device as a field whose value is the datapoint's map of named
 * parts, optionally narrowed by a key suffix so that several floats can share one datapoint. The
 * suffix, when set, filters what getValue and device extraction return and picks the key appended
 * to the bundle key. setValue writes back into the datapoint only keys it already holds, and
 * updateValue and hasSameValueIn both read the matching datapoint of another device through the
 * same suffix filter.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.HashMap;
import java.util.Map;

public class FloatField implements IField {


    private DatapointTypeBean dptBean;

    private FunctionalBlockBean fbBean;

    private String propertyName;

    private Address deviceAddress;

    private String bundelKey;

    private String suffix;

    /**
     * Costruttore float field
     * @param dpt
     * @param propertyName
     */
    public FloatField(Address deviceAddress,FunctionalBlockBean fbBean,DatapointTypeBean dpt,String propertyName)
    {
        this.dptBean = dpt;
        this.propertyName = propertyName;
        this.fbBean = fbBean;
        this.deviceAddress = deviceAddress;
        // The bundle key drops the suffix here; getBundelKey adds the matching key name at call
        // time, and compareTo uses that full key.
        this.bundelKey = propertyName + "." + dpt.getName();
    }

    @Override
    public void setValue(Object value )
    {
        // The value must be a map of part names to values; anything else fails with a
        // ClassCastException.
        Map<String, Object> newValeue = (Map<String, Object>) value;
        for (Map.Entry<String, Object> entry : newValeue.entrySet())
        {
            String key = entry.getKey();
            Object object = entry.getValue();
            // Keys not already in the datapoint are skipped, so the set of keys never grows;
            // FloatDptConverter relies on this when it sends only one or two parts per call.
            if( dptBean.getValue().containsKey(key) )
            {
                dptBean.getValue().put(key,object);
            }
        }
    }

    @Override
    public Object getValue()
    {
        // With a suffix the result is a new map holding only entries whose keys end with it, e.g.
        // suffix "_1" keeps "sign_1" and drops "sign_0".
        if(suffix==null)
        {
            return dptBean.getValue();
        }
        return getOnlyValueWithSuffix();
    }

    @Override
    public String getBundelKey() {
        String compliteBundelKey = bundelKey;
        if( suffix != null )
        {
            // Example: bundle key "P.D", suffix "_1" and first matching key "sign_1" give
            // "P.D.sign_1".
            compliteBundelKey = compliteBundelKey+"."+getFirstKeyWithSuffix(dptBean.getValue(),suffix);
        }
        return compliteBundelKey;
    }

    @Override
    public String getFieldName()
    {
        return dptBean.getName();
    }

    @Override
    public boolean isFbChannel() {
        return false;
    }

    @Override
    public boolean isCommandScene() {
        return false;
    }

    @Override
    public Address getDeviceAddress()
    {
        return deviceAddress;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public String getSuffix()
    {
        return suffix;
    }

    @Override
    public DatapointTypeBean getDpt()
    {
        return dptBean;
    }

    @Override
    public String getPropertyName()
    {
        return propertyName;
    }

    @Override
    public FunctionalBlockBean getFb()
    {
        return fbBean;
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device)
    {
        Object deviceDptValue = ectractedValueFrom(device);
        // Map equality compares entries, so a filtered map equals the datapoint map whenever their
        // contents match.
        return deviceDptValue.equals( getValue() );
    }

    @Override
    public void updateValue(DeviceBean device)
    {
        Object deviceDptValue = ectractedValueFrom(device);
        setValue(deviceDptValue);
    }


    @Override
    public int compareTo(IField o)
    {
        return this.getBundelKey().compareTo( o.getBundelKey() );
    }


    private Object ectractedValueFrom(DeviceBean device)
    {
        DatapointTypeBean updatedDpt = new DatapointTypeBean(dptBean);
        for (DatapointTypeBean datapointTypeBean : device.getDatapointTypes())
        {
            // There is no break: if several datapoints share the dpid, the last one wins; with
            // none, a bean built from this field's own datapoint is used.
            if( datapointTypeBean.getDpid().equals( dptBean.getDpid() ) ) {
                updatedDpt = datapointTypeBean;
            }
        }

        return getOnlyValueWithSuffix(updatedDpt.getValue());
    }

    /**
     * Restituisce le sole voci della mappa passata le cui chiavi rispettano il suffisso
     * @param value
     * @return
     */
    private Object getOnlyValueWithSuffix(Map<String, Object> value) {
        Map<String, Object> floatMap = new HashMap<String, Object>();
        for (String key : value.keySet())
        {
            if( isCurrentKey( key ) )
            {
                floatMap.put( key, value.get( key ) );
            }
        }
        return floatMap;
    }


    /**
     * Restituisce true se la chiave passata obbrediesce ai criteri
     * di controllo per essere il float che voglio
     * @param key
     * @return
     */
    private boolean isCurrentKey(String key)
    {
        if( suffix == null )
        {
            // Without a suffix every key belongs to this float.
            return true;
        }
        return key.endsWith( suffix );
    }

    /**
     * Restituise il valore del dpt filtrato in base al suffisso indicato
     * da suffix
     * @return
     */
    private Object getOnlyValueWithSuffix()
    {
        return getOnlyValueWithSuffix(dptBean.getValue());
    }

    /**
     * Restituisce la chiave della prima occorrenza del suffisso passato
     * @param suffix
     * @return
     */
    private String getFirstKeyWithSuffix(Map<String, Object> value,String suffix)
    {
        for (String key : value.keySet())
        {
            if( key.endsWith( suffix ) )
            {
                return key;
            }
        }
        // When no key ends with the suffix, the first key in iteration order is used; an empty map
        // throws NoSuchElementException.
        return value.keySet().iterator().next();
    }

    @Override
    public boolean isConfigured()
    {
        return true;
    }

}
