/*
 * Inherits PanelDispositiviProgramma_01913 unchanged, including its CronoProgramTable_01913 table.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviProgramma_019136 extends PanelDispositiviProgramma_01913
	{}
