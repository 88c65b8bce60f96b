/*
 * Phase setting, mono or tree, passed to configuration and property calls.
 */
package crs.etpro.businesslogic.configure.energycontrol;

public enum Phase {

    mono,
    tree;
}
