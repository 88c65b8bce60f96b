/*
 * Looks up entries in a KNX.properties resource that is loaded once into a static cache, and wraps
 * each entry in a bean holding prefix, key, value and an optional translated description. The
 * public finders build a prefixed lookup key and pass it to getProperty for one entry, or to
 * getProperties to collect every entry under a prefix sorted by key. A given LangInterface
 * translates either the full key or the looked-up value, and toString shows that description or
 * falls back to the raw value.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class KnxProperty{

	private static final String PREF_TIPO	= "TIPO.";
	private static final String PREF_UM		= "UM.";
	private static final String PREF_CONV	= "CONV.";
	private static final String PREF_SCAL	= "SCAL.";
	private String pref 					= null;
	private String key 						= null;
	private String value 					= null;
	private String descr 					= null;
	
	
	/**
	 * Cached after the first call; later calls reuse it without reading the file again.
	 */
	private static Properties propertiesKNX	= null;
	private static KnxProperty instance 	= null;
	/**
	 * Used only by getPropertiesKNX to reach getClass() for the resource lookup.
	 */
	private static KnxProperty getInstance(){
		if(instance==null)
			instance = new KnxProperty();
		return instance;
	}
	
	public void setPref(String pref) {
		this.pref = pref;
	}
	
	public String getPref() {
		return pref;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setDescr(String descr) {
		this.descr = descr;
	}
	
	/**
	 * With no translation set, the raw value stands in as the description.
	 */
	public String getDescr() {
		return descr != null ? descr : getValue();
	}
	
	/** 
	 * Restituisce Properties KNX
	 */
	private static Properties getPropertiesKNX () throws Exception {
		try{
			if(propertiesKNX==null){
				// The field is set before loading, so after a failed load the next call finds it
				// non-null and returns it without retrying.
				propertiesKNX = new Properties();
				String filename = "KNX.properties";
				// A relative name is resolved against this class's package, so the file must sit
				// beside the class.
				URL urlFile = getInstance().getClass().getResource(filename);
				if(urlFile != null){
					propertiesKNX.load(urlFile.openStream());
				}else {
					throw new Exception("File "+filename+" not found!");
				}
			}
			return propertiesKNX;			
		}catch (Exception e){
			// Every failure, the not-found case included, is rethrown with the method name
			// prefixed.
			throw new Exception("ERROR KnxProperty.getPropertiesKNX(): "+e.toString());
		}		
	}
	
	public static KnxProperty getPropertyDatapoint(int tipo, String id, LangInterface lang) throws Exception{
		// For tipo 5 the lookup key is "TIPO.5.<id>", and the value rather than the key is
		// translated.
		return getProperty(PREF_TIPO+tipo+".", id, false, true, lang);
	}
	
	public static KnxProperty getPropertyUm(String codUm) throws Exception{
		return getProperty(PREF_UM, codUm, false, false, null);
	}
	
	public static KnxProperty getPropertyConv(String codConv, LangInterface lang) throws Exception{
		// Here the full key, e.g. "CONV.<code>", is the translation key.
		return getProperty(PREF_CONV, codConv, true, false, lang);
	}
	
	public static KnxProperty getPropertyScal(String codScal, LangInterface lang) throws Exception{
		return getProperty(PREF_SCAL, codScal, true, false, lang);
	}
	
	/**
	 * An empty prefix uses the key as given; getProperty always returns an object, so a missing
	 * key passes a null value to parseInt, which throws NumberFormatException.
	 */
	public static int getPropertyRange(String key) throws Exception{
		KnxProperty property = getProperty("", key, false, false, null);
		return (property!=null ? Integer.parseInt(property.getValue()) : -1); 
	}
	
	public static List<KnxProperty> getPropertiesDatapoint(int tipo, LangInterface lang) throws Exception{
		return getProperties(PREF_TIPO+tipo+".", false, true, lang);
	}
	
	public static List<KnxProperty> getPropertiesUm() throws Exception{
		return getProperties(PREF_UM, false, false, null);
	}
	
	public static List<KnxProperty> getPropertiesConv(LangInterface lang) throws Exception{
		return getProperties(PREF_CONV, true, false, lang);
	}
	
	public static List<KnxProperty> getPropertiesScal(LangInterface lang) throws Exception{
		return getProperties(PREF_SCAL, true, false, lang);
	}
	
	private static KnxProperty getProperty(String pref, String key, 
										   boolean keyTranslation, boolean valueTranslation, 
										   LangInterface lang
										  ) throws Exception {
		KnxProperty property = new KnxProperty();
		property.setPref(pref);
		property.setKey(key);
		// A key absent from the file leaves the value null.
		property.setValue(getPropertiesKNX().getProperty(pref+key));
		if(lang!=null){
			String keyLang = null;
			// Key translation wins when both flags are set; value translation is skipped when the
			// value is null.
			if (keyTranslation && key!=null){
				keyLang = pref+key;			
			} else if (valueTranslation){
				keyLang = property.getValue();			
			}
			if(keyLang!=null){
				String translation = lang.getTranslation(keyLang);
				// A null result or the marker "###" counts as no translation, keeping the value
				// fallback.
				if(translation!=null && translation.compareTo("###")!=0)
					property.setDescr(translation);
			}
		}
		// Runs for every entry that getProperties scans, too.
		Utility.logInfo("KNX..."+"getProperty("+pref+","+key+")"+"---> value="+property.getValue()+"  descr="+property.getDescr());
		return property;
	}
	
	private static List<KnxProperty> getProperties(String pref, 
												   boolean keyTranslation, boolean valueTranslation, 
												   LangInterface lang
												  ) throws Exception {		
		List<KnxProperty> list = new ArrayList<KnxProperty>();
		Enumeration enumer = getPropertiesKNX().keys();
		while(enumer.hasMoreElements()){
			String key = (String) enumer.nextElement();
			// The prefix is stripped so each item's key is the suffix, e.g. "UM.kW" gives "kW";
			// getProperty rebuilds the full key.
			if(pref!=null && key.startsWith(pref)){
				key = key.substring(pref.length());
				list.add(getProperty(pref, key, keyTranslation, valueTranslation, lang));
			}
		}
		// Properties enumerates keys in no set order, so the list is sorted.
		return sortByKey(list);
	}
	
	private static List<KnxProperty> sortByKey(List<KnxProperty> list){
		if(list!=null){
			Collections.sort(list, new Comparator<KnxProperty>() {
               public int compare(KnxProperty o1, KnxProperty o2){
            	   String key1 = o1.getKey();
            	   String key2 = o2.getKey();
            	   if(key1!=null && key2!=null){
            		   return key1.compareTo(key2);
            	   }else if(key1==null && key2==null){
            		   return 0;
            	   }else{
            		   // Null keys sort before non-null ones.
            		   return (key1==null ? -1 : 1);
            	   }
               }
			});
		}
		return list;
	}
	
	@Override
	public String toString() {
		return getDescr();
	}
}
