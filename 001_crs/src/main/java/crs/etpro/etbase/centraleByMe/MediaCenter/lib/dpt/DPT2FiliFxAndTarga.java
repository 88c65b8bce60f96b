/*
 * Records a T2BYTE datapoint with KNX code 7.901. indexGroupObjectNumber is computed once here
 * from offset and igon and does not track later changes to offset.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPT2FiliFxAndTarga extends DPT {
    public DPT2FiliFxAndTarga(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPT2FiliFxAndTarga";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPT2FiliFxAndTarga;
        dataTypeCode=CodificheDPT.T2BYTE;
        this.instanceCode = instanceCode;
    }
}
