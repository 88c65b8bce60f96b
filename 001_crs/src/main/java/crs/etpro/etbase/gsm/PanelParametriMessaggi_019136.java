/*
 * Adds nothing and keeps its parent's VocaliTable_01913 table.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriMessaggi_019136 extends PanelParametriMessaggi_01913 {
	
}
