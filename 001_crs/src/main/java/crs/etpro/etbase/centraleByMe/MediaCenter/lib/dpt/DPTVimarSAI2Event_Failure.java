/*
 * Configures a datapoint with KNX code "92.014" and a group object number of offset plus igon,
 * cast back to a byte.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Event_Failure extends DPT  {
	public DPTVimarSAI2Event_Failure(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAI2Event_Failure";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.014";
		this.instanceCode = instanceCode;
	}
}
