/*
 * Fans out each observer callback to the registered listeners and delivers the calls on a single
 * background thread instead of the caller's thread. Because the pool has one worker, tasks run one
 * at a time in submission order. Each listener therefore sees events in the order they were
 * notified, and a slow listener delays every later delivery. Listeners may be added or removed
 * from any thread; a notify reaches only the listeners present when it takes its snapshot.
 */
package crs.etpro.core.util;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProxyIAsyncSupervisedOpIncrementalObserver implements IAsyncSupervisedOpIncrementalObserver {

    /**
     * One worker thread, shared by every callback of this proxy.
     */
    private ExecutorService m_pool;

    public ProxyIAsyncSupervisedOpIncrementalObserver() {
        m_pool = Executors.newFixedThreadPool( 1 );
    }
    /**
     * Guarded by its own monitor; a listener added twice is notified twice, and remove drops one
     * occurrence.
     */
    private final List<IAsyncSupervisedOpIncrementalObserver> m_listeners =
            new ArrayList<IAsyncSupervisedOpIncrementalObserver>();

    public void addListener( IAsyncSupervisedOpIncrementalObserver l ) {
        synchronized( m_listeners ) {
            m_listeners.add( l );
        }
    }

    public void removeListener( IAsyncSupervisedOpIncrementalObserver l ) {
        synchronized( m_listeners ) {
            m_listeners.remove( l );
        }
    }

    private List<IAsyncSupervisedOpIncrementalObserver> snapshot() {
        synchronized( m_listeners ) {
            return new ArrayList<IAsyncSupervisedOpIncrementalObserver>( m_listeners );
        }
    }

    @Override
    public void notifyNewResult( final Object result ) {
        // Iteration runs over a copy taken under the m_listeners lock, so listeners may be added
        // or removed during a notify.
        for( final IAsyncSupervisedOpIncrementalObserver l : snapshot() ) {
            // An exception thrown by a listener ends only that task; later tasks in the queue
            // still run.
            m_pool.execute( new Runnable() {
                @Override
                public void run() {
                    l.notifyNewResult( result );
                }
            } );
        }
    }

    @Override
    public void notifyInfoNeeded( final SupervisedInfoBean availableChoices ) {
        // Each listener gets its own task, so with two listeners two tasks are queued behind any
        // earlier ones.
        for( final IAsyncSupervisedOpIncrementalObserver l : snapshot() ) {
            m_pool.execute( new Runnable() {
                @Override
                public void run() {
                    l.notifyInfoNeeded( availableChoices );
                }
            } );
        }
    }

    @Override
    public void notifyOpEnd() {
        // Queued like the other events, so it reaches a listener only after every earlier event
        // for that listener.
        for( final IAsyncSupervisedOpIncrementalObserver l : snapshot() ) {
            m_pool.execute( new Runnable() {
                @Override
                public void run() {
                    l.notifyOpEnd();
                }
            } );
        }
    }

    /**
     * @see crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver#notifyFatalError(crs.etpro.model.FatalErrorBean)
     */
    @Override
    public void notifyFatalError( final FatalErrorBean error ) {
        for( final IAsyncSupervisedOpIncrementalObserver l : snapshot() ) {
            m_pool.execute( new Runnable() {
                @Override
                public void run() {
                    l.notifyFatalError( error );
                }
            } );
        }
    }

    /**
     * @see crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver#notifyNewWarning(crs.etpro.model.warning.WarningBean)
     */
    @Override
    public void notifyNewWarning( final WarningBean warning ) {
        for( final IAsyncSupervisedOpIncrementalObserver l : snapshot() ) {
            m_pool.execute( new Runnable() {
                @Override
                public void run() {
                    l.notifyNewWarning( warning );
                }
            } );
        }
    }
}
