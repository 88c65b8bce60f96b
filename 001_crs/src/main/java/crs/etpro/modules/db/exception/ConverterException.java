package crs.etpro.modules.db.exception;

/**
 * Unchecked failure converting between a model bean and a database record.
 */
public class ConverterException extends RuntimeException {

    /**
     * Only a message is kept, with no cause.
     */
    public ConverterException(String message) {
        super(message);
    }
}
