/*
 * Colour dimmer variant inheriting all behaviour of TouchInsLavagnaDimmer_COLOR unchanged.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDimmer_COLOVTS8 extends TouchInsLavagnaDimmer_COLOR
{
}
