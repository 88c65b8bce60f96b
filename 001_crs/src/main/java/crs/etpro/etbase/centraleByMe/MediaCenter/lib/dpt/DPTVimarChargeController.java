/*
 * Assigns only KNX code 92.102, the index and instanceCode. Neither codVimar nor dataTypeCode is
 * set, and CodificheDPT defines no Vimar byte under this name.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarChargeController extends DPT {
    public DPTVimarChargeController(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarChargeController";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarChargeController;
        this.instanceCode = instanceCode;
    }
}
