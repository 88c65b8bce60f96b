/*
 * Pairs KNX code 7.903 with Vimar byte 0x19, the same byte as DPTVImarSAIStateResponse, so only
 * codKNX and dataPointType separate them; no dataTypeCode is set.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVImarSAI2StateResponse extends DPT {
    public DPTVImarSAI2StateResponse(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVImarSAI2StateResponse";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVImarSAI2StateResponse;
        this.codVimar=CodificheDPT.CodVimar_DPTVImarSAI2StateResponse;
        this.instanceCode = instanceCode;
    }
}
