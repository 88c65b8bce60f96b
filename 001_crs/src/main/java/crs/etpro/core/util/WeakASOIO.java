/*
 * Forwards each observer callback to a listener held only through a weak reference, so registering
 * this wrapper does not keep the listener reachable. Once the listener has been garbage-collected,
 * every callback becomes a no-op. It implements the same interface, so it can be registered, for
 * example with ProxyIAsyncSupervisedOpIncrementalObserver, in place of the listener.
 */
package crs.etpro.core.util;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakASOIO implements IAsyncSupervisedOpIncrementalObserver {

    /**
     * The only link to the listener; the caller must keep its own strong reference for
     * notifications to continue.
     */
    private final Reference<IAsyncSupervisedOpIncrementalObserver> real;

    public WeakASOIO( IAsyncSupervisedOpIncrementalObserver l ) {
        this.real = new WeakReference<IAsyncSupervisedOpIncrementalObserver>( l );
    }

    @Override
    public void notifyNewResult( Object result ) {
        // Reads the referent once into a local, so it cannot be cleared between the null check and
        // the call.
        IAsyncSupervisedOpIncrementalObserver l = real.get();
        if( l == null )
            return;
        l.notifyNewResult( result );
    }

    @Override
    public void notifyInfoNeeded( SupervisedInfoBean availableChoices ) {
        IAsyncSupervisedOpIncrementalObserver l = real.get();
        if( l == null )
            return;
        l.notifyInfoNeeded( availableChoices );
    }

    @Override
    public void notifyOpEnd() {
        IAsyncSupervisedOpIncrementalObserver l = real.get();
        if( l == null )
            return;
        l.notifyOpEnd();
    }

    /**
     * @see crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver#notifyFatalError(crs.etpro.model.FatalErrorBean)
     */
    @Override
    public void notifyFatalError( FatalErrorBean error ) {
        IAsyncSupervisedOpIncrementalObserver l = real.get();
        if( l == null )
            return;
        l.notifyFatalError( error );
    }

    /**
     * @see crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver#notifyNewWarning(crs.etpro.model.warning.WarningBean)
     */
    @Override
    public void notifyNewWarning( WarningBean warning ) {
        IAsyncSupervisedOpIncrementalObserver l = real.get();
        if( l == null )
            return;
        l.notifyNewWarning( warning );
    }


}
