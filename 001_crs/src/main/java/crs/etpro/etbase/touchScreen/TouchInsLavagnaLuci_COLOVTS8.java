/*
 * Variant of TouchInsLavagnaLuci_COLOR that adds no behaviour of its own.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaLuci_COLOVTS8 extends TouchInsLavagnaLuci_COLOR
{
}
