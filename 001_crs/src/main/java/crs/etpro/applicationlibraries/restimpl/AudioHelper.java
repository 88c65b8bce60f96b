/*
 * Builds the REST requests for audio devices, with host and port taken from RestUtil. Device ids
 * arrive as BigInteger and are placed in the endpoint path as their decimal string. Calls that
 * change state send PUT with an empty DataSource and give RestResult two classes, RestErrorBean
 * and a plain body type. Message deletion instead sends DELETE to the same message endpoint that
 * capture PUTs to and parses a DeviceBean. No method here checks the status; Audio does that.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestErrorBean;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.io.IOException;
import java.math.BigInteger;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class AudioHelper {

    /**
     * Created once when the class loads and returned by getInstance; the helper holds no other
     * state.
     */
    static AudioHelper instance = new AudioHelper();

    public static AudioHelper getInstance() {
        return instance;
    }

    RestResult synchronizeRxMasterSlave(Address configuratorAddress, int index) throws JAXBException, IOException {
        // The configurator's physical address and the index both become parts of the Synchronize
        // path.
        Endpoint.Home.Synchronize.ConfiguratorIdConf.IndexIndex.AudioRxMasterSlave restful
                = new Endpoint.Home.Synchronize.ConfiguratorIdConf.IndexIndex.AudioRxMasterSlave(RestUtil.host(), RestUtil.port(),
                        configuratorAddress.getPhysicalAddress(), index);
        DataSource ds = RestUtil.getInstance().createEmptyDs();
        DataSource resultDs = restful.putAsApplicationJson(ds);
        // Two classes are supplied, RestErrorBean and Object; the caller in Audio reads only the
        // status of this result.
        return new RestResult(restful, resultDs, RestErrorBean.class,
                java.lang.Object.class);
    }

    RestResult scanFmRadio(BigInteger radioDeviceId, IFMRadioScanner.ScanType scanType) throws JAXBException, IOException {
        // BigInteger.toString gives base-10 digits, so an id of 4660 becomes the path segment
        // "4660".
        String radioDeviceIdString = radioDeviceId.toString();
        // RestUtil maps the scan type enum to the string used as the direction segment.
        String scanTypeString = RestUtil.convertScanTypeToString(scanType);
        Endpoint.Home.Audio.FmdeviceIdDevice.ScanDirection restful
                = new Endpoint.Home.Audio.FmdeviceIdDevice.ScanDirection(RestUtil.host(), RestUtil.port(),
                        radioDeviceIdString, scanTypeString);
        DataSource ds = RestUtil.getInstance().createEmptyDs();
        DataSource resultDs = restful.putAsApplicationJson(ds);
        return new RestResult(restful, resultDs, RestErrorBean.class,
                java.lang.Object.class);
    }

    RestResult captureIRModuleMessages(BigInteger irModuleID, String fbidMessageToCapture) throws JAXBException, IOException {
        String radioDeviceIdString = irModuleID.toString();
        // Same MessageIdMessage endpoint as deleteIRModuleMessages; the verb tells them apart, PUT
        // here and DELETE there.
        Endpoint.Home.Audio.IRModuleIdDevice.MessageIdMessage restful
                = new Endpoint.Home.Audio.IRModuleIdDevice.MessageIdMessage(RestUtil.host(), RestUtil.port(),
                        radioDeviceIdString, fbidMessageToCapture);
        DataSource ds = RestUtil.getInstance().createEmptyDs();
        DataSource resultDs = restful.putAsApplicationJson(ds);
        return new RestResult(restful, resultDs, RestErrorBean.class,
                java.lang.String.class);
    }

    RestResult deleteIRModuleMessages(BigInteger irModuleID, String idMessageToDelete) throws JAXBException, IOException {
        String radioDeviceIdString = irModuleID.toString();
        Endpoint.Home.Audio.IRModuleIdDevice.MessageIdMessage restful
                = new Endpoint.Home.Audio.IRModuleIdDevice.MessageIdMessage(RestUtil.host(), RestUtil.port(),
                        radioDeviceIdString, idMessageToDelete);
        // DELETE carries no request body, and the reply is parsed straight into a DeviceBean with
        // no error class, unlike the PUT calls.
        DataSource resultDs = restful.deleteAsApplicationJson();
        return new RestResult(restful, resultDs, DeviceBean.class);
    }

    RestResult testIRModuleCommand(BigInteger irModuleID, String commandId) throws JAXBException, IOException {
        String radioDeviceIdString = irModuleID.toString();
        // The PUT with an empty body to CommandIdCommand triggers the command test; the body is
        // declared as a String.
        Endpoint.Home.Audio.IRModuleIdDevice.CommandIdCommand restful
                = new Endpoint.Home.Audio.IRModuleIdDevice.CommandIdCommand(RestUtil.host(), RestUtil.port(),
                        radioDeviceIdString, commandId);
        DataSource ds = RestUtil.getInstance().createEmptyDs();
        DataSource resultDs = restful.putAsApplicationJson(ds);
        return new RestResult(restful, resultDs, RestErrorBean.class,
                java.lang.String.class);
    }
}
