/*
 * Describes a TBOOLEAN point with KNX code 1.901 and Vimar byte 0x0D, placed at offset + igon.
 * instanceCode is copied as given, with no range check.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaForcedOff extends DPT {
    public DPTVimarClimaForcedOff(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaForcedOff";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaForcedOff;
        dataTypeCode=CodificheDPT.TBOOLEAN;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaForcedOff;
        this.instanceCode = instanceCode;
    }
}
