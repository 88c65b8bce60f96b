/*
 * Read-only calibration value with its type, offset, number and lifecycle state.
 */
package crs.etpro.core.panels.field.specific;

public interface CalibrationState {
    enum State{DEFINED,READING,UNDEFINED,ERROR,DEVICE_COMUNICATION_ERROR}
    String getType();
    Integer getOffset();
    Integer getNumber();
    State getState();  
}
