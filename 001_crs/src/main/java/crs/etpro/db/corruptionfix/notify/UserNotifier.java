package crs.etpro.db.corruptionfix.notify;

import crs.etpro.db.corruptionfix.IFixedItem;

/**
 * Utility class for advise the user each correction carried out.
 *
 */
public interface UserNotifier {

   /**
    * Notify that the given item was fixed.
    *
    * @param iFixedItem contains the info about the correction.
    */
   public void notifyFixed(IFixedItem iFixedItem);

   /**
    * Notify that the given item was unfixed.
    *
    * @param iFixedItem contains the info about which item cannot be fixed.
    */
   public void notifyUnfixed(IFixedItem iFixedItem);
}
