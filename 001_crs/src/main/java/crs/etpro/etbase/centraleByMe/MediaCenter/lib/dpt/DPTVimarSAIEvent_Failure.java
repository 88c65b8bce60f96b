/*
 * Builds a failure event datapoint with KNX code "92.004"; it stores offset and instanceCode as
 * passed and derives the group object number as (byte)(offset + igon).
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIEvent_Failure extends DPT  {
	public DPTVimarSAIEvent_Failure(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIEvent_Failure";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.004";
		this.instanceCode = instanceCode;
	}
}
