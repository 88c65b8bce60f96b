/*
 * Sets up a tech alarm event datapoint with KNX code "92.003"; its group object number is offset +
 * igon cast back to byte, and instanceCode is stored unchanged.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIEvent_TechAlarm extends DPT  {
	public DPTVimarSAIEvent_TechAlarm(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIEvent_TechAlarm";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.003";
		this.instanceCode = instanceCode;
	}
}
