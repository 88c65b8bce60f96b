package crs.etpro.model.knx;

/**
 * <p> This class is an utility to sleep on an object for a while;
 *     it allows to wait without wasting system resources in busy-waiting cycles. 
 * </br> There is a unique (per JVM) internal Object used
 *      and shared by all the Threads that wait through this class.
 */
class Waiter {
	
	/**
	 * One lock shared by every caller in the JVM; a notify on it would wake any waiter early.
	 */
	static final Object m_lockObj = new Object();
	
	static void waitFor (int timeout) {
		
		synchronized(m_lockObj) {
			try {
				// Returns after at most timeout milliseconds, sooner on a notify; 0 waits until
				// notified, and a negative value throws IllegalArgumentException.
				m_lockObj.wait(timeout);
			} catch (InterruptedException  ex) {	
			  // An interrupt ends the wait early; with assertions off it passes silently and the
			  // interrupt flag stays cleared.
			  assert false;
			}
		}
	}
	
}
