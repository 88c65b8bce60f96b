package crs.util.reflection;

/**
 * Unchecked failure while reading, writing or copying fields by reflection.
 */
public class ReflectionException extends RuntimeException {

    /**
     * Fixed, so serialized instances stay readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
