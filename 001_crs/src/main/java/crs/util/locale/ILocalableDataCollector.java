package crs.util.locale;

import crs.util.bundle.ResourceBundle;

import java.util.List;
import java.util.Map;

public interface ILocalableDataCollector
{
	/**
	 * Keyword to localizable value, ready to be localized with one bundle.
	 */
	Map<String, Localable> convertionMap();

	void memorizeLocalableData(String keyword, Localable localable);

	void memorizeBundelableData(String keyword, String string);

	void memorizeBundelableData(String keyword, String string, ResourceBundle resourceBundle);

	/**
	 * Each element's toString() is a bundle key; the given string joins the localized entries.
	 */
	void memorizeBundelableLinesList(String keyword, List list, String string, ResourceBundle resourceBundle);

	void memorizeBundelableLinesList(String keyword, List list, ResourceBundle resourceBundle);

	void memorizeBundelableComaList(String keyword, List list, ResourceBundle resourceBundle);

	void memorizeBundelableComaList(String keyword, List list);

	/**
	 * Stores the list under the keyword so that each element is used as a bundle key.
	 */
	void memorizeBundelableData(String string, List list);

	/**
	 * Wrapps the string representation of the given value into a constant that is not translated.
	 * @param keyword the key the value is stored under
	 * @param constantValue
	 */
	void memorizeConstantData(String keyword, Object constantValue);

}
