/*
 * Reuses TouchInsLavagnaCarichi_COLOEG unchanged, declaring no fields, methods or overrides.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichi_COLOVTS8 extends TouchInsLavagnaCarichi_COLOEG {
}
