/*
 * Holds one HashedWheelTimer for the whole JVM, created when the class loads, and registers a
 * shutdown hook that stops it when the JVM exits.
 */
package crs.etpro.launcher.netty;

import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

public class TimerFactory {
    
    private static final Timer timer = new HashedWheelTimer();
    
    static {
        Runtime.getRuntime().addShutdownHook(new TimerStopThread());
    }
    
    public static Timer getTimer(){
        return timer;
    }
    
    private static class TimerStopThread extends Thread {
        @Override
        public void run() {
            timer.stop();
        }
    }

}
