package crs.etpro.db.corruptionfix.notify;

import crs.etpro.db.corruptionfix.IFixedItem;

/**
 * Forwards only the fixed items to the wrapped notifier; unfixed items are not
 * notified.
 *
 */
class NotifyNoErrorsWrapper implements UserNotifier {

   /**
    * Only fixed items are passed on to this notifier; unfixed ones are dropped.
    */
   private final UserNotifier userNotifier;

   public NotifyNoErrorsWrapper(UserNotifier userNotifier) {
      this.userNotifier = userNotifier;
   }

   @Override
   public void notifyFixed(IFixedItem item) {
      userNotifier.notifyFixed(item);
   }

   /**
    * Unfixed items are deliberately swallowed so the user sees no error dialogs.
    */
   @Override
   public void notifyUnfixed(IFixedItem item) {
      // Do nothing
   }
}
