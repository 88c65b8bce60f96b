/*
 * Font size choices: a current set and an OLD_-prefixed set.
 */
package crs.etpro.etbase.sistemi.record;

public enum FontDevice {

	SMALL,
	MEDIUM_SMALL,
	MEDIUM_LARGE,
	LARGE,
	
	OLD_SMALL,
	OLD_MEDIUM_SMALL,
	OLD_MEDIUM_LARGE,
	OLD_LARGE
	
}
