/*
 * Extends the stored climatic zone with two things: a conversion between the stored set-point
 * range and the value shown to users, and a way to pick the physical address of the zone's
 * thermostat from the channel description table. setThermostatPhAdd first looks for a sensor
 * channel, then falls back to the fancoil channel and sets flagsFancoil to 1. If both lookups
 * fail, or no table is given, it stores 255.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ClimaticZone;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;

public class ClimaticZoneRecord extends ClimaticZone implements IRecordCentrale {

  // cod. con numero di fisico impossibile per senzore attivo
  public static final int UNDEFINED_THERMOSTAT_PHYSICAL_ADDRESS = 255;

  public int getSetPointRangeForUser() {
    // The stored range is unboxed here, so a null setPointRange throws a NullPointerException
    // instead of returning a value.
    return getSetPointRangeForUser(getSetPointRange().intValue());
  }

  /**
   * The user value is the stored value plus 2, and setSetPointRangeForUser subtracts 2, so the two
   * round-trip: stored 3 is shown as 5, and a user entry of 5 is stored as 3.
   */
  public static int getSetPointRangeForUser(int setPointRange) {
    return setPointRange + 2;
  }

  public void setSetPointRangeForUser(int setPointRangeUser) {
    setSetPointRange(setPointRangeUser - 2);
  }

  // the zone must know too the physical address
  public void setThermostatPhAdd(ChannelDescriptionTable tblChannelDescription) throws Exception {
    // Stays null when the table is null, so the zone then gets address 255 and flagsFancoil is
    // left as it was.
    ChannelDescriptionRecord recChannel = null;
    if (tblChannelDescription != null) {
      // cerca prima un sensore
      int[] channels = {10, 72};
      // The loop ends at the first channel that returns a record, so channel 10 wins over 72 when
      // both exist for this central unit and group.
      for (int i = 0; recChannel == null && i < channels.length; i++) {
        recChannel =
            tblChannelDescription.dbSelectByChannel(getIdCentraleByMe(), getGroupIndex(),
                channels[i]);
      }

      // Fancoil per i cronotermostati
      // marco tutti come sensori, poi settero questo flag
      setFlagsFancoil(0);
      // flagsFancoil becomes 1 as soon as no sensor is found, even when channel 41 also returns
      // nothing and the address ends up as 255.
      if (recChannel == null) {
        // se non trovo un sensore cerco il canale fancoil
        recChannel =
            tblChannelDescription.dbSelectByChannel(getIdCentraleByMe(), getGroupIndex(),
                41);
        // propongo un fancoil
        setFlagsFancoil(1);
      }
    }

    // cod. con numero di fisico impossibile per senzore attivo
    setThermostatPhAdd(Integer.valueOf(
        recChannel != null ? recChannel.getPhysicalAddress().intValue() : UNDEFINED_THERMOSTAT_PHYSICAL_ADDRESS));
  }

  // ridefinire solo per debug
  public String toString() {
    // Concatenates every zone field in one line for logging; a null field prints as "null".
    String result =
        "zoneIndex = " + getZoneIndex() + "  groupIndex = " + getGroupIndex()
            + "  thermostatPhAdd = " + getThermostatPhAdd() + "  tipoFunzionamento = "
            + getTipoFunzionamento() + "  tipoFunzionamentoPrecedente = "
            + getTipoFunzionamentoPrecedente() + "  antigeloSetPoint = " + getAntigeloSetPoint()
            + "  ReducedSetPoint = " + getReducedSetPoint() + "  manualSetPoint = "
            + getManualSetPoint() + "  overrideSetPoint = " + getOverrideSetPoint()
            + "  T1SetPointHeating = " + getT1SetPointHeating() + "  T2SetPointHeating = "
            + getT2SetPointHeating() + "  T3SetPointHeating = " + getT3SetPointHeating()
            + "  T1SetPointCooling = " + getT1SetPointCooling() + "  T2SetPointCooling = "
            + getT2SetPointCooling() + "  T3SetPointCooling = " + getT3SetPointCooling()
            + "  differenzialeTermico = " + getDifferenzialeTermico() + "  setPointRange = "
            + getSetPointRange() + "  flagsNtubi = " + getFlagsNtubi() + "  flagsFancoil = "
            + getFlagsFancoil() + "  flagsActive = " + getFlagsActive() + "  flagsCond = "
            + getFlagsCond() + "  flagsProtect = " + getFlagsProtect() + "  flagsFahrenheit = "
            + getFlagsFahrenheit() + "  overrideTime = " + getOverrideTime();
    return (result);
  }

}
