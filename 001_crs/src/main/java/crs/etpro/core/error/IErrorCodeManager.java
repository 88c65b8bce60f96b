/*
 * Maps error classes or throwables to numeric codes; -1 means undefined.
 */
package crs.etpro.core.error;

public interface IErrorCodeManager {
    public int UNDEFINED_ERROR_CODE = -1;

    public int getErrorCode(Class errorClass);

    public int getErrorCode(Throwable throwable);
}
