/*
 * Implements the asynchronous-operation interface by forwarding each query or control call to the
 * server through the AsyncOpHelper singleton, then turning the returned RestResult into the
 * interface's return type. Most methods follow one pattern: issue the request, pass the result to
 * RestUtil.checkStatus, then cast the parsed body to the expected type. JAXB parsing failures and
 * I/O failures are both rewrapped as CommunicationException with the cause kept, while
 * ApplicationLibrariesException from the helpers passes through unchanged. The class keeps no
 * per-instance state, so every call reads the server's state afresh.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.io.IOException;
import java.util.Arrays;

import javax.xml.bind.JAXBException;

/**
 * Class to provide information exchange through REST API.
 */
public abstract class AbstractDataAsyncOp<T> implements IAsyncOp<T> {

    /**
     * Shared null-object bean meaning that no supervised input is needed; needsSupervisedInfo
     * starts from it before it inspects the server's answer.
     */
    static final SupervisedInfoBean NO_SUPERVISED_INFO_NEEDED = SupervisedInfoBean.newNull();

    // <editor-fold defaultstate="collapsed" desc="Empty and helper methods">
    @Override
    public boolean isProcessingNewResultFinished() throws ApplicationLibrariesException {
        // Answered locally as false with no server request, unlike the other state queries in this
        // class.
        return false;
    }

    // </editor-fold>
    @Override
    public WarningBean getWarning(int index) throws ApplicationLibrariesException {
        try {
            // The index goes unchanged to AsyncOpHelper, which puts it into the WarningIndex
            // endpoint; the result passes through checkStatus before its body is cast to
            // WarningBean.
            RestResult result = AsyncOpHelper.getInstance().makeGetWarningElement(index);
            RestUtil.getInstance().checkStatus(result);
            return (WarningBean) result.getBodyObject();
        } catch (JAXBException ex) {
            // Both checked failures become CommunicationException carrying the original message
            // and cause; the same pair of catch blocks recurs in every remote method of this
            // class.
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public ApplicationLibrariesException getFatalError() throws ApplicationLibrariesException {
        try {
            // Unlike the other methods, no checkStatus call is made here; the error endpoint's
            // reply goes straight to the body test below.
            RestResult result = AsyncOpHelper.getInstance().makeGetError();
            // An empty body means there is no fatal error, and it is mapped to the null-object
            // exception from newNull, so callers get an object rather than a null reference.
            if (result.getBodyObject() == null) {
                return ApplicationLibrariesException.newNull();
            }
            // RestUtil builds the exception from the whole result; it is returned to the caller,
            // not thrown.
            return RestUtil.getInstance().createResultException(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public SupervisedInfoBean needsSupervisedInfo() throws ApplicationLibrariesException {
        SupervisedInfoBean supervInfo = NO_SUPERVISED_INFO_NEEDED;
        try {
            // Asks the server's Request endpoint whether the running operation waits for user
            // input; the answer may already be a SupervisedInfoBean or may be a Helper.RequestBean
            // subtype.
            RestResult result = AsyncOpHelper.getInstance().makeHasRequest();
            RestUtil.getInstance().checkStatus(result);
            Object resultBody = result.getBodyObject();
            // A ready-made SupervisedInfoBean is returned as it is.
            if (resultBody instanceof SupervisedInfoBean) {
                supervInfo = (SupervisedInfoBean) resultBody;
            } else {
                // Any other body is treated as a Helper.RequestBean; each known subtype below
                // carries its own supervised bean, which is read through that subtype's getter.
                Helper.RequestBean requestBean = (Helper.RequestBean) result.getBodyObject();
                if (requestBean instanceof Helper.RemoveFromIndexBean) {
                    Helper.RemoveFromIndexBean rfibRequest = (Helper.RemoveFromIndexBean) requestBean;
                    supervInfo = rfibRequest.getSupervisedIndexInfoBean();
                } else if (requestBean instanceof Helper.SelectFunctionalBlockPartBean) {
                    Helper.SelectFunctionalBlockPartBean sfbpb = (Helper.SelectFunctionalBlockPartBean) requestBean;
                    supervInfo = sfbpb.getSupervisedFbPartInfoBean();
                } else if (requestBean instanceof Helper.AddPinCodeBean) {
                    Helper.AddPinCodeBean apcb = (Helper.AddPinCodeBean) requestBean;
                    supervInfo = apcb.getSupervisedCodeInfoBean();
                } else if (requestBean instanceof Helper.KeyBean) {
                    Helper.KeyBean kb = (Helper.KeyBean) requestBean;
                    supervInfo = kb.getSupervisedKeyInfoBean();
                } else if (requestBean instanceof Helper.ImportCommandBean) {
                    Helper.ImportCommandBean icb = (Helper.ImportCommandBean) requestBean;
                    supervInfo = icb.getAddExecuteCommandBean();
                } else {
                    // A request with no dedicated subtype gets a bean built from its type and
                    // choices, with the two middle arguments fixed at 0xff and -1.
                    supervInfo = new SupervisedInfoBean(requestBean.m_type, 0xff, -1,
                            Arrays.asList(requestBean.m_choices));
                }
            }
            return supervInfo;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void setSupervisedInfo(String choosenInfo) throws ApplicationLibrariesException {
        try {
            // Posts the chosen answer to the same Request endpoint that needsSupervisedInfo reads,
            // so it pairs with that call; only the status is checked and the reply body is
            // ignored.
            RestResult result = AsyncOpHelper.getInstance().makeSetRequest(choosenInfo);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void stop() throws ApplicationLibrariesException {
        try {
            // Stop, pause and restart each send a PUT with an empty body; only the status of the
            // reply is checked.
            RestResult result = AsyncOpHelper.getInstance().makeStop();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void pause() throws ApplicationLibrariesException {
        try {
            RestResult result = AsyncOpHelper.getInstance().makePause();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void restart() throws ApplicationLibrariesException {
        try {
            RestResult result = AsyncOpHelper.getInstance().makeRestart();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isStopped() throws ApplicationLibrariesException {
        try {
            // Reads the Stop endpoint with GET, the same path stop() writes with PUT; the body is
            // parsed as a boolean and unboxed.
            RestResult result = AsyncOpHelper.getInstance().makeIsStopped();
            RestUtil.getInstance().checkStatus(result);
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isFinished() throws ApplicationLibrariesException {
        try {
            // Finished is answered by the Exited endpoint.
            RestResult result = AsyncOpHelper.getInstance().makeIsExited();
            RestUtil.getInstance().checkStatus(result);
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isPaused() throws ApplicationLibrariesException {
        try {
            // Reads the Pause endpoint with GET, the same path pause() writes with PUT.
            RestResult result = AsyncOpHelper.getInstance().makeIsPause();
            RestUtil.getInstance().checkStatus(result);
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isProcessingNewResultStarted() throws ApplicationLibrariesException {
        try {
            // Answered by the Working endpoint.
            RestResult result = AsyncOpHelper.getInstance().makeIsProcessingNewResultStarted();
            RestUtil.getInstance().checkStatus(result);
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

}
