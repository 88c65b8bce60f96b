/*
 * Describes a one-byte datapoint with KNX code 5.909. The group object index is offset + igon cast
 * to byte, so offset 100 and igon 50 give -106.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPT2FiliCamera extends DPT {
    public DPT2FiliCamera(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPT2FiliCamera";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPT2FiliCamera;
        dataTypeCode=CodificheDPT.TBYTE;
        this.instanceCode = instanceCode;
    }
}
