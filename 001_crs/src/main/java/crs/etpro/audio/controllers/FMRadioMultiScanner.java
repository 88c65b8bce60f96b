/*
 * Runs FM radio station scans on one background thread per scan, handing each sweep to the
 * injected IFMRadioScanner and turning its incremental device results into station, warning, error
 * and end events for the registered listeners. scan and startAutoScan first read or tune the
 * device through the controller and then, under a lock shared by every instance, build a
 * ScannerThread, store it as the current scanner and start it, so only one scan is current at a
 * time. Each thread arms a one-shot latch, starts the async operation and waits up to 60 seconds
 * for the observer callbacks to release it. The automatic variant repeats forward sweeps until a
 * sweep finds no new frequency, meets an already notified one, is stopped or times out, and it can
 * be paused and restarted. A finished thread clears the current scanner only if it is still the
 * current one.
 */
package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;
import crs.etpro.model.vimar.beans.filters.DptFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/** @see FMRadioControllerImpl */
class FMRadioMultiScanner
{
//----------------------------------------------------------------------------------------------
//
// STATIC FIELDS
//
//----------------------------------------------------------------------------------------------

  private static final Logger LOGGER = Logger.getLogger(FMRadioMultiScanner.class.getName());

//----------------------------------------------------------------------------------------------
//
// INSTANCE FIELDS
//
//----------------------------------------------------------------------------------------------

  FMRadioControllerImpl m_fmRadioControllerImpl;

  /**
   * Async scanner that performs each sweep; besides starting sweeps, it is stopped by stopAutoScan
   * and by waitScanEnd when a sweep times out.
   */
  IFMRadioScanner m_fmRadioAsyncScanner;

  /**
   * A copy-on-write list lets the scanner thread iterate the listeners while other threads add or
   * remove them, without a ConcurrentModificationException.
   */
  protected List<IFMStationListener> m_stationListeners =
    new CopyOnWriteArrayList<IFMStationListener>();

  /**
   * Current scan thread, where null means idle as reported by isScanning. It is set inside the
   * s_scanSynchObj block of scan and startAutoScan, and cleared by notifyScanEnd or
   * resetScannerIfCurrent.
   */
  private ScannerThread m_scanner = null;

//----------------------------------------------------------------------------------------------
//
// PACKAGE METHODS
//
//----------------------------------------------------------------------------------------------

  FMRadioMultiScanner(
    FMRadioControllerImpl fmRadioControllerImpl,
    IFMRadioScanner fmRadioSingleScanner)
  {
    m_fmRadioControllerImpl = fmRadioControllerImpl;
    m_fmRadioAsyncScanner = fmRadioSingleScanner;
  }

//----------------------------------------------------------------------------------------------

  void addStationListener(IFMStationListener l)
  {
    // A listener already in the list (by equals) is not added again, so each registration receives
    // each event once.
    if(!m_stationListeners.contains(l)) m_stationListeners.add(l);
  }

//----------------------------------------------------------------------------------------------

  void removeStationListener(IFMStationListener l)
  {
    m_stationListeners.remove(l);
  }


//----------------------------------------------------------------------------------------------
//
// PACKAGE METHODS - Manual (async) single scan
//
//----------------------------------------------------------------------------------------------

  /**
   * Manual asynchronous single scan.
   * */
  void scan(
    KnxDeviceKey deviceKey,
    IFMRadioScanner.ScanType type)
    throws
      DeviceNotFoundException,
      DPTypeException,
      ApplicationLibrariesException
  {
    // The lock covers the busy check, the device call and the assignment together, so a second
    // caller cannot pass checkNotAlreadyScanning before m_scanner is set; since the lock object is
    // static, scan starts are serialized across all instances.
    synchronized(s_scanSynchObj)    // to avoid another scan starts before my scan starting[m_scanner not initialized yet]
    {
      checkNotAlreadyScanning();

      // **asked to device** current frequency
      FMStationBean curFmStationBean = m_fmRadioControllerImpl.getFrequency(deviceKey);
      float curFmStation = curFmStationBean.getFrequency();

      // The current frequency becomes the thread's initial frequency and is seeded into its
      // notified list, so meeting it again during the sweep is only logged, never reported to
      // listeners.
      m_scanner = buildManualScanner(deviceKey, curFmStation, type);
    }

    // The thread is started outside the lock; isScanning already reports true from the assignment
    // above.
    m_scanner.start();
  }

