/*
 * Wraps a ModelException in an InfoBean, so a fatal error takes an id and timestamp like other
 * info entries and renders as one line. Only the one-argument constructor raises severity to
 * FATAL; the empty constructor leaves it UNDEFINED with no exception.
 */
package crs.etpro.model;

import crs.utils.INullable;

public class FatalErrorBean extends InfoBean implements INullable {

    protected ModelException m_exception = null;

    public FatalErrorBean() {
    }

    public FatalErrorBean(ModelException exc) {
        m_exception = exc;
        m_severity = InfoSeverity.FATAL;
    }

    public ModelException getException() {
        return m_exception;
    }

    private String getExceptionClassName() {
        if (m_exception != null) {
            return m_exception.getClass().getName();
        }
        return "";
    }

    private String getExceptionMessage() {
        if (m_exception != null) {
            return m_exception.getMessage();
        }
        return "";
    }

    private String getSeverityName() {
        if (m_severity != null) {
            return m_severity.toString();
        }
        return "";
    }

    /**
     * Example: id 5 with new ModelException("x") renders as "FatalError (FATAL) [5 -
     * <timestamp>](crs.etpro.model.ModelException) x"; with no exception the parentheses stay
     * empty and no message follows.
     */
    @Override
    public String toString() {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("FatalError ");
        if (m_severity != InfoSeverity.UNDEFINED) {
            strBuf.append("(" + getSeverityName() + ")" + " ");
        }

        strBuf.append("[");
        strBuf.append(m_id);
        strBuf.append(" - ");
        strBuf.append(m_timestamp);
        strBuf.append("]");
        strBuf.append("(" + getExceptionClassName() + ")" + " ");
        strBuf.append(getExceptionMessage());
        return strBuf.toString();
    }

    public static FatalErrorBean newNull() {
        return new NullableFatalErrorBean();
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
