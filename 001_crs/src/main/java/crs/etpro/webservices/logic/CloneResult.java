/*
 * Write-once holder through which the cloning side hands its final status to a waiting caller. One
 * side calls setResult; the other blocks in getResult, polling every POLLING_TIME ms until a
 * status appears or TIMEOUT_TIME has passed.
 */
package crs.etpro.webservices.logic;

import java.util.Date;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class CloneResult {
    
    public static final int POLLING_TIME = 50;
    public static final int TIMEOUT_TIME = 30000;
    private AtomicReference<CloneStatus> status;

    public CloneResult() {
        status = new AtomicReference<>(null);
    }
    
    /**
     * The check runs before each 50 ms sleep, so a status set at about 120 ms is seen on the
     * fourth check. After more than 30000 ms, or on interruption, TimeoutException is thrown.
     */
    public CloneStatus getResult() throws TimeoutException{
        Long startTime = actualTime();
        while(status.get() == null) {
            if ((actualTime() - startTime) > TIMEOUT_TIME)
                throw new TimeoutException();
            sleep();
        }
        return status.get();
    }

    private void sleep() throws TimeoutException {
        try {
            Thread.sleep(POLLING_TIME);
        } catch (InterruptedException ex) {
            throw new TimeoutException();
        }
    }

    private long actualTime() {
        return new Date().getTime();
    }

    public void setResult(CloneStatus status) {
        // compareAndSet from null lets the first status win; any later call throws.
        boolean hasBeenSet = this.status.compareAndSet(null, status);
        if (!hasBeenSet) 
            throw new RuntimeException("status has already been set");
    }   

    boolean hasResult() {
        return status.get() != null;
    }

}
