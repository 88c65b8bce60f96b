/*
 * Outcome of one clone: OK on success, STOPPED when the operation ended with nothing recorded, or
 * KO with the error that caused the failure. Instances are made only through the three factories.
 */
package crs.etpro.webservices.logic;

public class CloneStatus {
    
    private Status status;
    private Throwable error;
    
    public enum Status {
        OK, KO, STOPPED;
    }
    
    private CloneStatus(Status status, Throwable error) {
        this.status = status;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public Status getStatus() {
        return status;
    }
    
    public static CloneStatus ok() {
        return new CloneStatus(Status.OK, null);
    }
    
    public static CloneStatus stopped() {
        return new CloneStatus(Status.STOPPED, null);
    }
    
    public static CloneStatus ko(Throwable error) {
        return new CloneStatus(Status.KO, error);
    }
}
