/*
 * Wraps an AudioTx as a tree node by passing it to DeviceNode, either alone or with a
 * Children.Keys holder for child nodes.
 */
package crs.etpro.audioView.model;

import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.device.model.DeviceNode;

import org.openide.nodes.Children;

/**
 * Definition of the node for NodeTree view.
 *
 */
public class AudioTxNode extends DeviceNode {

    public AudioTxNode(AudioTx audioTx) {
        super(audioTx);
    }

    public AudioTxNode(AudioTx audioTx, Children.Keys cKeys) {
        super(audioTx, cKeys);
    }
}
