/*
 * Leaf tree node for an orphan device record, holding the record, a delete cookie, a details
 * panel, the icon and a selection veto cookie in its lookup. The protected constructor sets up the
 * lookup and the shared items; the public one then adds the orphan-specific items and subscribes
 * to Orphan database events and to ModifyStateManager. Database events funnel into propertyChange,
 * which renames the node on descrizione changes, while modify-state changes toggle a
 * SaveDataCookie. Deletion is delegated to the IDeleteCookie found in the lookup.
 */
package crs.etpro.device.model;

import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.Orphan;
import crs.etpro.device.cookieactions.DeleteOrphanCookie;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.device.panels.InfoCatalogPanel;
import crs.etpro.device.panels.InfoDevicePanel;

import java.awt.EventQueue;
import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Nodo di un dispositivo orfano.
 *
 */
public class OrphanDeviceNode extends AbstractNode implements IDbEventListener<Orphan>, IModifyListener {

    private static Logger LOG = Logger.getLogger("OrphanDeviceNode");
    public static final String DEVICE_ICON_STATE = "crs/etpro/device/DefaultOrphan.png";  //NOI18N
    protected static final String CHILDREN = "children";

    protected final InstanceContent m_lookupContents;
    protected Orphan orphan;

    /**
     * Wall-clock time of the last accepted rename; propertyChange ignores events created at or
     * before it.
     */
    private long m_lastUpddateTime = 0;
    protected ResourceBundle RESOURCE_BUNDLE;

    public OrphanDeviceNode(Orphan orphan) throws SQLException {

        // Chains to the protected constructor, which must run first because it creates the lookup
        // that the following adds fill.
        this(new InstanceContent());
        this.orphan = orphan;

        m_lookupContents.add(orphan);
        m_lookupContents.add(new DeleteOrphanCookie(orphan));
        // The orphan field must be assigned before this call because both the info panel and
        // getCatalogPanel read it.
        addPanel();

        // Registers this node for Orphan database events tied to this orphan; update, insert and
        // delete all forward to propertyChange.
        DbEventManagerLookup.getInstance().get(Orphan.class).addEventListener(this, orphan);
        ModifyStateManager.getInstance().addModifyListener(this);
        // Applies the current global state so the SaveDataCookie matches edits made before this
        // node was created.
        modifyState(ModifyStateManager.getInstance().getState());

    }

    /**
     * Swing panels are built only on the event dispatch thread; off it the method reposts itself,
     * and an SQLException from the deferred run is printed rather than reaching the constructor.
     */
    protected void addPanel() throws SQLException {
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    try {
                        addPanel();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            });
        } else {

            JPanel info = new InfoDevicePanel<Orphan>(orphan);
            m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), info));
        }
    }

    /**
     * Subclasses pass their own InstanceContent so that it backs the lookup and stays reachable
     * through m_lookupContents.
     */
    protected OrphanDeviceNode(final InstanceContent ic) {
        super(Children.LEAF, new AbstractLookup(ic));

        m_lookupContents = ic;
        RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/device/Bundle");

        m_lookupContents.add(getIconState());
        m_lookupContents.add(new DeviceVetoSelectionCookie());
    }

    /**
     * Ritorna un pannello con le informazioni sull'id catalogo.
     */
    public InfoCatalogPanel getCatalogPanel() throws SQLException {
        // Builds a separate Orphan with the identifying fields of the current one and the fixed
        // name "Orphan Device", so the catalog panel shows that name instead of the stored one.
        Orphan orphanDD = new Orphan();
        orphanDD.setAddress(orphan.getAddress());
        orphanDD.setDeviceType(orphan.getDeviceType());
        orphanDD.setVersion(orphan.getVersion());
        orphanDD.setIdTopologic(orphan.getIdTopologic());
        orphanDD.setDeviceName("Orphan Device");
        orphanDD.setIdCatalog(orphan.getIdCatalog());
        return new InfoCatalogPanel<Orphan>(orphanDD);
    }

    public SerialDevice getDevice() {
        return getLookup().lookup(SerialDevice.class);
    }

    private Image getIconState() {
        return ImageUtilities.loadImage(DEVICE_ICON_STATE);
    }

    @Override
    public Image getIcon(int type) {
        return getIconState();
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIconState();
    }

    @Override
    public String getName() {
        return CoreUtils.getDeviceName(orphan);
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public boolean canCopy() {
        return false;
    }

    @Override
    public boolean canCut() {
        return true;
    }

    @Override
    public PasteType getDropType(Transferable t, int action, int index) {
        // A MultiFlavorTransferable is told the requested drop action before the default handling
        // chooses the paste type.
        if (t instanceof MultiFlavorTransferable) {
            ((MultiFlavorTransferable) t).setAction(action);
        }

        return super.getDropType(t, action, index);
    }

    @Override
    public void destroy() throws IOException {
        IDeleteCookie delCookie = getLookup().lookup(IDeleteCookie.class);
        delCookie.delete();
    }

    /**
     * Only descrizione events are handled. An event whose creation time is not after the last
     * accepted update is dropped; otherwise the current time is recorded. The event value replaces
     * the held orphan when it equals it or when none is held, and the node is renamed from the
     * held orphan. Example: with the last update accepted at 1000, an event created at 1000 is
     * ignored and one created at 1001 is applied.
     */
    public void propertyChange(DbEvent<Orphan> event) {
        String propName = event.getOperationName();
        Orphan sd = event.getValue();
        if (!"descrizione".equals(propName)) {
            return;
        }
        if (m_lastUpddateTime >= event.getCreationTime()) {
            return;
        }
        // Records the current clock rather than the event time, so events created before this
        // moment are also skipped later.
        m_lastUpddateTime = System.currentTimeMillis();

        if (orphan == null || orphan.equals(sd)) {
            orphan = sd;
        }
        setName(orphan.getDeviceName());
    }

    @Override
    public void update(UpdateDbEvent<Orphan> event) {
        propertyChange(event);
    }

    @Override
    public void insert(InsertDbEvent<Orphan> event) {
        propertyChange(event);
    }

    @Override
    public void delete(DeleteDbEvent<Orphan> event) {
        propertyChange(event);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrphanDeviceNode) {
            return obj.equals(orphan);
        }
        return obj == orphan;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // A null orphan gives 67 * 7 = 469; an orphan hash of 10 gives 479, so nodes wrapping
        // equal orphans hash alike.
        hash = 67 * hash + (this.orphan != null ? this.orphan.hashCode() : 0);
        return hash;
    }

    @Override
    public void modifyState(boolean state) {
        // True adds a new SaveDataCookie; false removes whichever one the lookup returns and does
        // nothing when none is present.
        if (state) {
            m_lookupContents.add(new SaveDataCookie());
        } else {
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (old != null) {
                m_lookupContents.remove(old);
            }
        }
    }
}
