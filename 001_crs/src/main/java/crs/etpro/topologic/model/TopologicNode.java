/*
 * A NetBeans explorer node that wraps one topologic element. Its children are the sub-topologics,
 * devices, serial devices and orphans read from the database. The node keeps the element, icon,
 * details panel and save cookie in an InstanceContent-backed lookup. Database event listeners
 * reload the element, and its children, from the database when a matching update arrives,
 * discarding stale events by timestamp. Copy, cut and drag store an action code on a
 * MultiFlavorTransferable. createPasteTypes reads that code back to choose a move or copy command;
 * dropped device-like nodes get one transactional bulk move. Equality is identity of the wrapped
 * Topologic instance.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventListenerAdapter;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.dnd.TopologicNodePasteType;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.openide.ErrorManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.NodeOp;
import org.openide.nodes.NodeTransfer;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * la struttura comune dei nodi delle strutture topologiche è del tipo
 * <code>
 * <p/>
 * <ul>
 * <li>Impianto 1
 * <ul>
 * <li>Edificio 1</li>
 * <li>Edificio 2</li>
 * </ul>
 * </li>
 * <li>Impianto 2
 * <ul>
 * <li>Edificio 3</li>
 * </ul>
 * </li>
 * </ul>
 * <p/>
 * </code>
 */
public class TopologicNode extends AbstractNode implements IModifyListener
{
    // <editor-fold defaultstate="collapsed" desc="declarations">
    private static final Logger LOG = Logger.getLogger( TopologicNode.class.getName() );
    /**
     * Classpath image for the generic node; subclasses override getIconState with their own.
     */
    public static final String DEFAULT_ICON_STATE = "crs/etpro/core/ListGreenStar.png"; //NOI18N
    /**
     * flavor che indica i nodi che possono essere spostati e/o copiati
     */
    public static final DataFlavor TOPOLOGIC_FLAVOR = new DataFlavor( TopologicNode.class, "Topologic" );
    /**
     * Current element, replaced by updateTopologic and by the update listener's reload. getName,
     * equals and hashCode all read it.
     */
    protected Topologic m_origTopologic;
    /**
     * Backs the node's lookup; the constructors and subclasses add cookies and data to it.
     */
    protected final InstanceContent m_lookupContents;
    final DbEventListenerAdapter<Topologic> dbEventListenerAdapter;

    public TopologicNode( Topologic t )
    {
        this( t, new InstanceContent() );
    }
    // </editor-fold>

    protected TopologicNode( Children children, InstanceContent ic )
    {
        super( children, new AbstractLookup( ic ) );
        m_lookupContents = ic;
        // Created here because the constructor chain starts at this one. The listener reads
        // m_origTopologic only when an event arrives, by which time the private constructor has
        // set it.
        dbEventListenerAdapter = topologicDbListener();
        DbEventManagerLookup.getInstance().get(Topologic.class).addEventListener(
                dbEventListenerAdapter,
                m_origTopologic);
    }

