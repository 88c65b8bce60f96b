/*
 * Normalises the hex key codes of SaiRfRemoteControl rows at database version 1874, so each one is
 * stored as at least four lower-case digits. apply first loads every row's id and key code, then
 * walks that list with one shared statement, updating only rows whose code changes, and commits
 * once. An SQLException is wrapped in a MigrationException naming this version.
 */
package crs.etpro.db.migrations.java;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Migration_1874_SaiRfRemoteControlKeyCodePadding implements Migration {

    public static final Version migrationVersion = new VersionFactory().createFrom(1874);

    @Override
    public Version getDbVersion() {
        return migrationVersion;
    }

    @Override
    public void apply(Connection c) throws MigrationException {
        try {
            fixSayRfRemoteControlList(c, getIdSaiRfRemoteControl(c));
            c.commit();
        } catch (SQLException ex) {
            throw new MigrationException("Error during the java migration (" + getDbVersion() + ")", ex);
        }
    }

    private void fixSayRfRemoteControlList(Connection c, List<SaiRfRemoteControlKeyCode> saiRfRemoteControlKeyCodeList)
            throws SQLException {
        Statement statement = c.createStatement();
        try {
            for (SaiRfRemoteControlKeyCode saiRfRemoteControlKeyCode : saiRfRemoteControlKeyCodeList) {
                fixWrongKeyCode(saiRfRemoteControlKeyCode, statement);
            }
        } finally {
            // The finally block closes the shared statement even when an update fails part way
            // through.
            statement.close();
        }
    }

    private List<SaiRfRemoteControlKeyCode> getIdSaiRfRemoteControl(Connection c) throws SQLException {
        Statement statement = c.createStatement();
        ResultSet topologics = statement.executeQuery("SELECT * FROM SaiRfRemoteControl");
        List<SaiRfRemoteControlKeyCode> ids = new ArrayList<SaiRfRemoteControlKeyCode>();
        while (topologics.next()) {
            int id = topologics.getInt("idSaiRfRemoteControl");
            String keyCode = topologics.getString("keyCode");
            ids.add(new SaiRfRemoteControlKeyCode(id, keyCode));
        }
        return ids;
    }

    private void fixWrongKeyCode(SaiRfRemoteControlKeyCode item, Statement statement) throws SQLException {
        String oldKeyCode = item.keyCode;
        String fixedKeyCode = newKeyCode(oldKeyCode);
        // The comparison ignores case: "00AB" becomes "00ab" and is left unchanged, while "ab"
        // becomes "00ab" and is written.
        if (!oldKeyCode.equalsIgnoreCase(fixedKeyCode)) {
            String updateSql = "UPDATE SaiRfRemoteControl SET keyCode='" + fixedKeyCode
                    + "' WHERE idSaiRfRemoteControl = '" + item.id + "' ";
            statement.executeUpdate(updateSql);
        }
    }

    // Pads the hex key code to at least four lower-case digits.
    private String newKeyCode(String oldKeyCode) {
        // parseInt with radix 16 throws NumberFormatException on a null, empty or non-hex code, or
        // one above 7fffffff; that exception is not an SQLException, so it leaves apply unwrapped.
        // Longer codes keep their length: "12345" stays "12345".
        return String.format("%04X", Integer.parseInt(oldKeyCode, 16)).toLowerCase();
    }

    @Override
    public String toString() {
        return "Migration_" + migrationVersion + "_SaiRfRemoteControlKeyCodePadding";
    }

    /**
     * Holds one row as read, so the updates run only after the query's result set has been fully
     * read.
     */
    private class SaiRfRemoteControlKeyCode {
        final int id;
        final String keyCode;

        public SaiRfRemoteControlKeyCode(int id, String keyCode) {
            this.id = id;
            this.keyCode = keyCode;
        }
    }

}
