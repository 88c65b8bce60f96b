/*
 * Satisfies TransactionManager with start, commit and rollback methods that do nothing.
 */
package crs.etpro.cad.dataexchange;

public class DummyTransactionManager implements TransactionManager {

    @Override
    public void startTransaction() {
    }

    @Override
    public void commit() {
    }

    @Override
    public void rollback() {
    }
}
