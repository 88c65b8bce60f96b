/*
 * Turns a Floor element of the topologic tree into a node. Its constructor registers cookies for
 * new areas, rooms and zones plus a delete cookie, and the overridden hooks supply its transfer
 * flavors and a single icon.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.NewRoomCookie;
import crs.etpro.topologic.cookiections.NewZoneCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import org.openide.util.ImageUtilities;

/**
 * Node representing the ET3000 entity "Topologic floor"
 */
public class FloorTopologicNode extends TopologicNode {
    /**
     * Generic icon node to be used for "without image" status
     */
    public static final String FLOOR_ICON_STATE = "crs/etpro/topologic/nuovo-piano-24x24.png";
    /**
     * DataFlavor of the floor node
     */
    public static final  DataFlavor FLOOR_FLAVOR = new DataFlavor(FloorTopologicNode.class, "FloorTopologic");

    /**
     * Constructor from a {@link Topologic} object
     * @param t Topologic object from main panel 
     */
    public FloorTopologicNode(Topologic t) {
            super(t);
            // Neither NewBuildingCookie nor NewFloorCookie is registered, so the creation cookies
            // of a floor cover only areas, rooms and zones.
            m_lookupContents.add(new NewAreaCookie(this));
            m_lookupContents.add(new NewRoomCookie(this));
            m_lookupContents.add(new NewZoneCookie(this));
            m_lookupContents.add(new TopologicNodeDeleteCookie(this));
    }

    @Override
    protected MultiFlavorTransferable<? extends TopologicNode> createTransferable() {
        // Lists the building, plant and area flavors. FLOOR_FLAVOR is not among them and comes
        // only from getTopologicFlavor.
        return new MultiFlavorTransferable<TopologicNode>(this, new DataFlavor[]{ BuildingTopologicNode.BUILDING_FLAVOR, PlantTopologicNode.PLANT_FLAVOR, AreaTopologicNode.AREA_FLAVOR });
    }

    @Override
    protected DataFlavor getTopologicFlavor() {
        return FLOOR_FLAVOR;
    }

    @Override
    protected Image getIconState() {
        return ImageUtilities.loadImage(FLOOR_ICON_STATE);
    }

    @Override
    public Image getIcon(int type) {
        // Ignores type, so every icon request, opened or closed, returns the FLOOR_ICON_STATE
        // image.
        return getIconState();
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIconState();
    }
}
