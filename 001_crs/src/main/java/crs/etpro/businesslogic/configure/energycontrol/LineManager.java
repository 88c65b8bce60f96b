/*
 * The three line managers L1, L2, L3, passed as lists to configuration calls.
 */
package crs.etpro.businesslogic.configure.energycontrol;

public enum LineManager {

    L1,
    L2,
    L3;

}
