/*
 * Defers property change events while the DAO reports an open transaction. firePropertyChange asks
 * the DAO whether a transaction is running. If one is, it queues a Runnable with
 * postAtTransactionEnd; if not, it notifies the listeners at once through the inherited support.
 * createClone lets supports for other source beans share the same DAO.
 */
package crs.etpro.db;

import crs.etpro.db.util.PropertyChangeSupportPrototype;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * PropertyChangeSupport that defers notifications until the end of the
 * current DAO transaction.
 */
public class TransactionalPropertyChangeSupport extends PropertyChangeSupport
implements PropertyChangeSupportPrototype.IClonablePropertyChangeSupport {

    private static Logger LOG = Logger.getLogger("crs.etpro.db.transactions");
    /**
     * Used when no bean is given, since PropertyChangeSupport rejects a null source with a
     * NullPointerException.
     */
    private static final String UNKNOWN_SOURCE = "UNKNOWN_SOURCE";
    /**
     * Must be set before firePropertyChange is called, because it is asked about the transaction
     * state on every event.
     */
    private IGenericDao m_dao = null;
    private Object m_source;

    public TransactionalPropertyChangeSupport(IGenericDao dao) {

        this(UNKNOWN_SOURCE, dao);
    }

    public TransactionalPropertyChangeSupport(Object sourceBean, IGenericDao dao) {

        super(sourceBean);

        m_dao = dao;
        m_source = sourceBean;
    }

    public void setTransactionalDao(IGenericDao transactionalDao) {

        m_dao = transactionalDao;
    }

    public IGenericDao getTransactionalDao() {

        return m_dao;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {

        LOG.fine("Registered property change listener " + listener + " on " + this);
        super.addPropertyChangeListener(listener);
        LOG.fine("Listeners : " + formatListeners(super.getPropertyChangeListeners()));
    }

    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        
        try {

            if (m_dao.isInTransaction()) {
                
                // The queued job re-enters this method, so when it runs it fires only if the DAO
                // then reports no transaction; otherwise it queues itself again.
                m_dao.postAtTransactionEnd(new Runnable() {
                    @Override
                    public void run() {
                        firePropertyChange(propertyName, oldValue, newValue);
                    }

                    @Override
                    public String toString() {
                        return "TransactionalPropertyChangeSupport->prop: "
                                + propertyName + " old: " + oldValue + " new: " + newValue;
                    }
                });
            } else {
                LOG.finer("" + this);
                LOG.finer("Notifying property : " + propertyName + ", " + oldValue + ", " + newValue);
                LOG.finer("On listeners : " + formatListeners(super.getPropertyChangeListeners()));
                super.firePropertyChange(propertyName, oldValue, newValue);
            }

        } catch (SQLException ex) {

            // A failure to query or post to the DAO is only logged, and the event is then dropped,
            // not fired.
            LOG.severe(this.getClass().getName() + ": Exception during transactional " +
                    "firePropertyChange( " + propertyName + ", " + oldValue + ", " + newValue + "): " + ex.getMessage());
            LOG.throwing(this.getClass().getName(), "firePropertyChange", ex);
        }
    }

    @Override
    public PropertyChangeSupportPrototype.IClonablePropertyChangeSupport createClone(Object sourceBean) {

        // The clone shares this DAO but has the new source bean, and it starts with no listeners.
        return new TransactionalPropertyChangeSupport(sourceBean, m_dao);
    }

    private String formatListeners(PropertyChangeListener[] listeners) {

        // Two listeners A and B give "size: 2[\nA\nB]", with each listener on its own line.
        StringBuilder sb = new StringBuilder().append("size: ").append(listeners.length).append("[");

        for (PropertyChangeListener pcl : listeners) {

            sb.append("\n").append(pcl.toString());
        }

        sb.append("]");

        return sb.toString();
    }

    @Override
    public String toString() {
        
        return "TransactionalPropertyChangeSupport(" + m_source + ")";
    }
}
