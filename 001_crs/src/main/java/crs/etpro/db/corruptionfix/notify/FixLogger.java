package crs.etpro.db.corruptionfix.notify;

import java.util.logging.Logger;

/**
 * Logs the given fix messages as warnings.
 *
 */
public class FixLogger {

   /**
    * All fix messages go to the "DbFix" logger at warning level, so they show whenever warnings
    * are enabled.
    */
   private static final Logger LOG = Logger.getLogger("DbFix");

   public void log(String log) {
      LOG.warning(log);
   }
}