    /**
     * Handles only update events on the node's own element: it reloads the element, renames the
     * node and re-fires the explorer selection.
     */
    private DbEventListenerAdapter<Topologic> topologicDbListener()
    {
        return new DbEventListenerAdapter<Topologic>()
        {
            private long m_lastUpddateTime;

            @Override
            public void update( UpdateDbEvent<Topologic> event )
            {
                System.out.println("#### updating node" + event.getValue());
                final Topologic topologicSource = event.getValue();
                // Uses Topologic.equals, so a reloaded copy of the same element still matches.
                if (!topologicSource.equals( m_origTopologic ))
                {
                    return;
                }

                // Events created no later than the last handled update are ignored. The stamp is
                // the creation time of the last handled event.
                if ( m_lastUpddateTime >= event.getCreationTime() )
                {
                    return;
                }
                m_lastUpddateTime = event.getCreationTime();

                // The element is read again from the database by id; if the query fails or finds
                // nothing, the event's value is kept.
                m_origTopologic = reloadTopologic(topologicSource);

                setName(m_origTopologic.getName());
                setDisplayName(m_origTopologic.getName());

                // The selection is cleared and then restored with the same nodes, so selection
                // listeners are notified again and see the renamed node.
                final Node[] selectedNodes = GlobalExplorersManager.getMainExplorerManager().getSelectedNodes();
                try
                {
                    GlobalExplorersManager.getMainExplorerManager().setSelectedNodes(new Node[0]);
                    GlobalExplorersManager.getMainExplorerManager().setSelectedNodes(selectedNodes);
                }
                catch (PropertyVetoException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
    }

    /**
     * Actions come from the "Menu/Organize" path through ActionsArray.
     */
    public Action[] getActions(boolean context)
    {
        String[] pathsActions =
        {
            "Menu/Organize"
        };

        ActionsArray createArray = new ActionsArray(context, pathsActions);
        return createArray.create();
    }

    // <editor-fold defaultstate="collapsed" desc="constructors">
    private TopologicNode( Topologic t, InstanceContent ic )
    {
        // The children created here are discarded when updateTopologic runs just below. That call
        // also detaches them from topologic events.
        this( new TopologicChildren( t ), ic );
        // m_origTopologic is still unset at this point, so this branch is where the element gets
        // installed.
        if ( !t.equals( m_origTopologic ) )
        {
            updateTopologic( t );
        }

        m_lookupContents.add( t );
        configureDetailsPanel( t );
        m_lookupContents.add( getIconState() );

        // Registers with the global modify state and applies its current value now, so a node
        // created while data are unsaved already shows the save cookie.
        ModifyStateManager.getInstance().addModifyListener( this );
        modifyState( ModifyStateManager.getInstance().getState() );
    }

    private void configureDetailsPanel( final Topologic t )
    {
        // The panel is always built on the event dispatch thread. Off that thread it is posted
        // there, so getPanel can return null until the posted task has run.
        if ( !SwingUtilities.isEventDispatchThread() )
        {
            SwingUtilities.invokeLater( new Runnable()
            {
                @Override
                public void run()
                {
                    configureDetailsPanel(t);
                }
            } );
        }
        else
        {
            m_lookupContents.add( new TopologicDetailsPanel( t ) );
        }
    }
    // </editor-fold>

    public void addNode( Node newNode )
    {
        // A leaf gets real children for m_origTopologic before the new node is added.
        if ( getChildren() == Children.LEAF )
        {
            setChildren( new TopologicChildren( m_origTopologic ) );
        }

        getChildren().add( new Node[]
                {
                    newNode
                } );

        fireIconChange();
    }

    /**
     * Null until configureDetailsPanel has run on the event dispatch thread.
     */
    public TopologicDetailsPanel getPanel()
    {
        return getLookup().lookup( TopologicDetailsPanel.class );
    }

    /**
     * Returns the first Topologic found in the lookup, not necessarily m_origTopologic.
     */
    public Topologic getTopologic()
    {
        return getLookup().lookup( Topologic.class );
    }

    // <editor-fold defaultstate="collapsed" desc="icons">
    protected Image getIconState()
    {
        return ImageUtilities.loadImage( DEFAULT_ICON_STATE );
    }

    /**
     *
     * @param newOrig
     */
    public void updateTopologic( Topologic newOrig )
    {
        // Removes the previous element from the lookup so it does not keep answering lookups after
        // the swap.
        if ( m_origTopologic != null )
        {
            m_lookupContents.remove( m_origTopologic );
        }
        m_origTopologic = newOrig;
        m_lookupContents.add( m_origTopologic );

        // Replaces the children, so they are rebuilt from the new topologic. The replaced ones stop
        // listening for topologic events.
        if ( getChildren() instanceof TopologicChildren )
        {
            DbEventManagerLookup.getInstance().get(Topologic.class).removeEventListener( (TopologicChildren) getChildren() );
        }
        setChildren( new TopologicChildren( m_origTopologic ) );
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="name">
    public String getName()
    {
        // Reads the name from the current element, not from the name stored with setName.
        return m_origTopologic.topologicName();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="delete/clone">
    @Override
    public boolean canDestroy()
    {
        return true;
    }

    @Override
    public boolean canCopy()
    {
        return true;
    }

    @Override
    public boolean canCut()
    {
        return true;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="paste operations">
    /**
     * Necessario per memorizzare quale è l'azione della DND che si è verificata
     * al momento.
     *
     * @param t
     * @param action
     * @param index
     * @return
     */
    @Override
    public PasteType getDropType( Transferable t, int action, int index )
    {
        if ( t instanceof MultiFlavorTransferable )
        {
            ((MultiFlavorTransferable) t).setAction( action );
        }
        return super.getDropType( t, action, index );
    }

    /**
     * Deletion is delegated to the IDeleteCookie in the lookup. Without one, or when delete()
     * returns false, the node stays in the tree.
     */
    @Override
    public void destroy() throws IOException
    {
        IDeleteCookie delCookie = getLookup().lookup( IDeleteCookie.class );
        if ( delCookie != null && delCookie.delete() )
        {
            super.destroy();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="copy/cut Transferable creation">
    @Override
    public Transferable clipboardCopy() throws IOException
    {
        final MultiFlavorTransferable t = createTransferable();
        // Action 1 is read back in createPasteTypes and selects the copy command; getDropType
        // overwrites it during a drag.
        t.setAction( 1 );
        return t;
    }

    @Override
    public Transferable clipboardCut() throws IOException
    {
        final MultiFlavorTransferable t = createTransferable();
        // Action 2 is treated as a move by isMoveAction.
        t.setAction( 2 );
        return t;
    }

    /**
     * Subclasses return their own flavor; createPasteTypes only accepts transferables that support
     * it.
     */
    protected DataFlavor getTopologicFlavor()
    {
        return TOPOLOGIC_FLAVOR;
    }

    protected MultiFlavorTransferable<? extends AbstractNode> createTransferable()
    {
        return
            new MultiFlavorTransferable<AbstractNode>( this,
                new DataFlavor[]{ TOPOLOGIC_FLAVOR } );
    }

    // </editor-fold>
    protected boolean isMoveAction( int action )
    {
        // Example: 2, as set by clipboardCut, means move, and so does 1073741825; 1 is handled as
        // copy by the caller.
        return action == 2 || action == 1073741825;
    }

    protected PasteType createMoveCommand( AbstractNode srcNode )
    {
        return new TopologicNodePasteType.MoveCommand( srcNode, this );
    }

    protected PasteType createCopyCommand( AbstractNode srcNode )
    {
        return new TopologicNodePasteType.CopyCommand( srcNode, this );
    }

    /**
     * Wraps several paste commands in one database transaction and returns an empty transferable.
     */
    protected PasteType createBulkDeviceMoveCommand( final List<PasteType> commands )
    {
        return new PasteType()
        {
            @Override
            public Transferable paste() throws IOException
            {
                final IGenericDao genDAO = Utils.findDBFactory().getDefaultDao();
                try
                {
                    // The commands run inside this transaction, so either all of them are
                    // committed or none are.
                    genDAO.startTransaction();
                    try
                    {
                        for ( PasteType cmd : commands )
                        {
                            cmd.paste();
                        }

                        // Reached only if every paste returned; an IOException from any command
                        // skips the commit.
                        genDAO.commit();
                    }
                    finally
                    {
                        // Runs on success and on failure, so the transaction is always ended.
                        genDAO.endTransaction();
                    }
                }
                catch ( SQLException ex )
                {
                    // SQL failures are rethrown as IOException, the only checked exception paste
                    // declares.
                    throw new IOException( ex );
                }

                return ExTransferable.EMPTY;
            }
        };
    }

    /**
     * restituisce gli stati di pasting in relazione alla trasferibilità.
     *
     * @param t MultiFlavorTransferable related to the action
     * @param list
     */
    @Override
    protected void createPasteTypes( Transferable t, List<PasteType> list )
    {
        // Unwraps to the MultiFlavorTransferable when there is one, so the flavor and action
        // checks below see it.
        t = MultiFlavorTransferable.find( t );
        // Gestione del drop di eventuali dispositivi
        final Node[] dropNodes = NodeTransfer.nodes( t, 7 );
        // A node drop takes this branch. A non-null array means the flavor branch below is never
        // tried, even when no paste type gets added.
        if ( dropNodes != null )
        {
            // Example: three dropped device nodes give three move commands run by one bulk paste
            // type. If any node holds another element kind, nothing is added here.
            if ( isDropAdmited( dropNodes ) )
            {
                List<PasteType> commands = new ArrayList<PasteType>();
                for ( Node n : dropNodes )
                {
                    commands.add( createMoveCommand( (AbstractNode) n ) );
                }
                list.add( createBulkDeviceMoveCommand( commands ) );
            }
        }
        else if ( t.isDataFlavorSupported( getTopologicFlavor() ) )
        {
            AbstractNode srcNode = null;
            try
            {
                // If extraction fails, the error is only reported and srcNode stays null.
                srcNode = (AbstractNode) t.getTransferData( getTopologicFlavor() );
            }
            catch ( UnsupportedFlavorException ex )
            {
                ErrorManager.getDefault().notify( ex );
            }
            catch ( IOException ex )
            {
                ErrorManager.getDefault().notify( ex );
            }

            // no drop on itself, on a descendant or on its current parent
            if ( NodeOp.isSon( this, srcNode ) || isGranChild( srcNode ) || isSame( srcNode ) )
            {
                return;
            }

            // A transferable of any other class passes the checks but adds no command of its own.
            if ( t instanceof MultiFlavorTransferable )
            {
                final int action = ((MultiFlavorTransferable) t).getAction();
                PasteType cmd;
                if ( isMoveAction( action ) )
                {
                    cmd = createMoveCommand( srcNode );
                }
                else
                if ( action == 1 )
                {
                    cmd = createCopyCommand( srcNode );
                }
                else
                {
                    // Any action code other than a move or 1 is rejected, for example 0.
                    throw new RuntimeException( "Invalid paste operation on node "
                        + this );
                }
                list.add( cmd );
            }
        }

        // Reached on every path except the early return, so the inherited paste types are always
        // added as well.
        super.createPasteTypes( t, list );
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helpers method">
    /**
     *
     * @param n
     * @return
     */
    protected boolean isGranChild( Node n )
    {
        // Walks up from this node through its parents and reports whether n is one of them.
        // TopologicNode ancestors compare by their wrapped Topologic instance through equals
        // below.
        Node scan = this;
        while ( (scan = scan.getParentNode()) != null )
        {
            if ( scan.equals( n ) )
            {
                return true;
            }
        }
        return false;
    }

    protected boolean isSame( Node n )
    {
        return (n == this);
    }

    /**
     * Tells whether every dropped node holds a DeviceInterface, a SerialDevice
     * or an Orphan.
     */
    private boolean isDropAdmited(Node[] dropNodes)
    {
        // An empty array passes. A node whose lookup has no AbstractElementTree fails, because
        // instanceof is false for null.
        for (Node node : dropNodes)
        {
            AbstractElementTree srcEl = node.getLookup().lookup(AbstractElementTree.class);
            if ((!(srcEl instanceof DeviceInterface)) &&
                (!(srcEl instanceof SerialDevice)) &&
                (!(srcEl instanceof Orphan)))
            {
                return false;
            }
        }
        return true;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="listener">
    @Override
    public void modifyState( boolean modified )
    {
        // true adds a fresh SaveDataCookie; false removes the one the lookup returns, if there is
        // one.
        if ( modified )
        {
            m_lookupContents.add( new SaveDataCookie() );
        }
        else
        {
            SaveDataCookie old = getLookup().lookup( SaveDataCookie.class );
            if ( old != null )
            {
                m_lookupContents.remove( old );
            }
        }
    }
    // </editor-fold>

   /**
    *
    * @param oldTopologic
    * @return
    */
    static Topologic reloadTopologic(Topologic oldTopologic)
    {
        // Falls back to the passed object when the query returns no rows or throws.
        Topologic topologic = oldTopologic;
        try
        {
            TopologicQuery q = new TopologicQuery();
            q.setIdTopologic( oldTopologic.getIdTopologic() );
            // Selects by id and keeps only the first row returned.
            List<Topologic> list = Utils.findDBFactory().getTypedDao(ITopologicDao.class).select(q);
            if(list.size() > 0)
            {
                topologic = list.get(0);
            }
        }
        catch (SQLException ex)
        {
            // The failure is logged at INFO and the stale object is returned.
            LOG.log(Level.INFO, "can't select the new inserted topologic.", ex);
        }
        return topologic;
    }

    @Override
    public boolean equals(Object obj)
    {
        // For another node this calls that node's equals with a Topologic, which lands in the
        // identity test below. Two nodes are therefore equal only when they wrap the same
        // Topologic instance.
        if (obj instanceof TopologicNode)
        {
            return obj.equals(m_origTopologic);
        }

        // A node also equals its own wrapped Topologic instance.
        return obj == m_origTopologic;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Example: with no element the result is 19*7 = 133; otherwise it is 133 plus the
        // element's hash. Identical elements give equal hashes, so this agrees with equals.
        hash = 19 * hash + (this.m_origTopologic != null ? this.m_origTopologic.hashCode() : 0);
        return hash;
    }

    // <editor-fold defaultstate="collapsed" desc="children">
    private static class TopologicChildren extends AbstractTopologicChildrenNodes implements IDbEventListener<Topologic>
    {
        /**
         * Children built from this element, reloaded from the database on addNotify and on every
         * matching event.
         */
        private Topologic m_parent;
        private long m_lastUpddateTime = 0;

        public TopologicChildren( Topologic element )
        {
            m_parent = element;
            // Each instance listens for topologic events until updateTopologic removes it.
            DbEventManagerLookup.getInstance().get(Topologic.class).addEventListener(
                this,
                m_parent);
        }

        @Override
        protected void addNotify()
        {
            // The element is re-read first, so the keys reflect the database rather than the
            // object passed in.
            m_parent = reloadTopologic(m_parent);
            SortedSet<AbstractElementTree> children = findNodeChildren(m_parent);
            if (children != null)
            {
                setKeys( children );
            }
        }

        /**
         * Insert, update and delete events all land here and rebuild the keys from a fresh reload.
         */
        public void propertyChange( DbEvent<Topologic> event )
        {
            final Topologic topologicSource = event.getValue();
            if (!topologicSource.equals( m_parent ))
            {
                return;
            }


            // Unlike the node's listener, the stamp below is the handling time. Example: an event
            // created at 1000 and handled at 1005 stores 1005, so a later event created at 1003 is
            // ignored.
            if ( m_lastUpddateTime >= event.getCreationTime() )
            {
                return;
            }
            m_lastUpddateTime = System.currentTimeMillis();

            m_parent = reloadTopologic(topologicSource);
            SortedSet<AbstractElementTree> key = findNodeChildren(m_parent);
            setKeys(key);
        }

        private SortedSet<AbstractElementTree> findNodeChildren(Topologic topologic)
        {
            // The children are ordered by AbstractElementTreeComparator. Elements that it ranks as
            // equal collapse into one key.
            SortedSet<AbstractElementTree> children = new TreeSet<AbstractElementTree>(
                new AbstractElementTreeComparator());

            List<Topologic> topologicChildren = topologic.children();
            if(topologicChildren != null&& !topologicChildren.isEmpty())
            {
                children.addAll(topologicChildren);
            }

            List<DeviceInterface> devicesChildren = topologic.devices();
            if(devicesChildren != null && !devicesChildren.isEmpty())
            {
                children.addAll(devicesChildren);
            }

            List<SerialDevice> serialChildren = topologic.serialDevices();
            if(serialChildren != null && !serialChildren.isEmpty())
            {
                children.addAll(serialChildren);
            }

            // Orphans come from a separate DAO query by topologic id on every rebuild.
            List<Orphan> orphanChildren = getOrphanForTopologic(topologic);
            if(orphanChildren != null && !orphanChildren.isEmpty())
            {
                children.addAll(orphanChildren);
            }

            return children;
        }

        private List<Orphan> getOrphanForTopologic(Topologic topologic)
        {
            IOrphanDao dao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
            return dao.findByTopologic( topologic.getIdTopologic() );
        }

        @Override
        public void update( UpdateDbEvent<Topologic> event )
        {
            propertyChange( event );
        }

        @Override
        public void insert( InsertDbEvent<Topologic> event )
        {
            propertyChange( event );
        }

        @Override
        public void delete( DeleteDbEvent<Topologic> event )
        {
            propertyChange( event );
        }
    }
    // </editor-fold>
}
