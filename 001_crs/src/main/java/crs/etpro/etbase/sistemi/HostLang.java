/*
 * A lazily created shared instance looks up UI strings in the NetBeans resource bundle for this
 * package and reports language codes. A missing key is logged and returned as the marker "###".
 * The Default variants replace the marker with a caller value, and the params variants pass the
 * text through MessageFormat. The language helpers strip the country part of a locale name.
 */
package crs.etpro.etbase.sistemi;

import java.text.MessageFormat;
import java.util.Locale;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class HostLang implements LangInterface {

	static private HostLang instance = null;

	public static HostLang getInstance() {
		if (instance == null) {
            instance = new HostLang();
        }
        return instance;
	}
	
	public String getTranslation(String key) {
		String res;
		
        try {
            res = NbBundle.getMessage(HostLang.class, key);
        } catch (Exception e) {
            Utility.logWarning("***** HostLang: manca la traduzione di: " + key);
            res = "###";
        }
		
        return res;
	}
	
	public String getTranslationDefault(String key, String defValue) {
        String res;
        
        res = getTranslation(key);
        if (res.equals("###")) {
            res = defValue;
        }
        
        return res;
	}
	
	public String getTranslation(String key, Object[] params) {
        String txtLang = getTranslation(key);
        // A missing key formats the marker, so the result is "###".
        return MessageFormat.format(txtLang, params);
	}
	
	public String getTranslationDefault(String key, Object[] params, String defValue) {
		String txtLang = getTranslationDefault(key, defValue);
		return MessageFormat.format(txtLang, params);
	}

	public String getTranslation(byte TipoStato)
	{
		// Byte state codes have no translation here; this always returns null.
		return null;
	}
	public String getTranslationDefault(byte TipoStato, String defValue)
	{
		return getTranslationDefault(getTranslation(TipoStato), defValue);
	}
	
	public static String getLingua() 
	{
		String lingua = Locale.getDefault().toString();

		int index = lingua.indexOf("_");
		
		// "it_IT" gives "it", and a name without '_' is returned whole.
		return (index > 0) ? lingua.substring(0, index) : lingua;
	}
	
	public static String getLinguaDefault() {
		String lingua = Locale.ENGLISH.toString();
		
		int index = lingua.indexOf("_");
		
		return (index > 0) ? lingua.substring(0, index) : lingua;
	}
	
	public static String getLinguaFileIni() 
	{
		String lingua = "";
		
		try {
			// Returns "" if reading the Lingua property throws.
			lingua = Utility.getProperty("Lingua");
		} catch (Exception ex) {
			Exceptions.printStackTrace(ex);
		}
		
		return lingua;
	}
}
