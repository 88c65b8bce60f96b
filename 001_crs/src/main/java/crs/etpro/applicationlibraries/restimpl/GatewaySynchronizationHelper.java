/*
 * Posts synchronization requests to one endpoint keyed by configurator id, gateway address and
 * index. The plain variant sends an empty body, while the EnOcean variant sends an EnOcean object
 * carrying a type name. Both ask calculateStatusResult to parse the body as a String.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

class GatewaySynchronizationHelper
{
  static GatewaySynchronizationHelper instance = new GatewaySynchronizationHelper();

  public static GatewaySynchronizationHelper getInstance()
  {
    return instance;
  }
  
  RestResult makeSyncGateway(int configId, int addr, int index)
    throws JAXBException, IOException, ApplicationLibrariesException, ModelException
  {
    Endpoint.Home.Synchronize.ConfiguratorIdConf.GatewayAddr.IndexValue rest = 
      new Endpoint.Home.Synchronize.ConfiguratorIdConf.GatewayAddr.IndexValue(RestUtil.host(), RestUtil.port(), 
          configId, addr, index);

    // postAsApplicationJson takes a body, so an empty data source is supplied.
    DataSource ds = RestUtil.getInstance().createEmptyDs();
    HtmlRestDataSource resultDs = (HtmlRestDataSource)rest.postAsApplicationJson(ds);

    return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
  }
  
  RestResult makeSyncGatewayEnOcean(int configId, int addr, int index, EnOceanDeviceType type)
    throws JAXBException, IOException, ApplicationLibrariesException, ModelException
  {
    Endpoint.Home.Synchronize.ConfiguratorIdConf.GatewayAddr.IndexValue rest = 
      new Endpoint.Home.Synchronize.ConfiguratorIdConf.GatewayAddr.IndexValue(RestUtil.host(), RestUtil.port(), 
          configId, addr, index);

    String enocean;
    // Maps the enum to a name: RELE gives "RELE", TASTO gives "TASTO", and any other value, null
    // included, falls back to "RELE". Comparing with == cannot throw on null.
    if (type == EnOceanDeviceType.RELE)
      enocean = "RELE";
    else if (type == EnOceanDeviceType.TASTO)
      enocean = "TASTO";
    else
      enocean = "RELE";
    
    DataSource ds = RestUtil.getInstance().createDsFromObject(new EnOcean(enocean));
    HtmlRestDataSource resultDs = (HtmlRestDataSource)rest.postAsApplicationJson(ds);

    return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
  }
  
  /**
   * Request body for the EnOcean variant. Its single field holds the type name chosen above and
   * has no accessor.
   */
  public static class EnOcean
  {
    String m_type = null;
    
    public EnOcean(String type)
    {
      m_type = type;
    }
  }
}
