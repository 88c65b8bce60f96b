/*
 * Sets KNX code 93.001 and Vimar byte 0x16, the same byte CodificheDPT gives SAIActivation; no
 * dataTypeCode is assigned.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Activation extends DPT {
    public DPTVimarSAI2Activation(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarSAI2Activation";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarSAI2Activation;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarSAI2Activation;
        this.instanceCode = instanceCode;
    }
}
