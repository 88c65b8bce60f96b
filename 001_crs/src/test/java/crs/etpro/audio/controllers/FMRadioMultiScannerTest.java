package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The automatic FM scan: one single-step scan per round, on a radio whose scans end at once.
 */
public class FMRadioMultiScannerTest {

    private final AtomicInteger scans = new AtomicInteger();
    /**
     * An array of one lets the radio, declared first, reach the scanner built later.
     */
    private final FMRadioMultiScanner.MultipleAsyncScanThread[] auto = new FMRadioMultiScanner.MultipleAsyncScanThread[1];

    /** The first scan finds a new station at 88.0 MHz, every later one finds none. */
    private final IFMRadioScanner radio = new IFMRadioScanner() {
        @Override
        public void scan(KnxDeviceKey deviceKey, ScanType scanType, IAsyncOpIncrementalObserver<DeviceBean> incrObserver) {
            if (scans.incrementAndGet() == 1) {
                FMStationBean station = new FMStationBean();
                station.setFrequency(88.0F);
                // Notified before the op end, so the station belongs to the first round.
                auto[0].notifyStation(station);
            }
            // The scan ends inside the call, before scan returns.
            incrObserver.notifyOpEnd();
        }

        @Override
        public void autoScan(KnxDeviceKey deviceKey, IAsyncOpIncrementalObserver<DeviceBean> incrObserver) {
        }

        @Override
        public void stop() {
        }
    };

    private FMRadioMultiScanner.MultipleAsyncScanThread autoScanner() {
        auto[0] = new FMRadioMultiScanner(null, radio).new MultipleAsyncScanThread("auto", null, 87.5F);
        return auto[0];
    }

    /** A round that finds no station after one that found a new one ends the scan. */
    @Test
    public void roundWithoutStationEndsTheScan() throws Exception {
        FMRadioMultiScanner.MultipleAsyncScanThread scanner = autoScanner();
        scanner.start();
        // Bounded wait, so a scan that never ends fails the test instead of hanging it.
        scanner.join(5000);
        // Read before stopThread, which could otherwise be what ends the thread.
        boolean ended = !scanner.isAlive();
        scanner.stopThread();
        assertTrue(ended);
        // Two rounds: the one that finds 88.0 MHz and the empty one that ends the scan.
        assertEquals(2, scans.get());
    }

    /** Stopping a paused scan ends its thread without another round. */
    @Test
    public void stopWhilePausedEndsTheScan() throws Exception {
        FMRadioMultiScanner.MultipleAsyncScanThread scanner = autoScanner();
        // Paused before start, so no round should run at all.
        scanner.pauseThread();
        scanner.start();
        // Waits up to 500 × 10 ms = 5 s for the paused thread to park.
        for (int i = 0; i < 500 && scanner.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        scanner.stopThread();
        scanner.join(5000);
        boolean ended = !scanner.isAlive();
        if (!ended) {
            // A thread still alive is restarted so it does not stay waiting after the test.
            scanner.restartThread();
        }
        assertTrue(ended);
        assertEquals(0, scans.get());
    }
}
