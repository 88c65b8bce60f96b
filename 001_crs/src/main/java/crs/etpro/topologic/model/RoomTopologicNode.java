/*
 * A room tree node that adds a new-area cookie and a delete cookie to its lookup, names
 * ROOM_FLAVOR as the flavor it accepts on drops, and uses one room icon for every icon request.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import org.openide.util.ImageUtilities;

public class RoomTopologicNode extends TopologicNode
{
    // <editor-fold defaultstate="collapsed" desc="declarations">
    public final static String ROOM_ICON_STATE =
        "crs/etpro/topologic/nuova-stanza-24x24.png"; //NOI18N
    public static final DataFlavor ROOM_FLAVOR = new DataFlavor( RoomTopologicNode.class,
        "RoomTopologic" );
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="constructor">
    public RoomTopologicNode( Topologic t )
    {
        super( t );
        // The superclass constructor has already filled this lookup with the topologic and its
        // icon. These cookies make deletion work: TopologicNode.destroy only proceeds when an
        // IDeleteCookie is in the lookup.
        m_lookupContents.add( new NewAreaCookie( this ) );
        m_lookupContents.add( new TopologicNodeDeleteCookie( this ) );
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="helpers methods">
    @Override
    protected MultiFlavorTransferable<? extends TopologicNode> createTransferable()
    {
        // A room's transferable offers the plant, building, floor, zone and area flavors.
        // ROOM_FLAVOR is not in the list, so a room target's flavor test in
        // TopologicNode.createPasteTypes does not match a dragged room.
        return
            new MultiFlavorTransferable<RoomTopologicNode>( this,
                new DataFlavor[]
            {
                PlantTopologicNode.PLANT_FLAVOR, BuildingTopologicNode.BUILDING_FLAVOR,
                FloorTopologicNode.FLOOR_FLAVOR, ZoneTopologicNode.ZONE_FLAVOR,
                AreaTopologicNode.AREA_FLAVOR
            } );
    }
    // </editor-fold>

    @Override
    protected DataFlavor getTopologicFlavor()
    {
        // TopologicNode.createPasteTypes tests a dropped transferable against this flavor when the
        // target is a room.
        return ROOM_FLAVOR;
    }

    // <editor-fold defaultstate="collapsed" desc="icon tree">
    @Override
    protected Image getIconState()
    {
        return ImageUtilities.loadImage( ROOM_ICON_STATE );
    }

    /**
     * The type argument is ignored, so closed and opened states show the same room image.
     */
    @Override
    public Image getIcon( int type )
    {
        return getIconState();
    }

    @Override
    public Image getOpenedIcon( int type )
    {
        return getIconState();
    }
    // </editor-fold>
}
