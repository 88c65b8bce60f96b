/*
 * Sets up an intrusion event datapoint with KNX code "92.002"; as in the sibling classes, its
 * group object number is offset plus igon, e.g. 4 + 8 = 12.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIEvent_Intrusion extends DPT  {
	public DPTVimarSAIEvent_Intrusion(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIEvent_Intrusion";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.002";
		this.instanceCode = instanceCode;
	}
}
