/*
 * Variant whose override makes every technical-alarm branch of PanelParametriAntintrusione2 skip.
 */
package crs.etpro.etbase.gsm;

/**
 * tolto allarme tecnico
 */
public class PanelParametriAntintrusione2_SAI1019415 extends PanelParametriAntintrusione2 {
	
	protected boolean isGestAllarmeTecnico() {
		return false;
	}	
	
}