  /**
   * Static, so it is one monitor shared by every FMRadioMultiScanner, guarding the creation and
   * clearing of m_scanner.
   */
  private static Object s_scanSynchObj = new Object();

  /**
   * Factory for the manual scan thread; being protected, a subclass can supply a different
   * ScannerThread.
   */
  protected ScannerThread buildManualScanner(
    KnxDeviceKey deviceKey,
    float curFmStation,
    IFMRadioScanner.ScanType type)
  {
    return new SingleAsyncScanThread(
      "Manual (async) scanner for FMRadio with key [" + deviceKey + "] - ",
      deviceKey,
      curFmStation,
      type);
  }

  /**
   * @throws AlreadyExecutingAsyncOpException
   * */
  protected void checkNotAlreadyScanning() throws AlreadyExecutingAsyncOpException
  {
    // isScanning synchronizes on this object, a different monitor from s_scanSynchObj held by the
    // callers.
    if(isScanning())
    {
      String errMsg = "Required to perform another scanning, but " +
        "already performing a " + m_scanner.getName();
      LOGGER.severe(errMsg);
      // The thrown exception carries no message; the detail, including the running thread's name,
      // is only in the log.
      throw new AlreadyExecutingAsyncOpException();
    }
  }

  /**
   * @return true if there's one current scanner
   * */
  protected synchronized boolean isScanning()
  {
    return m_scanner != null;
  }

//----------------------------------------------------------------------------------------------
//
// PACKAGE METHODS - Automatic (async) scan
//
//----------------------------------------------------------------------------------------------

  /**
   * Automatic asynchronous scan.
   * */
  void startAutoScan(KnxDeviceKey deviceKey)
    throws
      DeviceNotFoundException,
      DPTypeException,
      ApplicationLibrariesException
  {
    synchronized(s_scanSynchObj)    // to avoid another scan starts before my scan starting[m_scanner not initialized yet]
    {
      checkNotAlreadyScanning();

      // tune the device to the start of the FM band
      FMStationBean curFmStationBean = m_fmRadioControllerImpl.configureFrequency(deviceKey, 87.5F);
      // The frequency the device reports back, not the requested one, becomes the initial
      // frequency, so that is the value excluded from notifications.
      float curFmStation = curFmStationBean.getFrequency();

      m_scanner = buildAutoScanner(deviceKey, curFmStation);
    }

    m_scanner.start();
  }

  protected ScannerThread buildAutoScanner(KnxDeviceKey deviceKey, float curFmStation)
  {
    // The auto scanner always sweeps forward.
    return new MultipleAsyncScanThread(
      "Automatic (async) scanner for FMRadio with key [" + deviceKey + "] - ",
      deviceKey,
      curFmStation);
  }

//----------------------------------------------------------------------------------------------
//
// PACKAGE METHODS - Pause & stop manual/automatic (async) scan
//
//----------------------------------------------------------------------------------------------

  void pauseAutoScan() throws ApplicationLibrariesException
  {
    // Pause, restart and stop act on the current thread, so a scan must be running; single-scan
    // threads reject pause and restart through throwError with an ApplicationLibrariesException.
    m_scanner.pauseThread();
  }

//----------------------------------------------------------------------------------------------

  void restartAutoScan() throws ApplicationLibrariesException
  {
    m_scanner.restartThread();
  }

//----------------------------------------------------------------------------------------------

  void stopAutoScan() throws ApplicationLibrariesException
  {
    // The pending async sweep is stopped first, then the thread: a single-scan thread stops the
    // scanner again, while the auto thread only sets its exit flag and releases a pause.
    m_fmRadioAsyncScanner.stop();

    m_scanner.stopThread();
  }

//----------------------------------------------------------------------------------------------
//
// PROTECTED METHODS
//
//----------------------------------------------------------------------------------------------

  protected void resetScanner()
  {
    // Not synchronized itself; resetScannerIfCurrent calls it while holding s_scanSynchObj.
    m_scanner = null;
  }

