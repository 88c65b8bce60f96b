package crs.etpro.topologic.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.NewBuildingCookie;
import crs.etpro.topologic.cookiections.NewFloorCookie;
import crs.etpro.topologic.cookiections.NewRoomCookie;
import crs.etpro.topologic.cookiections.NewZoneCookie;
import crs.etpro.topologic.dnd.TopologicNodePasteType;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.InstanceContent;

/**
 * Node representing the ET3000 Topologic tree for one plant (Impianto).<br>
 * <br>
 * All updates to the model are made through database.<br>
 * The service application will rise the modify state event (see {@link DbEvent})
 * and this class will be notified.<br>
 */
public class PlantTopologicNode extends TopologicNode {
	
	private static final Logger LOG	= Logger.getLogger(PlantTopologicNode.class.getName());
	
	/**
	 * Implements the copy of any topologic elements to a plant.<br>
	 * To paste an element in the plant, the database ITopologic.copy method
	 * is invoked.
	 */
	public static class Copy2PlantCommand extends TopologicNodePasteType.AbstractPasteCommand{

		public Copy2PlantCommand(AbstractNode srcNode, TopologicNode dstNode) {
			super(srcNode, dstNode);
		}

		@Override
		public Transferable paste() throws IOException {
			// Only topologic nodes are copied; any other source is ignored and the paste still
			// ends with an empty transferable.
			if (m_src instanceof TopologicNode) {
				ITopologicDao dataDao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
				try {
					dataDao.copy(((TopologicNode)m_src).getTopologic(), ((PlantTopologicNode)m_dst).getImpianto());
				}
				catch (SQLException ex) {
					// Database failures are wrapped so they leave through the IOException that
					// paste declares.
					throw new IOException(ex);
				}
			}
			return ExTransferable.EMPTY;
		}

	}
	
	public static class Move2PlantCommand extends TopologicNodePasteType.AbstractPasteCommand{
		
		public Move2PlantCommand(AbstractNode srcNode, TopologicNode dstNode) {
			super(srcNode, dstNode);
		}

		@Override
		public Transferable paste() throws IOException {
			// The source element is read from the node lookup, so the move chosen below depends on
			// its runtime type; more than one branch can run if it implements several of these
			// types.
			AbstractElementTree srcEl = m_src.getLookup().lookup(AbstractElementTree.class);
			ITopologicDao dataDao = (ITopologicDao) Utils.findDBFactory().getDao(Topologic.class);
			try {
				// Move Topologic to the destination plant
				if (srcEl instanceof Topologic) {
					dataDao.move(((TopologicNode)m_src).getTopologic(), ((PlantTopologicNode)m_dst).getImpianto());
				}
				// Move requested device to the destination plant
				if (srcEl instanceof DeviceInterface) {
					IDeviceInterfaceDao deviceDAO = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
					deviceDAO.move((DeviceInterface)srcEl, ((PlantTopologicNode)m_dst).getImpianto());
				}
				// Move requested serial device to the destination plant
				if (srcEl instanceof SerialDevice) {
					SerialDeviceDao serialDAO = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);
					serialDAO.move((SerialDevice)srcEl, ((PlantTopologicNode)m_dst).getImpianto());
				}
				// Move requested orphan to the plant root
				if (srcEl instanceof Orphan) {
					IOrphanDao orphanDao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
					// Orphans are moved to topologic id 0, which is the same id used to load the
					// orphans shown at plant root.
					orphanDao.move(((Orphan)srcEl).getAddress(), 0);
				}
			}
			catch (SQLException ex) {
				throw new IOException(ex);
			}
			
