/*
 * Selects the properties of chInfo 12 devices that share a group with a chInfo 60 device, and
 * rewrites data starting with "07" to start with "02", so "07A1B2" becomes "02A1B2".
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

public class IrReceiverAudioCallModulePropertyConversion extends AudioPropertyCache {
    private static final int[] CALL_MODULE_CHINFO = new int[]{60};

    public IrReceiverAudioCallModulePropertyConversion(SqlChannelPropertyQuery dao) {
        super(dao, CALL_MODULE_CHINFO, 12);
    }

    @Override
    public String calculatePackData(ChannelProperty cp) {
        String originalData = cp.getData();
        String firstByte = originalData.substring(0, 2);
        // Any other prefix is returned unchanged; data shorter than two characters makes substring
        // throw.
        if ("07".equals(firstByte) == false) {
            return originalData;
        }
        return "02" + cp.getData().substring(2);
    }

}
