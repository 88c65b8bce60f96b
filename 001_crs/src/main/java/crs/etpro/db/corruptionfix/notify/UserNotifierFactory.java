/*
 * Builds a platform dialog notifier that shows only fixed items.
 */
package crs.etpro.db.corruptionfix.notify;

public class UserNotifierFactory {

   public UserNotifier createNotifyNoErrors() {
      return new NotifyNoErrorsWrapper(new NetbeansPlatformNotifier());
   }
}