  /**
   * The identity check keeps a finishing thread from clearing a newer scanner that was started
   * after notifyScanEnd had already set the field to null.
   */
  private void resetScannerIfCurrent(ScannerThread scanner)
  {
    synchronized(s_scanSynchObj)
    {
      if(m_scanner == scanner) resetScanner();
    }
  }

//----------------------------------------------------------------------------------------------

  protected boolean isWaitingScanEndSynch()
  {
    // True while the current thread's latch is armed and not yet counted down, meaning a sweep is
    // awaiting its end callback; it needs a current scanner whose latch was created.
    return m_scanner.m_scanEndSynchObj.getCount() == 1;
  }

//----------------------------------------------------------------------------------------------
//
// INNER CLASSES - ABSTRACT
//
//----------------------------------------------------------------------------------------------

  abstract class ScannerThread extends Thread
  {
    static final int FM_RADIO_REQUESTS_INTERLUDE_MILLIS = 500;

    KnxDeviceKey m_radioDeviceKey;
    /**
     * Initial frequency, also the first entry of m_notifiedFrequencies.
     */
    protected float m_initialFrequency;
    IFMRadioScanner.ScanType m_scanType;

    protected long m_scanStartTime = -1;
    /**
     * Frequencies already reported; List.contains compares boxed Floats by exact value, so 87.5
     * and 87.50001 count as different stations.
     */
    protected List<Float> m_notifiedFrequencies = new ArrayList<Float>();

    /**
     * Exit flag set by a fatal error, a scan end, a timeout or a stop; the auto loop tests it
     * between rounds.
     */
    protected boolean m_bExit = false;

    /**
     * One-shot latch for the current sweep: created by resetScanEndSynchronization before each
     * sweep, counted down by awakeMainScanThread, awaited by waitScanEnd.
     */
    private CountDownLatch m_scanEndSynchObj;

    protected ScannerThread(
      String name,
      KnxDeviceKey radioDeviceKey,
      float initialFreq,
      IFMRadioScanner.ScanType scanType)
    {
      // The name goes to Thread and prefixes every log line of this scan.
      super(name);
      m_radioDeviceKey = radioDeviceKey;
      m_initialFrequency = initialFreq;
      m_notifiedFrequencies.add(initialFreq);
      m_scanType = scanType;
    }

    @Override
    public abstract void run();

    abstract void stopThread() throws ApplicationLibrariesException;
    abstract void pauseThread() throws ApplicationLibrariesException;
    abstract void restartThread() throws ApplicationLibrariesException;

    /**
     * @throws ApplicationLibrariesException
     * */
    void throwError(String opMsg) throws ApplicationLibrariesException
    {
      // Reached only for operations a thread kind does not support, such as pausing a single scan.
      String errMsg =
        "Trying to " + opMsg + " " + getName() + ", but the executing " +
        "one is not a multi-scanner.";
      LOGGER.severe(errMsg);
      throw new ApplicationLibrariesException(errMsg);
    }

    protected void notifyStation(final FMStationBean fmStation)
    {
      LOGGER.fine(getName() + ": Notifying FM station " + fmStation);

      float foundFrequency = fmStation.getFrequency();
      // A repeat, such as the initial frequency seen again, is only logged and listeners hear
      // nothing.
      if(m_notifiedFrequencies.contains(foundFrequency))
      {
        LOGGER.info(
          getName() + ": found already notified FM sation [" +
            foundFrequency + "]MHz.");
      }
      else
      {
        LOGGER.info(
          getName() + ": notifying new FM sation [" +
            foundFrequency + "]MHz to [" +
            m_stationListeners.size() + "] listeners...");

        // The frequency is recorded before listeners are called, so a later result with the same
        // frequency is skipped even if a listener threw.
        m_notifiedFrequencies.add(foundFrequency);

        for(IFMStationListener listener : m_stationListeners)
        {
          // Each listener is isolated: an exception is logged and the remaining listeners still
          // get the station.
          try
          {
            listener.notifyStation(fmStation);
          }
          catch(Exception exc)
          {
            LOGGER.severe(
              "Unexpected exception while notifying Station to listener \"" +
                listener.getClass().getName() + "\" - " + exc);
          }
        }

        LOGGER.info(getName() + ": notified.");
      }

    }

