/*
 * Sets KNX code 91.001 and Vimar byte 0x19 and leaves dataTypeCode as DPT has it. The index is
 * offset + igon truncated to a byte, so 120 + 10 gives -126.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVImarSAIStateResponse extends DPT {
    public DPTVImarSAIStateResponse(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVImarSAIStateResponse";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVImarSAIStateResponse;
        this.codVimar=CodificheDPT.CodVimar_DPTVImarSAIStateResponse;
        this.instanceCode = instanceCode;
    }
}
