/*
 * Posts a configurator's group indexes to the routers synchronization endpoint for one
 * communicator, building the JSON array body by hand.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestErrorBean;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.knx.beans.Address;

import java.io.IOException;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class GsmCommunicatorHelper
{
  static GsmCommunicatorHelper instance = new GsmCommunicatorHelper();

  public static GsmCommunicatorHelper getInstance()
  {
    return instance;
  }

  RestResult makeSyncRouters(Address configuratorAddress, String comunicatorDeviceID, List<Integer> groupIndexes)
    throws JAXBException, IOException
  {
    // For [3, 7] the loop gives "[3,7,", the trailing comma is cut, and the result is "[3,7]". For
    // an empty list params stays "[" and becomes "[]". A null list or element throws
    // NullPointerException.
    String params = "[";
    for (Integer gi : groupIndexes)
      params += gi.intValue() + ",";
    
    if (params.length() != 1)
      params = params.substring(0, params.length() - 1);
    
    params += "]";
      
    Endpoint.Home.Synchronize.ConfiguratorIdConf.CommunicatorIdCom.Routers rest = 
      new Endpoint.Home.Synchronize.ConfiguratorIdConf.CommunicatorIdCom.Routers(RestUtil.host(), RestUtil.port(), 
          configuratorAddress.getPhysicalAddress(), comunicatorDeviceID);

    DataSource ds = RestUtil.getInstance().createDsFromJson(params);
    HtmlRestDataSource resultDs = (HtmlRestDataSource)rest.postAsApplicationJson(ds);

    // Builds the RestResult directly, with RestErrorBean as the error type and Object as the body
    // type, instead of calling calculateStatusResult.
    return new RestResult(rest, resultDs, RestErrorBean.class, Object.class);
  }
}
