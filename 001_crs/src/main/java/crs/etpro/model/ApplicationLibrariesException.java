/*
 * Extends ModelException with three optional text fields (type, base exception, trace) that, once
 * set by the four-string constructor or setData, switch getMessage from the plain message to a
 * labelled multi-line report. It also takes part in the INullable null-object scheme: real
 * instances answer false from isNull, while newNull returns a package-private subclass that
 * answers true.
 */
package crs.etpro.model;

import crs.utils.INullable;

public class ApplicationLibrariesException extends ModelException implements INullable {

    private String m_type = null;
    private String m_baseEx = null;
    private String m_trace = null;

    public ApplicationLibrariesException() {
    }

    public ApplicationLibrariesException(String msg) {
        super(msg);
    }

    public ApplicationLibrariesException(String type, String msg, String baseEx, String trace) {
        super(msg);
        initData(type, msg, baseEx, trace);
    }

    public ApplicationLibrariesException(Throwable ex) {
        super(ex);
    }

    public ApplicationLibrariesException(String msg, Throwable ex) {
        super(msg, ex);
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

    public void setData(String type, String msg, String baseEx, String trace) {
        initData(type, msg, baseEx, trace);
    }

    private void initData(String type, String msg, String baseEx, String trace) {
        m_type = type;
        m_baseEx = baseEx;
        m_trace = trace;
    }

    @Override
    public String getMessage() {
        // One non-null field is enough to switch to the report. Example: new
        // ApplicationLibrariesException("T", "boom", null, null).getMessage() gives
        // "Type:T\nMessage:boom\nBase Ex:null\nTrace:null\n", because null fields append as the
        // text null.
        if (m_type == null && m_baseEx == null && m_trace == null) {
            return super.getMessage();
        }
        StringBuilder b = new StringBuilder(1000);
        b.append("Type:");
        b.append(m_type);
        b.append("\n");
        b.append("Message:");
        b.append(super.getMessage());
        b.append("\n");
        b.append("Base Ex:");
        b.append(m_baseEx);
        b.append("\n");
        b.append("Trace:");
        b.append(m_trace);
        b.append("\n");

        return b.toString();
    }

    @Override
    public boolean isNull() {
        return false;
    }

    public static ApplicationLibrariesException newNull() {
        return new NullableApplicationLibrariesException();
    }
}
