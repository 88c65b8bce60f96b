package crs.etpro.cad.dataexchange;

/**
 * Transaction manager.
 */
public interface TransactionManager {

    /**
     * Starts the transaction.
     */
    void startTransaction();

    /**
     * Commits the transaction.
     */
    void commit();

    /**
     * Rolls back the transaction.
     */
    void rollback();

}
