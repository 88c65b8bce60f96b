package crs.etpro.testsSupport.exceptions;

/**
 * Unchecked failure of a test helper (reflection or metadata access), wrapping its cause.
 */
public class TestException extends RuntimeException {

    /**
     * Unchecked, so helpers can throw it without declaring it. The cause is kept for the stack
     * trace.
     */
    public TestException(String message, Throwable cause) {
        super(message, cause);
    }
}
