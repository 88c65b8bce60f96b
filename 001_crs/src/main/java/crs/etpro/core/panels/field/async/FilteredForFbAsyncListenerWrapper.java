/*
 * Wraps another IAsyncFieldListener so that it only receives events for one device address and
 * functional block id, both fixed at construction. Each callback reads the event's field address,
 * fb id and new state and asks isEventOfInterest. On a match the event is forwarded unchanged; on
 * a mismatch it is logged at FINE and dropped.
 */
package crs.etpro.core.panels.field.async;

import crs.etpro.core.panels.field.specific.CalibrationState;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FilteredForFbAsyncListenerWrapper implements IAsyncFieldListener {

	
	private static final Logger LOG = Logger.getLogger(FilteredForFbAsyncListenerWrapper.class.getName());
	private final IAsyncFieldListener listener;
	private final int deviceAddress;
	private final int fbId;

	public FilteredForFbAsyncListenerWrapper(int deviceAddress, int fbid, IAsyncFieldListener listener) {
		this.listener = listener;
		this.deviceAddress = deviceAddress;
		this.fbId = fbid;
	}

	@Override
	public void fieldChangeStarted(AsyncFieldEvent changedFieldEvent) {
		if (isEventOfInterest(changedFieldEvent.getNewValue(), changedFieldEvent))
			listener.fieldChangeStarted(changedFieldEvent);
	}

	@Override
	public void fieldChangeCompeted(AsyncFieldEvent changedFieldEvent) {
		if (isEventOfInterest(changedFieldEvent.getNewValue(), changedFieldEvent)) {
			listener.fieldChangeCompeted(changedFieldEvent);
		}

	}

	@Override
	public void fieldChangeAborted(AsyncFieldEvent changedFieldEvent) {
		if (isEventOfInterest(changedFieldEvent.getNewValue(), changedFieldEvent))
			listener.fieldChangeAborted(changedFieldEvent);
	}
	
	/**
	 * Every event, accepted or not, must carry a field with a device address and fb and a non-null
	 * new value, because all three are read before the decision.
	 */
	private boolean isEventOfInterest(CalibrationState newCalibrationState, AsyncFieldEvent changedFieldEvent){
		int address = changedFieldEvent.field.getDeviceAddress().getPhysicalAddress();
		int fbid = changedFieldEvent.field.getFb().getFbid();
		CalibrationState.State state = newCalibrationState.getState();
		boolean isEventOfInterest = isEventOfInterest(address, fbid, state);
		if(!isEventOfInterest){
			
			LOG.log(Level.FINE, "Event REJECTED for device=[{0}-{1}] with state {2}", new Object[]{
				 address, 
				 fbid,
				 state
			});
		}
		return isEventOfInterest;
	}
	

	/**
	 * The result is that of isEventOfTheSameFb. For example, a wrapper built for address 5 and fb
	 * 2 accepts an event from 5/2 and rejects one from 5/3.
	 */
	private boolean isEventOfInterest(final int eventDeviceAddress, final int eventFbId, CalibrationState.State newState) {
		return isEventOfTheSameFb(eventDeviceAddress, eventFbId);
	}

	/**
	 * True only when the event comes from this wrapper's device address and its state is
	 * DEVICE_COMUNICATION_ERROR, whatever the fb id.
	 */
	public boolean isComunicationErrorWithThisDevice(final int eventDeviceAddress, CalibrationState.State newState) {
		return deviceAddress == eventDeviceAddress &&
				newState == CalibrationState.State.DEVICE_COMUNICATION_ERROR;
	}

	public boolean isEventOfTheSameFb(final int eventDeviceAddress, final int eventFbId) {
		return deviceAddress == eventDeviceAddress && fbId == eventFbId;
	}
}
