/*
 * Immutable record of a field, an online flag and the new CalibrationState, stamped with its
 * creation time so that events can be ordered by age.
 */
package crs.etpro.core.panels.field.async;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.specific.CalibrationState;

public class AsyncFieldEvent {

    public final CalibrationState newValue;
    
    final public IField field;
    public final boolean isOnLine;
    public final long creationTime;
    
    public AsyncFieldEvent(IField field,boolean isOnLine, CalibrationState newValue) {
        super();
        this.newValue = newValue;
        this.field = field;
        this.isOnLine = isOnLine;
        this.creationTime = System.currentTimeMillis();
    }

    public CalibrationState getNewValue() {
        return newValue;
    }
    
    public boolean isOlderThen(AsyncFieldEvent e){
    	return compareAgeWith(e)>0;
    }
    public boolean isYungerThen(AsyncFieldEvent e){
    	return compareAgeWith(e)<0;
    }
    public boolean hasSameAgeThen(AsyncFieldEvent e){
    	return compareAgeWith(e)==0;
    }
    
    /**
     * Returns this event's creation time minus the other's, in milliseconds. For example, 1000 and
     * 900 give 100, so isOlderThen is true when this event was created later. Events created in
     * the same millisecond compare as 0.
     */
    public long compareAgeWith(AsyncFieldEvent e){
    	return creationTime-e.creationTime;
    }

	@Override
	public String toString() {
		return "AsyncFieldEvent{" + "newValue=" + newValue + '}';
	}
    
    
    
}
