/*
 * Turns a Building element of the topologic tree into a node, built from a Topologic that is
 * handed to the superclass. The constructor registers cookies for new floors, areas, rooms and
 * zones and a delete cookie. createTransferable and getTopologicFlavor supply the data flavors,
 * and getIconState feeds both icon getters.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.NewFloorCookie;
import crs.etpro.topologic.cookiections.NewRoomCookie;
import crs.etpro.topologic.cookiections.NewZoneCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import org.openide.util.ImageUtilities;

/**
 * Nodo rappresentante l'entità ET3000 Edificio topologico
 */
public class BuildingTopologicNode extends TopologicNode {
    /**
     * Icona del nodo "generico" da utilizzare per lo stato "senza immagine"
     */
    public static final String BUILDING_ICON_STATE = "crs/etpro/topologic/nuovo-edificio-24x24.png";
    /**
     * DataFlavor del nodo edificio
     */
    public static final  DataFlavor BUILDING_FLAVOR = new DataFlavor(BuildingTopologicNode.class, "BuildingTopologic");

    /**
     * Costruttore da oggetto {@link Topologic} 
     * @param t Topologic proveniente dal pannello di navigazione 
     */
    public BuildingTopologicNode(Topologic t) {
            super(t);
            // No NewBuildingCookie is registered here, so the creation cookies of a building cover
            // only floors, areas, rooms and zones.
            m_lookupContents.add(new NewFloorCookie(this));
            m_lookupContents.add(new NewAreaCookie(this));
            m_lookupContents.add(new NewRoomCookie(this));
            m_lookupContents.add(new NewZoneCookie(this));
            m_lookupContents.add(new TopologicNodeDeleteCookie(this));
    }

    @Override
    protected MultiFlavorTransferable<? extends TopologicNode> createTransferable() {
        // Only the plant and area flavors are listed. BUILDING_FLAVOR is not in this array and is
        // returned separately by getTopologicFlavor.
        return new MultiFlavorTransferable<TopologicNode>(this, new DataFlavor[]{ PlantTopologicNode.PLANT_FLAVOR, AreaTopologicNode.AREA_FLAVOR });
    }

    @Override
    protected DataFlavor getTopologicFlavor() {
        return BUILDING_FLAVOR;
    }

    @Override
    protected Image getIconState() {
        return ImageUtilities.loadImage(BUILDING_ICON_STATE);
    }

    @Override
    public Image getIcon(int type) {
        // The type is ignored: the opened icon, the closed icon and every icon kind share the
        // BUILDING_ICON_STATE image.
        return getIconState();
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIconState();
    }

}
