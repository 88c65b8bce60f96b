package crs.etpro.db.corruptionfix;

/**
 * Interface to ghost that hold a mark stating if an item is fixed or not.
 */
public interface IFixedItem {
    /*
     * Get a message to present to the user describing why item was fixed
     */

    String userMessage();
}
