package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

/**
 * Gestione della sonda knx
 */
public interface IKnxProbeHandler {

  /**
   * Legge lo stato della sonda knx
   * @param device
   * dispositivo
   * @param deviceAddr
   * indirizzo del device
   * @return
   * bean relativo allo stato della sonda knx
   * @throws ModelException
   * in caso di errore
   */
  public ProbeStateBean readState(DeviceBean device, int deviceAddr) throws ModelException;

  /**
   * Scrive la calibrazione della sonda knx
   * @param device
   * dispositivo
   * @param probeState
   * valori calibrati
   * @throws ModelException
   * in caso di errore
   */
  public void writeCalibration(DeviceBean device, ProbeStateBean probeState) throws ModelException;

  /**
   * Ripristina il dispositivo con l'indirizzo fisico dato
   * @param device
   * dispositivo
   * @param deviceAddr
   * indirizzo del device
   * @param orderedToRestore
   * parametro del ripristino
   * @throws ModelException
   * in caso di errore
   */
  public void reset(DeviceBean device, int deviceAddr, int orderedToRestore) throws ModelException;
}
