/*
 * Holds a ByMe control-unit id and a group index, both read from one reference string, plus a
 * group address that is set separately. Only the group address is exposed as a reference field.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.RecordUtility;

public class TouchGruppoByMe implements IGenericRecord, IRecordReference {
    private int idCentrale = -1;
    private int groupIndex = -1;
    private int groupAddress = 0;

    /**
     * Both ids are reset to -1 first, so a null reference or a failed parse leaves -1. The string
     * is parsed into two record types independently, so one id can be filled while the other stays
     * -1.
     */
    public void setValueFromReference(String reference) throws Exception {
        idCentrale = -1;
        groupIndex = -1;
        if (reference != null) {
            ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
            if (RecordUtility.setReferenceValue(recCentrale, reference)) {
                idCentrale = recCentrale.getIdCentraleByMe();
            }
            GroupDescriptionRecord recGroup = new GroupDescriptionRecord();
            if (RecordUtility.setReferenceValue(recGroup, reference)) {
                groupIndex = recGroup.getGroupIndex();
            }
        }
    }

    public int getIdCentrale() {
        return idCentrale;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(int groupAddress) {
        this.groupAddress = groupAddress;

    }

    @Override
    public String[] getReferenceFields() {
        // Only groupAddress is declared as a reference field. idCentrale and groupIndex are not
        // included.
        return new String[]{"groupAddress"};
    }
}