    protected void notifyScanNewWarning(WarningBean warningBean)
    {
      LOGGER.warning(getName() + ": Notifying warning - " + warningBean);

      for(IFMStationListener listener : m_stationListeners)
      {
        try
        {
          listener.notifyNewWarning(warningBean);
        }
        catch(Exception exc)
        {
          LOGGER.severe(
            "Unexpected exception while notifying warning to listener \"" +
              listener.getClass().getName() + "\" - " + exc);
        }
      }
    }

    protected void notifyScanFatalError(FatalErrorBean error)
    {
      LOGGER.severe(getName() + ": Notifying error - " + error);

      for(IFMStationListener listener : m_stationListeners)
      {
        try
        {
          listener.notifyFatalError(error);
        }
        catch(Exception exc)
        {
          LOGGER.severe(
            "Unexpected exception while notifying scan fatal error to listener \"" +
              listener.getClass().getName() + "\" - " + exc);
        }
      }

      // Sets only the exit flag; the latch and m_scanner are untouched, which is why cmdStartScan
      // follows it with notifyScanEnd.
      m_bExit = true;
    }

    protected void notifyScanEnd()
    {
      LOGGER.info(getName() + ": Notifying scan end.");

      for(IFMStationListener listener : m_stationListeners)
      {
        try
        {
          listener.notifyOpEnd();
        }
        catch(Exception exc)
        {
          LOGGER.severe(
            "Unexpected exception while notifying scan end to listener \"" +
              listener.getClass().getName() + "\" - " + exc);
        }
      }

      // Order matters: the exit flag and clearing m_scanner take effect before the waiting thread
      // is released, so by the time waitScanEnd returns a new scan can already be accepted.
      m_bExit = true;

      resetScanner();

      awakeMainScanThread();
    }

    protected FMStationBean buildFrequency(float initialFrequency)
    {
      FMStationBean fmStationBean = new FMStationBean();
      fmStationBean.setFrequency(initialFrequency);
      return fmStationBean;
    }

    protected void resetScanStartTime()
    {
      // Start time in milliseconds that isScanTimeoutElapsed measures from.
      m_scanStartTime = now();
    }

    protected long now()
    {
      return System.currentTimeMillis();
    }

    protected boolean isScanTimeoutElapsed(int scanTimeoutSeconds)
    {
      // Returns true while now is at or before start plus the timeout; with a start at 10000 ms
      // and 60 seconds, that holds until 70000 ms. The long casts keep large second counts from
      // overflowing int.
      return now() <=
          m_scanStartTime + (long) scanTimeoutSeconds * (long) 1000;
    }

    protected void resetScanEndSynchronization()
    {
      // A fresh latch must exist before cmdStartScan, because the end callback can arrive on
      // another thread right after the sweep starts and would count down a stale latch.
      m_scanEndSynchObj = new CountDownLatch(1);
    }

    /** It releases the wait in waitScanEnd() */
    protected void awakeMainScanThread()
    {
      // Counting down a latch already at zero does nothing, so a second end callback is harmless.
      m_scanEndSynchObj.countDown();
    }

    protected void waitScanEnd()
    {
      try
      {
        FMRadioControllerImpl m_fmRadioControllerImpl =
          FMRadioMultiScanner.this.m_fmRadioControllerImpl;

        int scanTimeout = 60;
        // await returns false when 60 seconds pass without a countDown, meaning no end callback
        // arrived.
        boolean bTrulyEnded = m_scanEndSynchObj.await(scanTimeout, TimeUnit.SECONDS);

        if(!bTrulyEnded)
        {
          LOGGER.warning(
            "Scan " + getName() + " ended because timeout [" + scanTimeout +
              "] elapsed.");

          try
          {
            // On timeout the async operation is stopped and the exit flag set, so the auto loop
            // does not start another round.
            m_fmRadioAsyncScanner.stop();
          }
          catch(ApplicationLibrariesException excAppLibs)
          {
            LOGGER.severe(
              getName() + ": couldn't stop async op - " + excAppLibs);
          }

          m_bExit = true;
        }
      }
      catch(InterruptedException ex)
      {
        // An interrupt is only logged; the exit flag stays unset, so the auto loop goes on to its
        // next round.
        LOGGER.warning(
          "Interrupted " + getName() + " m_waitEndSynchObj " +
            "waiting of scan end: " + ex.getMessage());
      }
    }

