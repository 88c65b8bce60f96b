/*
 * Fetches the progress of a CAD import step by index from the REST service and returns it as a
 * BaseCommand. The generic async-operation behaviour comes from AbstractDataAsyncOp.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Procedure.Progress.DeviceId;
import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class CadImportDataAsyncOp extends AbstractDataAsyncOp<BaseCommand> {

    @Override
    public BaseCommand getProgress(int index) throws ApplicationLibrariesException {
        try {
            DeviceId request = getProgressIndex(index);

            // A GET on the progress endpoint for this index, asking for JSON. The status is
            // checked before the body is cast, so a failed status raises an exception instead of
            // returning a body of the wrong type.
            DataSource resultDs = request.getAsApplicationJson();

            RestResult result = RestBeanUtil.calculateStatusResult(request, resultDs, BaseCommand.class);
            RestUtil.getInstance().checkStatus(result);

            return (BaseCommand) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Protected so a subclass can point at another endpoint; host and port are read from RestUtil
     * on every call.
     */
    protected DeviceId getProgressIndex(int index) throws JAXBException {
        return new DeviceId(RestUtil.host(), RestUtil.port(), index);
    }

}
