/*
 * Pastes a copy of a scene index onto a scene node. It takes the destination setup from the node's
 * parent and copies the scene through FunctionalLogic, using the plant library found by lookup. It
 * then adds a node for the copy under the destination. Model errors reach the caller as
 * IOException.
 */
package crs.etpro.functional.dnd;

import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.functional.model.ConfiguratorFunctionalNode;
import crs.etpro.functional.model.SceneIndexNode;
import crs.etpro.functional.model.SceneNode;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.awt.datatransfer.Transferable;
import java.io.IOException;

import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;

public class SceneNodePasteType extends PasteType {

    private SceneIndexNode m_src;
    private SceneNode m_dst;

    public SceneNodePasteType(SceneIndexNode src, SceneNode dst) {
        this.m_src = src;
        this.m_dst = dst;
    }

    @Override
    public Transferable paste() throws IOException {

        //recupero il setup di destinazione
        ConfiguratorFunctionalNode conf = (ConfiguratorFunctionalNode) m_dst.getParentNode();
        // The destination's parent must be a ConfiguratorFunctionalNode, or the cast above throws
        // ClassCastException.
        Setup dst_configurator = conf.getConfigurator();

        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        FunctionalLogic fl = new FunctionalLogic();
        fl.setPlantLibrary(pl);

        // chiamo la copia del modello
        SceneDescription newSceneIndex = null;
        try {
            newSceneIndex = fl.copySceneIndex(m_src.getSceneDescription(), dst_configurator);
        } catch (ModelException ex) {
            // ModelException is wrapped because paste may only throw IOException.
            throw new IOException(ex);
        }

        int indexOffset = 0;
        SceneIndexNode newNode = new SceneIndexNode(newSceneIndex, indexOffset);
        // The copy's node is added here, so it shows under the destination as soon as paste
        // returns.
        m_dst.getChildren().add(new Node[]{newNode});

        // EMPTY is returned, so the paste hands nothing back for transfer.
        return ExTransferable.EMPTY;
    }

}
