package crs.etpro.db.corruptionfix;

import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;

/**
 * One repair of a known corruption of the plant database.
 */
public interface IDbFix {

    /**
     * Looks for the corruption and repairs it.
     *
     * @return true when something had to be fixed
     */
    boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException;
}
