/*
 * Sets up a scene datapoint with data type "TByte", codVimar 20 and deviceScene set; with offset 4
 * and igon 8 its group object number is 12.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarScene extends DPT {
	public DPTVimarScene(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarScene";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		dataTypeCode = "TByte";
		codVimar = 20;
		deviceScene = true;
		codKNX="";
		this.instanceCode = instanceCode;
	}
}
