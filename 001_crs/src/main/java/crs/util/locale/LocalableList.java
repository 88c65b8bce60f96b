/*
 * Collects Localable elements in insertion order and renders them as one string, localizing each
 * element with the same caller bundle, joining them with a separator and putting a line prefix
 * before each one. Plain strings added through add or addAll become LocalableValue elements that
 * can carry their own default bundle, so that bundle can serve when the caller's bundle lacks the
 * key. Separator and prefix are read only while rendering, so the setters affect any later output,
 * including output for elements added earlier.
 */
package crs.util.locale;

import crs.util.bundle.ResourceBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Make sit possible to assemble a list of localizable values, where each value has its own string bundle
 * 
 */
@SuppressWarnings({ "unchecked" })
public class LocalableList implements Localable
{
	private static final String DEFAULT_SEPARATOR = ", ";
	private static final String DEFAULT_LINE_PREFIX = "";
	// Backing store that grows only through the add methods; toList hands out a new ArrayList, so
	// callers cannot change this one through it.
	private final List<Localable> list = new ArrayList<Localable>();
	private String separator = DEFAULT_SEPARATOR;
	private String linePrefix = DEFAULT_LINE_PREFIX;

	public LocalableList()
	{
		super();
	}

	public LocalableList(Collection<Localable> c)
	{
		this(c, DEFAULT_LINE_PREFIX, DEFAULT_SEPARATOR);
	}

	public LocalableList(Collection<Localable> c, String separator)
	{
		this(c, DEFAULT_LINE_PREFIX, separator);
	}

	public LocalableList(Collection<Localable> c, String linePrefix, String separator)
	{
		this(linePrefix, separator);
		addAllLocalableIntern(c);
	}

	public LocalableList(String separator)
	{
		this(DEFAULT_LINE_PREFIX, separator);
	}

	public LocalableList(String linePrefix, String separator)
	{
		super();
		this.separator = separator;
		this.linePrefix = linePrefix;
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator(String separator)
	{
		this.separator = separator;
	}

	public String getLinePrefix()
	{
		return linePrefix;
	}

	public void setLinePrefix(String linePrefix)
	{
		this.linePrefix = linePrefix;
	}

	public LocalableList add(Localable locable)
	{
		list.add(locable);
		return this;
	}

	public LocalableList add(String value)
	{
		return add(value, null);
	}

	public LocalableList add(String value, ResourceBundle defaultBundle)
	{
		return add(new LocalableValue(value, defaultBundle));
	}

	public LocalableList addAll(Collection c)
	{
		return addAll(c, null);
	}

	// Each item is turned into a bundle key through its toString, so items such as numbers or
	// enums are looked up by their text form; all items share the given default bundle, which may
	// be null.
	public LocalableList addAll(Collection c, ResourceBundle defaultBundle)
	{
		for (Object item : c)
			add(item.toString(), defaultBundle);
		return this;
	}

	public LocalableList addAllLocalable(Collection<Localable> c)
	{
		return addAllLocalableIntern(c);
	}

	private LocalableList addAllLocalableIntern(Collection<Localable> c)
	{
		for (Localable item : c)
			add(item);
		return this;
	}

	public List<Localable> toList()
	{
		return new ArrayList<Localable>(list);
	}

	// Every element receives the same bundle, then the results are joined with the current
	// separator and prefix.
	public String toLocalizedString(ResourceBundle bundle)
	{
		List<String> localizedList = localize(list, bundle);
		return unifyToString(localizedList, linePrefix, separator);
	}

	public String toString()
	{
		return unifyToString(keyList(list), linePrefix, DEFAULT_SEPARATOR);
	}

	private List<String> localize(List<Localable> listToLocalize, ResourceBundle bundle)
	{
		List<String> localizedList = new ArrayList<String>(listToLocalize.size());
		for (Localable locale : listToLocalize)
			localizedList.add(locale.toLocalizedString(bundle));
		return localizedList;
	}

	private List<String> keyList(List<Localable> listToLocalize)
	{
		List<String> localizedList = new ArrayList<String>(listToLocalize.size());
		for (Localable locale : listToLocalize)
			localizedList.add(locale.toString());
		return localizedList;
	}

	// The prefix goes before every element and the separator only between elements: prefix "- ",
	// separator "\n" and elements ["a","b"] give "- a\n- b", while an empty list yields just the
	// prefix.
	private String unifyToString(List<String> localizedList, String linePrefix, String listSeparator)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(linePrefix);

		for (Iterator<String> it = localizedList.iterator(); it.hasNext();)
		{
			builder.append(it.next());
			if (it.hasNext())
			{
				builder.append(listSeparator);
				builder.append(linePrefix);
			}
		}
		return builder.toString();
	}

}
