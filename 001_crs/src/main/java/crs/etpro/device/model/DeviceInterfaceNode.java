/*
 * Base node for devices in the node tree. Its lookup is an AbstractLookup backed by an
 * InstanceContent, which subclasses fill with panels, cookies and device objects. The node
 * registers with the shared modify-state manager and holds a SaveDataCookie in its lookup while
 * data is marked modified, removing it when the state clears. By default it refuses copy and
 * destroy but allows cut, and it tags drag-and-drop transferables with the requested action.
 */
package crs.etpro.device.model;

import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.device.panels.InfoCatalogPanel;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class DeviceInterfaceNode extends AbstractNode implements IModifyListener {
    public static final String DEVICE_ICON_STATE = "crs/etpro/device/Default.png";
    public static final DataFlavor DEVICE_FLAVOR = new DataFlavor(DeviceInterfaceNode.class, "Device");
    
    /**
     * Shared with subclasses: anything added here becomes visible through getLookup().
     */
    protected final InstanceContent m_lookupContents;
    
    private DeviceInterface m_device;
    
    /**
     * creates a device node with a new lookupContents.
     *
     */
    public DeviceInterfaceNode(DeviceInterface d, Children.Keys cKeys) {
        // The delegating constructor creates the InstanceContent first, so the same object can be
        // passed to super as the lookup source and also kept in the field.
        this(cKeys, new InstanceContent());
        m_device = d;
        ModifyStateManager.getInstance().addModifyListener(this);
        // Syncs with the current state at once, so a node created while data is modified starts
        // with its save cookie.
        modifyState(ModifyStateManager.getInstance().getState());
    }
    
    /**
     * creates a device node with the given lookupContents
     */
    private DeviceInterfaceNode(Children.Keys nd, InstanceContent ic) {
        super(nd, new AbstractLookup(ic));
        
        m_lookupContents = ic;
        // getIconState is overridable and is called here, during construction, before any subclass
        // constructor body has run.
        m_lookupContents.add(getIconState());
        m_lookupContents.add(new DeviceVetoSelectionCookie());
        
    }
    
    /**
     * Subclasses override this to choose an icon; both getIcon and getOpenedIcon route through it.
     */
    protected Image getIconState() {
        return ImageUtilities.loadImage(DEVICE_ICON_STATE);
    }
    
    @Override
    public Image getIcon(int type) {
        return getIconState();
    }
    
    @Override
    public Image getOpenedIcon(int i) {
        return getIconState();
    }
    
    public InfoCatalogPanel getCatalogPanel() {
        return new InfoCatalogPanel<DeviceInterface>(m_device);
    }
    
    
    @Override
    public boolean canDestroy() {
        return false;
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
        if(t instanceof MultiFlavorTransferable) {
            ((MultiFlavorTransferable)t).setAction(action);
        }
        
        return super.getDropType(t, action, index);
    }
    
    @Override
    public void modifyState(boolean modified) {
        if (modified) {
            // Each call with true adds a new cookie; a call with false removes only the one
            // instance the lookup returns.
            m_lookupContents.add(new SaveDataCookie());
        } else {
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (old != null) {
                m_lookupContents.remove(old);
            }
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceInterfaceNode) {
            return obj.equals(m_device);
        }
        
        return obj == m_device;
    }
    
    @Override
    public int hashCode() {
        int hash = 5;
        // The hash depends only on the device: 67 * 5 = 335 plus the device's hash, or 335 when
        // there is no device.
        hash = 67 * hash + (this.m_device != null ? this.m_device.hashCode() : 0);
        return hash;
    }
}
