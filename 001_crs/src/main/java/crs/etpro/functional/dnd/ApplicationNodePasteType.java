package crs.etpro.functional.dnd;

import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.functional.model.ApplicationNode;
import crs.etpro.functional.model.ConfiguratorFunctionalNode;
import crs.etpro.functional.model.GroupIndexNode;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.awt.datatransfer.Transferable;
import java.io.IOException;

import org.openide.util.Lookup;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;

/**
 * Paste handler that copies a group index node under an application node, in the database model
 * and in the node tree.
 */
public class ApplicationNodePasteType extends PasteType {

    private GroupIndexNode m_src;
    private ApplicationNode m_dst;

    public ApplicationNodePasteType(GroupIndexNode src, ApplicationNode dst) {
        this.m_src = src;
        this.m_dst = dst;
    }

    @Override
    public Transferable paste() throws IOException {

        //recupero il setup di destinazione
        ConfiguratorFunctionalNode conf = (ConfiguratorFunctionalNode) m_dst.getParentNode();
        Setup dst_configurator = conf.getConfigurator();

        //recupero l'application type di destinazione
        ConfiguratorBean.ApplicationType dstApplication = m_dst.getApplicationType();

        // The plant library comes from the global Lookup; if none is registered, pl is null and
        // gets passed on as null.
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        FunctionalLogic fl = new FunctionalLogic();
        fl.setPlantLibrary(pl);

        // chiamo la copia del modello
        GroupDescription newGroup = null;
        try {
            // A ModelException is wrapped in an IOException, as paste only allows IOException.
            newGroup = fl.copyGroupIndex(m_src.getGroupDescription(), dstApplication, dst_configurator);
        } catch (ModelException ex) {
            throw new IOException(ex);
        }

        // No node is added here: the destination's children reload from the database when the
        // new group is stored, so an added node would show the copy twice.

        // Nothing is returned to the clipboard; the paste is a copy and the source node stays in
        // place.
        return ExTransferable.EMPTY;
    }

}
