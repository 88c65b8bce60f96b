package crs.etpro.configure.dialogs;

import crs.etpro.configure.controller.Key;

import java.util.List;

/**
 * The listener interface for receiving key selection events.
 *
 * @param <K> the type of managed key
 */
public interface ISelectionListener<K extends Key> {

	/**
	 * Selected key.
	 *
	 * @param key the selected key
	 * @param availableKeys the available keys
	 */
	public void selectedKey(K key, List<K> availableKeys);

}
