/*
 * Carries out the plant operations of IPlantSerialization by handing each one to the shared
 * PlantSerializationHelper, which makes the REST call and returns a RestResult. Each method passes
 * that result to RestUtil's checkStatus before it reads the body, so a failed status ends the
 * method before any cast. Model errors are rethrown as ApplicationLibrariesException and transport
 * or marshalling errors as CommunicationException. getPlant also turns an Error thrown while
 * decoding the plant dump into an ApplicationLibrariesException. The class keeps no mutable state
 * of its own.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.knx.IPlantSerialization;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;

import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;


public class PlantSerialization implements IPlantSerialization {

    /**
     * Limit, in characters, on how much of a decoding Error's message goes into the exception
     * getPlant throws; the full message still goes to the log.
     */
    final static int MAX_JSON_ERROR_MSG_LEN = 40;

    @Override
    public String exportPlant(Map<Integer, Map<Integer, Map<String, String>>> plant) throws
            ApplicationLibrariesException {
        try {
            // Sends the nested plant map, and the helper maps the reply to String, which is why
            // the body can be cast to String below.
            RestResult result = PlantSerializationHelper.getInstance().exportXml(plant);
            RestUtil.getInstance().checkStatus(result);
            return (String) result.getBodyObject();
        } catch (crs.etpro.model.ModelException ex) {
            // Both handlers in exportPlant pass on only the message, so the original exception is
            // not attached as a cause, unlike the other methods here.
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage());
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage());
        }
    }

    @Override
    public void setPlant(int idPlant) throws ApplicationLibrariesException {
        try {
            // The helper posts an empty body for the given plant id; success is judged only by the
            // status check, and nothing is returned.
            RestResult result = PlantSerializationHelper.getInstance().makeSetPlant(idPlant);
            RestUtil.getInstance().checkStatus(result);
        } catch (crs.etpro.model.ModelException ex) {
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage(), ex);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public DeviceBean[] getPlant(int idPlant) throws ApplicationLibrariesException {

        try {
            // The helper asks for the reply to be mapped to DeviceBean[], so the cast below
            // matches whatever body checkStatus lets through.
            RestResult result = PlantSerializationHelper.getInstance().makeGetPlant(idPlant);
            RestUtil.getInstance().checkStatus(result);
            return (DeviceBean[]) result.getBodyObject();
        }
        catch (crs.etpro.model.ModelException ex) {
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage(), ex);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
        catch (Error unexpectedJsonParseError) {
            // deserialization failures of the dump surface as Error; log in full, report truncated
            String errorMsg = "Invalid deserialization from dump obtained for plant [" + idPlant
                              + "] - ";
            String jsonErrorMsg = unexpectedJsonParseError.getMessage();
            DeviceBeanPrinter.logWarning(errorMsg + jsonErrorMsg);
            // Example: a 55-character message is cut to its first 40 characters; a message of 40
            // or fewer is kept whole.
            if (jsonErrorMsg.length() > MAX_JSON_ERROR_MSG_LEN)
                jsonErrorMsg = jsonErrorMsg.substring(0, MAX_JSON_ERROR_MSG_LEN);

            throw new crs.etpro.model.ApplicationLibrariesException("Invalid deserialization from dump obtained for plant [" + idPlant
                                                                    + "] - " + jsonErrorMsg);
        }
    }

    @Override
    public void deletePlant(int idPlant) throws ApplicationLibrariesException {
        try {
            RestResult result = PlantSerializationHelper.getInstance().makeDeletePlant(idPlant);
            RestUtil.getInstance().checkStatus(result);
        } catch (crs.etpro.model.ModelException ex) {
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage(), ex);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public void importFromCad(byte[] cadData) throws ApplicationLibrariesException {
        try {
            // The helper Base64-encodes the bytes and wraps them in an ImportExportPostObject
            // before posting them.
            RestResult result = PlantSerializationHelper.getInstance().makeCadImport(cadData);
            RestUtil.getInstance().checkStatus(result);
        } catch (crs.etpro.model.ModelException ex) {
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public byte[] exportToCad(List<AdditionalInfoKeyVal> valuesToExport)
            throws ApplicationLibrariesException {
        try {
            RestResult result =
                PlantSerializationHelper.getInstance().makeCadExport(valuesToExport);
            RestUtil.getInstance().checkStatus(result);
            // The helper maps the reply to ImportExportPostObject, whose data string carries the
            // exported CAD content as Base64 text.
            String dataString = ((PlantSerializationHelper.ImportExportPostObject) result.getBodyObject()).getData();
            // The MIME decoder skips the line separators that MIME-style Base64 text contains, so
            // wrapped lines decode to the same bytes; a null data string makes decode throw, and
            // the catch below turns that into CommunicationException.
            return Base64.getMimeDecoder().decode(dataString);
        } catch (crs.etpro.model.ModelException ex) {
            throw new crs.etpro.model.ApplicationLibrariesException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }
}
