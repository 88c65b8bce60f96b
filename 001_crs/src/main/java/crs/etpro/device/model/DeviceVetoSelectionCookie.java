/*
 * Selection veto cookie that accepts a node only when it is a DeviceInterfaceNode,
 * SerialDeviceNode or OrphanDeviceNode; any other node type is incompatible.
 */
package crs.etpro.device.model;

import crs.etpro.core.model.IVetoSelectionCookie;

import org.openide.nodes.Node;

public class DeviceVetoSelectionCookie implements IVetoSelectionCookie {

    @Override
    public boolean isCompatibleWith(Node node) {
        return node instanceof DeviceInterfaceNode || node instanceof SerialDeviceNode 
                                                   || node instanceof OrphanDeviceNode;
    }

}
