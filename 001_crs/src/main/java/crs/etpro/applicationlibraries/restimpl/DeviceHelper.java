/*
 * Builds and sends each device REST request. Every method creates a fresh endpoint object from
 * RestUtil.host() and RestUtil.port(), so each call uses their current values. It then issues a
 * GET, POST or DELETE and hands the raw response to RestBeanUtil.calculateStatusResult along with
 * the body type to parse. Calls that return a device ask for DeviceBean, and deletions ask for
 * String. Update methods that take a bean serialize it to JSON and delegate to their String
 * overloads, which also let callers post JSON they prepared themselves.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;
import java.math.BigInteger;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class DeviceHelper
{
  /**
   * Created eagerly. The field is package-visible and not final, so code in this package can
   * replace the shared instance.
   */
  static DeviceHelper instance = new DeviceHelper();

  public static DeviceHelper getInstance()
  {
    return instance;
  }

  /**
   * Posts to the bare device endpoint. The four ints travel inside a DeviceData object, which
   * createDsFromObject turns into the request body.
   */
  RestResult makeCreateDevice(int address, int manufacturer, int deviceType, int version)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    Endpoint.Home.Device
    restful = new Endpoint.Home.Device(RestUtil.host(), RestUtil.port());

    DeviceData commandRawData = new DeviceData(address, manufacturer, deviceType, version);
    DataSource toPost = RestUtil.getInstance().createDsFromObject(commandRawData);
    // The cast assumes the endpoint returns an HtmlRestDataSource; any other DataSource type
    // throws ClassCastException here. Every method in this class relies on the same cast.
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.postAsApplicationJson(toPost);

    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }

  RestResult makeDeleteDevices()
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // A DELETE on the bare device endpoint carries no id, unlike makeDeleteDevice.
    Endpoint.Home.Device restful = new Endpoint.Home.Device(RestUtil.host(), RestUtil.port());
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.deleteAsApplicationJson();
    return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
  }

  RestResult makeGetDevice(BigInteger id)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // The id goes into the path as its decimal string, so 42 becomes "42". A null id throws
    // NullPointerException here.
    Endpoint.Home.Device.Id restful = new Endpoint.Home.Device.Id(RestUtil.host(), RestUtil.port(),
                                                                  id.toString());
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.getAsApplicationJson();
    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }

  RestResult makeGetDeviceByAddress(int address)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // The lookup by address uses the wired-item endpoint keyed by the raw int address, not the
    // endpoint keyed by id.
    Endpoint.Home.Item.Wired.Device.Addr restful = new Endpoint.Home.Item.Wired.Device.Addr(RestUtil.host(), RestUtil.port(), address);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.getAsApplicationJson();
    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }

  RestResult makeDeleteDevice(BigInteger id)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    Endpoint.Home.Device.Id restful = new Endpoint.Home.Device.Id(RestUtil.host(), RestUtil.port(),
                                                                 id.toString());
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.deleteAsApplicationJson();
    return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
  }

  RestResult makeDeleteOrphanDevice(int address)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // Uses the same endpoint as makeGetDeviceByAddress but sends DELETE, for devices identified
    // only by address.
    Endpoint.Home.Item.Wired.Device.Addr restful = new Endpoint.Home.Item.Wired.Device.Addr(RestUtil.host(), RestUtil.port(), address);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.deleteAsApplicationJson();
    return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
  }

  /**
   * Serializes the bean and delegates, so both overloads reach the same endpoint with the same
   * body handling.
   */
  RestResult makeUpdateDevice(DeviceBean bymeDeviceBean)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    String bymeDeviceBeanStr = RestUtil.getInstance().convertJsonObjectToString(bymeDeviceBean);
    return makeUpdateDevice(bymeDeviceBeanStr);
  }

  /**
   * Takes JSON that is already serialized; createDsFromJson turns the string itself into the POST
   * body.
   */
  RestResult makeUpdateDevice(String bymeDeviceBeanStr)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    Endpoint.Home.Device.Update restful = new Endpoint.Home.Device.Update(RestUtil.host(), RestUtil.port());
    DataSource toPost = RestUtil.getInstance().createDsFromJson(bymeDeviceBeanStr);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.postAsApplicationJson(toPost);
    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }

  RestResult makeUpdateDeviceForcingFbChannel(DeviceBean bymeDeviceBean)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    String bymeDeviceBeanStr = RestUtil.getInstance().convertJsonObjectToString(bymeDeviceBean);
    return makeUpdateDeviceForcingFbChannel(bymeDeviceBeanStr);
  }

  RestResult makeUpdateDeviceForcingFbChannel(String bymeDeviceBeanStr)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // Differs from makeUpdateDevice only in the endpoint, Channel.Update.
    Endpoint.Home.Device.Channel.Update restful = new Endpoint.Home.Device.Channel.Update(RestUtil.host(), RestUtil.port());
    DataSource toPost = RestUtil.getInstance().createDsFromJson(bymeDeviceBeanStr);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.postAsApplicationJson(toPost);
    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }


  RestResult makeUpdateDeviceInvokingPostCreationHooks(DeviceBean bymeDeviceBean)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    String bymeDeviceBeanStr = RestUtil.getInstance().convertJsonObjectToString(bymeDeviceBean);
    return makeUpdateDeviceInvokingPostCreationHooks(bymeDeviceBeanStr);
  }

  RestResult makeUpdateDeviceInvokingPostCreationHooks(String bymeDeviceBeanStr)
    throws JAXBException, IOException, ApplicationLibrariesException
  {
    // Differs from makeUpdateDevice only in the endpoint, Hooks.Update.
    Endpoint.Home.Device.Hooks.Update restful = new Endpoint.Home.Device.Hooks.Update(RestUtil.host(), RestUtil.port());
    DataSource toPost = RestUtil.getInstance().createDsFromJson(bymeDeviceBeanStr);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)restful.postAsApplicationJson(toPost);
    return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
  }

  /**
   * Payload for device creation. The -1 initializers never survive, because the only constructor
   * assigns all four fields, and the getters are the only way to read them.
   */
  static class DeviceData
  {
    private int m_address = -1;
    private int m_manufacturer = -1;
    private int m_deviceType = -1;
    private int m_version = -1;

    public DeviceData(int address, int manufacturer, int deviceType, int version)
    {
      m_address = address;
      m_manufacturer = manufacturer;
      m_deviceType = deviceType;
      m_version = version;
    }

    public int getAddress()
    {
      return m_address;
    }

    public int getManufacturer()
    {
      return m_manufacturer;
    }

    public int getDeviceType()
    {
      return m_deviceType;
    }

    public int getVersion()
    {
      return m_version;
    }
  }
}
