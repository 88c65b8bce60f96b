/*
 * Runs several database fixes as one: each child gets the same notifier and logger, in array
 * order, and the result is true if any child reported a fix. A child that throws is logged to both
 * the FixLogger and java.util.logging, and the remaining children still run.
 */
package crs.etpro.db.corruptionfix;

import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CompositeDbFix implements IDbFix {

    private final IDbFix[] dbFixes;

    public CompositeDbFix(IDbFix... dbFixes) {
        this.dbFixes = dbFixes;
    }

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) {
        boolean fixedWasRequired = false;
        for (IDbFix dbFix : dbFixes) {
            try {
                boolean isFixed = dbFix.run(userNotifier, logger);
                // run is called before the OR, so a true result from an earlier fix never skips
                // the later ones.
                fixedWasRequired = fixedWasRequired || isFixed;
            } catch (Exception e) {
                logOtherException(logger, dbFix, e);
            }
        }
        return fixedWasRequired;
    }

    private String nameOf(IDbFix dbFix) {
        return dbFix.getClass().getName();
    }

    private void logOtherException(FixLogger logger, IDbFix dbFix, Exception e) {
        logger.log("Fixing Fail for unexpected exception in \"" + nameOf(dbFix) + "\": " + e.getMessage());
        Logger.getLogger(CompositeDbFix.class.getName()).log(Level.WARNING, nameOf(dbFix), e);
    }
}
