/*
 * Carries one REST call's outcome: HTTP status, raw body text, the body parsed into an object, and
 * the readable call path from RestBeanUtil.decodeRestClass. The constructors differ in how the
 * body object is chosen. It is given directly, parsed against a list of candidate types, or parsed
 * as a RestErrorBean with a fallback to a generic JSON value.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;

import javax.activation.DataSource;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class RestResult {

    String m_restCall = null;
    int m_status = -1;
    String m_body = null;
    Object m_bodyObject = null;

    /**
     *
     * @param status
     * @param body
     */
    public RestResult(Object restCall, int status, String body, Object bodyObject) throws IOException {
        m_status = status;
        m_body = body;
        m_bodyObject = bodyObject;
        if (restCall != null) {
            m_restCall = RestBeanUtil.decodeRestClass(restCall.getClass());
        }
    }

    /**
     * Reads the body and keeps the first type in typeList that Gson can parse it as; if none fits,
     * a JsonParseException leaves this constructor.
     */
    public RestResult(Object restCall, DataSource ds, Class... typeList) throws IOException {
        m_status = ((HtmlRestDataSource) ds).getResultCode();
        m_body = RestUtil.getInstance().extractString(ds);
        m_bodyObject = calculateJsonObj(typeList);
        if (restCall != null) {
            m_restCall = RestBeanUtil.decodeRestClass(restCall.getClass());
        }
    }

    public RestResult(Object restCall, DataSource ds) throws IOException, ApplicationLibrariesException {
        this.m_status = ((HtmlRestDataSource) ds).getResultCode();
        this.m_body = RestUtil.getInstance().extractString(ds);

        // An empty, absent or literal "null" body leaves m_bodyObject null.
        if (m_body != null && !m_body.isEmpty() && !m_body.equals("null")) {
            try {
                m_bodyObject = RestUtil.getInstance().convertStringToJsonObject(m_body, RestErrorBean.class);
            } catch (Exception ex) {
                // ignored: if the body is not an error bean it is converted to a generic object below
            }
            RestErrorBean error = (RestErrorBean) m_bodyObject;
            // A failed parse leaves m_bodyObject null, so that case lands here too. A bean with no
            // type is not treated as an error, and the body is parsed again as a plain Object.
            if (error == null || error.getType() == null || error.getType().isEmpty()) {
                m_bodyObject = RestUtil.getInstance().convertStringToJsonObject(m_body, Object.class);
            }
        }

        if (restCall != null) {
            m_restCall = RestBeanUtil.decodeRestClass(restCall.getClass());
        }
    }

    public int getStatus() {
        return m_status;
    }

    public String getBody() {
        return m_body;
    }

    public Object getBodyObject() {
        return m_bodyObject;
    }

    public String getRestCall() {
        return m_restCall;
    }

    public void setRestCall(String call) {
        m_restCall = call;
    }

    /**
     * Example: the body "\"\"" returns null at once. With types (A, B), if A fails and B parses,
     * the B object is returned. If both fail, the thrown exception names both types and keeps B's
     * failure as its cause.
     */
    private Object calculateJsonObj(Class... typeList) throws IOException {
        Exception exception = null;

        // special case: body is an empty json string ""
        if (m_body.equals("\"\"")) {
            return null;
        }
        
        Gson gson = RestUtil.getInstance().buildGson();
        for (Class type : typeList) {
            try {
                return gson.fromJson(m_body, type);
            } catch (JsonParseException e) {
                exception = e;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("The json obj \"");
        sb.append(m_body);
        sb.append("\" can't be decoded as the required type.  RequiredType [");
        for (Class cls : typeList) {
            sb.append(cls.getName());
            sb.append(", ");
        }
        sb.append("]");
        throw new JsonParseException(sb.toString(), exception);
    }
}