    protected synchronized void waitFor(int interludeMillis)
    {
      try
      {
        // Object.wait on this thread's own monitor returns after the given milliseconds unless
        // notify or an interrupt comes first.
        wait(interludeMillis);
      }
      catch(InterruptedException excInterrupted)
      {
        LOGGER.warning(
          "Interrupted \"" + getName() + "\" - " + excInterrupted);
      }
    }
  }

//----------------------------------------------------------------------------------------------
//
// INNER CLASSES - Async scan base
//
//----------------------------------------------------------------------------------------------

  abstract class AsyncScannerThread extends ScannerThread
  {
    /**
     * Read by the run loop and written by pauseThread and restartThread from other threads.
     */
    boolean m_bPause = false;
    /**
     * Observer of the current sweep; cmdStartScan makes a new one for each sweep.
     */
    AsyncScanObserver m_curAsyncOpObserver = null;

    protected AsyncScannerThread(
      String name,
      KnxDeviceKey radioDeviceKey,
      float initialFmStation)
    {
      // Forward by default; SingleAsyncScanThread replaces it with the requested direction.
      super(name, radioDeviceKey, initialFmStation, IFMRadioScanner.ScanType.FORWARD);
    }

    @Override
    public abstract void run();

    class AsyncScanObserver implements
      IAsyncOpIncrementalObserver<DeviceBean>
    {
      DptFilter m_dptFilter = new DptFilter();

      @Override
      public void notifyNewResult(DeviceBean newResult)
      {
        FMStationBean stationBean = buildStation(newResult);
        // A null station marks a result whose frequency couldn't be read; such results are dropped
        // instead of notified.
        if(!stationBean.isNull()) AsyncScannerThread.this.notifyStation(stationBean);
      }

      public void notifyOpEnd()
      {
        AsyncScannerThread.this.notifyScanEnd();
      }

      public void notifyFatalError(FatalErrorBean error)
      {
        AsyncScannerThread.this.notifyScanFatalError(error);
      }

      public void notifyNewWarning(WarningBean warning)
      {
        AsyncScannerThread.this.notifyScanNewWarning(warning);
      }

      protected FMStationBean buildStation(DeviceBean newResult)
      {
        // Stays the null station if the frequency lookup throws.
        FMStationBean stationBean = FMStationBean.newNull();

        // The same function-block index is used for frequency, RSSI and RDS name, so all three
        // values come from one transmitter block of the received bean.
        int transmitterFbIndex =
          m_fmRadioControllerImpl.findTransmitterFbIndex(newResult);

        try
        {
          String mnemonicFieldDescr =
            TextUtils.NEW_LINE_STR + "\t(Getting frequency+memory from received bean)";
          String toFindGroupDpName = "info_frequency_memory";
          String toFindDptName = "DPTInfoFrequencyMemory";

          DatapointTypeBean relatedDpt =
            m_dptFilter.findFbGroupDpt(
              newResult,
              transmitterFbIndex,
              mnemonicFieldDescr,
              toFindGroupDpName,
              toFindDptName);
          // Only a frequency failure yields a null station; RSSI or RDS failures below just send a
          // warning and keep the station with its frequency.
          stationBean = FMStationBean.build(relatedDpt.getValue());

          initRssiLevel(stationBean, newResult, transmitterFbIndex);
          initRdsName(stationBean, newResult, transmitterFbIndex);
        }
        catch(DPTypeException excDpt)
        {
          String errMsg = "Error while getting radio frequency on bean " +
            DeviceBeanPrinter.getDeviceStr(newResult) + " - " + excDpt;
          LOGGER.severe(errMsg);
          // notifyNewWarning forwards the warning to every listener through notifyScanNewWarning.
          notifyNewWarning(new WarningBean(errMsg));
        }

        return stationBean;
      }

      private void initRssiLevel(
        FMStationBean stationBean,
        DeviceBean fmRadioBean,
        int transmitterFbIndex)
      {
        try
        {
          String mnemonicFieldDescr =
            TextUtils.NEW_LINE_STR + "\t(Getting RSSI level from received bean)";
          String toFindGroupDpName = "info_rssi";
          String toFindDptName = "DPTInfoRSSI";

          DatapointTypeBean relatedDpt =
            m_dptFilter.findFbGroupDpt(
              fmRadioBean,
              transmitterFbIndex,
              mnemonicFieldDescr,
              toFindGroupDpName,
              toFindDptName);
          stationBean.initRssiLevel(relatedDpt.getValue());
        }
        catch(DPTypeException excDpt)
        {
          String errMsg = "Error while getting RSSI level on bean " +
            DeviceBeanPrinter.getDeviceStr(fmRadioBean) + " - " + excDpt;
          LOGGER.severe(errMsg);
          notifyNewWarning(new WarningBean(errMsg));
        }
      }

      private void initRdsName(
        FMStationBean stationBean,
        DeviceBean fmRadioBean,
        int transmitterFbIndex)
      {
        try
        {
          String mnemonicFieldDescr =
            TextUtils.NEW_LINE_STR + "\t(Getting RDS name from received bean)";
          String toFindGroupDpName = "rds_string_out";
          String toFindDptName = "DPTRDSStringOut";

          DatapointTypeBean relatedDpt =
            m_dptFilter.findFbGroupDpt(
              fmRadioBean,
              transmitterFbIndex,
              mnemonicFieldDescr,
              toFindGroupDpName,
              toFindDptName);
          stationBean.initRdsName(relatedDpt.getValue());
        }
        catch(DPTypeException excDpt)
        {
          String errMsg = "Error while getting RDS name on bean " +
            DeviceBeanPrinter.getDeviceStr(fmRadioBean) + " - " + excDpt;
          LOGGER.severe(errMsg);
          notifyNewWarning(new WarningBean(errMsg));
        }
      }
    }

