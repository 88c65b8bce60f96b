/*
 * Sets KNX code 1.905 and Vimar byte 0x18 at index offset + igon. Like the other state request
 * classes, it leaves dataTypeCode untouched.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVImarSAIStateRequest extends DPT {
    public DPTVImarSAIStateRequest(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVImarSAIStateRequest";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVImarSAIStateRequest;
        this.codVimar=CodificheDPT.CodVimar_DPTVImarSAIStateRequest;
        this.instanceCode = instanceCode;
    }
}
