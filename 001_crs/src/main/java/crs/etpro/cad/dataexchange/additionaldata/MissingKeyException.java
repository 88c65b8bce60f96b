package crs.etpro.cad.dataexchange.additionaldata;

/**
 * Missing key exception.
 */
public class MissingKeyException extends Exception {

}
