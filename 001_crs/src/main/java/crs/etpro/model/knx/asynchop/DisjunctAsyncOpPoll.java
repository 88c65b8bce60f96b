/*
 * Watches one asynchronous Application Libraries operation at a time from a dedicated daemon
 * polling thread and turns what it observes into observer callbacks. A caller starts an operation
 * with startObservingOp, which invokes it and wakes the polling thread. After that, every outside
 * command (stop, pause, restart, supervised info) is forwarded to whichever IPollingState object
 * the thread currently holds, so the same request is handled or rejected depending on the phase.
 * While polling, the thread waits polling_time() milliseconds between polls and reads the finish,
 * pause, supervised-info, result, warning and fatal-error status. Each notification is queued on
 * an ExecutorPool. The fields m_bExecutingOp, m_supervisedInfo, the two indexes and the
 * PausedEvent flags are shared by caller threads and the polling thread, and PausedEvent lets
 * pauseOp and restartOp return only after the polling thread has seen the change.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ApplicationLibrariesWarning;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.TextUtils;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The constructor already starts the polling thread, so one instance serves a sequence of
 * operations, one at a time, until stopThread ends the thread.
 */
public abstract class DisjunctAsyncOpPoll<T> {

	/**
	 * init and PollingState.startObservingOp run on the polling thread and keep it inside a phase;
	 * the remaining commands arrive from caller threads through PollingThread's forwarding
	 * methods.
	 */
	interface IPollingState {
		void init() throws ApplicationLibrariesException;
		void startObservingOp() throws ApplicationLibrariesException;
		void stopOp() throws ApplicationLibrariesException;
		void pauseOp() throws ApplicationLibrariesException;
		void restartOp() throws ApplicationLibrariesException;
		void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException;
	}

	/**
	 * Owns the four phase objects and the current phase; run() re-enters the waiting phase each
	 * time an operation's nested phases have returned, until stopThread sets m_bExit.
	 */
	protected class PollingThread extends Thread {

		/**
		 * Idle phase between operations: the thread parks here until an op is marked executing,
		 * then runs the polling loop nested inside this init, so run() regains control only once
		 * that loop ends.
		 */
		class WaitingToStartState implements IPollingState {
			@Override
			public void init() throws ApplicationLibrariesException {
				//1st state when entered
				synchronized (m_pollingThread.m_pollLock) {
					try {
						// Blocks the polling thread until an op is started (startObservingOp() below
						// calls notify on the same lock), or stopThread() calls notifyAll on exit.
						while (!m_bExit && !m_bExecutingOp) {
							m_pollingThread.m_pollLock.wait();
						}
					} 
					catch (InterruptedException ex) {
						// The interrupt is reported as a fatal error through the executor pool,
						// and execution falls through to the exit check below.
						notifyFatalError(POLLING_THREAD_INTERRUPTED_ERROR);
					}
				}
				// On exit the method simply returns and run() sees m_bExit; otherwise the polling
				// loop runs on this same thread.
				if (!m_bExit) {
					setState(m_pollingState);
					m_pollingThread.m_curState.startObservingOp();
				}
			}
			
			@Override
			public void startObservingOp() throws ApplicationLibrariesException {
				//wakes up the polling thread waiting in init()
				synchronized (m_pollingThread.m_pollLock) {
					// The while loop in init rechecks m_bExecutingOp, which innerStartObserving
					// sets to true before calling this, so if the thread has not reached wait()
					// yet it skips the wait instead of sleeping.
					m_pollingThread.m_pollLock.notify();
				}
			}
			
			@Override
			public void stopOp() throws ApplicationLibrariesException {
				// Stop throws NoExecutingAsyncOpException while idle; pause, restart and
				// supervised info throw a plain AsyncOpException.
				throw new NoExecutingAsyncOpException("Trying to stop, but no asynchronous operation started.");
			}
			
			@Override
			public void pauseOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Trying to pause, but no asynchronous operation started.");
			}
			
			@Override
			public void restartOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Trying to restart, but no asynchronous operation started.");
			}
			
