/*
 * Maps a climatic zone row of a By-Me central unit, keyed by idClimaticZone. It links the zone to
 * its heating and cooling programs, its group and its thermostat device. The constructor sets
 * every field to 0, while setDefault writes a working set of set points and flags through the
 * setters. equals and hashCode use only the id. The class constants name the accepted values for
 * the set point range and for the flag fields.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.util.BeanUtils;

import java.util.List;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità zona climatica
in una centrale By-Me
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idClimaticZone")
public class ClimaticZone extends ClimaticZoneQuery implements IGenericRecord, Cloneable {


    // -------------------     Riferimenti inversi di DB
    
    private List<HeatingProgram> heatingPrograms;

    private List<CoolingProgram> coolingPrograms;

    private List<GroupDescription> groupDescription;

    private List<DeviceDescription> thermostatDevice;

    public static final int MAX_RECORDS_FOR_CENTRALE = 40;


    // -------------------     Fine Riferimenti inversi di DB

    // CONSTANTS
    public static final int SETPOINT_RANGE_MIN = 0;
    /**
     * This value matches the one setDefault passes to setSetPointRange.
     */
    public static final int SETPOINT_RANGE_DEFAULT = 1;

    public static final int FLAGS_FANCOIL_TRUE = 1;
    public static final int FLAGS_FANCOIL_FALSE = 0;

    public static final int FLAGS_ACTIVE_CENTRALIZZATA = 1;
    public static final int FLAGS_FANCOIL_LOCALIZZATA = 0;

    public ClimaticZone() {
        super();

        this.idClimaticZone = 0;
        this.idCentraleByMe = 0;
        this.zoneIndex = 0;
        this.groupIndex = 0;
        this.thermostatPhAdd = 0;
        this.tipoFunzionamento = 0;
        this.tipoFunzionamentoPrecedente = 0;
        this.antigeloSetPoint = 0;
        this.ReducedSetPoint = 0;
        this.manualSetPoint = 0;
        this.overrideSetPoint = 0;
        this.T1SetPointHeating = 0;
        this.T2SetPointHeating = 0;
        this.T3SetPointHeating = 0;
        this.T1SetPointCooling = 0;
        this.T2SetPointCooling = 0;
        this.T3SetPointCooling = 0;
        this.differenzialeTermico = 0;
        this.setPointRange = 0;
        this.flagsActive = 0;
        this.flagsCond = 0;
        this.flagsProtect = 0;
        this.flagsFahrenheit = 0;
        this.flagsNtubi = 0;
        this.flagsFancoil = 0;
        this.overrideTime = 0;
    }

    /**
     * setDefault leaves idClimaticZone untouched, so a record that already has a key keeps it. The
     * heating set points rise T1 < T2 < T3 (150, 180, 200), and the cooling ones rise the same way
     * (260, 280, 300). Antigelo, at 50, is the lowest value, while the manual and override values
     * equal T3 heating.
     */
    public void setDefault(){
        this.setIdCentraleByMe(0);
        this.setZoneIndex(0);
        this.setGroupIndex(0);
        this.setThermostatPhAdd(0);
        this.setTipoFunzionamento(0); 
        this.setTipoFunzionamentoPrecedente(0);
        this.setAntigeloSetPoint(50);
        this.setReducedSetPoint(150);
        this.setManualSetPoint(200);
        this.setOverrideSetPoint(200);
        this.setT1SetPointHeating(150);
        this.setT2SetPointHeating(180);
        this.setT3SetPointHeating(200);
        this.setT1SetPointCooling(260);
        this.setT2SetPointCooling(280);
        this.setT3SetPointCooling(300);
        this.setDifferenzialeTermico(2);
        // Same value as SETPOINT_RANGE_DEFAULT.
        this.setSetPointRange(1);
        this.setFlagsActive(0);
        this.setFlagsCond(0);
        this.setFlagsProtect(0);
        this.setFlagsFahrenheit(0);
        this.setFlagsNtubi(0); 
        this.setFlagsFancoil(0);
        this.setOverrideTime(2);
    }

    public DeviceDescription getThermostatDevice() {

        // The thermostat link is stored as a list and reduced to one device by
        // BeanUtils.singleElementInList.
        return BeanUtils.singleElementInList(thermostatDevice);

     }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this record.
     * The value is null until the link is filled.
     */
    public List<HeatingProgram> getHeatingPrograms() {

        return heatingPrograms;
    }

    public List<CoolingProgram> getCoolingPrograms() {
        return coolingPrograms;
    }

    public GroupDescription getGroupDescription() {
        // As with the thermostat, the group list is reduced to one record by
        // BeanUtils.singleElementInList.
        return BeanUtils.singleElementInList(groupDescription);
    }

    public boolean equals(Object obj) {
        if(obj == null){return false;}
        if(!(obj instanceof ClimaticZone)){return false;}
        return ((ClimaticZone)obj).idClimaticZone.equals(idClimaticZone);
    }

    public int hashCode() {
        int hash = 7;
        // For id 3 this gives 67 * 7 + 3 = 472, based only on the id, as equals is.
        hash = 67 * hash + this.idClimaticZone.intValue();
        return hash;
    }

    public ClimaticZone clone(){
        try {
            return (ClimaticZone) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }



}
