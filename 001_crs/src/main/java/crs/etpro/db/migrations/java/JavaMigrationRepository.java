/*
 * Supplies a fixed set of hand-written migrations held in a public static array of four shared
 * instances. The version bounds are ignored, so every call returns all four as a fixed-size list
 * backed by that array.
 */
package crs.etpro.db.migrations.java;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationRepository;
import crs.etpro.db.migrations.version.Version;

import java.util.Arrays;
import java.util.List;

public class JavaMigrationRepository implements MigrationRepository {

	public static final Migration[] migrations = new Migration[] { new Migration_1774_UuidTopologic(),
			new AudioProperty_1863_Migration(),
			new RouterChannelProperty_1866_Migration(),
			new Migration_1874_SaiRfRemoteControlKeyCodePadding()
			};

	@Override
	public List<Migration> migrations(Version dbversion, Version revision) {
		return Arrays.asList(migrations);
	}
}
