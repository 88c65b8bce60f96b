/*
 * Sets only KNX code 92.011, the index and instanceCode. CodificheDPT has no Vimar code under this
 * name, so codVimar is left untouched.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarSAI2Event_Activation extends DPT {
    public DPTVimarSAI2Event_Activation(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarSAI2Event_Activation";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarSAI2Event_Activation;
        this.instanceCode = instanceCode;
    }
}