			@Override
			public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
				throw new AsyncOpException("Trying to set supervised info, but no asynchronous operation started.");
			}
		}

		/**
		 * Active phase: the loop in startObservingOp may descend from makePoll into the paused or
		 * supervised-info phase and resume when they return; init is empty because the waiting
		 * phase calls startObservingOp directly.
		 */
		class PollingState implements IPollingState {

			@Override
			public void init() throws ApplicationLibrariesException {}

			@Override
			public void startObservingOp() throws ApplicationLibrariesException {
				try {
					// Ends when the thread is exiting, when a poll finds the op finished, or when
					// a supervised-info request is still set after the nested supervised phase
					// returned.
					while (!m_bExit && m_bExecutingOp && m_supervisedInfo.isNull()) {
						// Notifications on m_pollLock from other phases or from stopThread end the
						// wait early; otherwise it lasts polling_time() milliseconds, 1000 unless
						// a subclass overrides it.
						synchronized (m_pollLock) {
							m_pollLock.wait(polling_time());
						}
						// Any exception from a single poll, including one from the nested
						// supervised-info phase, is only logged, and the next iteration polls
						// again.
						try {
							makePoll();
						}
						catch (CommunicationException exc) {
							logCommunicationException(exc, "PollingState");
						}
						catch (Exception exc) {
							logUnexpectedException(exc, "PollingState");
						}
						// makePoll's checkIfPaused raises this flag when the op reports paused;
						// the thread then stays in PausedState.init until the flag is cleared, and
						// comes back to this loop.
						if (m_pausedEvent.isAppLibsPaused()) {
							setState(m_pausedState);
							m_pausedState.init();
						}
					}
					// The waiting phase is set before notifyOpEnd clears the state fields. When
					// the loop ended because of m_bExit or a pending supervised-info request, no
					// end is notified.
					if (!m_bExecutingOp) {
						setState(m_waitingToStartState);
						notifyOpEnd();
					}
				} 
				catch (InterruptedException ex) {
					notifyFatalError(POLLING_THREAD_INTERRUPTED_ERROR);
				}
				catch (ApplicationLibrariesException excAppLibs) {
					notifyFatalError(new FatalErrorBean(excAppLibs));
				}
			}
			
			@Override
			public void stopOp() throws ApplicationLibrariesException {
				// Called from caller threads, and also by the paused and supervised-info phases to
				// complete their own stop.
				if (!m_bExecutingOp) {
					throw new NoExecutingAsyncOpException("Can't stop operation, none executing.");
				}
				// A stop already requested is not sent a second time; the op then finishes and the
				// polling loop reports the end.
				if (!m_appLibsAsyncOp.isStopped()) {
					if (checkIfPaused()) {
						//a paused op is restarted before being stopped
						m_appLibsAsyncOp.restart();
					}
					m_appLibsAsyncOp.stop();
					DeviceBeanPrinter.logInfo(m_opName, "**EXPLICIT STOP CORRECTLY SENT** from PollingState.");
				}
				else {
					DeviceBeanPrinter.logInfo(m_opName, "**(Stop was alredy required... simply skipping user request)**");
				}
			}
			
			@Override
			public void pauseOp() throws ApplicationLibrariesException {
				// Only the op's own pause is skipped when it is already paused; the wait below
				// still runs, so a repeated pause returns once the polling thread confirms again.
				if (!m_bExecutingOp) {
					throw new NoExecutingAsyncOpException("Can't pause operation, none executing.");
				}
				if (!m_pausedEvent.isAppLibsPaused()) {
					m_appLibsAsyncOp.pause();
				}
				// Blocks the caller until checkIfPaused on the polling thread has reported the op
				// paused and PausedState.init has confirmed it is in the paused phase.
				m_pausedEvent.waitUntilPaused();
			}

			@Override
			public void restartOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Can't restart operation, \"" + m_opName + "\" is not paused.");
			}

			@Override
			public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
				//simple launch exception
				throw new AsyncOpException("Can't set supervised info, \"" + m_opName + "\" doesn't expect it.");
			}
			
			/**
			 * synchronized on the PollingState object. Refreshes the executing flag, passes the
			 * pause status to PausedEvent, handles fine-grained notifications and a
			 * supervised-info request, then drains new results and new warnings and checks for a
			 * fatal error. Results are skipped while paused; warnings and fatal errors are read on
			 * every poll.
			 */
			synchronized void makePoll() throws ApplicationLibrariesException {
				// Once this is false, the polling loop ends after the current poll and the end is
				// notified.
				m_bExecutingOp = !m_appLibsAsyncOp.isFinished();
				
				// The return value is not used; the call is made for its PausedEvent updates,
				// which release pause and restart waiters.
				checkIfPaused();
				
				if (m_bExecutingOp && !m_pausedEvent.isAppLibsPaused()) {
					// Fine-grained observers get start and finish notices; the mode flag
					// alternates between looking for a started result and looking for its finish.
					if (m_opObserver instanceof IAsyncOpFineGrainedObserver) {
						// in PollingState, when not already in processing mode, check if it has been started
						if (!m_bProcessingNewResultStartedMode) {
							checkProcessingNewResultStartedMode();
						}
						else {
							checkProcessingNewResultFinished();
						}
					}
					// A non-null bean means the op is asking for a choice from the user.
					m_supervisedInfo = m_appLibsAsyncOp.needsSupervisedInfo();
					if (!m_supervisedInfo.isNull()) {
						//I am in PollingState, and a new supervised info is needed: 
						try {
							// Probes the next unread result index. If getProgress succeeds,
							// checkNewResults below still has results to deliver, and those are
							// sent before the user is asked. The result read here is discarded.
							m_appLibsAsyncOp.getProgress(m_curResultIndex);
							//a result is still pending at the current index: supervised info is left to a later poll
							m_supervisedInfo = SupervisedInfoBean.newNull(); 
						}
						catch (ItemNotFoundException ex) {
							//no new result available: switching to SupervisedInfoState 
							setState(m_supervisedInfoState);
							// The observer is told before the thread blocks in the supervised
							// phase; init returns after setSupervisedInfo clears the request, the
							// op finishes or the thread exits, and the rest of this poll then
							// runs.
							notifySupervisedInfoNeeded(m_supervisedInfo);
							m_supervisedInfoState.init();
						}
					}
				}
				
				// Results are only fetched for incremental observers; for any other observer
				// m_curResultIndex stays at 0.
				if (!m_pausedEvent.isAppLibsPaused() && m_opObserver instanceof IAsyncOpIncrementalObserver) { 
					checkNewResults();
				}
				checkNewWarnings();
				checkFatalError();
			}
		}

		/**
		 * Entered from the polling loop when the op reports paused; each pass re-reads the op and
		 * confirms to PausedEvent, until the paused flag is cleared.
		 */
		class PausedState implements IPollingState {

			@Override
			public void init() throws ApplicationLibrariesException {
				// The flag is cleared by notifyRunning when checkIfPaused sees the op running, or
				// by restartOp when it finds the op finished.
				while (!m_bExit && m_pausedEvent.isAppLibsPaused()) {
					try {
						synchronized (m_pollingThread.m_pollLock) {
							m_pollingThread.m_pollLock.wait(polling_time());
						}
						
						try {
							// When the op runs again, checkIfPaused clears the paused flag through
							// notifyRunning, which ends this loop; a finished op instead releases
							// pause and restart waiters through freeOnPauseWaiters.
							m_bExecutingOp = !m_appLibsAsyncOp.isFinished();
							checkIfPaused();
							//releases callers of waitUntilPaused()
							m_pausedEvent.notifyPollingThreadInPausedState();
						}
						catch (CommunicationException exc) {
							logCommunicationException(exc, "PausedState");
						}
						catch (Exception exc) {
							logUnexpectedException(exc, "PausedState");
						} 
					} 
					catch (InterruptedException ex) {
						notifyFatalError(POLLING_THREAD_INTERRUPTED_ERROR);
					}
				}
				// Back to the polling phase; the nested call returns into PollingState's loop,
				// which polls again after its next wait.
				setState(m_pollingState);
			}
			
			@Override
			public void startObservingOp() throws ApplicationLibrariesException {
				throw new AlreadyExecutingAsyncOpException("Can't start to observe a new operation, already existing (paused) \"" + m_opName + "\".");
			}
			
			@Override
			public void stopOp() throws ApplicationLibrariesException {
				synchronized (m_pollingThread.m_pollLock) {
					// wakes up polling thread
					m_pollingThread.m_pollLock.notify();
				}
				//restarting it before stopping; restartOp re-evaluates whether it is still executing
				restartOp();
				// restartOp re-reads the finished status; if the op already finished there is
				// nothing to stop, otherwise PollingState.stopOp sends the stop.
				if (m_bExecutingOp) {
					m_pollingState.stopOp();
				}
			}
			
			@Override
			public void pauseOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Can't pause operation, already paused.");
			}

			@Override
			public void restartOp() throws ApplicationLibrariesException {
				// Does nothing once the pause flag is cleared, for example after the polling
				// thread saw the op running again.
				if (m_pausedEvent.isAppLibsPaused()) {
					// operation may have finished while paused
					m_bExecutingOp = !m_appLibsAsyncOp.isFinished(); 
					//re-evaluating whether is still executing
					if (m_bExecutingOp) {
						m_appLibsAsyncOp.restart();
					}
					else {
						// The op finished while paused: the flags are cleared directly, so
						// PausedState.init ends and the polling loop, finding m_bExecutingOp
						// false, reports the end.
						m_pausedEvent.m_bAppLibsPaused = false; 
						m_pausedEvent.m_bRunning = false;
					}
					synchronized (m_pollingThread.m_pollLock) {
						//need to notify, to go out of paused state in polling thread
						m_pollingThread.m_pollLock.notify(); 
					}
					//waits until the polling thread sees the op running again
					if (m_bExecutingOp) {
						// Returns once a poll calls notifyRunning(), or when freeOnPauseWaiters()
						// is called after the op has finished.
						m_pausedEvent.waitUntilRunning();
					}
				}
			}

			@Override
			public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
				throw new AsyncOpException("Can't set supervised info, operation is paused.");
			}
			
		}

		/**
		 * Entered from makePoll when the op asks for a user choice; the thread waits here until
		 * setSupervisedInfo clears the request, the op finishes or the thread exits.
		 */
		class SupervisedInfoState implements IPollingState {

			@Override
			public void init() throws ApplicationLibrariesException {
				// Only the finished status is read in this loop; results, warnings and fatal
				// errors are fetched after init returns, in the rest of the enclosing makePoll.
				while (!m_bExit && m_bExecutingOp && !m_supervisedInfo.isNull()) {
					try {
						synchronized (m_pollingThread.m_pollLock) {
							m_pollingThread.m_pollLock.wait(polling_time());
						}
						
						try {
							m_bExecutingOp = !m_appLibsAsyncOp.isFinished();
						}
						catch (CommunicationException exc) {
							logCommunicationException(exc, "SupervisedInfoState");
						}
						catch (Exception exc) {
							logUnexpectedException(exc, "SupervisedInfoState");
						} 
					} 
					catch (InterruptedException ex) {
						notifyFatalError(POLLING_THREAD_INTERRUPTED_ERROR);
					}
				}
				setState(m_pollingState); //back to polling mode for further super. info or results
			}

			@Override
			public void startObservingOp() throws ApplicationLibrariesException {
				throw new AlreadyExecutingAsyncOpException("Can't start to observe a new operation, already existing (waiting for supervised info) \"" + m_opName + "\".");
			}

			@Override
			public void stopOp() throws ApplicationLibrariesException {
				synchronized (m_pollingThread.m_pollLock) {
					m_pollingThread.m_pollLock.notify();			//wakes up polling thread
				}
				//while waiting for supervised info, this orders a stop
				// simply forwarding to polling state...
				m_pollingState.stopOp();

			}

			@Override
			public void pauseOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Can't pause operation \"" + m_opName + "\", it is waiting for supervised info from user.");
			}

			@Override
			public void restartOp() throws ApplicationLibrariesException {
				throw new AsyncOpException("Can't restart operation \"" + m_opName + "\", not paused (it is waiting for supervised info from user).");
			}

			@Override
			public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
				// Runs on the caller thread. Clearing the processing mode first means the next
				// fine-grained check looks for a new start.
				DeviceBeanPrinter.logFine(m_opName, "**USER GAVE SUPERVISED INFO** \"" + userChoice.getUserChoice() + "\" for required " + buildString(userChoice) + ". Sending it...");
				m_bProcessingNewResultStartedMode = false;
				m_appLibsAsyncOp.setSupervisedInfo(userChoice.getUserChoice());
				DeviceBeanPrinter.logInfo(m_opName, "**CORRECTLY SENT SUPERVISED INFO** \"" + userChoice.getUserChoice() + "\" for required " + buildString(userChoice) + ".");
				// Clearing the request ends the wait loop in init, and the notify below ends the
				// current timed wait early.
				m_supervisedInfo = SupervisedInfoBean.newNull();
				synchronized (m_pollingThread.m_pollLock) {
					m_pollingThread.m_pollLock.notify();			//wakes up polling thread
				}
			}

		}

		/**
		 * One instance of each phase, created with the thread and reused for every operation; the
		 * phases refer to one another through these fields.
		 */
		IPollingState m_waitingToStartState = new WaitingToStartState();
		IPollingState m_pollingState = new PollingState();
		IPollingState m_pausedState = new PausedState ();
		IPollingState m_supervisedInfoState = new SupervisedInfoState();

		/**
		 * Set only by the polling thread; caller threads read it to choose the handler for their
		 * command.
		 */
		IPollingState m_curState;

		/**
		 * Shared by all phases: timed waits on it pace polling, and notify calls on it cut a wait
		 * short.
		 */
		protected final Object m_pollLock = new Object();
		
		/**
		 * Set by stopThread; every phase loop and both drain loops check it.
		 */
		boolean m_bExit = false;

		PollingThread() {
			// As a daemon thread it does not keep the JVM alive; givenName is assigned in the
			// outer constructor before this thread is created.
			this.setDaemon(true);
			this.setName(givenName + ", " + "asynch operation polling Thread");
		}
			
		@Override
		public void run() {
			try {
				while (!m_bExit) {
					// Each pass starts in the waiting phase; init returns after an operation's
					// polling loop ends, or at once when exiting.
					setState(m_waitingToStartState);	
					m_curState.init(); 					
				}
			}
			catch (ApplicationLibrariesException ex) {
				// An ApplicationLibrariesException reaching this level ends the loop and the
				// thread, and is reported as the init error.
				notifyFatalError(POLLING_THREAD_INIT_ERROR);
			}
		}
		
		void setState(IPollingState state) {
			m_curState = state;
		}
		
		void stopThread() {
			m_bExit = true;
			m_executorPool.stop(); 							
			synchronized (m_pollLock) {						
				// i want to free thread even if in waiting modes...
				m_pollLock.notifyAll();
			}
		}
		
		//Cmds executed on states:
		
		public void startObservingOp() throws ApplicationLibrariesException {
			// startObservingOp, stopOp and setSupervisedInfo are not synchronized; the current
			// phase decides whether each command is valid.
			m_curState.startObservingOp();
		}

		public void stopOp() throws ApplicationLibrariesException {
			m_curState.stopOp();
		}

		/**
		 * synchronized on the thread object, and held while PollingState.pauseOp waits for the
		 * pause, so a restartOp from another caller blocks until the pause is confirmed.
		 */
		public synchronized void pauseOp() throws ApplicationLibrariesException {
			m_curState.pauseOp();
		}

		public synchronized void restartOp() throws ApplicationLibrariesException {
			m_curState.restartOp();
		}
		
		public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
			m_curState.setSupervisedInfo(userChoice);
		}
	}

	/**
	 * Hands off pause and restart between caller threads and the polling thread. It keeps three
	 * flags: the op reported paused, the polling thread confirmed the paused phase, and the op
	 * seen running again. pauseOp waits for the first two, restartOp for the third, and
	 * freeOnPauseWaiters releases waiters once the op has finished.
	 */
	class PausedEvent {
		private boolean m_bRunning = false;
		
		private boolean m_bAppLibsPaused = false;
		private final Object m_appLibsPausedLockObj = new Object();
		private boolean m_waitingAppLibsPaused = false;
		
		private boolean m_bPollingThreadInPausedState = false;
		private final Object m_pollingThreadInPausedStateLockObj = new Object();
		
		private final Object m_runningLockObj = new Object();
		
		/**
		 * First waits for checkIfPaused to report the op paused, then for PausedState.init to
		 * confirm; interrupts are swallowed and the loops wait again.
		 */
		public void waitUntilPaused() {
			synchronized (m_appLibsPausedLockObj) {
				// Tells freeOnPauseWaiters that a caller is blocked in the first step.
				m_waitingAppLibsPaused = true;
				while (!m_bAppLibsPaused) {
					try {
						m_appLibsPausedLockObj.wait();
					} catch (InterruptedException e) {}
				}
				m_waitingAppLibsPaused = false;
			}
			synchronized (m_pollingThreadInPausedStateLockObj) {
				while (!m_bPollingThreadInPausedState) {
					try {
						m_pollingThreadInPausedStateLockObj.wait();
					} catch (InterruptedException e) {}
				}
			}
		}
		
		public void notifyAppLibsPaused() {
			synchronized (m_appLibsPausedLockObj) {
				// Each report clears the confirmation, so the second step needs a confirmation
				// given after this report.
				m_bPollingThreadInPausedState = false;
				m_bAppLibsPaused = true;
				m_bRunning = false;
				m_appLibsPausedLockObj.notifyAll(); 	
			}
		}
		
		/**
		 * Called from checkIfPaused when the op is no longer executing. A waiter in the first step
		 * of waitUntilPaused is let through by setting the paused flag, and every waitUntilRunning
		 * caller is woken to recheck m_bExecutingOp.
		 */
		public void freeOnPauseWaiters() {
			synchronized (m_appLibsPausedLockObj) {	
				// Without a waiter the paused flag is left as it is.
				if (m_waitingAppLibsPaused) {
					m_bAppLibsPaused = true; 
					m_bRunning = false;
					m_appLibsPausedLockObj.notifyAll(); 
				}
			}
			synchronized (m_runningLockObj) {	
				m_runningLockObj.notifyAll(); 
			}
		}
		
		public void notifyPollingThreadInPausedState() { 
			synchronized (m_pollingThreadInPausedStateLockObj) {
				m_bPollingThreadInPausedState = true; 
				m_bRunning = false;
				m_pollingThreadInPausedStateLockObj.notifyAll(); 	
			}
		}
		
		/**
		 * Ends when notifyRunning sets the running flag, or when a wake-up finds m_bExecutingOp
		 * false; interrupts are swallowed.
		 */
		public void waitUntilRunning() {
			synchronized (m_runningLockObj) {
				while (!m_bRunning && m_bExecutingOp) {
					try {
						m_runningLockObj.wait();
					} catch (InterruptedException e) {}
				}
			}
		}
		
		/**
		 * Called from checkIfPaused on each poll that finds the op executing and not paused;
		 * clearing the paused flag ends PausedState.init's loop.
		 */
		public void notifyRunning() {
			synchronized (m_runningLockObj) {
				m_bAppLibsPaused = false; 
				m_bPollingThreadInPausedState = false; 
				m_bRunning = true;
				m_runningLockObj.notifyAll();
			}
		}

		public boolean isAppLibsPaused() {
			return m_bAppLibsPaused;
		}
		
		public boolean isRunning() {
			return m_bRunning;
		}

		/**
		 * Called through resetStateFields at construction, at each start and after each end; no
		 * lock is taken and no waiter is woken.
		 */
		public void clear() {
			m_bAppLibsPaused = false;
			m_bPollingThreadInPausedState = false;
			m_bRunning = false;
		}

		/**
		 * Multi-line dump of the three flags, each shown as YES or no.
		 */
		@Override
		public String toString() {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(TextUtils.NEW_LINE_STR);
			strBuilder.append("**PausedEvent**");
			strBuilder.append(TextUtils.NEW_LINE_STR);
			strBuilder.append("\tRunning: " + toString(m_bRunning));
			strBuilder.append(TextUtils.NEW_LINE_STR);
			strBuilder.append("\tAppLibs paused: " + toString(m_bAppLibsPaused));
			strBuilder.append(TextUtils.NEW_LINE_STR);
			strBuilder.append("\tPolling thread in paused state: " + toString(m_bPollingThreadInPausedState));
			strBuilder.append(TextUtils.NEW_LINE_STR);
			return strBuilder.toString();
		}

		String toString(boolean boolVar) {
			return boolVar ? "YES" : "no";
		}
	}

	private static final Logger log = Logger.getLogger(DisjunctAsyncOpPoll.class.getName());

	private AsyncStartingObserver startingObserver;

	/**
	 * Default interval between polls in milliseconds, returned by polling_time().
	 */
	public static final int POLLING_INTERLUDE_TIME = 1000;

	/**
	 * Shared beans reported when run() fails or a phase wait is interrupted.
	 */
	private static final FatalErrorBean POLLING_THREAD_INIT_ERROR = new FatalErrorBean(new AsyncOpException("Polling thread to Application Libraries was not correctly initialized."));
	private static final FatalErrorBean POLLING_THREAD_INTERRUPTED_ERROR = new FatalErrorBean(new AsyncOpException("Polling thread to Application Libraries was interrupted."));
	
	static final String UNDEFINED_OP_NAME = "Undefined async operation"; 

	protected String m_opName = UNDEFINED_OP_NAME;
	/**
	 * True from innerStartObserving until a poll finds the op finished; it rejects a second start
	 * and decides every phase's loop.
	 */
	protected boolean m_bExecutingOp = false;
	protected PausedEvent m_pausedEvent = new PausedEvent();

	/**
	 * Non-null while the op waits for a user choice; otherwise replaced with a fresh null bean.
	 */
	protected SupervisedInfoBean m_supervisedInfo = SupervisedInfoBean.newNull();

	protected IAsyncOpObserver<T> m_opObserver = null;
	
	protected IAsyncOp m_appLibsAsyncOp;

	/**
	 * Next unread result and warning indexes; they only grow during an op and restart at 0 on each
	 * start.
	 */
	protected int m_curResultIndex = 0;
	protected int m_curWarningIndex = 0;

	protected final ExecutorPool m_executorPool;

	protected PollingThread m_pollingThread;
	private final String givenName; 

	/**
	 * True from a "processing new result started" report until its finish, a new result, a
	 * supervised-info answer or a fatal error.
	 */
	protected boolean m_bProcessingNewResultStartedMode = false;
	
	/**
	 * resetFields must follow the pool's creation because resetDataFields clears the pool's queue;
	 * the polling thread is started before the constructor returns.
	 */
	DisjunctAsyncOpPoll(IAsyncOp<T> appLibsAsyncOp, String givenName, AsyncStartingObserver startingObserver) {
		m_appLibsAsyncOp = appLibsAsyncOp;
		m_executorPool = new ExecutorPool(givenName + " comm mode, asynch operation executor pool");
		this.givenName = givenName;
		this.startingObserver = startingObserver;
		resetFields();
		startPolling(new PollingThread());
	}
	
	protected void startPolling(PollingThread pollingThread) {
		m_pollingThread = pollingThread;
		m_pollingThread.start();
	}
	
	public String getHandledOpName() {
		return m_opName;
	}
	
	/**
	 * Rejects a second op, tells startingObserver, then invokes the op and hands it to the polling
	 * thread.
	 */
	public void startObservingOp(String opName, IAsyncOpInvoker opInvoker, IAsyncOpObserver<T> observer) throws ApplicationLibrariesException {
		checkNotAlreadyExecuting(opName);
		startingObserver.starting();
		innerStartObserving(opName, opInvoker, observer);
	}

	protected void checkNotAlreadyExecuting(String opName) throws AlreadyExecutingAsyncOpException {
		if (m_bExecutingOp) {
			throw new AlreadyExecutingAsyncOpException("Cannot start operation \"" + opName + "\", already executing an asynchronous operation \"" + m_opName + "\".");
		}
	}
	
	/**
	 * If invoke throws, the fields are already reset and m_bExecutingOp stays false, so no
	 * observation starts; m_opName is set only after a successful invoke.
	 */
	protected void innerStartObserving(String opName, IAsyncOpInvoker opInvoker, IAsyncOpObserver<T> observer) throws ApplicationLibrariesException {
		resetFields();
		
		DeviceBeanPrinter.logFinest(opName, "**INVOKING**...");
		opInvoker.invoke();
		m_opName = opName;
		DeviceBeanPrinter.logFinest(m_opName, "**INVOKED**...");

		m_opObserver = observer;
		DeviceBeanPrinter.logInfo(m_opName, "Details: " + opInvoker.getOpDescription());

		// Must be set before the polling thread is woken, since the waiting phase's loop checks
		// this flag.
		m_bExecutingOp = true;
		m_bProcessingNewResultStartedMode = false;
		
		// In the waiting phase this wakes the polling thread; the paused and supervised-info
		// phases throw instead.
		m_pollingThread.startObservingOp();
	}

	protected void logCommunicationException(CommunicationException exc, String stateName) {
		DeviceBeanPrinter.logInfo(m_opName , "**COMMUNICATION EXCEPTION** while handling polling on state - " + exc.getMessage());
	}
	protected void logUnexpectedException(Exception exc, String stateName) {
		DeviceBeanPrinter.logInfo(m_opName , "**UNEXPECTED EXCEPTION** while handling polling on state \"" + stateName + "\" - " + exc);
	}

	/**
	 * The current phase decides what a stop means: an error when idle, a direct stop while
	 * polling, and a restart followed by a stop while paused.
	 */
	public void stopOp() throws ApplicationLibrariesException {
		DeviceBeanPrinter.logInfo(m_opName , "**EXPLICIT STOP REQUIRED BY USER**...");

		m_pollingThread.stopOp();
	}

	/**
	 * Returns only after the polling thread has confirmed the pause, see PollingState.pauseOp.
	 */
	public void pauseOp() throws ApplicationLibrariesException {
		DeviceBeanPrinter.logFine(m_opName , "**EXPLICIT PAUSE REQUIRED BY USER**...");

		m_pollingThread.pauseOp();
		
		DeviceBeanPrinter.logInfo(m_opName , "**EXPLICIT PAUSE CORRECTLY SENT**");
	}

	/**
	 * Returns once the op is seen running again, or right away when the paused phase finds the op
	 * already finished.
	 */
	public void restartOp() throws ApplicationLibrariesException {
		DeviceBeanPrinter.logFine(m_opName , "**EXPLICIT RESTART REQUIRED BY USER**...");

		m_pollingThread.restartOp();

		DeviceBeanPrinter.logInfo(m_opName , "**EXPLICIT RESTART CORRECTLY SENT**");
	}
	
	/**
	 * Queries the op directly rather than m_bExecutingOp, so the answer can differ from the
	 * polling thread's view until its next poll.
	 */
	public boolean isOpFinished() throws ApplicationLibrariesException {
		return m_appLibsAsyncOp.isFinished();
	}
	
	public boolean isOpPaused() throws ApplicationLibrariesException {
		return m_appLibsAsyncOp.isPaused();
	}
	
	//observer stuff:
	
	public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ApplicationLibrariesException {
		m_pollingThread.setSupervisedInfo(userChoice);
	}
	
	/**
	 * Stops the pool, raises the exit flag and wakes the thread, then checks isAlive every 50 ms
	 * until the thread has ended; an interrupt ends the wait early.
	 */
	public void stopThread() {
		m_executorPool.stop(); 
		m_pollingThread.stopThread();
		
		//waits for the polling thread to end
		Object lockObj = new Object();
		try {
			while (m_pollingThread != null && m_pollingThread.isAlive()) {
				synchronized (lockObj) {
					lockObj.wait(50);
				}
			}
		} catch (InterruptedException ex) {}
	}
	public Thread.State getThreadState() {
		return m_pollingThread.getState();
	}
	/**
	 * Simple class name of the current phase, for example "PollingState".
	 */
	public String getThreadInnerState() {
		return m_pollingThread.m_curState.getClass().getSimpleName();
	}
	
	protected void resetFields() {
		resetStateFields();
		resetDataFields();
	}
	
	/**
	 * Cleared at each op's end, while the data fields are cleared only at construction and the
	 * next start, so m_opName still appears in the end-of-op log lines.
	 */
	protected void resetStateFields() {
		m_bExecutingOp = false;
		m_pausedEvent.clear();
		m_supervisedInfo = SupervisedInfoBean.newNull();
		m_opObserver = null;
	}
	
	protected void resetDataFields() {
		m_opName = UNDEFINED_OP_NAME;
		m_curResultIndex = 0;
		m_curWarningIndex = 0;
		m_executorPool.clearCommandsQueue();
	}
	
	/**
	 * Maps the op's status onto PausedEvent. Executing and paused gives notifyAppLibsPaused and
	 * true; executing and running gives notifyRunning and false; not executing skips the isPaused
	 * query, calls freeOnPauseWaiters and returns false.
	 */
	protected boolean checkIfPaused() throws ApplicationLibrariesException {
		boolean bPaused = m_bExecutingOp && m_appLibsAsyncOp.isPaused();
		if (bPaused) {
			m_pausedEvent.notifyAppLibsPaused();
		}
		else if (m_bExecutingOp){
			//only if running
			m_pausedEvent.notifyRunning();
		}
		if (!m_bExecutingOp) {
			m_pausedEvent.freeOnPauseWaiters();
		}
		return bPaused;
	}
	
	/**
	 * Each result becomes a separate task in the executor pool through notifyNewResult.
	 */
	protected void notifyNewResults(List<T> newResults) {
		//doesn't check for new results as for type of results, it's PollingState job
		if (m_opObserver instanceof IAsyncOpIncrementalObserver) {
			for (T result : newResults) {
				notifyNewResult(result);
			}
		}
	}

	/**
	 * The observer is held in a local before queuing, so the queued task uses the observer current
	 * at notification time, even if m_opObserver is reset later.
	 */
	protected void notifyNewResult(T result) {
		//doesn't check for new results as for type of results, it's PollingState job
		if (m_opObserver instanceof IAsyncOpIncrementalObserver) {
			IAsyncOpIncrementalObserver<T> curIncrementalOpObserver = (IAsyncOpIncrementalObserver<T>)m_opObserver;
			m_executorPool.execute(new Runnable() {
				//notify new result in the executor pool: doesn't block polling
				@Override
				public void run() {
					curIncrementalOpObserver.notifyNewResult(result);
				}
			});
		}
	}
	
	protected void notifyNewWarning(WarningBean warningBean) {
		//needs not to be checked whether cur. op. is running
		IAsyncOpObserver<T> curOpObserver = m_opObserver;
		DeviceBeanPrinter.logWarning(m_opName,  "**NOTIFIED WARNING** Type: " + warningBean.getType() + ", Msg:" + warningBean.getMessage() + (warningBean.getException() != null ? ", Exc=" + warningBean.getException() : ""));
		m_executorPool.execute(new Runnable() {
			@Override
			public void run() {
				curOpObserver.notifyNewWarning(warningBean);
			}
		});
	}

	protected void notifyFatalError(FatalErrorBean error) {
		//needs not to be checked whether cur. op. is running
		IAsyncOpObserver<T> curOpObserver = m_opObserver;
		// The bean's exception must be non-null, since its message is read here.
		DeviceBeanPrinter.logSevere(m_opName,  "**FATAL ERROR** " + error.getException().getMessage());
		m_executorPool.execute(new Runnable() {
			@Override
			public void run() {
				
				curOpObserver.notifyFatalError(error);
			}
		});
	}

	/**
	 * Queues the end notice, then clears the state fields on the polling thread without waiting
	 * for the observer to run.
	 */
	protected void notifyOpEnd() {
		IAsyncOpObserver<T> curOpObserver = m_opObserver;
		DeviceBeanPrinter.logInfo(m_opName,  "**NOTIFYING END**..");
		try {
			m_executorPool.execute(new Runnable() {
				// notified in the executor pool, so PollingState is not blocked
				@Override
				public void run() {
					try {
						DeviceBeanPrinter.logInfo(m_opName,  "(ExecutorPool: notifying end to observer...)");
						
						curOpObserver.notifyOpEnd();
						
						DeviceBeanPrinter.logInfo(m_opName,  "(ExecutorPool: notified end to observer)");
					} catch (Exception exc) {
						DeviceBeanPrinter.logSevere(m_opName,  "**ERROR NOTIFYING END ON OBSERVER** with ExecutorPool - " + exc.getMessage());
						log.log(Level.SEVERE, "**ERROR NOTIFYING END ON OBSERVER**", exc);
					}
					
				}
			});
		} catch (RejectedExecutionException excRejectedExec) {
			// When the pool refuses the task, the observer is called directly on the polling
			// thread.
			DeviceBeanPrinter.logWarning(m_opName,  "**NOTIFYING END ON OBSERVER** without 'life net' ensured by ExecutorPool...");
			curOpObserver.notifyOpEnd();
			DeviceBeanPrinter.logInfo(m_opName,  "**NOTIFIED END ON OBSERVER** without 'life net' ensured by ExecutorPool.");
		}
		
		// Clearing m_bExecutingOp here lets checkNotAlreadyExecuting accept the next op.
		resetStateFields();
		DeviceBeanPrinter.logFinest(m_opName,  "**POLLING READY FOR NEXT ASYNC OPERATION**.");
	}
	
	protected void notifySupervisedInfoNeeded(SupervisedInfoBean supervisedInfoBean) throws ApplicationLibrariesException {
		// The log line and the observer get the clone, not the bean held in m_supervisedInfo.
		SupervisedInfoBean copySupervInfo = supervisedInfoBean.clone();

		DeviceBeanPrinter.logInfo(m_opName,  "**NOTIFIED NEED FOR SUPERVISED INFO** for " + buildString(copySupervInfo) + ".");

		if (m_opObserver instanceof IAsyncSupervisedOpObserver) {
			//only for IAsyncSupervisedOpObservers
			IAsyncSupervisedOpObserver curOpObserver = (IAsyncSupervisedOpObserver)m_opObserver;
			m_executorPool.execute(new Runnable() {
				@Override
				public void run() {
					curOpObserver.notifyInfoNeeded(copySupervInfo);
				}
			});
		}
	}
	
	protected void notifyProcessingNewResultStarted() throws ApplicationLibrariesException {
		DeviceBeanPrinter.logFinest(m_opName,  "**NOTIFYING Processing new result started.");

		if (m_opObserver instanceof IAsyncOpFineGrainedObserver) {
			IAsyncOpFineGrainedObserver curOpObserver = (IAsyncOpFineGrainedObserver)m_opObserver;
			m_executorPool.execute(new Runnable() {
				@Override
				public void run() {
					curOpObserver.notifyNewResultProcessingStarted();
				}
			});
		}
	}
	
	protected void notifyProcessingNewResultFinished() throws ApplicationLibrariesException {
		DeviceBeanPrinter.logFinest(m_opName,  "**NOTIFYING Processing new result finished.");

		// Finish notices go only to New_IAsyncOpFineGrainedObserver observers, while start notices
		// go to any IAsyncOpFineGrainedObserver.
		if (m_opObserver instanceof New_IAsyncOpFineGrainedObserver) {
			IAsyncOpFineGrainedObserver curOpObserver = (New_IAsyncOpFineGrainedObserver)m_opObserver;
			m_executorPool.execute(new Runnable() {
				@Override
				public void run() {
					((New_IAsyncOpFineGrainedObserver)curOpObserver).notifyNewResultProcessingFinished();
				}
			});
		}
	}
	
	/**
	 * Drains every result available now by asking getProgress for consecutive indexes until it
	 * throws ItemNotFoundException. Example: with m_curResultIndex at 2 and results 2 and 3
	 * available, both are queued and the index ends at 4.
	 */
	protected void checkNewResults() throws ApplicationLibrariesException {
		try {
			while (!m_pollingThread.m_bExit) {
				T result = (T) m_appLibsAsyncOp.getProgress(m_curResultIndex);
				// Each delivered result also ends the processing-new-result mode.
				tempResultNotificationSwap(); 
				notifyNewResult(result);
				m_curResultIndex++;
			}
		}
		catch (ItemNotFoundException excNoNewResult) {
			// normal case...
		} 
	}
	
	// a new result closes the processing-new-result mode
	void tempResultNotificationSwap() {
		m_bProcessingNewResultStartedMode = false;
	}

	/**
	 * Same drain as checkNewResults, but for warnings; it runs for any observer type and also on
	 * polls that find the op paused.
	 */
	protected void checkNewWarnings() throws ApplicationLibrariesException {
		try {
			while (!m_pollingThread.m_bExit) {
				WarningBean warningMsg = m_appLibsAsyncOp.getWarning(m_curWarningIndex);
				notifyNewWarning(warningMsg);
				m_curWarningIndex++;
			}
		}
		catch (ItemNotFoundException excNoNewResult) {
			// normal case...
		}
	}
	
	/**
	 * Asked on each poll while not in processing mode; a positive answer switches later polls to
	 * watching for the finish.
	 */
	protected void checkProcessingNewResultStartedMode() throws ApplicationLibrariesException {
		boolean bProcessingNewResultStarted = m_appLibsAsyncOp.isProcessingNewResultStarted();
		if (bProcessingNewResultStarted) {
			m_bProcessingNewResultStartedMode = true;
			notifyProcessingNewResultStarted();
		}
	}
	
	/**
	 * On a reported finish the flag is cleared, the finish is notified and the start check runs in
	 * the same poll, so a result that starts right after is picked up without waiting another
	 * interval.
	 */
	protected void checkProcessingNewResultFinished() throws ApplicationLibrariesException {
		boolean bProcessingNewResultFinished = m_appLibsAsyncOp.isProcessingNewResultFinished();
		if (bProcessingNewResultFinished) {
			m_bProcessingNewResultStartedMode = false;
			notifyProcessingNewResultFinished();
			checkProcessingNewResultStartedMode();	//cycling...
		}
	}
	
	/**
	 * getFatalError returns an object tested with isNull rather than null when there is no error.
	 * It is read on every poll, and the op is neither stopped nor marked finished here.
	 */
	protected void checkFatalError() throws ApplicationLibrariesException {
		ApplicationLibrariesException fatalExc = m_appLibsAsyncOp.getFatalError();
		if (!fatalExc.isNull()) {
			//needs not to be checked whether cur. op. is running
			m_bProcessingNewResultStartedMode = false;
			//warnings are notified as warnings, anything else as fatal error
			if ((Object) fatalExc instanceof ApplicationLibrariesWarning) {
				notifyNewWarning(new WarningBean(m_opName,  WarningBean.WarningType.UNDEFINED, fatalExc));
			}
			else {
				notifyFatalError(new FatalErrorBean(fatalExc));
			}
		}
	}

	/**
	 * One-line description of a supervised-info request for the log lines: type, choices, device
	 * address and FB index.
	 */
	protected String buildString(SupervisedInfoBean supervInfo) {
		StringBuilder strBuf = new StringBuilder();
		strBuf.append("SupervInfo[Type: \""); 
		strBuf.append(supervInfo.getType());		
		strBuf.append("\"; Available choices: \""); 
		strBuf.append(supervInfo.getAvailableChoices());		
		strBuf.append("\"] for device with address [");
		strBuf.append(supervInfo.getDeviceAddress());
		strBuf.append("] and FB [");
		strBuf.append(supervInfo.getFbIndex()); 
		strBuf.append("]");
		return strBuf.toString();
	}
	
	/**
	 * Interval in milliseconds used by the polling, paused and supervised-info phases; subclasses
	 * may override it.
	 */
	protected int polling_time() { return POLLING_INTERLUDE_TIME; }
	
}
