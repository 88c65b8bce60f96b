/*
 * Adds nothing; it inherits the disabled technical alarm unchanged.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriAntintrusione2_SAI1019422 extends PanelParametriAntintrusione2_SAI101942 {
	
}
