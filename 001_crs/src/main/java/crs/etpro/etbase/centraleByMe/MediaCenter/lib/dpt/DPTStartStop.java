/*
 * Assigns KNX code 1.010 and Vimar byte 0x03 with a TBYTE payload, and indexes the group object at
 * offset + igon narrowed to a byte.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTStartStop extends DPT {
    public DPTStartStop(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTStartStop";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTStartStop;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTStartStop;
        this.instanceCode = instanceCode;
    }
}
