package crs.etpro.model.knx.dpt;

import crs.etpro.model.ModelException;

/**
 * Generic superclass for exceptions thrown by DPType subclasses.
 */
public class DPTypeException extends ModelException {
    public DPTypeException() {
    }
    
    public DPTypeException(String msg) {
        super(msg);
    }
    
    public DPTypeException(Throwable ex) {
        super(ex);
    }
        
    public DPTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * Builds a message that names the DPType and, when one is given, the field.
     */
    public DPTypeException(String dptName, String fieldName, String msg) {
        super(createMessage(dptName, fieldName, msg));
    }

    /**
     * Creates a message having DPType and/or field name
     * @param dptName the DPType name which exceptions happens
     * @param fieldName eventual field name related to the exception message
     * @param msg the message 
     * @return a String describing the original message having DPType/field's names
     */
    private static String createMessage(String dptName, String fieldName, String msg) {
        String result;
        // Without a DPType name, the field name is ignored and the message is used as it is.
        if (dptName != null) {
            if (fieldName != null) {
                result = "In the Dpt \"" + dptName + "\", field \"" + fieldName + "\": " + msg;
            } else {
                result = "In the Dpt \"" + dptName + "\": " + msg;
            }
        } else {
            result = msg;
        }
        return result;
    }
}
