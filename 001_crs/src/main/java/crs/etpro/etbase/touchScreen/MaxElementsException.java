/*
 * A checked exception that carries only a message, passed straight to Exception.
 */
package crs.etpro.etbase.touchScreen;

public class MaxElementsException extends Exception
{
    public MaxElementsException(String msg)
    {
        super(msg);
    }
}
