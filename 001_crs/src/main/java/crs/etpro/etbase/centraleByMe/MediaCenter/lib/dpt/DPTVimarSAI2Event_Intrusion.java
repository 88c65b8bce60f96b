/*
 * Sets up an intrusion event datapoint with KNX code "92.012" and the given instance code; its
 * group object number is offset + igon, e.g. 1 + 8 = 9.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Event_Intrusion extends DPT  {
	public DPTVimarSAI2Event_Intrusion(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAI2Event_Intrusion";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.012";
		this.instanceCode = instanceCode;
	}
}
