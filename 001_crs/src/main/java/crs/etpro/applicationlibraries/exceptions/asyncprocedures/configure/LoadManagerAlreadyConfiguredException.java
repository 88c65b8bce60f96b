/*
 * Besides the usual delegating constructors, accepts an Address and records its physical address
 * in the superclass as the configurator address. The Address forms are the only ones here that
 * store extra data.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.knx.beans.Address;

public class LoadManagerAlreadyConfiguredException extends ConfigureException
{
    public LoadManagerAlreadyConfiguredException() {
    }

    public LoadManagerAlreadyConfiguredException(String msg) {
        super(msg);
    }

    public LoadManagerAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public LoadManagerAlreadyConfiguredException(Throwable ex) {
        super(ex);
    }

    public LoadManagerAlreadyConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * The ConfigureException no-argument constructor runs implicitly, so no message is set; a null
     * confAddr throws NullPointerException inside setConfiguratorAddress.
     */
    public LoadManagerAlreadyConfiguredException(Address confAddr){
        this.setConfiguratorAddress(confAddr);
    }

    /**
     * Records the cause through super(ex) first, then memorizes the configurator address.
     */
    public LoadManagerAlreadyConfiguredException(Address confAddr, Throwable ex) {
        super(ex);
        this.setConfiguratorAddress(confAddr);
    }

    /**
     * Passes only confAddr.getPhysicalAddress() on, so nothing else from the Address reaches the
     * superclass.
     */
    private void setConfiguratorAddress(Address confAddr) {
        super.memorizeConfiguratorAddress(confAddr.getPhysicalAddress());
    }
}