			return ExTransferable.EMPTY;
		}
	}
	
	/**
	 * Local cache of plant data of this node
	 */
	private Impianto m_impianto = null;
	/**
	 * DataFlavor Plant tree items
	 */
	public static DataFlavor PLANT_FLAVOR = new DataFlavor(PlantTopologicNode.class, "PlantTopologic");

	/**
	 * Creates the Topologic tree node for requested plant
	 * @param impianto The plant object
	 */
	public PlantTopologicNode(Impianto impianto) {
		this(impianto, new InstanceContent());
	}

	/**
	 * Creates the node of the plant a Plant-type topologic element belongs to; used by
	 * {@link TopologicNodeFactory}, which builds every node from a Topologic.
	 * @param t topologic element of type Plant
	 */
	public PlantTopologicNode(Topologic t) {
		this(reloadPlant(plantOf(t)));
	}

	private static Impianto plantOf(Topologic t) {
		Impianto plant = new Impianto();
		plant.setId(t.getIdImpianto());
		return plant;
	}

	/**
	 * Creates the Topologic tree node for requested plant
	 * @param impianto The plant object
	 * @param ic Content of node
	 */
	private PlantTopologicNode(Impianto impianto, InstanceContent ic) {
                  // The plant is stored in m_impianto only after the parent constructor, so
                  // m_impianto is still null while super runs.
                  super(new PlantChildren(impianto), ic);
		LOG.log(Level.FINEST, "Created new PlantTopologicNode for {0}", impianto);
		m_lookupContents.add(impianto);
		// The icon image is put in the lookup next to the plant and the creation cookies.
		m_lookupContents.add(getIconState());
		m_lookupContents.add(new NewBuildingCookie(this));
		m_lookupContents.add(new NewFloorCookie(this));
		m_lookupContents.add(new NewZoneCookie(this));
		m_lookupContents.add(new NewAreaCookie(this));
		m_lookupContents.add(new NewRoomCookie(this));
		// m_impianto is always null here, so the plant is always stored and added to the lookup.
		if (!impianto.equals(m_impianto)) {
			updateImpianto(impianto);
		}
                
                // Registers for modify state notifications and applies the current state
		ModifyStateManager.getInstance().addModifyListener(this);
		modifyState(ModifyStateManager.getInstance().getState());        
	}
	
	@Override
	public Action[] getActions(boolean context) {
		String[] actionPath = new String[]{"Menu/Organize"};
	    ActionsArray createArray = new ActionsArray(context, actionPath);
	    return createArray.create();
	}
	
	/**
	 * The plant node can never be deleted, copied or put on the clipboard from the tree.
	 */
	@Override
	public boolean canDestroy() {
		return false;
	}
	
	/**
	 * The plant node name is the plant name as it appear in Plant table
	 */
	@Override
	public String getName() {	
		// This throws NullPointerException if m_impianto has not been set.
		return m_impianto.getName();
	}
	
	@Override
	public boolean canCopy() {
		return false;
	}

	@Override
	public Transferable clipboardCopy() throws IOException {
		throw new IOException("The plant can't be copied");
	}

	@Override
	protected DataFlavor getTopologicFlavor() {
		return PLANT_FLAVOR;
	}
        
        @Override
	protected PasteType createMoveCommand(AbstractNode srcNode) {
		return new Move2PlantCommand(srcNode, this);
	}
        
	@Override
	protected PasteType createCopyCommand(AbstractNode srcNode) {		
		return new Copy2PlantCommand(srcNode, this);
	}

	/**
	 * @return the plant
	 */
	public Impianto getImpianto() {
		return m_impianto;
	}
	
	/**
	 * Update the referred plant of node.
	 */
	public void updateImpianto(Impianto newOrig) {
		// The old plant is removed from the lookup before the new one is added, so the lookup
		// holds at most one plant.
		if (m_impianto != null)
			m_lookupContents.remove(m_impianto);
		m_impianto = newOrig;
		m_lookupContents.add(m_impianto);
	}

	/**
	 * On a database error or an empty result the old plant object is returned unchanged.
	 */
	static Impianto reloadPlant(Impianto oldPlant) {
		Impianto plant = oldPlant;
		try {
			ImpiantoQuery q = new ImpiantoQuery();
			q.setId(oldPlant.getId());
			IImpiantoDao dao = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
			List<Impianto> plantList = dao.select(q);
			if (plantList.size() > 0)
				plant = plantList.get(0);
		}
		catch (SQLException ex) {
			LOG.log(Level.INFO, "can't select the new inserted plant.", ex);
		}
		return plant;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Comparing with another node delegates to its equals with the plant, and any other object
		// matches only when it is this exact plant instance.
		if (obj instanceof PlantTopologicNode) {
			return obj.equals(m_impianto);
		}
		else
			return (obj == m_impianto);
	}

	@Override
	public int hashCode() {
		int hash = 5;
		// The hash depends only on the plant, with 0 for a null plant.
		hash = 83 * hash + (this.m_impianto != null ? this.m_impianto.hashCode() : 0);
		return hash;
	}

	/**
	 * implementation of {code}Children{/code} for {@link PlantTopologicNode}
	 */
	static class PlantChildren extends AbstractTopologicChildrenNodes implements IDbEventListener<Impianto> {
		
		private Impianto m_parent;
                private long m_lastUpddateTime = 0;

		public PlantChildren(Impianto element) {
			super();
			m_parent = element;
			DbEventManagerLookup.getInstance().get(Impianto.class).addEventListener(this);
			LOG.log(Level.FINER, "Added PlantChildren as listener for {0}", element);
		}

                @Override
		protected void addNotify() {
			// The plant is reloaded each time the children are first shown, so the root lists
			// reflect the current database contents.
			m_parent = reloadPlant(m_parent);
			Set<AbstractElementTree> children = findNodeChildren(m_parent);
			if (children != null) {
				LOG.log(Level.FINE, "setKeys with {0}", children);
				super.setKeys(children);
			}
		}
		
		public void propertyChange(DbEvent<Impianto> event) {
			Impianto plant = event.getValue();
			// Events for other plants are ignored, since every PlantChildren listens to all plant
			// events.
			if (!plant.equals(m_parent)) return;
                        // Events created no later than the last refresh are skipped, which
                        // prevents repeated reloads; the refresh time is taken from the wall
                        // clock, not from the event.
                        if(m_lastUpddateTime >= event.getCreationTime()) return;
                        m_lastUpddateTime = System.currentTimeMillis();
			m_parent = reloadPlant(plant);
			LOG.log(Level.FINEST, "PlantChildren.propertyChange updating plant with {0} and children {1} thread {2}", new Object[]{m_parent, m_parent.getPlantRoots(), Thread.currentThread().getName()});
                        Set<AbstractElementTree> key = findNodeChildren(m_parent);
			LOG.log(Level.FINER, "setKeys with {0}", key);
			// Insert, update and delete events all trigger the same full reload and key
			// replacement.
			setKeys(key);
		}
		
		/**
		 * Uses the {@link AbstractTopologicChildrenNodes#setKeys(java.util.Set) setKeys(Collection)}
		 * refresh mechanism. Lets the application to show the plant tree, and its primary items.
		 * @param plant
		 */
		@SuppressWarnings("unchecked")
		public SortedSet<AbstractElementTree> findNodeChildren(Impianto plant) {
			// The comparator sorts children by category and then by the category's key; elements
			// it sees as equal are kept only once.
			SortedSet<AbstractElementTree> children = new TreeSet<AbstractElementTree>(new AbstractElementTreeComparator());
			
			List<Topologic> topologicChildren = plant.getPlantRoots();
			if (topologicChildren != null && !topologicChildren.isEmpty())
				children.addAll(topologicChildren);
			
			List<DeviceInterface> devicesChildren = plant.getDevicesRoots();
			if (devicesChildren != null && !devicesChildren.isEmpty())
				children.addAll(devicesChildren);
			
			List<SerialDevice> serialChildren = plant.getSerialDevicesRoots();
			if (serialChildren != null && !serialChildren.isEmpty())
				children.addAll(serialChildren);
			
			List<Orphan> orphanChildren = this.getOrphanForTopologic(0);
			if (orphanChildren != null && !orphanChildren.isEmpty())
				children.addAll(orphanChildren);
			
			return children;
		}
		
		/**
		 * The orphan list is read directly from the database on every call.
		 */
		private List<Orphan> getOrphanForTopologic(int idTopologic) {
			IOrphanDao dao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
			return dao.findByTopologic(idTopologic);
		}
		
		@Override
		public void update(UpdateDbEvent<Impianto> event) {
			LOG.finest("PlantChildren.update");
			this.propertyChange(event);
		}

		@Override
		public void insert(InsertDbEvent<Impianto> plant) {
			LOG.finest("PlantChildren.insert");
			this.propertyChange(plant);
		}

		@Override
		public void delete(DeleteDbEvent<Impianto> event) {
			LOG.finest("PlantChildren.delete");
			this.propertyChange(event);
		}
	}
}
