/*
 * Implements IDevice on top of a REST service. Each public method asks DeviceHelper to make one
 * HTTP call, passes the RestResult to RestUtil.checkStatus, and only then reads the body.
 * JAXBException and IOException from that exchange are rewrapped as CommunicationException with
 * the same message and cause; exceptions of other types propagate unchanged. The three update
 * variants differ only in the endpoint the helper uses, and all of them copy user descriptions
 * from the bean sent onto the bean received. The class keeps no fields, so instances are
 * interchangeable.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FBHelper;

import java.io.IOException;
import java.math.BigInteger;

import javax.xml.bind.JAXBException;

public class Device implements IDevice
{
  /**
   * Sends the four numbers as a new device and returns the server's DeviceBean. The cast matches
   * the DeviceBean body type the helper requests for this call.
   */
  public DeviceBean create(int address, int manufacturer, int deviceType, int version) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeCreateDevice(address, manufacturer, deviceType, version);
      // The status is checked before the cast, so whatever checkStatus does with an error status
      // happens before the body is read; every method here keeps this order.
      RestUtil.getInstance().checkStatus(result);

      return (DeviceBean)result.getBodyObject();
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
   * Looks up one device by numeric id. A null id throws NullPointerException inside the helper at
   * id.toString(), before any request is made, and it is not rewrapped.
   */
  public DeviceBean get(BigInteger deviceID) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeGetDevice(deviceID);
      RestUtil.getInstance().checkStatus(result);

      return (DeviceBean)result.getBodyObject();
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
   * Looks up a device by bus address through the wired-item endpoint, the same endpoint
   * removeOrphanDevice deletes through.
   */
  public DeviceBean getByAddress(int address) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeGetDeviceByAddress(address);
      RestUtil.getInstance().checkStatus(result);

      return (DeviceBean)result.getBodyObject();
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
   * Posts the whole bean to the plain update endpoint and returns the server's copy, not the
   * argument.
   */
  public DeviceBean update(DeviceBean deviceOrig) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeUpdateDevice(deviceOrig);
      RestUtil.getInstance().checkStatus(result);

      DeviceBean deviceUpdated = (DeviceBean)result.getBodyObject();

      // Without this step, user descriptions held only in deviceOrig would be missing from the
      // bean handed back, since callers receive deviceUpdated in place of their own bean.
      updateDescriptions(deviceOrig, deviceUpdated);

      return deviceUpdated;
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
   * Same flow as update, but through the channel-update endpoint; descriptions are restored the
   * same way.
   */
  public DeviceBean updateForcingFbChannel(DeviceBean deviceBean) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeUpdateDeviceForcingFbChannel(deviceBean);
      RestUtil.getInstance().checkStatus(result);

      DeviceBean deviceUpdated = (DeviceBean)result.getBodyObject();

      updateDescriptions(deviceBean, deviceUpdated);

      return deviceUpdated;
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
   * The status check lives inside getRestResultWithCreationHooks, so a subclass overriding that
   * hook controls the request and its check, while description copying stays here.
   */
  public DeviceBean updateWithCreationHooks(DeviceBean deviceBean) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = getRestResultWithCreationHooks(deviceBean);

      DeviceBean deviceUpdated = (DeviceBean)result.getBodyObject();

      updateDescriptions(deviceBean, deviceUpdated);

      return deviceUpdated;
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
   * Protected hook that posts to the hooks-update endpoint and checks the status. An override must
   * still yield a DeviceBean body, because updateWithCreationHooks casts it.
   */
  protected RestResult getRestResultWithCreationHooks(DeviceBean deviceBean) throws ApplicationLibrariesException, JAXBException,
                                                                                    IOException
  {
    RestResult result = DeviceHelper.getInstance().makeUpdateDeviceInvokingPostCreationHooks(deviceBean);
    RestUtil.getInstance().checkStatus(result);
    return result;

  }

  /**
   * Overwrites the FB, device and property user descriptions on deviceUpdated with the values from
   * origDeviceBean, so the caller's descriptions win over the server's; deviceUpdated is changed
   * in place.
   */
  protected void updateDescriptions(DeviceBean origDeviceBean, DeviceBean deviceUpdated)
  {
    FBHelper.copyFBUserDescription(origDeviceBean, deviceUpdated);
    deviceUpdated.setDevUserDescription(origDeviceBean.getDevUserDescription());
    deviceUpdated.setPropertyUserDescr(origDeviceBean.getPropertyUserDescr());
  }

  /**
   * Deletes one device by id; the helper parses the body as a String, and nothing is returned.
   */
  public void remove(BigInteger deviceID) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeDeleteDevice(deviceID);
      RestUtil.getInstance().checkStatus(result);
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
   * Deletes by bus address rather than by id, through the wired-item endpoint.
   */
  public void removeOrphanDevice(int address) throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeDeleteOrphanDevice(address);
      RestUtil.getInstance().checkStatus(result);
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
   * Sends DELETE to the bare device endpoint that create posts to, with no id.
   */
  public void removeAll() throws ApplicationLibrariesException
  {
    try
    {
      RestResult result = DeviceHelper.getInstance().makeDeleteDevices();
      RestUtil.getInstance().checkStatus(result);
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
