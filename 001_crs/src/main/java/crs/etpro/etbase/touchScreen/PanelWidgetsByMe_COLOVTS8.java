/*
 * Adds nothing, so it behaves exactly like PanelWidgetsByMe_COLOEG.
 */
package crs.etpro.etbase.touchScreen;

public class PanelWidgetsByMe_COLOVTS8 extends PanelWidgetsByMe_COLOEG
{
}
