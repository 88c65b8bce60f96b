package crs.etpro.model.locale;

import crs.util.bundle.ResourceBundle;
import crs.util.exceptions.MessageDecorator;
import crs.util.locale.Localable;

import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Localizes a wrapped Localable and then replaces the placeholders it contains with the localized
 * text of registered substitutes.
 */
public class LocalableSubstitution implements Localable {
	protected Localable localable;
	/**
	 * TreeMap keeps keys sorted, and adding an existing key replaces its substitute.
	 */
	protected Map<String, Localable> substitutionMap = new TreeMap<String, Localable>();

	public LocalableSubstitution(Localable localable) {
		this.localable = localable;
	}

	public void add(String key, Localable substitute) {
		substitutionMap.put(key, substitute);
	}

	@Override
	public String toLocalizedString(ResourceBundle bundle) {
		String toLocalate = localable.toLocalizedString(bundle);
		return decorate(toLocalate, bundle);
	}

	/**
	 * The decorator receives the whole substitution map and "-"; any failure is logged as a
	 * warning and produces an empty string.
	 */
	private String decorate(String toLocalate, ResourceBundle bundle) {
		try {
			MessageDecorator decorator = new MessageDecorator(substitutionMap, "-");
			return decorator.decorate(toLocalate, bundle);
		} catch (Exception ex) {
			Logger.getLogger(LocalableSubstitution.class.getName()).log(Level.WARNING, "Error during Localable Substitution",
						ex);
			return "";
		}
	}
}
