/*
 * Fills in the inherited fields for a tamper event datapoint: KNX code "92.015", group object
 * number (byte)(offset + igon), and offset and instanceCode as passed.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Event_Tamper extends DPT  {
	public DPTVimarSAI2Event_Tamper(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAI2Event_Tamper";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.015";
		this.instanceCode = instanceCode;
	}
}
