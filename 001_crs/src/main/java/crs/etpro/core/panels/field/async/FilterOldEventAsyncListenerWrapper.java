/*
 * Wraps another IAsyncFieldListener and passes each of the three callbacks through only when
 * isEventOfInterest accepts the event. That check compares the event by creation time against the
 * lastEvent field, using AsyncFieldEvent's age methods. A rejected event is not forwarded; its
 * device address, functional block id and new state are logged at FINE instead.
 */
package crs.etpro.core.panels.field.async;

import crs.etpro.core.panels.field.specific.CalibrationState;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FilterOldEventAsyncListenerWrapper implements IAsyncFieldListener {

	private static final Logger LOG = Logger.getLogger(FilterOldEventAsyncListenerWrapper.class.getName());
	private final IAsyncFieldListener listener;
	private final AsyncFieldEvent lastEvent = null;
	
	public FilterOldEventAsyncListenerWrapper(IAsyncFieldListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void fieldChangeStarted(AsyncFieldEvent actualEvent) {
		if(isEventOfInterest(actualEvent)){
			listener.fieldChangeStarted(actualEvent);
		}
	}


	@Override
	public void fieldChangeCompeted(AsyncFieldEvent actualEvent) {
		if(isEventOfInterest(actualEvent)){
			listener.fieldChangeCompeted(actualEvent);
		}
	}
	
	@Override
	public void fieldChangeAborted(AsyncFieldEvent actualEvent) {
		if(isEventOfInterest(actualEvent)){
			listener.fieldChangeAborted(actualEvent);
		}
	}
	
	private boolean isEventOfInterest(AsyncFieldEvent actualEvent) {
		
		// Building the log message reads the field's device address, its fb and the new value, so
		// a rejected event needs all three to be non-null.
		if(!isYungerThen(actualEvent)){
			int address = actualEvent.field.getDeviceAddress().getPhysicalAddress();
			int fbid = actualEvent.field.getFb().getFbid();
			CalibrationState.State state = actualEvent.getNewValue().getState();
			
			LOG.log(Level.FINE, "Event OUT OF TIME for device=[{0}-{1}] with state {2}", new Object[]{
				 address, 
				 fbid,
				 state
			});
			return false;
		}
		return true;
	}

	private boolean isYungerThen(AsyncFieldEvent actualEvent) {
		return lastEvent==null || lastEvent.isYungerThen(actualEvent);
	}
	
}
