/*
 * Reads SQL templates from classpath resources, replaces #token# placeholders with literal values
 * and runs the result on the shared JDBC Connection. Each query method builds a parameter map,
 * loads its template, applies the map and turns every result row into a ChannelProperty. update
 * does the same with all columns of one ChannelProperty and runs a statement with no result rows.
 * Placeholders are plain text, so each template must contain exactly the token strings used as map
 * keys.
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.util.NoCommentFileReader;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlChannelPropertyQuery {

    private static final String CHANNEL_PROPERTY_UPDATE = "crs/etpro/db/migrations/nosql/ChannelPropertyUpdate.sqlbase";
    private static final String AUDIO_FOR_DEVICE_PROPERTY = "crs/etpro/db/migrations/nosql/AudioForDeviceProperty.sqlbase";
    private static final String AUDIO_PROPERTY_FOR_DEVICE_IG_GROUP_WITH_OTHER_DEVICE = "crs/etpro/db/migrations/nosql/AudioPropertyForDeviceInGroupWithOtherDevice.sqlbase";

    NoCommentFileReader fileReader;
    Connection connection;

    public SqlChannelPropertyQuery(Connection connection, NoCommentFileReader fileReader) {
        this.fileReader = fileReader;

        this.connection = connection;
    }

    public List<ChannelProperty> convertResultSetInChannelProperty(ResultSet rs) throws SQLException {

        // getRow only sets the starting capacity; the list grows to hold every row.
        List<ChannelProperty> channelProperties = new ArrayList<>(rs.getRow());

        // Reads from the cursor's current position to the end, so the caller must pass a result
        // set that has not been advanced yet. The column labels must match the template's select
        // list.
        while (rs.next()) {
            ChannelProperty cp = new ChannelProperty();
            cp.setIdChannelProperty(rs.getInt("idChannelProperty"));
            cp.setIdCentraleByMe(rs.getInt("idCentraleByMe"));
            cp.setPhysicalAddress(rs.getInt("physicalAddress"));
            cp.setFunctionalBlockIndex(rs.getInt("functionalBlockIndex"));
            cp.setPropertyId(rs.getInt("propertyId"));
            cp.setObjectId(rs.getInt("objectId"));
            cp.setNumberOfElements(rs.getInt("numberOfElements"));
            cp.setStartIndex(rs.getInt("startIndex"));
            cp.setData(rs.getString("data"));
            channelProperties.add(cp);
        }

        return channelProperties;
    }

    List<ChannelProperty> getAudioPropertyForDeviceInGroupWithOtherDevice(int objectId, int propertyId, int[] otherDevInGroupChInfo, int[] devChInfo) throws SQLException {
        try {
            Map<String, Object> params = paramsAsMap(devChInfo, objectId, propertyId, otherDevInGroupChInfo); //! parameter switch [otherDevInGroupChInfo, devChInfo]
            String query = fileReader.readResource(AUDIO_PROPERTY_FOR_DEVICE_IG_GROUP_WITH_OTHER_DEVICE);
            String modifyQuery = applyParams(query, params);
            return sqlQuery(modifyQuery, params);
        } catch (IOException ex) {
            // An IOException from reading the template is wrapped so callers deal with one
            // exception type.
            throw new SQLException(ex);
        }
    }

    List<ChannelProperty> getPropertyForDeviceInAudioGroup(int objectId, int propertyId, int[] devChInfo) throws SQLException {
        try {
            // Passing null leaves out the other-device entry, so a #otherDevInGroupChInfo[]# token
            // in this template would stay unreplaced.
            Map<String, Object> params = paramsAsMap(devChInfo, objectId, propertyId, null);
            String query = fileReader.readResource(AUDIO_FOR_DEVICE_PROPERTY);
            String modifyQuery = applyParams(query, params);
            return sqlQuery(modifyQuery, params);
        } catch (IOException ex) {
            throw new SQLException(ex);
        }
    }

    /**
     * Writes every column of the given property back through the update template; applyParams
     * calls toString on each value, so a property with null data makes it throw
     * NullPointerException.
     */
    public void update(ChannelProperty channelProperty) throws SQLException {
        try {
            Map<String, Object> params = paramsAsMap(channelProperty);
            String query = fileReader.readResource(CHANNEL_PROPERTY_UPDATE);
            String modifyQuery = applyParams(query, params);
            sqlUpdate(modifyQuery);
        } catch (IOException ex) {
            throw new SQLException(ex);
        }
    }

    private Map<String, Object> paramsAsMap(int[] devChInfo, int objectId, int propertyId, int[] otherDevInGroupChInfo) throws SQLException {
        // Only devChInfo is checked for emptiness; an empty otherDevInGroupChInfo would be
        // rendered as "( )".
        if (devChInfo.length == 0) {
            throw new SQLException("Zero chInfo parameter is present. At least one chInfo is needed to filter the device type.");
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("#objectId#", objectId);
        params.put("#propertyId#", propertyId);
        params.put("#devChInfos[]#", convertToList(devChInfo));
        if (otherDevInGroupChInfo != null) {
            params.put("#otherDevInGroupChInfo[]#", convertToList(otherDevInGroupChInfo));
        }
        return params;
    }

    private Map<String, Object> paramsAsMap(ChannelProperty channelProperty) throws SQLException {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("#idChannelProperty#", channelProperty.getIdChannelProperty());
        params.put("#idCentraleByMe#", channelProperty.getIdCentraleByMe());
        params.put("#physicalAddress#", channelProperty.getPhysicalAddress());
        params.put("#functionalBlockIndex#", channelProperty.getFunctionalBlockIndex());
        params.put("#propertyId#", channelProperty.getPropertyId());
        params.put("#objectId#", channelProperty.getObjectId());
        params.put("#numberOfElements#", channelProperty.getNumberOfElements());
        params.put("#startIndex#", channelProperty.getStartIndex());
        params.put("#data#", channelProperty.getData());
        return params;
    }

    /**
     * Renders an SQL IN-style list, for example {2, 3, 42} becomes "( 2, 3, 42)" and {12} becomes
     * "( 12)".
     */
    private String convertToList(int[] intArray) {
        StringBuilder buff = new StringBuilder();
        buff.append("( ");

        for (int index = 0; index < intArray.length; index++) {
            int intVal = intArray[index];
            buff.append(intVal);

            if ((index + 1) < intArray.length) {
                buff.append(", ");
            }
        }

        buff.append(")");
        return buff.toString();
    }

    private String applyParams(String text, Map<String, Object> params) {
        String result = text;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String oldValue = entry.getKey();
            // escape single quotes so values cannot break out of SQL string literals
            String newValue = entry.getValue().toString().replace("'", "''");
            // String.replace is literal, not a regex, and replaces every occurrence of the token.
            result = result.replace(oldValue, newValue);
        }
        return result;
    }

    /**
     * The count of affected rows is discarded.
     */
    public void sqlUpdate(String modifyQuery) throws SQLException {
         // The Statement is closed after the update.
         try (Statement stmt = connection.createStatement()) {
             stmt.executeUpdate(modifyQuery);
         }
    }

    /**
     * Runs the query and turns the whole result set into a list; the params are already applied to
     * query by the caller.
     */
    public List<ChannelProperty> sqlQuery(String query, Map<String, Object> params) throws SQLException {
        Statement stmt = connection.createStatement();
        ResultSet rs =stmt.executeQuery(query);
        return convertResultSetInChannelProperty(rs);
    }
}
