/*
 * Rewrites the data of audio channel properties at database version 1863, using one of three
 * conversions to compute each property's new packed value. apply builds a query object over the
 * given connection, runs the rewrite and commits. Any exception, including one from the commit, is
 * wrapped in a MigrationException. Each property comes from the general audio list: if it also
 * appears in the call-module list, that conversion is used; otherwise the receiver-group
 * conversion if the property is in that list; otherwise the general conversion.
 */
package crs.etpro.db.migrations.java;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.java.conversion.SqlChannelPropertyQuery;
import crs.etpro.db.migrations.java.conversion.ToggleButtonAudioCallModulePropertyConversion;
import crs.etpro.db.migrations.java.conversion.ToggleButtonAudioPropertyConversion;
import crs.etpro.db.migrations.java.conversion.ToggleButtonAudioReceiverGroupPropertyConversion;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.util.NoCommentFileReader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class AudioProperty_1863_Migration implements Migration {

	private static final int dbVersion = 1863;

	@Override
	public Version getDbVersion() {
		// A new Version is built from the constant 1863 on every call.
		return new VersionFactory().createFrom(dbVersion);
	}

	@Override
	public void apply(Connection c) throws MigrationException {
		try {
			SqlChannelPropertyQuery dao = new SqlChannelPropertyQuery(c, new NoCommentFileReader());
			migrate(dao);
			c.commit();
		} catch (Exception ex) {
			throw new MigrationException(ex);
		}
	}

	private void migrate(SqlChannelPropertyQuery dao) throws SQLException {
		ToggleButtonAudioPropertyConversion converterAudioProperty = new ToggleButtonAudioPropertyConversion(dao);
		List<ChannelProperty> audioPropertyList = converterAudioProperty.getAudioProperty();

		ToggleButtonAudioCallModulePropertyConversion converterAudioCallModule = new ToggleButtonAudioCallModulePropertyConversion(dao);
		List<ChannelProperty> callModulePropertyList = converterAudioCallModule.getAudioProperty();

		ToggleButtonAudioReceiverGroupPropertyConversion converterAudioReceiver = new ToggleButtonAudioReceiverGroupPropertyConversion(dao);
		List<ChannelProperty> audioReceiverPropertyList = converterAudioReceiver.getAudioProperty();

		String data = null;
		// Only properties in the general audio list are updated; the other two lists serve only as
		// membership tests, which rely on ChannelProperty's equals.
		for (ChannelProperty channelProperty : audioPropertyList) {

			if (callModulePropertyList.contains(channelProperty)) {
				data = converterAudioCallModule.calculatePackData(channelProperty);
			} else if (audioReceiverPropertyList.contains(channelProperty)) {
				data = converterAudioReceiver.calculatePackData(channelProperty);
			} else {
				data = converterAudioProperty.calculatePackData(channelProperty);
			}
			channelProperty.setData(data);
			dao.update(channelProperty);
		}
	}
}
