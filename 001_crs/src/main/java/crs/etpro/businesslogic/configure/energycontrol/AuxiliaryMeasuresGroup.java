/*
 * Enumerates the auxiliary measure group choices: none, second or third measurer.
 */
package crs.etpro.businesslogic.configure.energycontrol;

public enum AuxiliaryMeasuresGroup {
    none, secondMeasurer, thirdMisurer;
}
