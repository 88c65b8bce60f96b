/*
 * Ensures each router device at database version 1866 has a ChannelProperty row for functional
 * block 1 and property 201, inserting one with fixed values where none exists. apply lists routers
 * by joining DeviceDescription with DeviceInterface where deviceType is 112. It checks each router
 * by central id and physical address, inserts any missing rows and commits once. Any exception is
 * wrapped in a MigrationException that carries no message.
 */
package crs.etpro.db.migrations.java;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class RouterChannelProperty_1866_Migration implements Migration {

    private static final int FUNCTIONAL_BLOCK = 1;
    private static final int NUMBER_OF_ELEMENTS = 4;
	private static final int OBJECT_ID = 1;
	private static final int PROPERTY_ID = 201;
	private static final int START_INDEX = 1;
	private static final String DATA = "00001F1F";

	private static final int dbVersion = 1866;

    @Override
    public Version getDbVersion() {
        return new VersionFactory().createFrom(dbVersion);
    }

    @Override
    public void apply(Connection c) throws MigrationException {
        try {
        	for (RouterData router : allRouters(c)) {
        		// The existence check matches only central, address, block and property id, so a
        		// router that already has a block 1, property 201 row keeps it even when its other
        		// columns differ from these constants.
        		if(!hasProperty(c, router)) {
        			ChannelPropertyData cp = new ChannelPropertyData(); 
        			cp.idCentraleByMe = router.idCentrale;
        			cp.physicalAddress = router.address;
        			cp.functionalBlockIndex = FUNCTIONAL_BLOCK;
        			cp.propertyId = PROPERTY_ID;
        			cp.objectId = OBJECT_ID;
        			cp.numberOfElements = NUMBER_OF_ELEMENTS;
        			cp.startIndex = START_INDEX;
        			cp.data = DATA;
        			insert(c, cp);
        		}
			}
           
            c.commit();
        } catch (Exception ex) {
            throw new MigrationException(ex);
        }
    }

    private List<RouterData> allRouters(Connection c) throws SQLException {
    	Statement stmt = c.createStatement();
    	ResultSet rs = stmt.executeQuery("select idDeviceDescription,physicalAddress,idCentraleByMe from DeviceDescription JOIN DeviceInterface ON idDeviceDescription = id where deviceType == 112;");
        // getRow returns 0 before the first next(), so the list starts empty and grows as rows are
        // added.
        List<RouterData> routers = new ArrayList<RouterData>(rs.getRow());
		while (rs.next()) {
           RouterData router = new RouterData(rs.getInt("idDeviceDescription"), rs.getInt("physicalAddress"), rs.getInt("idCentraleByMe"));
           routers.add(router);
        }
        return routers;
    }

    private void insert(Connection c, ChannelPropertyData cp) throws SQLException {
        // Parameters 1 to 8 are bound in the order of the column list.
        PreparedStatement stmt = c.prepareStatement("insert into ChannelProperty (idCentraleByMe,physicalAddress,functionalBlockIndex,propertyId,objectId,numberOfElements,startIndex,data) values(?,?,?,?,?,?,?,?);");
        stmt.setInt(1, cp.idCentraleByMe);
        stmt.setInt(2, cp.physicalAddress);
        stmt.setInt(3, cp.functionalBlockIndex);
        stmt.setInt(4, cp.propertyId);
        stmt.setInt(5, cp.objectId);
        stmt.setInt(6, cp.numberOfElements);
        stmt.setInt(7, cp.startIndex);
        stmt.setString(8, cp.data);
        stmt.execute();
        stmt.close();
    }

    private boolean hasProperty(Connection c, RouterData router) throws SQLException{
    	PreparedStatement stmt = c.prepareStatement("select * from ChannelProperty where idCentraleByMe = ? and physicalAddress = ? and functionalBlockIndex = ? and propertyId = ?;");
    	stmt.setInt(1, router.idCentrale);
    	stmt.setInt(2, router.address);
    	stmt.setInt(3, FUNCTIONAL_BLOCK);
    	stmt.setInt(4, PROPERTY_ID);
    	stmt.execute();
    	ResultSet rs = stmt.executeQuery();
    	// One row is enough: found is true as soon as the first next() succeeds.
    	boolean found = rs.next();
    	stmt.close();
    	
    	return found;
    }
    
    /**
     * Carries one router row from the query to the existence check and the insert.
     */
    private class RouterData {
    	public final int id;
    	public final int address;
    	public final int idCentrale;
		public RouterData(int id, int address, int idCentrale) {
			this.id = id;
			this.address = address;
			this.idCentrale = idCentrale;
		}
    	
    }

    /**
     * Mirrors the eight ChannelProperty columns that insert binds, in the order of its
     * placeholders.
     */
    private class ChannelPropertyData {
    	int idCentraleByMe;
		int physicalAddress; 
		int functionalBlockIndex; 
		int propertyId; 
		int objectId;
		int numberOfElements;
		int startIndex;
		String data;
    }
}
