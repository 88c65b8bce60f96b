/*
 * Declared final, so it cannot be subclassed. Sets KNX code 1.001, Vimar byte 0x01 and a TBOOLEAN
 * payload at group object offset + igon.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public final class DPTSwitch extends DPT {
    public DPTSwitch(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTSwitch";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTSwitch;
        dataTypeCode=CodificheDPT.TBOOLEAN;
        this.codVimar=CodificheDPT.CodVimar_DPTSwitch;
        this.instanceCode = instanceCode;
    }
}
