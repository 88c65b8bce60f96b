/*
 * Describes requests for one datapoint type (DPT) of one KNX device and declares a handler that
 * reads or writes a value of type T through them. DptNamesData names the device key, the DPT, the
 * fields to find with the class to search for each, and two message headers, and DptData adds the
 * device and DPT beans. Callers fill a request with setDevice and setDpt, and the copy
 * constructors narrow a multi-field request to one field. Equality and hashing use only the device
 * key, DPT name and field map, so headers and beans never affect them.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;

import java.util.HashMap;
import java.util.Map;

public interface IDptValueHandler<T>
{
    public static class DptNamesData
    {
        public KnxDeviceKey m_deviceKey;
        public String m_opMsgHeader;

        public String m_dptMsgHeader;
        public String m_toFindDptName; //the DPT to search for.
        /**
         * The single-field setDpt stores null as the class for its field.
         */
        public Map<String/*fieldname*/, Class/*class to search*/> m_toFindFieldNames; //the property fields names to search in the DPT.

        public DptNamesData()
        {
        }

        /**
         * Builds a one-field copy: the key, headers and DPT name are copied, and a fresh map holds
         * only the chosen field with its class. The source's field map must be set, and a name
         * missing from it raises FieldNotFoundException listing the available names.
         */
        public DptNamesData(DptNamesData origDptNamesData, String singleFieldName) throws FieldNotFoundException
        {
            m_deviceKey = origDptNamesData.m_deviceKey;
            m_opMsgHeader = origDptNamesData.m_opMsgHeader;
            m_dptMsgHeader = origDptNamesData.m_dptMsgHeader;
            m_toFindDptName = origDptNamesData.m_toFindDptName;
            if(!origDptNamesData.m_toFindFieldNames.containsKey(singleFieldName))
            {
                throw new FieldNotFoundException("Trying to build a single field \"DptNamesData\", field \""+singleFieldName+"\"; available field names "
                        +"are only \""+origDptNamesData.m_toFindFieldNames.keySet()+"\"");
            }
            // A new map leaves the source's map untouched and unshared.
            m_toFindFieldNames = new HashMap<>();
            m_toFindFieldNames.put(singleFieldName, origDptNamesData.m_toFindFieldNames.get(singleFieldName));
        }
        
        public void setOpMsgHeader(String opMsgHeader)
        {
            m_opMsgHeader = opMsgHeader;
        }

        //single field
        public void setDpt(String toFindDptName, String toFindFieldName, String dptMsgHeader)
        {
            // Replaces any earlier field map with a new one, so fields set before are dropped.
            m_toFindDptName = toFindDptName;
            m_toFindFieldNames = new HashMap<>();
            m_toFindFieldNames.put(toFindFieldName, null);
            m_dptMsgHeader = dptMsgHeader;
        }

        //multi-field
        public void setDpt(String toFindDptName, Map<String/*fieldname*/, Class/*class to search*/> toFindFieldNames, String dptMsgHeader)
        {
            m_toFindDptName = toFindDptName;
            // The caller's map is kept by reference, not copied, so later edits to it change this
            // request, its equality and its hash.
            m_toFindFieldNames = toFindFieldNames;
            m_dptMsgHeader = dptMsgHeader;
        }

        public boolean equals(Object obj)
        {
            if(obj == null)
            {
                return false;
            }
            // Either class may be a subclass of the other, so a DptData can equal a DptNamesData
            // with the same key, DPT name and fields; the beans of DptData are not compared.
            if(!this.getClass().isAssignableFrom(obj.getClass()) && !obj.getClass().isAssignableFrom(this.getClass()))
            {
                return false;
            }
            final DptNamesData other = (DptNamesData)obj;
            if(this.m_deviceKey == null ? other.m_deviceKey != null : !this.m_deviceKey.equals(other.m_deviceKey))
            {
                return false;
            }
            if(this.m_toFindDptName == null ? other.m_toFindDptName != null : !this.m_toFindDptName.equals(other.m_toFindDptName))
            {
                return false;
            }
            if(this.m_toFindFieldNames == null ? other.m_toFindFieldNames != null : !this.m_toFindFieldNames.equals(other.m_toFindFieldNames))
            {
                return false;
            }
            return true;
        }

        /**
         * Like equals, this leaves out the message headers.
         */
        public int hashCode()
        {
            // Mixes the three equality fields with factor 73, counting null as 0; with all three
            // null the result is 7 * 73 * 73 * 73 = 2723119.
            int hash = 7;
            hash = 73 * hash + (this.m_deviceKey != null ? this.m_deviceKey.hashCode() : 0);
            hash = 73 * hash + (this.m_toFindDptName != null ? this.m_toFindDptName.hashCode() : 0);
            hash = 73 * hash + (this.m_toFindFieldNames != null ? this.m_toFindFieldNames.hashCode() : 0);
            return hash;
        }

        public String getSingleFieldName()
        {
            // Returns the first key in iteration order, which is the field only when the map holds
            // one entry, as after the single-field setDpt or the copy constructors; an empty map
            // throws NoSuchElementException.
            return m_toFindFieldNames.keySet().iterator().next();
        }
    }

    //this class makes also available the related device and DPT
    public static class DptData extends DptNamesData
    {
        public DeviceBean m_deviceBean;
        public DatapointTypeBean m_relatedDpt;

        public DptData()
        {
            super();
        }

        public DptData(DptData origDptData, String singleFieldName) throws FieldNotFoundException
        {
            // The device and DPT beans are shared with the source, not copied.
            super(origDptData, singleFieldName);
            m_deviceBean = origDptData.m_deviceBean;
            m_relatedDpt = origDptData.m_relatedDpt;
        }
        
        //single field
        public void setDpt(DatapointTypeBean relatedDpt, String toFindFieldName, String dptMsgHeader)
        {
            // The DPT name is taken from the bean, so relatedDpt must not be null.
            super.setDpt(relatedDpt.getName(), toFindFieldName, dptMsgHeader);
            m_relatedDpt = relatedDpt;
        }

        //multi-field
        public void setDpt(DatapointTypeBean relatedDpt, Map<String, Class> toFindFieldNames, String dptMsgHeader)
        {
            super.setDpt(relatedDpt.getName(), toFindFieldNames, dptMsgHeader);
            m_relatedDpt = relatedDpt;
        }

        public void setDevice(KnxDeviceKey deviceKey, DeviceBean deviceBean)
        {
            m_deviceKey = deviceKey;
            m_deviceBean = deviceBean;
        }
    }

    /**
     * Takes the request, the target device, a group address, a property name and the value, plus a
     * flag for setting on the DPT, and returns a DeviceBean.
     */
    public DeviceBean updatePropValue(DptNamesData dptNamesData, DeviceBean targetDevice, int groupAddress, String propName, T valueToUpdate, boolean setOnDpt)
            throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

    public DeviceBean updateDptValue(DptData dptData, T valueToUpdate, boolean setOnDpt)
            throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException;

    /**
     * Returns a T for the request and DPT bean, declaring FieldNotFoundException and
     * InvalidFieldValueException besides the device and library errors.
     */
    public T requireDptValue(DptNamesData dptNamesData, DatapointTypeBean dpt)
            throws ApplicationLibrariesException, DeviceNotFoundException, FieldNotFoundException, InvalidFieldValueException;
}
