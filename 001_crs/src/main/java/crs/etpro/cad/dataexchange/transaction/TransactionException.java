/*
 * Unchecked exception that the transaction manager wraps its database errors in.
 */
package crs.etpro.cad.dataexchange.transaction;

public class TransactionException extends RuntimeException {

    public TransactionException(String message, Throwable cause) {
        super(message, cause);
    }
}
