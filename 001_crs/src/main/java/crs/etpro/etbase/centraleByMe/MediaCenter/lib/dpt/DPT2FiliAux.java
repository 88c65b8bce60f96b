/*
 * Builds a DPT entry with KNX code 5.907 and a TBYTE payload, placed at group object offset plus
 * igon; codVimar is not assigned.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPT2FiliAux extends DPT {
    public DPT2FiliAux(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPT2FiliAux";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPT2FiliAux;
        dataTypeCode=CodificheDPT.TBYTE;
        this.instanceCode = instanceCode;
    }
}
