/*
 * Sets up a system status datapoint that carries both KNX code "5.903" and codVimar 17; its group
 * object number is (byte)(offset + igon).
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSystemStatus extends DPT  {
	public DPTVimarSystemStatus(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSystemStatus";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "5.903";
		codVimar = 17;
		this.instanceCode = instanceCode;
	}
}