    /**
     * Counts sweeps started by this thread; it appears only in the log.
     */
    protected int m_numOfInvokedScans = 0;

    protected void cmdStartScan()
    {
      try
      {
        // A fresh observer per sweep receives that sweep's callbacks.
        m_curAsyncOpObserver = new AsyncScanObserver();

        LOGGER.info(getName() + ": Starting async scan operation...");

        m_fmRadioAsyncScanner.scan(
          m_radioDeviceKey,
          m_scanType,
          m_curAsyncOpObserver);

        LOGGER.info(
          getName() + ": started [" +
            ++m_numOfInvokedScans + "] scan async operation.");
      }
      catch(DeviceNotFoundException excDeviceNotFound)
      {
        // When a sweep cannot start, listeners get a fatal error then the end, and the latch is
        // released, so the following waitScanEnd returns at once instead of waiting 60 seconds.
        notifyScanFatalError(new FatalErrorBean(excDeviceNotFound));
        notifyScanEnd();
      }
      catch(ApplicationLibrariesException excAppLibs)
      {
        notifyScanFatalError(new FatalErrorBean(excAppLibs));
        notifyScanEnd();
      }
    }

    @Override
    void stopThread() throws ApplicationLibrariesException
    {
      // Stop, pause and restart are refused by default; subclasses that support them override
      // these.
      throwError("stop");
    }

    @Override
    void pauseThread() throws ApplicationLibrariesException
    {
      throwError("pause");
    }

    @Override
    void restartThread() throws ApplicationLibrariesException
    {
      throwError("restart");
    }

    AsyncScanObserver buildTestObserver()
    {
      // Builds an observer that is not attached to any sweep and does not change
      // m_curAsyncOpObserver.
      return new AsyncScanObserver();
    }
  }

//----------------------------------------------------------------------------------------------
//
// INNER CLASSES - Manual single (async) scan
//
//----------------------------------------------------------------------------------------------

  class SingleAsyncScanThread extends AsyncScannerThread
  {
    SingleAsyncScanThread(
      String name,
      KnxDeviceKey radioDeviceKey,
      float initialFmStation,
      IFMRadioScanner.ScanType type)
    {
      super(name, radioDeviceKey, initialFmStation);
      // Replaces the forward default with the direction the caller asked for.
      m_scanType = type;
    }

