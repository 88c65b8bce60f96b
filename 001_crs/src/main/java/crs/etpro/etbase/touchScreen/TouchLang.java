/*
 * Looks up translations in this package's NbBundle first and falls back to HostLang, using the
 * string "###" as the not-found marker throughout. The Default variants swap that marker for a
 * string the caller supplies. The array variants feed the result into MessageFormat.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.text.MessageFormat;

import org.openide.util.NbBundle;

public class TouchLang implements LangInterface {

	private static TouchLang instance = null;

	/**
	 * Restituisce l'istanza unica, creandola al primo uso.
	 */
	public static TouchLang getInstance() {
		if (instance == null) instance = new TouchLang();

		return instance;
	}

	@Override
	public String getTranslation(String key) {
		String result;

		try {
			result = NbBundle.getMessage(TouchLang.class, key);
		} catch (Exception e) {
			result = "###";
		}
		// Reached when the bundle lookup failed; a failure in HostLang is logged and leaves the
		// marker as the result.
		if (result.equals("###")) {
			try {
				result = HostLang.getInstance().getTranslation(key);
			} catch (Exception e) {
				Utility.logWarning("***** TouchLang: manca la traduzione di: " + key);
				result = "###";
			}
		}

		return result;
	}

	@Override
	public String getTranslationDefault(String key, String defaultString) {
		String value;

		value = getTranslation(key);
		if (value.equals("###")) value = defaultString;

		return value;
	}

	@Override
	public String getTranslation(String key, Object[] dati) {
		// Placeholders such as {0} are filled from dati; a missing key formats the marker text
		// instead.
		return MessageFormat.format(getTranslation(key), dati);
	}

	@Override
	public String getTranslationDefault(String key, Object[] dati, String defaultString) {
		return MessageFormat.format(getTranslationDefault(key, defaultString), dati);
	}

	@Override
	public String getTranslation(byte tipoFrame) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getTranslationDefault(byte tipoFrame, String defaultString) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
