/*
 * Sets up an activation event datapoint with KNX code "92.001"; codVimar is not assigned here, and
 * the group object number is offset + igon.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIEvent_Activation extends DPT  {
	public DPTVimarSAIEvent_Activation(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIEvent_Activation";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "92.001";
		this.instanceCode = instanceCode;
	}
}
