/*
 * Carries out a paste onto a topologic node, keeping the node being moved or copied as the source
 * and the target node as the destination. MoveCommand finds the element behind the source node and
 * hands it to the DAO of its kind; for a topologic element it changes the parent itself and fires
 * update events for the old parent (or the plant) and for the new parent. CopyCommand recreates a
 * topologic element and all its descendants under the destination. Database failures leave paste
 * as IOException, the only checked exception paste declares.
 */
package crs.etpro.topologic.dnd;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.db.util.BeanUtils;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.model.TopologicNode;

import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.sql.SQLException;

import org.openide.nodes.AbstractNode;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;

/**
 * Paste types of the topologic tree: move or copy a dragged or cut/copied node under a
 * topologic node. The plant node has its own commands (see
 * {@link crs.etpro.topologic.model.PlantTopologicNode}).
 */
public class TopologicNodePasteType {

    /**
     * Base of the paste commands: the source node and the destination node.
     */
    public abstract static class AbstractPasteCommand extends PasteType {

        /**
         * The node being pasted; for a move its lookup must hold the element.
         */
        protected AbstractNode m_src;
        protected TopologicNode m_dst;

        public AbstractPasteCommand(AbstractNode src, TopologicNode dst) {
            m_src = src;
            m_dst = dst;
        }
    }

    /**
     * Moves a topologic element, a device, a serial device or an orphan under the destination
     * topologic node.
     */
    public static class MoveCommand extends AbstractPasteCommand {

        public MoveCommand(AbstractNode src, TopologicNode dst) {
            super(src, dst);
        }

        @Override
        public Transferable paste() throws IOException {
            // A source whose lookup holds none of the four kinds leaves the database untouched and
            // still returns an empty transferable.
            AbstractElementTree srcEl = m_src.getLookup().lookup(AbstractElementTree.class);
            Topologic dest = m_dst.getTopologic();
            try {
                if (srcEl instanceof Topologic) {
                    moveTopologic((Topologic) srcEl, dest);
                }
                if (srcEl instanceof DeviceInterface) {
                    IDeviceInterfaceDao deviceDAO = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
                    deviceDAO.move((DeviceInterface) srcEl, dest);
                }
                if (srcEl instanceof SerialDevice) {
                    SerialDeviceDao serialDAO = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);
                    serialDAO.move((SerialDevice) srcEl, dest);
                }
                if (srcEl instanceof Orphan) {
                    IOrphanDao orphanDao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
                    // Orphans are moved by their address and the destination's id rather than as
                    // objects.
                    orphanDao.move(((Orphan) srcEl).getAddress(), dest.getIdTopologic());
                }
            } catch (SQLException ex) {
                // Wrapped because paste may only throw IOException.
                throw new IOException(ex);
            }
            // The empty result puts nothing back on the clipboard after the paste.
            return ExTransferable.EMPTY;
        }

        /**
         * Hangs the element under the new parent and tells the old and the new parent that their
         * children changed.
         */
        private void moveTopologic(Topologic src, Topologic dest) throws SQLException {
            // Walks from the destination up to the root; meeting the source means the destination
            // is the source itself or lies inside its subtree, and the move is dropped. Example:
            // moving A onto its grandchild C visits C, B, A and stops at A.
            for (Topologic t = dest; t != null; t = t.parent()) {
                if (src.getIdTopologic().equals(t.getIdTopologic())) {
                    return;
                }
            }
            ITopologicDao dao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
            // The old parent and the plant id are read before the parent id changes, because the
            // events below need to know where the element was.
            Topologic oldParent = src.parent();
            int idPlant = src.getIdImpianto().intValue();
            src.setIdParent(dest.getIdTopologic());
            dao.update(src);
            DbEventManagerUtil events = new DbEventManagerUtil();
            // A null old parent means the element hung directly under the plant, so the plant's
            // root property is refreshed instead.
            if (oldParent != null) {
                events.fireUpdate(Topologic.class,
                        new UpdateDbEvent<Topologic>(this, "children", TopologicUtils.reload(oldParent), null));
            } else {
                Impianto plant = BeanUtils.reloadPlantValue(null, idPlant);
                if (plant != null) {
                    events.fireUpdate(Impianto.class,
                            new UpdateDbEvent<Impianto>(this, Impianto.PROP_PLANT_ROOT, plant, null));
                }
            }
            // The destination is told of its new child whichever branch ran above.
            events.fireUpdate(Topologic.class,
                    new UpdateDbEvent<Topologic>(this, "children", TopologicUtils.reload(dest), null));
        }
    }

    /**
     * Copies a topologic element, with its whole subtree, under the destination topologic node.
     * Devices are not copied.
     */
    public static class CopyCommand extends AbstractPasteCommand {

        public CopyCommand(AbstractNode src, TopologicNode dst) {
            super(src, dst);
        }

        @Override
        public Transferable paste() throws IOException {
            // Only topologic nodes are copied; any other source is ignored without error.
            if (m_src instanceof TopologicNode) {
                ITopologicDao dao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
                try {
                    copySubtree(dao, ((TopologicNode) m_src).getTopologic(), m_dst.getTopologic());
                } catch (SQLException ex) {
                    throw new IOException(ex);
                }
            }
            return ExTransferable.EMPTY;
        }

        /**
         * Copies depth first: the node is added, then each child goes under the new copy. Example:
         * A with children B and C, and C holding D, yields A', then B' and C' under A', then D'
         * under C'. The plant id comes from the new parent and the dictionary id is kept, so a
         * free name (-1) stays free.
         */
        private void copySubtree(ITopologicDao dao, Topologic src, Topologic parent) throws SQLException {
            // read before the insert, so a copy into its own subtree is not copied again
            java.util.List<Topologic> children = src.children();
            Topologic copy = new Topologic();
            copy.setName(src.getName());
            copy.setDescription(src.getDescription());
            copy.setTopologicType(src.getTopologicType());
            copy.setIdDictionary(src.getIdDictionary());
            copy.setIdImpianto(parent.getIdImpianto());
            dao.add(parent, copy);
            for (Topologic child : children) {
                copySubtree(dao, child, copy);
            }
        }
    }
}
