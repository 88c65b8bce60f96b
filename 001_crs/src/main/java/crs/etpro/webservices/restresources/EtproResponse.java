package crs.etpro.webservices.restresources;

import crs.etpro.webservices.restresources.cloneoperation.CloningError;

/**
 * 
 * This class wraps every HTTP response. Each response body contains a message, and optionally an error if something
 * went wrong.
 * 
 *
 */
public class EtproResponse {

    /**
     * Getters exist so the object can be serialized into the response body; the fields are never
     * changed after construction.
     */
    private Object message;
    private Object error;
    
    /**
     * Private so that responses are built only through OK and KO, which keeps the error field
     * either null or a CloningError.
     */
    private EtproResponse(Object EtproMessage, Object error)
    {
        this.message = EtproMessage;
        this.error = error;
    }

    public Object getMessage() {
        return message;
    }

    public Object getError() {
        return error;
    }
    
    /**
     * 
     * @param EtproMessage the message
     * @return a new EtproResponse with the message property and null error
     */
    public static EtproResponse OK(Object EtproMessage)
    {
        return new EtproResponse(EtproMessage, null);
    }

    /**
     * 
     * @param EtproMessage the message
     * @return a new EtproResponse with the message property and the error property
     */
    public static EtproResponse KO(Object EtproMessage, CloningError error)
    {
        return new EtproResponse(EtproMessage, error);
    }
    
}
