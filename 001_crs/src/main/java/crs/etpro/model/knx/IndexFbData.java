/*
 * Holds the index, device address and FB id parsed from a warning message, or the instance from
 * newNull when the message does not carry all three.
 */
package crs.etpro.model.knx;

import crs.etpro.model.warning.WarningBean;
import crs.utils.INullable;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class IndexFbData implements INullable {
	int						m_index;
	int						m_address;
	int						m_fbid;

	/**
	 * Sentinels that mean "not found". A parsed value equal to one of them, e.g. address 255, is
	 * also treated as missing.
	 */
	final static int		UNDEFINED_INDEX		= -1;
	final static int		UNDEFINED_ADDRESS	= 255;
	final static int		UNDEFINED_FB_ID		= Integer.MIN_VALUE;

	IndexFbData(int index, int address, int fbid) {
		m_index = index;
		m_address = address;
		m_fbid = fbid;
	}

	@SuppressWarnings("synthetic-access")
	static IndexFbData newNull() {
		return new NullableIndexFbData();
	}

	@Override
	public boolean isNull() {
		return false;
	}

	static IndexFbData parseFrom(WarningBean warning) {
		IndexFbData result = newNull();
		// Splits on quotes, braces, colons, commas and spaces, so a message such as "{'index': 3,
		// 'address': 17, 'fbid': 2}" yields the tokens index, 3, address, 17, fbid, 2.
		StringTokenizer tokenizer = new StringTokenizer(warning.getMessage(), "'{}:, ");
		int index = UNDEFINED_INDEX;
		int address = UNDEFINED_ADDRESS;
		int fbid = UNDEFINED_FB_ID;

		while (tokenizer.hasMoreElements()) {
			String keyStr = tokenizer.nextToken();
			try {
				// Tokens are consumed as key/value pairs, so an unknown key also consumes the
				// token after it as its value.
				String valueStr = tokenizer.nextToken();
				if (keyStr.equals("index")) {
					index = Integer.parseInt(valueStr);
					continue;
				}
				if (keyStr.equals("address")) {
					address = Integer.parseInt(valueStr);
					continue;
				}
				if (keyStr.equals("fbid")) {
					fbid = Integer.parseInt(valueStr);
					continue;
				}
			} catch (NoSuchElementException excNoSuchElem) {
				// A key with no value, or a non-numeric value, stops parsing and keeps the values
				// read so far.
				break;
			} catch (NumberFormatException excNumFormat) {
				break;
			}
		}
		// E.g. with "fbid" absent, fbid stays Integer.MIN_VALUE and the instance from newNull is
		// returned.
		boolean bValidData = (index != UNDEFINED_INDEX && address != UNDEFINED_ADDRESS && fbid != UNDEFINED_FB_ID);
		if (bValidData) {
			result = new IndexFbData(index, address, fbid);
		}
		return result;
	}

}
