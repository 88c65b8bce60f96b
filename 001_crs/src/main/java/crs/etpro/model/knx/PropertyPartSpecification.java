/*
 * Identifies one part of a device or functional-block property by object index, a two-character
 * hexadecimal KNX PID, a start index and an optional FB index, and also holds a number of
 * elements. Static helpers convert between the PID forms: a longer PID string carries the KNX PID
 * in its first two characters and a hexadecimal start index after them. getVimarPid rebuilds that
 * longer form by zero-padding both parts to two characters. equals, hashCode and compareTo use
 * object index, PID, start index and FB index, but not the number of elements. newNull gives a
 * placeholder whose isNull returns true.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.utils.INullable;
import crs.utils.tuple.Pair;

import java.util.Locale;

public class PropertyPartSpecification implements Comparable<PropertyPartSpecification>, INullable
{

	public static final String TO_DELETE_PROP_DATA = "";
	
	public static final int KNX_STANDARD_PROPERTY_PID_LENGTH = 2;
	public static final int VIMAR_START_INDEX_STR_LENGTH = 2;
	public static final int DEFAULT_START_INDEX = 1;

	/**
	 * Extracts the start index from the given PID, i.e. the hexadecimal part following the KNX PID
	 *
	 * @param vimarPid the PID
	 * @return the start index, or the default one if the PID has no start index part
	 * @throws ModelException if the start index is not a hexadecimal number
	 */
	static public int getStartIndex(String vimarPid) throws ModelException
	{
		// Example: for "3A0F", which is longer than two characters, the suffix "0F" is parsed as
		// hex, giving 15. "3A" alone keeps the default of 1.
		int startIndex = DEFAULT_START_INDEX;
		if (vimarPid.length() > KNX_STANDARD_PROPERTY_PID_LENGTH)
		{
			String startIndexStr = vimarPid.substring(KNX_STANDARD_PROPERTY_PID_LENGTH);
			try
			{
				// A suffix with non-hex characters, or one whose value overflows int, lands in the
				// catch.
				startIndex = Integer.parseInt(startIndexStr, 16);
			} catch (NumberFormatException excNumber)
			{
				throw new ModelException("Found startIndex \""+startIndexStr+"\", not interpretable as an hexadecimal number.", excNumber);
			}
		}
		return startIndex;
	}
	
	/**
	 * -1 marks a device-level property. toString prints "Device prop" for it, and the
	 * four-argument constructor overwrites it.
	 */
	protected int m_fbIndex = -1;
	protected int m_oi;
	protected String m_knxPid;
	protected int m_startIndex;
	protected int m_numOfElements;

	public PropertyPartSpecification(int oi, String knxPid, int startIndex)
	{
		m_oi = oi;
		// Only the first two characters are kept, or the PID is left-padded with zeroes to two.
		// Any start-index suffix of a longer PID is dropped here and must be passed separately.
		m_knxPid = getKnxPid(knxPid);
		m_startIndex = startIndex;
	}

	public PropertyPartSpecification(int fbIndex, int oi, String knxPid, int startIndexDB)
	{
		this(oi, knxPid, startIndexDB);
		m_fbIndex = fbIndex;
	}

	public static PropertyPartSpecification parseFrom(KnxPersistentDeviceProperty propKey, Pair<String, Integer> propData)
	{
		PropertyPartSpecification propSpec;
		// An fbIndex of 0 in the persisted key is treated as device-level, so the three-argument
		// constructor is used and m_fbIndex stays -1.
		if(propKey.m_fbIndex==0)
			propSpec = new PropertyPartSpecification(propKey.m_objectIndex, getKnxPid(propKey.m_propertyId), propKey.m_startIndex);
		else
			propSpec = new PropertyPartSpecification(propKey.m_fbIndex, propKey.m_objectIndex, getKnxPid(propKey.m_propertyId), propKey.m_startIndex);
		propSpec.setNumOfElements(Pair.get2(propData));
		return propSpec;
	}

	public int getFbIndex()
	{
		return m_fbIndex;
	}

	public int getOi()
	{
		return m_oi;
	}

	public String getKnxPid()
	{
		return m_knxPid;
	}

	public static String getKnxPid(String pid)
	{
		String knxPid = pid;
		if (pid.length() > KNX_STANDARD_PROPERTY_PID_LENGTH)
		{
			// Example: "3A0F" becomes "3A", and "A" becomes "0A".
			knxPid = pid.substring(0, KNX_STANDARD_PROPERTY_PID_LENGTH);
		} else
		{
			knxPid = addLeadingZeroes(pid, KNX_STANDARD_PROPERTY_PID_LENGTH);
		}
		return knxPid;
	}

	public int getIntKnxPid()
	{
		// Parses the stored PID as hex, so "3A" gives 58. The placeholder's "-1" gives -1.
		return Integer.parseInt(getKnxPid(m_knxPid), 16);
	}

	public static String getKnxPid(int knxPid)
	{
		// Uppercased with a fixed locale so the letters match uppercase hex, so 58 gives "3A".
		// Values above 0xFF give more than two characters, which are not trimmed.
		String strKnxPid = Integer.toHexString(knxPid).toUpperCase(Locale.ENGLISH);
		return addLeadingZeroes(strKnxPid, KNX_STANDARD_PROPERTY_PID_LENGTH);
	}

	public static String getVimarPid(String knxPid, int startIndex)
	{
		StringBuilder strBuf = new StringBuilder();
		// Example: knxPid "A" with startIndex 15 gives "0A" plus "0F", that is "0A0F". A knxPid
		// longer than two characters is appended whole.
		strBuf.append(addLeadingZeroes(knxPid, KNX_STANDARD_PROPERTY_PID_LENGTH));
		String strStartIndex = Integer.toHexString(startIndex).toUpperCase(Locale.ENGLISH);
		strBuf.append(addLeadingZeroes(strStartIndex, VIMAR_START_INDEX_STR_LENGTH));
		return strBuf.toString();
	}

	public static String getVimarPid(int knxPid, int startIndex)
	{
		String strKnxPid = Integer.toHexString(knxPid).toUpperCase(Locale.ENGLISH);
		return getVimarPid(strKnxPid, startIndex);
	}

	public String getVimarPid()
	{
		return getVimarPid(m_knxPid, m_startIndex);
	}

	public int getStartIndex()
	{
		return m_startIndex;
	}

	public int getNumOfElements()
	{
		return m_numOfElements;
	}

	public void setNumOfElements(int numOfElements)
	{
		this.m_numOfElements = numOfElements;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof PropertyPartSpecification)
		{
			PropertyPartSpecification otherSpec = (PropertyPartSpecification) obj;

			// m_numOfElements is left out, so specs for the same part with different element
			// counts are equal.
			result = m_oi == otherSpec.m_oi && m_knxPid.equals(otherSpec.m_knxPid) && m_startIndex == otherSpec.m_startIndex && m_fbIndex == otherSpec.m_fbIndex;
		}
		// Comparing with an object of another type, including null, returns false.
		return result;
	}

	@Override
	public int hashCode()
	{
		// Uses the same four fields as equals, so equal objects get equal hashes.
		int hash = 7;
		hash = 97 * hash + this.m_oi;
		hash = 97 * hash + this.m_knxPid.hashCode();
		hash = 97 * hash + this.m_startIndex;
		hash = 97 * hash + m_fbIndex;
		return hash;
	}

	/**
	 * Orders by object index, then PID text, then start index, then fbIndex.
	 */
	@Override
	public int compareTo(PropertyPartSpecification otherSpec)
	{
		// Starts at -1, so every case not matched below counts as less. A null argument throws
		// NullPointerException at the object-index read.
		int result = -1;
		if (equals(otherSpec))
		{
			result = 0;
		} else if (m_oi > otherSpec.m_oi)
		{
			result = 1;
		} else if (m_oi == otherSpec.m_oi)
		{
			// PIDs compare as text, so "0A" sorts before "3A". For two-character uppercase PIDs
			// this matches numeric order.
			if (m_knxPid.compareTo(otherSpec.m_knxPid) > 0)
			{
				result = 1;
			} else if (m_knxPid.equals(otherSpec.m_knxPid) && m_startIndex > otherSpec.m_startIndex)
			{
				result = 1;
			} else if (m_knxPid.equals(otherSpec.m_knxPid) && m_startIndex == otherSpec.m_startIndex && m_fbIndex > otherSpec.m_fbIndex)
			{
				result = 1;
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder strBuf = new StringBuilder();
		if (m_fbIndex != -1)
		{
			strBuf.append("FB [");
			strBuf.append(m_fbIndex);
			strBuf.append("] prop: ");
		} else
		{
			strBuf.append("Device prop: ");
		}
		strBuf.append("[oi:");
		strBuf.append(m_oi);
		strBuf.append(", pid:0x\"");
		strBuf.append(m_knxPid);
		strBuf.append("\", startIndex:");
		strBuf.append(m_startIndex);
		strBuf.append("]; ");
		strBuf.append("numberOfElements[");
		strBuf.append(m_numOfElements);
		strBuf.append("]");
		return strBuf.toString();
	}

	/**
	 * Pads on the left up to numOfFinalLiterals characters, so ("A", 2) gives "0A". A longer input
	 * is returned unchanged.
	 */
	protected static String addLeadingZeroes(String str, int numOfFinalLiterals)
	{
		StringBuilder strBuf = new StringBuilder();
		for (int curPos = str.length(); curPos < numOfFinalLiterals; curPos++)
		{
			strBuf.append("0");
		}
		strBuf.append(str);
		return strBuf.toString();
	}

	@Override
	public boolean isNull()
	{
		return false;
	}
	
	public static PropertyPartSpecification newNull()
	{
		// Each call makes a new placeholder. All placeholders have the same fields, so they are
		// equal to one another under equals.
		return new PropertyPartSpecificationNullable();
	}

}
