/*
 * A ConfigureException subtype that can also carry a device name, a functional-block address and
 * id, and an index. setData writes these through the superclass memorize calls, while
 * toLocalizedString defers entirely to the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.util.bundle.ResourceBundle;

public class ItemNotCompatibleWithGroupException extends ConfigureException
{
    public ItemNotCompatibleWithGroupException() {
    }

    public ItemNotCompatibleWithGroupException(String msg) {
        super(msg);
    }

    public ItemNotCompatibleWithGroupException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ItemNotCompatibleWithGroupException(String type, String msg, String baseEx, String trace, Integer address, Integer fbid, String name, Integer index) {
        this(type, msg, baseEx, trace);
    }

    public ItemNotCompatibleWithGroupException(Throwable ex) {
        super(ex);
    }

    public ItemNotCompatibleWithGroupException(String msg, Throwable ex) {
        super(msg, ex);
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        // Overrides only to delegate, so any change to the localized wording must be made in the
        // superclass.
        return super.toLocalizedString(bundle);
    }

    /**
     * Stores the four base strings before the extra data. The block is memorized from address and
     * fbid, and the index from index then address, so the two int arguments must not be swapped.
     */
    public void setData(String type, String msg, String baseEx, String trace, String name, int address, int fbid, int index) {
        super.setData(type, msg, baseEx, trace);
        this.memorizeDeviceName(name);
        this.memorizeFb(address, fbid);
        this.memorizeIndex(index, address);
    }
}
