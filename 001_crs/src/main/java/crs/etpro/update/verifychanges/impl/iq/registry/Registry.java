/*
 * Lookup of the subkey names of a key and of string property values, with UnexistingProperty
 * thrown for absent values.
 */
package crs.etpro.update.verifychanges.impl.iq.registry;

import java.util.List;

public interface Registry {
	List<String> subkeysOf(String key);

	String valueOf(String key, String property) throws UnexistingProperty;
}
