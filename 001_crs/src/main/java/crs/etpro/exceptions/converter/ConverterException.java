package crs.etpro.exceptions.converter;

import crs.etpro.exceptions.CrsRuntimeException;

/**
 * Unchecked failure of a bean converter; it wraps the cause when a conversion step throws.
 */
public class ConverterException extends CrsRuntimeException {

    public ConverterException(String msg) {
        super(msg);
    }

    /**
     * Used when a conversion step throws; the thrown exception is kept as the cause.
     */
    public ConverterException(Throwable cause) {
        super(cause);
    }

    public ConverterException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
