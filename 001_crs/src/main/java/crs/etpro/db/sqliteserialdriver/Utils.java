/*
 * Classifies SQL text as a read or a write and picks the matching side of a read-write lock, so
 * reads can share access while writes are exclusive.
 */
package crs.etpro.db.sqliteserialdriver;

import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.logging.Logger;

class Utils {

	private static final Logger LOG = Logger.getLogger(WrappedStatement.class.getName());

	enum QueryType {
		READ,
		WRITE
	}

	static QueryType guessType(String sql) {
		String sqlUpper = sql.toUpperCase(Locale.ENGLISH);
		// Any DELETE, INSERT or UPDATE substring forces WRITE, as does text lacking SELECT.
		if (!(sqlUpper.contains("DELETE") || sqlUpper.contains("INSERT") || sqlUpper.contains("UPDATE")) && sqlUpper.contains("SELECT")) {
			return QueryType.READ;
		} else {
			return QueryType.WRITE;
		}
	}

	static Lock retrieveLock(QueryType type, ReadWriteLock rwLock) {
		return type == QueryType.WRITE ? rwLock.writeLock() : rwLock.readLock();
	}
}
