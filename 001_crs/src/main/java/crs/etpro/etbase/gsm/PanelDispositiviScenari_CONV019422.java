/*
 * Inherits PanelDispositiviScenari_CONV01942 unchanged, including its two flag overrides.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_CONV019422 extends PanelDispositiviScenari_CONV01942
	{}
