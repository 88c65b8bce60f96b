/*
 * Follows the same pattern as the other 2Fili points, but with the two-byte T2BYTE payload and KNX
 * code 7.902; no Vimar byte code is assigned.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPT2FiliCameraAndTarga extends DPT {
    public DPT2FiliCameraAndTarga(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPT2FiliCameraAndTarga";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPT2FiliCameraAndTarga;
        dataTypeCode=CodificheDPT.T2BYTE;
        this.instanceCode = instanceCode;
    }
}
