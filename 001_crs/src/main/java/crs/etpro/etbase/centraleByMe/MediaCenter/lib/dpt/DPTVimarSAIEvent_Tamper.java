/*
 * Sets up a tamper event datapoint with KNX code "92.005"; the constructor only assigns fields,
 * and the byte sum offset + igon gives the group object number.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIEvent_Tamper extends DPT  {
	public DPTVimarSAIEvent_Tamper(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIEvent_Tamper";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.005";
		this.instanceCode = instanceCode;
	}
}
