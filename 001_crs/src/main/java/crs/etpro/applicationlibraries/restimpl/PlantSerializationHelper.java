/*
 * Builds and sends the REST requests behind plant export, selection, retrieval and deletion, and
 * behind CAD import and export. Each method creates an endpoint object from RestUtil's host and
 * port, prepares a request DataSource where one is needed, and issues a GET, POST or DELETE. It
 * then hands the response to RestBeanUtil.calculateStatusResult along with the class the body
 * should be mapped to. The single eager instance is shared through getInstance and keeps no
 * request state, because every call builds its own endpoint. ImportExportPostObject is both the
 * body of a CAD import and the mapped reply of a CAD export.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;

import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;


class PlantSerializationHelper {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    static PlantSerializationHelper instance = new PlantSerializationHelper();

    public static PlantSerializationHelper getInstance() {
        return instance;
    }

    public RestResult exportXml(Map<Integer, Map<Integer, Map<String, String>>> plant)
            throws JAXBException, IOException, ApplicationLibrariesException, ModelException {
        Endpoint.Home.Webserver.Xml rest = new Endpoint.Home.Webserver.Xml(RestUtil.host(),
                                                                           RestUtil.port());
        DataSource ds = RestUtil.getInstance().createDsFromRawObject(plant);
        // The plant map is posted as given, and the reply is mapped to String.
        DataSource resultDs = rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }

    RestResult makeSetPlant(int idPlant)
        throws JAXBException, IOException, ApplicationLibrariesException, ModelException {
        Endpoint.Home.Plant.IdPlant request = new Endpoint.Home.Plant.IdPlant(RestUtil.host(), RestUtil.port(), idPlant);
        // An empty DataSource is supplied because this call is a POST; the plant id is given only
        // to the endpoint object.
        DataSource ds = RestUtil.getInstance().createEmptyDs();
        DataSource resultDs = request.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    RestResult makeGetPlant(int idPlant)
        throws JAXBException, IOException, ApplicationLibrariesException, ModelException {
        Endpoint.Home.Plant.IdPlant request = new Endpoint.Home.Plant.IdPlant(RestUtil.host(), RestUtil.port(), idPlant);
        DataSource resultDs = request.getAsApplicationJson();
        // Mapping to DeviceBean[] here is what lets PlantSerialization.getPlant cast the body to
        // that array type.
        return RestBeanUtil.calculateStatusResult(request, resultDs, DeviceBean[].class);
    }

    RestResult makeDeletePlant(int idPlant)
        throws JAXBException, IOException, ApplicationLibrariesException, ModelException {
        Endpoint.Home.Plant.IdPlant request = new Endpoint.Home.Plant.IdPlant(RestUtil.host(), RestUtil.port(), idPlant);
        DataSource resultDs = request.deleteAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    RestResult makeCadImport(byte[] cadData)
            throws JAXBException, IOException, ApplicationLibrariesException, ModelException {

        Endpoint.Home.Plant.Function.Import request = new Endpoint.Home.Plant.Function.Import(RestUtil.host(), RestUtil.port());

        // The MIME encoder produces Base64 text (lines of 76 characters), which is wrapped as
        // stream_data so binary data can travel inside a JSON body.
        String cadDatabase64 = Base64.getMimeEncoder().encodeToString(cadData);
        DataSource ds = RestUtil.getInstance().createDsFromRawObject(new ImportExportPostObject(
                                                                     cadDatabase64));
        DataSource resultDs = request.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    RestResult makeCadExport(List<AdditionalInfoKeyVal> valuesToExport)
            throws JAXBException, IOException, ApplicationLibrariesException {

        Endpoint.Home.Plant.Function.Export request = new Endpoint.Home.Plant.Function.Export(RestUtil.host(), RestUtil.port());

        // The key-value list is posted as is; the reply is mapped to ImportExportPostObject so the
        // caller can read its Base64 data.
        DataSource ds = RestUtil.getInstance().createDsFromRawObject(valuesToExport);
        DataSource resultDs = request.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, ImportExportPostObject.class);
    }


    public static class ImportExportPostObject {

        private String stream_data;

        /**
         * Leaves stream_data null. makeCadExport uses this type as the mapping target for the
         * reply, and this constructor serves that mapping.
         */
        public ImportExportPostObject() {

        }

        public ImportExportPostObject(String cadDatabase64) { stream_data = cadDatabase64; }

        public String getData() { return stream_data; }
    }
}
