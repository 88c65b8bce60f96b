/*
 * Reuses TouchInsLavagnaCarichi_COLOR unchanged, declaring no fields, methods or overrides.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichi_COLOVCB extends TouchInsLavagnaCarichi_COLOR {
}
