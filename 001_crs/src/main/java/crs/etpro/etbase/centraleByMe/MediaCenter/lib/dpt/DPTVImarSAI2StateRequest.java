/*
 * Sets KNX code 1.907 and Vimar byte 0x18, a byte it shares with DPTVImarSAIStateRequest.
 * dataTypeCode is not assigned, so it keeps whatever value DPT starts with.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVImarSAI2StateRequest extends DPT {
    public DPTVImarSAI2StateRequest(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVImarSAI2StateRequest";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVImarSAI2StateRequest;
        this.codVimar=CodificheDPT.CodVimar_DPTVImarSAI2StateRequest;
        this.instanceCode = instanceCode;
    }
}
