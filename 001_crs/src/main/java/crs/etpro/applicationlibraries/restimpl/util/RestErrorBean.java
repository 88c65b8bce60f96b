/*
 * Holds the parts of an error reply from the REST service: type, message, base exception, trace
 * and extra data, each null until set.
 */
package crs.etpro.applicationlibraries.restimpl.util;

/**
 * This class contains information on the error.
 */
public class RestErrorBean {

    protected String m_msg = null;
    protected String m_type = null;
    protected String m_baseEx = null;
    protected String m_trace = null;
    protected String m_data = null;

    /**
     * The no-argument constructor lets the Gson instance used by RestResult create the bean from
     * JSON.
     */
    public RestErrorBean() {
    }

    public RestErrorBean(String type, String msg, String baseEx, String trace, String data) {
        m_type = type;
        m_msg = msg;
        m_baseEx = baseEx;
        m_trace = trace;
        m_data = data;
    }

    public String getMsg() {
        return m_msg;
    }

    public String getType() {
        return m_type;
    }

    public String getBaseEx() {
        return m_baseEx;
    }

    public String getTrace() {
        return m_trace;
    }

    public String getData() {
        return m_data;
    }
}
