/*
 * Holds the setup of a video door-phone with four buttons, each having a name and an icon string,
 * plus a button icon set. The byte-array setters accept only exact lengths: 1 byte per icon and 16
 * for the set. An accepted array is turned into a string by HexAsciiArrays.asString and passed to
 * the inherited String setter; a wrong length throws an Exception with a fixed English message.
 * setDefault sets the key to 0 and every text field to an empty string.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.VideocitofonoSetup;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class VideocitofonoSetupRecord extends VideocitofonoSetup implements IRecordCentrale 
{
	public static final String MSG_ICON_LEFT_TOP_NOT_VALID = "The value of 'iconLeftTop' it isn't correct.";
	public static final String MSG_ICON_LEFT_BOTTOM_NOT_VALID = "The value of 'iconLeftBottom' it isn't correct.";
	public static final String MSG_ICON_RIGHT_TOP_NOT_VALID = "The value of 'iconRightTop' it isn't correct.";
	public static final String MSG_ICON_RIGHT_BOTTOM_NOT_VALID = "The value of 'iconRightBottom' it isn't correct.";
	public static final String MSG_ICON_SET_NOT_VALID = "The value of 'iconButtonSet' it isn't correct.";
	
	/**
	 * The byte-array setters below check the icon length of 1 and the set length of 16.
	 */
	public static final int BUTTON_NAME_LENGTH = 15;
	public static final int BUTTON_ICON_LENGTH = 1;
	public static final int BUTTON_INFO_LENGTH = 16;
	
	public void setDefault ()
	{
		// These calls go to the String setters, so they skip the length checks of the byte-array
		// overloads.
		setChiave (0);
	
		setButtonLeftTop ("");
		setButtonLeftBottom ("");
		setButtonRightTop ("");
		setButtonRightBottom ("");
		
		setIconLeftTop ("");
		setIconLeftBottom ("");
		setIconRightTop ("");
		setIconRightBottom ("");
		setButtonIconSet ("");
	}	
	

	public void setIconLeftTop (byte[] iconLeftTopArray) throws Exception 
	{
		// An array of 0 or 2 bytes throws before anything is stored, so the earlier value stays. A
		// null array fails on length with NullPointerException. The other three icon setters
		// behave the same way.
		if (iconLeftTopArray.length != BUTTON_ICON_LENGTH)
			throw new Exception (MSG_ICON_LEFT_TOP_NOT_VALID);  
		
		super.setIconLeftTop (HexAsciiArrays.asString (iconLeftTopArray, BUTTON_ICON_LENGTH));
	}

	public void setIconLeftBottom (byte[] iconLeftBottomArray) throws Exception 
	{
		if (iconLeftBottomArray.length != BUTTON_ICON_LENGTH)
			throw new Exception (MSG_ICON_LEFT_BOTTOM_NOT_VALID);  

		super.setIconLeftBottom (HexAsciiArrays.asString (iconLeftBottomArray, BUTTON_ICON_LENGTH));
	}


	public void setIconRightTop (byte[] iconRightTopArray) throws Exception 
	{
		if (iconRightTopArray.length != BUTTON_ICON_LENGTH)
			throw new Exception (MSG_ICON_RIGHT_TOP_NOT_VALID);  

		super.setIconRightTop (HexAsciiArrays.asString (iconRightTopArray, BUTTON_ICON_LENGTH));
	}


	public void setIconRightBottom (byte[] iconRightBottomArray) throws Exception 
	{
		if (iconRightBottomArray.length != BUTTON_ICON_LENGTH)
			throw new Exception (MSG_ICON_RIGHT_BOTTOM_NOT_VALID);  

		super.setIconRightBottom (HexAsciiArrays.asString (iconRightBottomArray, BUTTON_ICON_LENGTH));
	}

	public void setButtonIconSet (byte[] valButtonIconSet) throws Exception
	{
		// Exactly 16 bytes are required; arrays of 15 or 17 bytes throw MSG_ICON_SET_NOT_VALID.
		if (valButtonIconSet.length != BUTTON_INFO_LENGTH)
			throw new Exception (MSG_ICON_SET_NOT_VALID);

		super.setButtonIconSet (HexAsciiArrays.asString (valButtonIconSet, BUTTON_INFO_LENGTH));
	}

	@Override
	public String toString ()
	{
		return new String (
				"chiave = " + getChiave () +
				"  buttonLeftTop = " + getButtonLeftTop () +
				"  buttonLeftBottom = " + getButtonLeftBottom () +
				"  buttonRightTop = " + getButtonRightTop () +
				"  buttonRightBottom = " + getButtonRightBottom () +
				"  iconLeftTop = " + getIconLeftTop () +
				"  iconLeftBottom = " + getIconLeftBottom () +
				"  iconRightTop = " + getIconRightTop () +
				"  iconRightBottom = " + getIconRightBottom () +
				"  buttonIconSet = " + getButtonIconSet ());
	}
}
