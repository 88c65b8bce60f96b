/*
 * Sets up a door-open datapoint for the video interphone with KNX code "1.906", a group object
 * number of offset plus igon, and the given instance code.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarVideoInterphone_OpenDoor extends DPT {
	public DPTVimarVideoInterphone_OpenDoor(byte offset, byte igon, byte instanceCode) {
		dataPointType = "DPTVimarVideoInterphone_OpenDoor";
		indexGroupObjectNumber = (byte) (offset + igon);
		this.offset = offset;
		codKNX = "1.906";
		this.instanceCode = instanceCode;
	}
}
