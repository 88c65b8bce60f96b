/*
 * Built like DPTVimarChargeController, but with KNX code 92.101 and its own dataPointType label;
 * it sets no Vimar code and no payload size.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarChargeControllerEvent extends DPT {
    public DPTVimarChargeControllerEvent(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarChargeControllerEvent";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarChargeControllerEvent;
        this.instanceCode = instanceCode;
    }
}
