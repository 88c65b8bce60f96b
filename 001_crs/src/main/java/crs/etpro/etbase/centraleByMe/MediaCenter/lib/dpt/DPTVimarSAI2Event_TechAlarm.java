/*
 * Sets the fields of a tech alarm event datapoint with KNX code "92.013"; the sum offset + igon is
 * cast to byte, so 100 + 100 wraps to -56.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Event_TechAlarm extends DPT  {
	public DPTVimarSAI2Event_TechAlarm(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAI2Event_TechAlarm";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.013";
		this.instanceCode = instanceCode;
	}
}
