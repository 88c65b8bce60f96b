package crs.etpro.modules.db.exception;

/**
 * Unchecked failure extracting a property from a device bean.
 */
public class ExtractorException extends RuntimeException {

    /**
     * Only a message is kept, with no cause.
     */
    public ExtractorException(String message) {
        super(message);
    }
}
