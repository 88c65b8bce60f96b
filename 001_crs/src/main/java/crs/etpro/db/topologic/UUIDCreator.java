/*
 * Returns a random version 4 UUID as 36-character hyphenated text.
 */
package crs.etpro.db.topologic;

import java.util.UUID;

public class UUIDCreator {

	public static String createRandomUUID(){
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
}
