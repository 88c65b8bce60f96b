/*
 * Turns an Area element of the topologic tree into a node. The constructor puts cookies for
 * creating child elements, plus a delete cookie, into the inherited lookup contents.
 * getTopologicFlavor and createTransferable supply the data flavors used when the node is
 * transferred. All icon requests go through getIconState, which loads one fixed image path.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.NewBuildingCookie;
import crs.etpro.topologic.cookiections.NewFloorCookie;
import crs.etpro.topologic.cookiections.NewRoomCookie;
import crs.etpro.topologic.cookiections.NewZoneCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import org.openide.util.ImageUtilities;

/**
 * Nodo rappresentante l'entità ET3000 Area topologica
 */
public class AreaTopologicNode extends TopologicNode {
    /**
     * Icona del nodo "generico" da utilizzare per lo stato "senza immagine"
     */
    public static final String AREA_ICON_STATE = "crs/etpro/topologic/nuova-area-generica-24x24.png";
    /**
     * DataFlavor del nodo area
     */

    public static final  DataFlavor AREA_FLAVOR = new DataFlavor(AreaTopologicNode.class, "AreaTopologic");
    /**
     * Costruttore da oggetto {@link Topologic} 
     * @param t Topologic proveniente dal pannello di navigazione 
     */
    public AreaTopologicNode(Topologic t) {
        super(t);
        // Unlike the building and floor nodes, an area registers NewBuildingCookie and
        // NewFloorCookie as well as the zone, area and room cookies.
        m_lookupContents.add(new NewBuildingCookie(this));
        m_lookupContents.add(new NewFloorCookie(this));
        m_lookupContents.add(new NewZoneCookie(this));
        m_lookupContents.add(new NewAreaCookie(this));
        m_lookupContents.add(new NewRoomCookie(this));
        m_lookupContents.add(new TopologicNodeDeleteCookie(this));
    }

    @Override
    protected MultiFlavorTransferable<? extends TopologicNode> createTransferable() {
        // The array lists all six topologic flavors, including this node's own AREA_FLAVOR
        // alongside the plant, building, floor, zone and room flavors.
        return new MultiFlavorTransferable<TopologicNode>(this, new DataFlavor[]{ PlantTopologicNode.PLANT_FLAVOR,
                BuildingTopologicNode.BUILDING_FLAVOR, FloorTopologicNode.FLOOR_FLAVOR, ZoneTopologicNode.ZONE_FLAVOR, RoomTopologicNode.ROOM_FLAVOR, AREA_FLAVOR });
    }

    @Override
    protected DataFlavor getTopologicFlavor() {
        return AREA_FLAVOR;
    }

    @Override
        protected Image getIconState() {
            return ImageUtilities.loadImage(AREA_ICON_STATE);
        }

    @Override
    public Image getIcon(int type) {
        // The type argument is ignored, so every requested icon kind gets the same image.
        // getOpenedIcon does the same, so an expanded area looks like a collapsed one.
        return getIconState();
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIconState();
    }
}
