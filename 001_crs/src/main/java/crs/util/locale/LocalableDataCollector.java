package crs.util.locale;

import crs.util.bundle.ResourceBundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds {@link Localable} values under keywords, in insertion order. {@link #convertionMap()} returns a copy of the collected
 * values.
 * 
 */
public class LocalableDataCollector implements ILocalableDataCollector
{
	/**
	 * A LinkedHashMap keeps keys in insertion order; putting an existing key again replaces its
	 * value but keeps its original position.
	 */
	public Map<String, Localable> dataCollector = new LinkedHashMap<String, Localable>();

	/**
	 * Adds a {@link Localable} into the data model under the given key.
	 * 
	 * @param localable
	 *            The object 
	 * @param key
	 *            the key the object is put under in the model map a template can access
	 */
	public void memorizeLocalableData(String key, Localable localable)
	{
		// A null localable is stored as is; readers of convertionMap() must expect null values.
		dataCollector.put(key, localable);
	}

	/**
	 * Adds the bundle vlaue - referred to by the given bundle key - into the data coollector under the given key. The lookup in a
	 * bundle - and hence the language - is done when the value gets localized.
	 * 
	 * @param key
	 *            The key to put the data in.
	 * @param value
	 *            The bundle key that referres to language dependet data (AKA value ).
	 * 
	 */
	public void memorizeBundelableData(String key, String value)
	{
		memorizeBundelableData(key, value, null);
	}

	public void memorizeBundelableData(String key, String value, ResourceBundle defaultBundle)
	{
		memorizeLocalableData(key, new LocalableValue(value, defaultBundle));
	}

	public void memorizeBundelableLinesList(String key, List list, String rowSeparator, ResourceBundle defaultBundle)
	{
		memorizeBundelableList(key, list, new LocalableList(rowSeparator), defaultBundle);
	}

	public void memorizeBundelableLinesList(String key, List list, ResourceBundle defaultBundle)
	{
		// Each element goes on its own line, for example a, b becomes "a\nb" once localized.
		memorizeBundelableLinesList(key, list, "\n", defaultBundle);
	}

	public void memorizeBundelableComaList(String key, List list, ResourceBundle defaultBundle)
	{
		// The comma variant is the lines variant with ", " as separator, for example "a, b".
		memorizeBundelableLinesList(key, list, ", ", defaultBundle);
	}

	public void memorizeBundelableComaList(String key, List list)
	{
		memorizeBundelableComaList(key, list, null);
	}

	public void memorizeConstantData(String key, Object value)
	{
		// A null value becomes a ConstantValue holding null, which localizes to null but prints as
		// "null".
		String valueString = null;
		if (value != null)
			valueString = value.toString();

		memorizeLocalableData(key, new ConstantValue(valueString));
	}

	/**
	 * The passed LocalableList is filled in place and stored; a null list stores null under the
	 * key rather than an empty list.
	 */
	public void memorizeBundelableList(String key, List list, LocalableList localableList, ResourceBundle defaultBundle)
	{
		LocalableList listToAdd;

		if (list != null)
		{
			listToAdd = localableList;
			listToAdd.addAll(list, defaultBundle);
		}
		else
		{
			listToAdd = null;
		}
		memorizeLocalableData(key, listToAdd);
	}

	/**
	 * Puts the list under the given key as a coma sparated list of the elements' toSting() representation, each element being
	 * used as a bundle key when localized.
	 * 
	 */
	public void memorizeBundelableData(String key, List list)
	{
		memorizeBundelableComaList(key, list, null);
	}

	public Map<String, Localable> convertionMap()
	{
		// A shallow copy: later memorize calls don't change it, but the Localable objects are
		// shared.
		return new LinkedHashMap<String, Localable>(dataCollector);
	}

}
