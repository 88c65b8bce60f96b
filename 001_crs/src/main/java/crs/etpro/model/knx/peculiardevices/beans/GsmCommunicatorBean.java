/*
 * Holds a GSM communicator's state as plain integer fields plus a map of raw datapoint values
 * keyed by datapoint name. Each integer field starts at UNDEFINED_VALUE until its setter stores a
 * value. The fields and the map are independent: setting a field leaves the map alone, and adding
 * map data fills no field. Through INullable the class also serves as a null object. newNull
 * returns a subclass instance whose isNull answers true, so callers can test isNull instead of
 * comparing with null.
 */
package crs.etpro.model.knx.peculiardevices.beans;

import crs.utils.INullable;

import java.util.HashMap;
import java.util.Map;

public class GsmCommunicatorBean implements INullable
{

    /**
     * One of four datapoint name constants declared among the fields; any of them can serve as a
     * key for addDptValueData and getDptValueData.
     */
    public static final String PROPERTY_ONE_DPT = "ComunicatoreBigProperty1";

    /**
     * Stored in every integer field until a setter runs. A field explicitly set to -1 cannot be
     * told apart from one never set.
     */
    public static final int UNDEFINED_VALUE = -1;

    protected int m_version = UNDEFINED_VALUE;

    protected int m_saiSystemState = UNDEFINED_VALUE;

    protected int m_openDoor = UNDEFINED_VALUE;

    protected int m_code = UNDEFINED_VALUE;

    protected int m_password = UNDEFINED_VALUE;

    protected int m_statusZone31 = UNDEFINED_VALUE;

    protected int m_chargePowerListEventNotification = UNDEFINED_VALUE;

    protected int m_deviceFaultNotification = UNDEFINED_VALUE;

    /**
     * The MSB and LSB halves of a count are kept in separate fields. This class never combines
     * them, so callers must join them.
     */
    protected int m_chargePowerEventCountMSB = UNDEFINED_VALUE;

    public static final String PROPERTY_TWO_DPT = "ComunicatoreBigProperty2";

    protected int m_chargePowerEventCountLSB = UNDEFINED_VALUE;

    protected int m_saiTechAlarmNotification = UNDEFINED_VALUE;

    protected int m_saiListEvent = UNDEFINED_VALUE;

    protected int m_saiEventCount = UNDEFINED_VALUE;

    protected int m_saiAlarmNotification = UNDEFINED_VALUE;

    public static final String PROPERTY_THREE_DPT = "ComunicatoreBigProperty3";

    protected int m_saiTamperAlarmNotificationMSB = UNDEFINED_VALUE;

    protected int m_saiTamperAlarmNotificationLSB = UNDEFINED_VALUE;

    protected int m_saiComandEventNotification = UNDEFINED_VALUE;

    public static final String PROPERTY_FOUR_DPT = "ComunicatoreBigProperty4";

    protected int m_saiCommandMSB = UNDEFINED_VALUE;

    protected int m_saiCommandLSB = UNDEFINED_VALUE;

