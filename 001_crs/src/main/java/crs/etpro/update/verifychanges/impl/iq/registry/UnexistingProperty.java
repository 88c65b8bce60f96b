/*
 * Checked exception that names the registry key and property that had no value. Both are exposed
 * through getters and toString, since no message is set.
 */
package crs.etpro.update.verifychanges.impl.iq.registry;

public class UnexistingProperty extends Exception {
	private final String key;
	private final String property;

	public UnexistingProperty(String key, String property) {
		this.key = key;
		this.property = property;
	}

	@Override
	public String toString() {
		return "UnexistingProperty{" + "key=" + key + ", property=" + property + '}';
	}

	public String getKey() {
		return key;
	}

	public String getProperty() {
		return property;
	}
}
