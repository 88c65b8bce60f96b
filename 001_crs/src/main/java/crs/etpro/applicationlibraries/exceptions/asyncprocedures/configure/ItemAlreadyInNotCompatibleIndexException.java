/*
 * Besides the four descriptive strings, can record a device name, a functional-block address and
 * id, and an index, which setData passes to the superclass memorize methods. As a
 * ConfigureException subtype it is caught by ConfigureException handlers, and its localized text
 * comes unchanged from the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.util.bundle.ResourceBundle;

public class ItemAlreadyInNotCompatibleIndexException extends ConfigureException
{
    public ItemAlreadyInNotCompatibleIndexException() {
    }

    public ItemAlreadyInNotCompatibleIndexException(String msg) {
        super(msg); 
    }

    public ItemAlreadyInNotCompatibleIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace); 
    }

    public ItemAlreadyInNotCompatibleIndexException(String type, String msg, String baseEx, String trace, Integer address, Integer fbid, String name, Integer index) {
        this(type, msg, baseEx, trace);
    }

    public ItemAlreadyInNotCompatibleIndexException(Throwable ex) {
        super(ex); 
    }

    public ItemAlreadyInNotCompatibleIndexException(String msg, Throwable ex) {
        super(msg, ex); 
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        // Only delegates, so the localized text is exactly what the superclass produces for the
        // same bundle.
        return super.toLocalizedString(bundle);
    }

    /**
     * Sets the four base strings first, then the device name, the block as address plus fbid, and
     * the index paired with address. memorizeIndex takes index before address, and setData's order
     * (name, address, fbid, index) differs from the eight-argument constructor's (address, fbid,
     * name, index).
     */
    public void setData(String type, String msg, String baseEx, String trace, String name, int address, int fbid, int index) {
        super.setData(type, msg, baseEx, trace);
        this.memorizeDeviceName(name);
        this.memorizeFb(address, fbid);
        this.memorizeIndex(index, address);
    }
}
