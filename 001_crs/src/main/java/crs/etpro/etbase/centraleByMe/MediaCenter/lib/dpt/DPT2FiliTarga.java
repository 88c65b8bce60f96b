/*
 * Sets up a TBYTE datapoint with KNX code 5.908, storing the raw offset alongside the combined
 * byte index offset + igon.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPT2FiliTarga extends DPT {
    public DPT2FiliTarga(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPT2FiliTarga";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPT2FiliTarga;
        dataTypeCode=CodificheDPT.TBYTE;
        this.instanceCode = instanceCode;
    }
}
