/*
 * Inherits everything from TouchInsLavagnaLuciTapp, including its help topic, without changes.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaLuci extends TouchInsLavagnaLuciTapp
{
}
