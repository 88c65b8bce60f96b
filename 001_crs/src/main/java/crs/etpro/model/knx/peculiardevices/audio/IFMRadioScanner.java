package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Drives FM radio tuning on a KNX device, with results reported incrementally.
 */
public interface IFMRadioScanner {

  public enum ScanType{
    BACKWARD, FORWARD,

    /**
     * Neither a backward nor a forward scan direction.
     */
    UNDEFINED;

  } //end of ScanType enum class

  /**
   * Performs a scan operation.
   * @param deviceKey
   * @param scanType the type of scan to perform (backward or forward)
   * @param incrObserver the observer of the operation
   * @throws DeviceNotFoundException
   * @throws ApplicationLibrariesException
   */
   public void scan(KnxDeviceKey deviceKey, ScanType scanType, IAsyncOpIncrementalObserver<DeviceBean> incrObserver) throws DeviceNotFoundException, ApplicationLibrariesException;


  /**
   * Performs an automatic scan operation.
   * @param deviceKey
   * @param incrObserver the observer of the operation
   * @throws DeviceNotFoundException
   * @throws ApplicationLibrariesException
   */
   public void autoScan(KnxDeviceKey deviceKey, IAsyncOpIncrementalObserver<DeviceBean> incrObserver) throws DeviceNotFoundException, ApplicationLibrariesException;


  /**
   * Perform a scan stop op.
   * @throws ApplicationLibrariesException 
   */
   public void stop() throws ApplicationLibrariesException;

} //end of IFMRadioScanner
