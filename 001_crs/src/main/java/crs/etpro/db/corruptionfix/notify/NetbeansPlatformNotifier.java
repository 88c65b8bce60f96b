/*
 * Shows each fix result to the user as a NetBeans platform dialog: a fixed item as an information
 * message and an unfixed item as an error message, both with the item's user message.
 */
package crs.etpro.db.corruptionfix.notify;

import crs.etpro.db.corruptionfix.IFixedItem;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Platform aware notifier
 *
 */
class NetbeansPlatformNotifier implements UserNotifier {

   private static final int INFO_TYPE = NotifyDescriptor.INFORMATION_MESSAGE;
   private static final int ERROR_TYPE = NotifyDescriptor.ERROR_MESSAGE;

   @Override
   public void notifyFixed(IFixedItem item) {
      notify(item.userMessage(), INFO_TYPE);
   }

   @Override
   public void notifyUnfixed(IFixedItem item) {
      notify(item.userMessage(), ERROR_TYPE);
   }

   /**
    * Protected, so a subclass can override how the message is shown.
    */
   protected void notify(String message, int messageType) {
      NotifyDescriptor.Message nd = new NotifyDescriptor.Message(message, messageType);
      DialogDisplayer.getDefault().notify(nd);
   }
}
