package crs.etpro.model.locale;

import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Localizes the scene index type label from the bundle key index_type_scene.
 */
class SceneIndexTypeLocalable implements Localable {
	private static final String SCENE_INDEX_BUNBLE_KEY = "index_type_scene";
	private static final String UNKNOWN = "unknown";

	@Override
	public String toLocalizedString(ResourceBundle bundle) {
		// Any exception, such as a missing key or a null bundle, is logged and yields the literal
		// "unknown".
		try {
			return bundle.getString(SCENE_INDEX_BUNBLE_KEY);
		} catch (Exception ex) {
			Logger.getLogger(SceneIndexTypeLocalable.class.getName()).log(Level.SEVERE,
						"Error during the localization of PARTED_INDEX ", ex);
			return UNKNOWN;
		}
	}

	@Override
	public String toString() {
		return "Type = Group";
	}
}
