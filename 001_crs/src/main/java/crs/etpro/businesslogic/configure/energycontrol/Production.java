package crs.etpro.businesslogic.configure.energycontrol;

/**
 * The kind of energy production present.
 */
public enum Production {

    /**
     * No production.
     */
    off,
    /**
     * Self production.
     */
    local,
    /**
     * Remote production.
     */
    remote;

}
