package crs.etpro.etbase.sistemi;

/**
 * An exception raised to mean don't close a panel or dialogue box.
 * 
 */
public class NoCloseException extends Exception
{

}
