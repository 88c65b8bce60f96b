/*
 * Starts gateway synchronization through GatewaySynchronizationHelper, passing the configurator's
 * physical address, the gateway address and an index, then checks the returned status.
 * ModelException is rewrapped as ApplicationLibrariesException, and JAXBException or IOException
 * as CommunicationException, each keeping message and cause.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IGatewaySynchronization;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class GatewaySynchronization implements IGatewaySynchronization 
{
  /**
   * A null configuratorAddress throws NullPointerException at getPhysicalAddress, which none of
   * the catch blocks rewrap.
   */
  public void startSyncGateway(Address configuratorAddress, int addr, int index) throws ApplicationLibrariesException 
  {
    try
    {
      RestResult result = GatewaySynchronizationHelper.getInstance().makeSyncGateway(configuratorAddress.getPhysicalAddress(), addr, index);
      RestUtil.getInstance().checkStatus(result);
    }
    catch (ModelException ex)
    {
      throw new ApplicationLibrariesException(ex.getMessage(), ex);
    }
    catch (JAXBException ex)
    {
      throw new CommunicationException(ex.getMessage(), ex);
    }
    catch (IOException ex)
    {
      throw new CommunicationException(ex.getMessage(), ex);
    }
  }

  /**
   * Same as startSyncGateway, but the EnOcean type goes into the request body; the helper sends a
   * null or unlisted type as "RELE".
   */
  public void startSyncGatewayEnOcean(Address configuratorAddress, int addr, int index, EnOceanDeviceType type) throws ApplicationLibrariesException 
  {
    try
    {
      RestResult result = GatewaySynchronizationHelper.getInstance().makeSyncGatewayEnOcean(configuratorAddress.getPhysicalAddress(), addr, index, type);
      RestUtil.getInstance().checkStatus(result);
    }
    catch (ModelException ex)
    {
      throw new ApplicationLibrariesException(ex.getMessage(), ex);
    }
    catch (JAXBException ex)
    {
      throw new CommunicationException(ex.getMessage(), ex);
    }
    catch (IOException ex)
    {
      throw new CommunicationException(ex.getMessage(), ex);
    }
  }
}
