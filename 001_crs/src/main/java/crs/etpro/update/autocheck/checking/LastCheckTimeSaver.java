/*
 * Wraps another update checker and records the time of each check in the auto-check settings.
 * checkUpdates runs the wrapped check first, then loads the config, stamps it with the timer's
 * current time and saves it. It returns the wrapped result unchanged. A failure while saving is
 * logged as a warning and does not stop the result from being returned.
 */
package crs.etpro.update.autocheck.checking;

import crs.etpro.update.Change;
import crs.etpro.update.autocheck.AutoCheckConfigRepository;
import crs.etpro.update.autocheck.AutocheckConfig;
import crs.etpro.update.autocheck.time.DateTimer;
import crs.etpro.update.autocheck.time.Timer;
import crs.etpro.update.verifychanges.UpdateChecker;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LastCheckTimeSaver implements UpdateChecker {

    private static final Logger log = Logger.getLogger(LastCheckTimeSaver.class.getName());
    private UpdateChecker wrappedChecker;
    private AutoCheckConfigRepository checkConfigRepository;
    private Timer timer = new DateTimer();

    public LastCheckTimeSaver(UpdateChecker wrappedChecker, AutoCheckConfigRepository checkConfigRepository) {
        this.wrappedChecker = wrappedChecker;
        this.checkConfigRepository = checkConfigRepository;
    }

    @Override
    public List<Change> checkUpdates() {
        // The time is stored only after the wrapped check returns normally; if that check throws,
        // the last check time stays as it was.
        List<Change> updates = wrappedChecker.checkUpdates();
        AutocheckConfig config = checkConfigRepository.get();
        config.checkedOn(timer.getActualTime());
        try {
            checkConfigRepository.save(config);
        } catch (Exception ex) {
            log.log(Level.WARNING, "error savign config", ex);
        }
        return updates;
    }

    /**
     * Lets a different clock take the place of the default DateTimer.
     */
    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
