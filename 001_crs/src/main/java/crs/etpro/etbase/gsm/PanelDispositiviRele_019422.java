/*
 * Inherits PanelDispositiviRele_01942 unchanged, including its ReleTable_01942 table.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviRele_019422 extends PanelDispositiviRele_01942
	{}
