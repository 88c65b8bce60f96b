/*
 * Adds nothing to TouchInsLavagnaLuciTapp: a distinct type with identical behaviour.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaTapparelle extends TouchInsLavagnaLuciTapp {
}