    @Override
    public void run()
    {
      LOGGER.info(
        getName() + ": initial freq [" + m_initialFrequency +
          "]Mhz; Starting single (async) scan...");

      // Sequence of one round: arm the latch, start the sweep, block until its end callback or the
      // 60-second timeout, then clear the current scanner if it is still this thread.
      resetScanEndSynchronization();

      cmdStartScan();

      waitScanEnd();

      resetScannerIfCurrent(this);
    }

    @Override
    void stopThread() throws ApplicationLibrariesException
    {
      // Only the async operation is stopped; this thread still finishes through the end callback
      // or the timeout in waitScanEnd.
      m_fmRadioAsyncScanner.stop();
    }
  }

//----------------------------------------------------------------------------------------------
//
// INNER CLASSES - Multiple (async) auto scan
//
//----------------------------------------------------------------------------------------------

  class MultipleAsyncScanThread extends AsyncScannerThread
  {
    /**
     * A fresh latch is armed by each pause, so every pause blocks the loop until restarted.
     */
    private volatile CountDownLatch m_pauseSynchObj = new CountDownLatch(1);

    /**
     * Set by notifyStation when a round reports a new frequency and cleared before each round;
     * notifyScanEnd reads it to decide whether another round runs.
     */
    protected boolean m_bNewFrequencyFound = false;

    /**
     * Prevents a second end notification: run checks it after the loop.
     */
    protected boolean m_bAlreadyNotifiedEnd = false;

    MultipleAsyncScanThread(
      String name,
      KnxDeviceKey radioDeviceKey,
      float initialFmStation)
    {
      super(name, radioDeviceKey, initialFmStation);
      m_scanType = IFMRadioScanner.ScanType.FORWARD;
    }

    @Override
    public void run()
    {
      LOGGER.info(
        getName() + ": initial freq [" + m_initialFrequency +
          "]Mhz; Starting auto (async) scan...");

      // One iteration is one forward sweep; it repeats until a stop, a timeout, a fatal error or a
      // round without a new frequency sets m_bExit.
      while(!m_bExit)
      {
        if(m_bPause)
        {
          try
          {
            // Blocks until restartThread or stopThread counts the latch down; an interrupt just
            // lets the loop go on.
            m_pauseSynchObj.await();
          }
          catch(InterruptedException ex)
          {
            LOGGER.warning(
              "Interrupted " + getName() + " m_pauseSynchObj " +
                "while waiting on pause: " + ex.getMessage());
          }
        }

        // A stop while paused exits here without starting another round.
        if(m_bExit) break;

        resetScanEndSynchronization();

        m_bNewFrequencyFound = false;

        cmdStartScan();

        waitScanEnd();
      }

      // Covers endings that skipped the listener notification in notifyScanEnd, such as a stop or
      // a timeout.
      if(!m_bAlreadyNotifiedEnd) innerNotifyScanEnd();

      resetScannerIfCurrent(this);
    }

    @Override
    protected void notifyStation(FMStationBean fmStation)
    {
      LOGGER.fine(getName() + ": notifying FM station " + fmStation);

      float foundFrequency = fmStation.getFrequency();
      // A repeated frequency ends the whole auto scan: with 87.5 seeded, rounds finding 88.1 and
      // 95.0 go on, and a round that reaches 87.5 again sets exit and clears the found flag, so
      // that round's end callback closes the scan.
      if(m_notifiedFrequencies.contains(foundFrequency))
      {
        LOGGER.info(
          getName() + ": found already notified FM sation [" +
            foundFrequency + "]MHz.");

        LOGGER.info(getName() + ": Stopping automatic scan..");
        m_bNewFrequencyFound = false;
        m_bExit = true;
      }
      else
      {
        LOGGER.info(
          getName() + ": notifying new FM sation [" +
            foundFrequency + "]MHz to [" +
            m_stationListeners.size() + "] listeners...");

        // Recorded before the listeners run, and together with the flag below it marks this round
        // as productive.
        m_notifiedFrequencies.add(foundFrequency);

        m_bNewFrequencyFound = true;
        for(IFMStationListener listener : m_stationListeners)
        {
          try
          {
            listener.notifyStation(fmStation);
          }
          catch(Exception exc)
          {
            LOGGER.severe(
              "Unexpected exception while notifying Station to listener \"" +
                listener.getClass().getName() + "\" - " + exc);
          }
        }

        LOGGER.info(getName() + ": notified.");
      }

    }

