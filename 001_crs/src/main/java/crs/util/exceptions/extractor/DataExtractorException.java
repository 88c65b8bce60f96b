/*
 * Unchecked exception thrown by the extractors when reading a value from an object fails, with an
 * optional message and cause.
 */
package crs.util.exceptions.extractor;

public class DataExtractorException extends RuntimeException {

    public DataExtractorException() {
    }

    public DataExtractorException(String message) {
        super(message);
    }

    public DataExtractorException(Throwable cause) {
        super(cause);
    }

    public DataExtractorException(String message, Throwable cause) {
        super(message, cause);
    }
}
