/*
 * Synchronizes routers for a GSM communicator: the BigInteger id becomes its decimal string,
 * GsmCommunicatorHelper posts the group indexes, and the result's status is checked.
 * ModelException becomes ApplicationLibrariesException; JAXBException and IOException become
 * CommunicationException, keeping message and cause.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IGsmCommunicatorSync;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.JAXBException;

public class GsmCommunicatorSync implements IGsmCommunicatorSync 
{
  public GsmCommunicatorSync()
  {
  }

  /**
   * A null comunicatorDeviceID throws NullPointerException at toString before any request is sent,
   * and it is not rewrapped.
   */
  public void synchronizeRouters(Address configuratorAddress, BigInteger comunicatorDeviceID, List<Integer> groups)
    throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = GsmCommunicatorHelper.getInstance().makeSyncRouters(configuratorAddress, comunicatorDeviceID.toString(), groups);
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
