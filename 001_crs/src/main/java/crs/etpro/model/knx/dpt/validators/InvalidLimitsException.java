package crs.etpro.model.knx.dpt.validators;

import crs.etpro.model.knx.dpt.DPTypeException;

/**
 * Tentativo di creare un limite invalido, ad esempio step minore di uno o
 * minimo maggiore del massimo.
 * 
 */
public class InvalidLimitsException extends DPTypeException
{
    
    /** 
     * Costruttore. 
     */
    public InvalidLimitsException() 
    {
        super();
    }
    
    /** 
     * Costruttore. 
     * @param msg Messaggio di errore.
     */
    public InvalidLimitsException(String msg) 
    {
        super(msg);
    }

}
