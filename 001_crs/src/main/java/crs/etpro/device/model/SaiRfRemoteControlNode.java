/*
 * RF device node for a SaiRfRemoteControl record, adding nothing to RFDevicesNode.
 */
package crs.etpro.device.model;

import crs.etpro.db.table.SaiRfRemoteControl;

public class SaiRfRemoteControlNode extends RFDevicesNode {

        public SaiRfRemoteControlNode(SaiRfRemoteControl d) {
            super(d);
        }
}
