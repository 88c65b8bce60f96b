/*
 * Represents a zone-type topology record as a node. The constructor adds cookies for creating
 * areas and rooms and for deleting the node to the lookup contents inherited from TopologicNode.
 * The overrides supply the node's drag-and-drop flavors and its icon.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.NewRoomCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import org.openide.util.ImageUtilities;

public class ZoneTopologicNode extends TopologicNode {

    public static final String ZONE_ICON_STATE 
            = "crs/etpro/topologic/nuovo-appartamento-24x24.png";
    /**
     * The flavor's representation class is this node class, and getTopologicFlavor returns it as
     * the zone's own flavor.
     */
    public static final DataFlavor ZONE_FLAVOR 
            = new DataFlavor(ZoneTopologicNode.class, "ZoneTopologic");
    
    public ZoneTopologicNode(Topologic t) {
        super(t);
        m_lookupContents.add(new NewAreaCookie(this));
        m_lookupContents.add(new NewRoomCookie(this));
        m_lookupContents.add(new TopologicNodeDeleteCookie(this));
    }
    
    @Override
    protected MultiFlavorTransferable<? extends TopologicNode> createTransferable() {
        // The transferable wraps this node under the plant, building, floor and area flavors.
        // ZONE_FLAVOR is not in this list and is exposed only through getTopologicFlavor.
        return new MultiFlavorTransferable<TopologicNode>(this, 
                new DataFlavor[] {PlantTopologicNode.PLANT_FLAVOR,
                                  BuildingTopologicNode.BUILDING_FLAVOR,
                                  FloorTopologicNode.FLOOR_FLAVOR,
                                  AreaTopologicNode.AREA_FLAVOR});
    }
    
    @Override
    protected DataFlavor getTopologicFlavor() {
        return ZONE_FLAVOR;
    }
    
    @Override
    protected Image getIconState() {
            return ImageUtilities.loadImage(ZONE_ICON_STATE);
    }
    
    @Override
    public Image getIcon(int index) {
        // The same image is used for every index, and also in getOpenedIcon, so the icon does not
        // change when the node is expanded.
        return getIconState();
    }
    
    @Override
    public Image getOpenedIcon(int index) {
        return getIconState();
    }
}