    /**
     * These getters and setters store and return values exactly as given, with no range check. The
     * only way back to UNDEFINED_VALUE is to set -1 explicitly.
     */
    public int getChargePowerEventCountLSB()
    {
        return m_chargePowerEventCountLSB;
    }
    public void setChargePowerEventCountLSB(int chargePowerEventCountLSB)
    {
        this.m_chargePowerEventCountLSB = chargePowerEventCountLSB;
    }
    public int getChargePowerEventCountMSB()
    {
        return m_chargePowerEventCountMSB;
    }
    public void setChargePowerEventCountMSB(int chargePowerEventCountMSB)
    {
        this.m_chargePowerEventCountMSB = chargePowerEventCountMSB;
    }
    public int getChargePowerListEventNotification()
    {
        return m_chargePowerListEventNotification;
    }
    public void setChargePowerListEventNotification(
            int chargePowerListEventNotification)
    {
        this.m_chargePowerListEventNotification = chargePowerListEventNotification;
    }
    public int getCode()
    {
        return m_code;
    }
    public void setCode(int code)
    {
        this.m_code = code;
    }
    public int getDeviceFaultNotification()
    {
        return m_deviceFaultNotification;
    }
    public void setDeviceFaultNotification(int deviceFaultNotification)
    {
        this.m_deviceFaultNotification = deviceFaultNotification;
    }
    /**
     * Returns the live map, not a copy, so changes the caller makes to it show up in this bean.
     */
    public Map<String, Map<String, Object>> getDptsValueData()
    {
        return m_dptsValueData;
    }
    public int getOpenDoor()
    {
        return m_openDoor;
    }
    public void setOpenDoor(int openDoor)
    {
        this.m_openDoor = openDoor;
    }
    public int getPassword()
    {
        return m_password;
    }
    public void setPassword(int password)
    {
        this.m_password = password;
    }
    public int getSaiAlarmNotification()
    {
        return m_saiAlarmNotification;
    }
    public void setSaiAlarmNotification(int saiAlarmNotification)
    {
        this.m_saiAlarmNotification = saiAlarmNotification;
    }
    public int getSaiComandEventNotification()
    {
        return m_saiComandEventNotification;
    }
    public void setSaiComandEventNotification(int saiComandEventNotification)
    {
        this.m_saiComandEventNotification = saiComandEventNotification;
    }
    public int getSaiCommandLSB()
    {
        return m_saiCommandLSB;
    }
    public void setSaiCommandLSB(int saiCommandLSB)
    {
        this.m_saiCommandLSB = saiCommandLSB;
    }
    public int getSaiCommandMSB()
    {
        return m_saiCommandMSB;
    }
    public void setSaiCommandMSB(int saiCommandMSB)
    {
        this.m_saiCommandMSB = saiCommandMSB;
    }
    public int getSaiEventCount()
    {
        return m_saiEventCount;
    }
    public void setSaiEventCount(int saiEventCount)
    {
        this.m_saiEventCount = saiEventCount;
    }
    public int getSaiListEvent()
    {
        return m_saiListEvent;
    }
    public void setSaiListEvent(int saiListEvent)
    {
        this.m_saiListEvent = saiListEvent;
    }
    public int getSaiSystemState()
    {
        return m_saiSystemState;
    }
    public void setSaiSystemState(int saiSystemState)
    {
        this.m_saiSystemState = saiSystemState;
    }
    public int getSaiTamperAlarmNotificationLSB()
    {
        return m_saiTamperAlarmNotificationLSB;
    }
    public void setSaiTamperAlarmNotificationLSB(
            int saiTamperAlarmNotificationLSB)
    {
        this.m_saiTamperAlarmNotificationLSB = saiTamperAlarmNotificationLSB;
    }
    public int getSaiTamperAlarmNotificationMSB()
    {
        return m_saiTamperAlarmNotificationMSB;
    }
    public void setSaiTamperAlarmNotificationMSB(
            int saiTamperAlarmNotificationMSB)
    {
        this.m_saiTamperAlarmNotificationMSB = saiTamperAlarmNotificationMSB;
    }
    public int getSaiTechAlarmNotification()
    {
        return m_saiTechAlarmNotification;
    }
    public void setSaiTechAlarmNotification(int saiTechAlarmNotification)
    {
        this.m_saiTechAlarmNotification = saiTechAlarmNotification;
    }
    public int getStatusZone31()
    {
        return m_statusZone31;
    }
    public void setStatusZone31(int statusZone31)
    {
        this.m_statusZone31 = statusZone31;
    }
    public int getVersion()
    {
        return m_version;
    }
    public void setVersion(int version)
    {
        this.m_version = version;
    }

    /**
     * Keys are datapoint names and values are per-datapoint field maps. The map is created when
     * the bean is built, before the constructor body runs, and no method replaces it.
     */
    private Map<String, Map<String, Object>> m_dptsValueData = new HashMap<String, Map<String, Object>>();

    public GsmCommunicatorBean()
    {
    }

    /**
     * Returns null when nothing was added under dptName.
     */
    public Map<String, Object> getDptValueData(final String dptName)
    {
        return m_dptsValueData.get(dptName);
    }

    /**
     * Adding under a name already present replaces the earlier map. The given map is stored by
     * reference.
     */
    public void addDptValueData(final String dptName,
            final Map<String, Object> dptValueData)
    {
        m_dptsValueData.put(dptName, dptValueData);
    }

    /**
     * Ordinary instances always answer false; only the subclass returned by newNull answers true.
     */
    @Override
    public boolean isNull()
    {
        return false;
    }

    /**
     * The returned object starts with every field at UNDEFINED_VALUE and an empty datapoint map.
     * Its inherited setters still store values like an ordinary bean's.
     */
    public static GsmCommunicatorBean newNull()
    {
        return new NullableGsmCommunicatorBean();
    }
}
