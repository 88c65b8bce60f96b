package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_COLOEG
 * 
 */
public class PanelLavagna_COLOEG extends PanelLavagna_COLOR
{
}
