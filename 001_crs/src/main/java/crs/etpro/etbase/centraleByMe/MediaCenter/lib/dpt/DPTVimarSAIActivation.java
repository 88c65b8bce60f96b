/*
 * Configures an activation datapoint that sets codVimar to 22 as well as KNX code "90.001"; its
 * group object number is offset + igon.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAIActivation extends DPT  {
	public DPTVimarSAIActivation(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarSAIActivation";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "90.001";
		codVimar = 22;
		this.instanceCode = instanceCode;
	}
}
