/*
 * Adapts a generic DAO to the transaction interface: start opens a transaction, commit commits and
 * then ends it, and rollback only ends it without committing. Every failure, checked or unchecked,
 * is rethrown as an unchecked TransactionException whose message names the step that failed.
 */
package crs.etpro.cad.dataexchange.transaction;

import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.db.IGenericDao;
import crs.etpro.modules.db.Utils;

/**
 * No exceptions are thrown, only runtime exception when anything is wrong.
 * 
 */
public class DbBaseTransactionManager implements TransactionManager {

    private IGenericDao genericDao;

    public DbBaseTransactionManager() {
        this.genericDao = Utils.findDBFactory().getDefaultDao();
    }

    public DbBaseTransactionManager(IGenericDao genericDao) {
        this.genericDao = genericDao;
    }

    @Override
    public void startTransaction() {
        try {
            genericDao.startTransaction();
        } catch (Exception ex) {
            throw new TransactionException("Start transaction error. ", ex);
        }
    }

    @Override
    public void commit() {
        try {
            // If commit throws, endTransaction is skipped and the error is reported as a commit
            // failure.
            genericDao.commit();
            genericDao.endTransaction();
        } catch (Exception ex) {
            throw new TransactionException("Commit transaction error. ", ex);
        }
    }

    @Override
    public void rollback() {
        try {
            genericDao.endTransaction();
        } catch (Exception ex) {
            throw new TransactionException("Rollback transaction error. ", ex);
        }
    }
}
