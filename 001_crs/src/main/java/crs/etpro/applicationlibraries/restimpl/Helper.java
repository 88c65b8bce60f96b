/*
 * Talks to the Online and Offline REST resources and decodes JSON replies into typed beans. The
 * decoding has two steps: the body is first read as a base RequestBean or WarningBean to learn its
 * type, then read again into the matching subclass or warning class. The RequestBean subclasses
 * mirror the JSON request shapes, and each turns its public fields into the matching
 * Supervised*InfoBean of the model. Callers get one shared instance through getInstance, and every
 * reply is handed back as a RestResult.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.AddExecuteCommandBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.SupervisedFbPartInfoBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.knx.peculiardevices.beans.SupervisedKeyInfoBean;
import crs.etpro.model.knx.peculiardevices.beans.SupervisedPinInfoBean;
import crs.etpro.model.warning.ChannelWarningBean;
import crs.etpro.model.warning.DeviceNotFoundInPlantWarningBean;
import crs.etpro.model.warning.FbDoesNotExistWarningBean;
import crs.etpro.model.warning.FbNotCompatibleWithGroupWarningBean;
import crs.etpro.model.warning.FbTypeAlreadyInIndexWarningBean;
import crs.etpro.model.warning.ItemAlreadyConfiguredInIndexWarningBean;
import crs.etpro.model.warning.ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean;
import crs.etpro.model.warning.ItemAlreadyInNotCompatibleIndexWarningBean;
import crs.etpro.model.warning.NoSpaceForLinkWarningBean;
import crs.etpro.model.warning.RouterSynchronizationWarningBean;
import crs.etpro.model.warning.SceneWarningBean;
import crs.etpro.model.warning.UnboundLocalErrorWarningBean;
import crs.etpro.model.warning.UnknownDeviceWarningBean;
import crs.etpro.model.warning.WarningBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class Helper {

    /**
     * Created once when the class is initialised. The field is not final, so getInstance returns
     * whatever it currently holds.
     */
    static Helper instance = new Helper();

    public static Helper getInstance() {
        return instance;
    }         
    
    /**
     * Sends a PUT with an empty body to the Online resource and wraps the reply so that it is
     * decoded as a String.
     */
    RestResult makeRegOnline() throws JAXBException, IOException {
        // Get instance of root resource
        Endpoint.Home.Process.Online restful = new Endpoint.Home.Process.Online(RestUtil.host(), RestUtil.port()); // NOI18N
        
        // The PUT call needs a data source even when nothing is sent, so an empty one is built for
        // it.
        DataSource ds = RestUtil.getInstance().createEmptyDs(); 
        
        // Invoke putAsApplicationJson on resource
        DataSource resultDs = restful.putAsApplicationJson(ds);
        return new RestResult(restful,resultDs,String.class);        
    }

    /**
     * Sends a GET to the same Online resource. Unlike the PUT above, the reply is decoded as a
     * Boolean.
     */
    RestResult makeIsOnline() throws JAXBException, IOException {

        // Get instance of root resource
        Endpoint.Home.Process.Online restful = new Endpoint.Home.Process.Online(RestUtil.host(), RestUtil.port()); // NOI18N

        // Invoke getAsApplicationJson on resource
        DataSource resultDs = restful.getAsApplicationJson();
        return new RestResult(restful,resultDs,Boolean.class);
    }

    /**
     * Works like makeRegOnline, but against the Offline resource.
     */
    RestResult makeRegOffline() throws JAXBException, IOException {

        // Get instance of root resource
        Endpoint.Home.Process.Offline restful = new Endpoint.Home.Process.Offline(RestUtil.host(), RestUtil.port()); // NOI18N

        DataSource ds = RestUtil.getInstance().createEmptyDs(); 
        
        // Invoke putAsApplicationJson on resource
        DataSource resultDs = restful.putAsApplicationJson(ds);
        return new RestResult(restful,resultDs,String.class);
    }

    /**
     * Works like makeIsOnline, but against the Offline resource, with a Boolean reply.
     */
    RestResult makeIsOffline() throws JAXBException, IOException {
        // Get instance of root resource
        Endpoint.Home.Process.Offline restful = new Endpoint.Home.Process.Offline(RestUtil.host(), RestUtil.port()); // NOI18N

        // Invoke getAsApplicationJson on resource
        DataSource resultDs = restful.getAsApplicationJson();
        return new RestResult(restful,resultDs,Boolean.class);
    }

    /**
     * Base JSON shape. m_type decides which subclass calculateRequestBean reads the body into, and
     * m_choices holds the offered options. Both stay null when the JSON omits them.
     */
    public static class RequestBean {
        public SupervisedInfoBean.SupervisedInfoType m_type = null;
        public String[] m_choices = null;
    }

    public static class ImportCommandBean extends RequestBean {
        public BaseCommand command = null;
        public AddExecuteCommandBean getAddExecuteCommandBean() {
            // Arrays.asList throws NullPointerException when m_choices is null. The list it
            // returns is a fixed-size view over the array, so it is not copied as in the other
            // beans.
            return new AddExecuteCommandBean(m_type,command,Arrays.asList(m_choices));
        }
    }
    public static class RemoveFromIndexBean extends RequestBean {
        public int m_address;
        public int m_fbid;
        public int m_old;
        public String m_chold;
        public int m_new;
        public String m_chnew;
        public ConfiguratorBean.ApplicationType m_appold;
        public ConfiguratorBean.ApplicationType m_appnew;
        public boolean m_isListener;
        
        /**
         * Always builds an ALREADY_IN_INDEX bean, whatever m_type holds. The new-index values are
         * applied before the already-belonging ones.
         */
        public SupervisedIndexInfoBean getSupervisedIndexInfoBean() {
            // Copying into an ArrayList gives a resizable list that is independent of the
            // m_choices array.
            List<String> choicesList = new ArrayList<String>(Arrays.asList(m_choices));
            SupervisedIndexInfoBean bean = new SupervisedIndexInfoBean(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_INDEX, m_address, m_fbid, choicesList, m_isListener);
            bean.setNewIndex(m_new, m_chnew, m_appnew);
            bean.setAlreadyBelongingIndex(m_old, m_chold, m_appold);
            return bean;
        }
    }
    public static class SelectFunctionalBlockPartBean extends RequestBean {
        public int m_address;
        public int m_fbid;
        public SupervisedFbPartInfoBean getSupervisedFbPartInfoBean() {
            List<String> choicesList = new ArrayList<String>(Arrays.asList(m_choices));
            // Only the address, the functional block id and the choices are passed on; m_type is
            // not used here.
            return new SupervisedFbPartInfoBean(m_address, m_fbid, choicesList);
        }
    }
    public static class AddPinCodeBean extends RequestBean {
        public String m_code;
        public SupervisedInfoBean getSupervisedCodeInfoBean() {
            // PIN_CODE is fixed here, and neither m_type nor m_choices is passed on.
            return new SupervisedPinInfoBean(SupervisedInfoBean.SupervisedInfoType.PIN_CODE,m_code);
        }
    }
    public static class KeyBean extends RequestBean {
        public Object[] m_key;
        
        public SupervisedInfoBean getSupervisedKeyInfoBean() {
            
            List<String> choicesList = new ArrayList<String>(Arrays.asList(m_choices));
            // Unlike the index and PIN beans, the key bean keeps the m_type that came from the
            // JSON.
            return new SupervisedKeyInfoBean(m_type, m_key, choicesList);
        }
    }
    /**
     * calculateRequestBean matches these names against the converted type name, and every one of
     * them selects KeyBean.
     */
    private static final String ADD_NORMAL_KEY_STRING = "AddNormalKeyBean";
    private static final String ADD_SPECIAL_KEY_STRING = "AddSpecialKeyBean";
    private static final String ADD_VIMAR_KEY_STRING = "AddValidatorKeyBean";
    
    /**
     * The data source must be an HtmlRestDataSource, or the cast that reads the status code throws
     * ClassCastException. The body is extracted once as a string and reused for both parsing
     * passes.
     */
    public RestResult calculateRequestBean(Object restCall, DataSource dataSource) throws IOException, ApplicationLibrariesException {
        String body = RestUtil.getInstance().extractString(dataSource);
        // This first pass is only used to read m_type. The same body string is parsed again into
        // the concrete class in the overload below.
        RequestBean bodyObject = RestUtil.getInstance().convertStringToJsonObject(body, RequestBean.class);
        int status = ((HtmlRestDataSource)dataSource).getResultCode(); 
        return calculateRequestBean(restCall, bodyObject,body,status);
    }

    public RestResult calculateRequestBean(Object restCall, RequestBean requestType,String body,int status) throws IOException, ApplicationLibrariesException {
        Class resultClass=null;
        
        // Any status other than 200 skips type dispatch. The result then carries the raw body and
        // the given bean unchanged, which may be null.
        if(status != 200) {

            return new RestResult(restCall,status,body,requestType);
        }

        if(requestType == null) {
            // A body that parsed to nothing yields the placeholder from
            // SupervisedInfoBean.newNull() instead of a null bean.
            return new RestResult(restCall,status,body,SupervisedInfoBean.newNull());
        }
        // Most type names are compared with simple class names. For example, a type that converts
        // to "AddPinCodeBean" selects AddPinCodeBean.class, and the body is then parsed into that
        // class.
        String requestTypeName = RestUtil.convertSupervisedInfoTypeToString(requestType.m_type);
        if(requestTypeName.equals(RemoveFromIndexBean.class.getSimpleName())) {
            resultClass = RemoveFromIndexBean.class;
        } else if(requestTypeName.equals(SelectFunctionalBlockPartBean.class.getSimpleName())) {
            resultClass = SelectFunctionalBlockPartBean.class;
        } else if(requestTypeName.equals(AddPinCodeBean.class.getSimpleName())) {
            resultClass = AddPinCodeBean.class;
        } else if(requestTypeName.equals(ADD_NORMAL_KEY_STRING) ||
                  requestTypeName.equals(ADD_SPECIAL_KEY_STRING) ||
                  requestTypeName.equals(ADD_VIMAR_KEY_STRING) ||
                  requestTypeName.equals(ADD_NORMAL_KEY_STRING)) {
            resultClass = KeyBean.class;
        } else if(requestTypeName.equals(AddExecuteCommandBean.class.getSimpleName())) {
            resultClass = ImportCommandBean.class;
        }

        if(resultClass != null) {
            Object bean = RestUtil.getInstance().convertStringToJsonObject(body, resultClass);
            return new RestResult(restCall,status,body,bean);
        } else {
            // A type name that matches no branch fails here, and the message includes that name.
            throw new ApplicationLibrariesException("The required type \""+requestTypeName+"\" can't be converted.");
        }
    }

    /**
     * With status 200, requestType must be non-null, because getType is called on it and a null
     * enum in a switch throws NullPointerException.
     */
    public RestResult calculateWarningBean(Object restCall, WarningBean requestType,String body,int status) throws IOException, ApplicationLibrariesException {
        Class resultClass=null;
        
        if(status != 200) {

            return new RestResult(restCall,status,body,requestType);
        }

        WarningBean.WarningType requestTypeName = requestType.getType();
        // Both scene types map to SceneWarningBean, and WRONG_FB maps to
        // UnboundLocalErrorWarningBean. The default case falls back to the base WarningBean, so
        // types not listed still decode.
        switch (requestTypeName) {
            case ROUTER_SYNCHRONIZATION:
                resultClass = RouterSynchronizationWarningBean.class;
                break;
            case SCENE_GROUP_OBJECT_FULL:
            case SCENE_NO_DPT_VIMAR_SCENE:
                resultClass = SceneWarningBean.class;
                break;
            case FB_NOT_COMPATIBLE_WITH_GROUP:
                resultClass = FbNotCompatibleWithGroupWarningBean.class;
                break;
            case ITEM_ALREADY_IN_NOT_COMPATIBLE_INDEX:
                resultClass = ItemAlreadyInNotCompatibleIndexWarningBean.class;
                break;
            case ITEM_ALREADY_CONFIGURED_IN_INDEX:
                resultClass = ItemAlreadyConfiguredInIndexWarningBean.class;
                break;
            case NO_SPACE_FOR_LINK:
                resultClass = NoSpaceForLinkWarningBean.class;
                break;
            case ITEM_ALREADY_CONFIGURED_INSIDE_INCOMPATIBLE_INDEX:
                resultClass = ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean.class;
                break;
            case FB_DOES_NOT_EXIST:
                resultClass = FbDoesNotExistWarningBean.class;
                break;
            case WRONG_FB:
                resultClass = UnboundLocalErrorWarningBean.class;
                break;
            case UNKNOWN_DEVICE_EXCEPTION:
                resultClass = UnknownDeviceWarningBean.class;
                break;
            case DEVICE_NOT_FOUND_IN_PLANT:
                resultClass = DeviceNotFoundInPlantWarningBean.class;
                break;
            case FB_TYPE_ALREADY_IN_INDEX:
                resultClass = FbTypeAlreadyInIndexWarningBean.class;
                break;
            case DEVICE_CHANNEL:
                resultClass = ChannelWarningBean.class;
                break;
            default:
                resultClass = WarningBean.class;
                break;
        }

        if(resultClass != null) {
            // The body is parsed a second time, now into the class chosen above, so the subclass
            // fields are filled in.
            Object bean = RestUtil.getInstance().convertStringToJsonObject(body, resultClass);
            return new RestResult(restCall,status,body,bean);
        } else {
            throw new ApplicationLibrariesException("The required type \""+requestTypeName+"\" can't be converted.");
        }
    }
}