    /**
     * Ends the whole auto scan only when the last single scan found no new frequency;
     * otherwise it just wakes the main loop so that the next single scan starts.
     * */
    @Override
    protected void notifyScanEnd()
    {
      // With a new frequency this round, only the loop is woken and a new sweep starts from where
      // the device stopped; without one, listeners get the end, the loop exits and m_scanner is
      // cleared.
      if(!m_bNewFrequencyFound)
      {
        innerNotifyScanEnd();

        m_bExit = true;

          resetScanner();
      }


      // Always releases the round waiting in waitScanEnd, whichever branch ran.
      awakeMainScanThread();
    }

    void innerNotifyScanEnd()
    {
      LOGGER.info(getName() + ": notifying scan end.");

      // Set before the listeners run, so run does not notify the end again once the loop exits.
      m_bAlreadyNotifiedEnd = true;
      for(IFMStationListener listener : m_stationListeners)
      {
        try
        {
          listener.notifyOpEnd();
        }
        catch(Exception exc)
        {
          LOGGER.severe(
            "Unexpected exception while notifying scan end to listener \"" +
              listener.getClass().getName() + "\" - " + exc);
        }
      }
    }

    @Override
    void stopThread() throws ApplicationLibrariesException
    {
      // This only sets the flag, and the loop checks it between rounds. A round in progress runs
      // until its callback or timeout. A paused thread is released and exits without another round.
      m_bExit = true;
      // Counting down releases a loop blocked in pause; when not paused it only affects the next
      // wait on this latch.
      m_pauseSynchObj.countDown();
    }

    @Override
    void pauseThread() throws ApplicationLibrariesException
    {
      // A new latch is armed only on the first pause, so a second pause never swaps out the latch
      // the loop may be waiting on.
      if(!m_bPause) m_pauseSynchObj = new CountDownLatch(1);
      m_bPause = true;
    }

    @Override
    void restartThread() throws ApplicationLibrariesException
    {
      // A restart without a preceding pause is refused with an exception.
      if(!m_bPause)
      {
        String errMsg =
          "Trying to restart " + getName() + ", but " +
            "the executing one wasn't paused.";
        LOGGER.severe(errMsg);
        throw new ApplicationLibrariesException(errMsg);
      }

      m_bPause = false;

      // This releases a loop blocked in pause. The next pause arms a new latch.
      m_pauseSynchObj.countDown();
    }
  }

//----------------------------------------------------------------------------------------------
//
// INNER CLASSES - Full async auto scan
//
//----------------------------------------------------------------------------------------------

  class FullAsyncAutoScanThread extends SingleAsyncScanThread
  {
    FullAsyncAutoScanThread(
      String name,
      KnxDeviceKey radioDeviceKey,
      float initialFmStation)
    {
      // Inherits the single-round run, so one autoScan call replaces the per-sweep scan calls of
      // the auto thread.
      super(name, radioDeviceKey, initialFmStation, IFMRadioScanner.ScanType.FORWARD);
    }

    @Override
    protected void cmdStartScan()
    {
      try
      {
        m_curAsyncOpObserver = new AsyncScanObserver();

        LOGGER.info(
          getName() + ": starting **fully async auto-scan** operation...");

        // Results still arrive through AsyncScanObserver, so station filtering, warnings and the
        // end handling are the same as for a single scan.
        m_fmRadioAsyncScanner.autoScan(
          m_radioDeviceKey,
          m_curAsyncOpObserver);

        LOGGER.info(
          getName() + ": started **fully async auto-scan** [" +
            ++m_numOfInvokedScans + "] async operation.");
      }
      catch(DeviceNotFoundException excDeviceNotFound)
      {
        notifyScanFatalError(new FatalErrorBean(excDeviceNotFound));
        notifyScanEnd();
      }
      catch(ApplicationLibrariesException excAppLibs)
      {
        notifyScanFatalError(new FatalErrorBean(excAppLibs));
        notifyScanEnd();
      }
    }
  }
}
