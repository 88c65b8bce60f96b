/*
 * Groups one enabling datapoint field with the other fields it governs and presents them as a
 * single field. Value access, names, datapoint, block, address, bundle key and ordering come from
 * the master field alone, while hasSameValueIn and updateValue run over the master and then every
 * other field in list order.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.math.BigInteger;
import java.util.List;

public class MasterField implements IField {

    /**
     * Valore che indica la disabilitaione del dpt
     */
    public final static BigInteger DISABLE_VALUE = BigInteger.ZERO;

    /**
     * Campo che indica l'abilitazione del dpt
     */
    DPTField masterField;

    /**
     * Lista degli altri campi del dpt
     */
    List<DPTField> otherField;


    public MasterField(DPTField masterProperty, List<DPTField> otherProperties)
    {
        // The list is stored by reference, so later changes to it by the caller show up in this
        // field.
        this.masterField = masterProperty;
        this.otherField = otherProperties;
    }

    @Override
    public Object getValue()
    {
        return masterField.getValue();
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
    public DatapointTypeBean getDpt()
    {
        return masterField.getDpt();
    }

    @Override
    public String getFieldName()
    {
        return masterField.getFieldName();
    }

    @Override
    public void setValue(Object value)
    {
        masterField.setValue(value);
    }

    @Override
    public String getPropertyName()
    {
        return masterField.getPropertyName();
    }

    @Override
    public String getBundelKey()
    {
        // Built from the master's property and datapoint names only, with no suffix part.
        return masterField.getPropertyName()+"."+masterField.getDpt().getName();
    }


    @Override
    public FunctionalBlockBean getFb()
    {
        return masterField.getFb();
    }

    @Override
    public Address getDeviceAddress()
    {
        return masterField.getDeviceAddress();
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device)
    {
        // The && short-circuits, so once one field differs the remaining fields are not queried.
        boolean result = masterField.hasSameValueIn(device);
        for (DPTField dptField : otherField)
        {
            result = result && dptField.hasSameValueIn(device);
        }
        return result;
    }

    @Override
    public void updateValue(DeviceBean device)
    {
        // The master is refreshed first, then each other field in list order.
        masterField.updateValue(device);
        for (DPTField dptField : otherField) {
            dptField.updateValue(device);
        }
    }

    @Override
    public int compareTo(IField o) {
        // Ordering is delegated to the master field alone.
        return masterField.compareTo(o);
    }


    /**
     * Restutuisce il campo master , il campo di abilitazione del gruppo di dpt
     * @return
     */
    public DPTField getMasterField()
    {
        return masterField;
    }


    /**
     * Restuisce la lista di tutti gli altri dpt facenti parte del master
     * @return
     */
    public List<DPTField> getOtherField()
    {
        return otherField;
    }

    /**
     * Restituisce se questo dpt è abiliato
     * @return
     */
    public boolean isEnable()
    {
        Object value = masterField.getValue();
        // Enabled for every master value except one equal to the string "disabled"; a null value
        // throws NullPointerException.
        return !value.equals( "disabled" );
    }

    @Override
    public boolean isConfigured()
    {
        return true;
    }


}
