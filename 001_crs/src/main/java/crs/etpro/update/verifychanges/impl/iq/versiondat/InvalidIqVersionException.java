/*
 * Checked exception raised when a version line cannot be parsed, carrying either a message or a
 * wrapped cause.
 */
package crs.etpro.update.verifychanges.impl.iq.versiondat;

public class InvalidIqVersionException extends Exception {

   public InvalidIqVersionException(String message) {
      super(message);
   }

    public InvalidIqVersionException(Throwable cause) {
        super(cause);
    }
   
}
