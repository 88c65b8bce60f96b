/*
 * Holds a touch widget type row. It reads the modifiable and vertical flags, recognises list
 * markers at the start of the data string, and places or sizes the widget for vertical or
 * horizontal layout. Orientation is taken from the first cell of the given list. getX/YWidget pick
 * a cell number through getNCellWidget, then getXYWidget adds that cell's origin and margin to the
 * widget's offset for the orientation.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchWidgetType;

import java.util.List;

public class TouchWidgetTypeRecord extends TouchWidgetType
{
	private static final int INVALID_ID = -1;
	private static final int SI = 1;
	private static final int NO = 0;
	/**
	 * A modifiable value of 3 means editable only: isModifiable accepts 1 or 3, while isEliminable
	 * and isMoveable accept only 1.
	 */
	private static final int MODIFIABLE_ONLY = 3;
	
	public static final int ALIGNMENT_LEFT = 0;
	public static final int ALIGNMENT_CENTER = 1;
	public static final int ALIGNMENT_RIGHT = 2;
	public static final int ALIGNMENT_TOP = 0;
	public static final int ALIGNMENT_BOTTOM = 2;

	/**
	 * A vertical value of 2 means both orientations: isVertical treats it as vertical, and
	 * isValidOrientation accepts it for either.
	 */
	private static final int VERTICAL_HORIZONTAL = 2;
	
	public static final int ID_WIDGET_TYPE_DATE1_OLD = 205;
	public static final int ID_WIDGET_TYPE_DATE2_OLD = 206;
	public static final int ID_WIDGET_TYPE_DISPLAY1_OLD = 207;
	public static final int ID_WIDGET_TYPE_DISPLAY2_OLD = 208;
	public static final int ID_WIDGET_TYPE_CONFIG1_OLD = 209;
	public static final int ID_WIDGET_TYPE_CONFIG2_OLD = 210;
	public static final int ID_WIDGET_TYPE_INFO1_OLD = 211;
	public static final int ID_WIDGET_TYPE_INFO2_OLD = 212;

	public static final int ID_WIDGET_TYPE_DATE1_NEW = 1301;
	public static final int ID_WIDGET_TYPE_DATE2_NEW = 1302;
	public static final int ID_WIDGET_TYPE_DISPLAY1_NEW = 1303;
	public static final int ID_WIDGET_TYPE_DISPLAY2_NEW = 1304;
	public static final int ID_WIDGET_TYPE_CONFIG1_NEW = 1305;
	public static final int ID_WIDGET_TYPE_CONFIG2_NEW = 1306;
	public static final int ID_WIDGET_TYPE_INFO1_NEW = 1309;
	public static final int ID_WIDGET_TYPE_INFO2_NEW = 1310;
	
	/**
	 * Data starting with "L00" opens a list, "L05,0" starts a list element and "L09" closes the
	 * list. All three are matched with startsWith.
	 */
	public static final String LIST_START = "L00";
	public static final String LIST_ELEMENT = "L05";
	public static final String LIST_ELEMENT_START = LIST_ELEMENT + ",0";
	public static final String LIST_END = "L09";
	
	/**
	 * Unlike the list markers, this text may appear anywhere in the data string.
	 */
	private static final String DATA_PAGE_ALL = "PageAll";
		
	public boolean isModifiable ()
	{
		return (getModifiable().intValue() == SI || 
					getModifiable().intValue() == MODIFIABLE_ONLY);
	}
	
	public boolean isEliminable ()
	{
		return (getModifiable().intValue() == SI);
	}

	public boolean isMoveable ()
	{
		return (getModifiable().intValue() == SI);
	}

	public boolean isVisible ()
	{
		return (getVisible().intValue() == SI);
	}

	public static boolean isValid (int id)
	{
		return (id != INVALID_ID);
	}
	
	public boolean isValidOrientation (boolean isVertical)
	{
		// Example: with vertical = 0, a vertical request gives false and a horizontal one true;
		// with vertical = 2, both give true.
		return (isVertical == isVertical () || getVertical().intValue() == VERTICAL_HORIZONTAL);
	}
	
	public boolean isValidOrientation (TouchRecord recTouch)
	{
		// A null touch record is never a valid orientation.
		return (recTouch != null ? isValidOrientation(recTouch.isVerticale()) : false);
	}
	
	public boolean isVertical ()
	{
		return (getVertical().intValue() == SI || getVertical().intValue() == VERTICAL_HORIZONTAL);		
	}
	
	public boolean isCaptionInput ()
	{
		// True only when the caption is exactly "*".
		return (getCaption() != null && getCaption().compareTo("*") == 0);
	}

	public int getXWidget (List<TouchCellsRecord> cells)
	{
		return getXWidget (0, cells);
	}
	
	public int getXWidget (int numCell, List<TouchCellsRecord> cells)
	{
		return getXYWidget (true, numCell, cells);
	}

	public int getYWidget (List<TouchCellsRecord> cells)
	{
		return getYWidget (0, cells);
	}
	
	public int getYWidget (int numCell, List<TouchCellsRecord> cells)
	{
		return getXYWidget (false, numCell, cells);
	}

	protected int getNCellWidget (int numCell, List<TouchCellsRecord> cells)
	{
		// A positive nCellV, or nCellH when the first cell is horizontal, overrides the requested
		// cell. For example, nCellH = 3 with numCell 0 returns 3, while a value of 0 keeps the
		// requested number.
		int nCell = getNCellV();

		if (cells != null && cells.size() > 0 && ! cells.get(0).isVerticale())
			nCell = getNCellH();
		
		if (nCell > 0)
			numCell = nCell;
		
		return numCell;
	}
	
	private int getXYWidget (boolean xValue, int numCell, List<TouchCellsRecord> cells)
	{
		numCell = getNCellWidget (numCell, cells);
		
		// A negative cell number yields -1 instead of a coordinate.
		if (numCell < 0)
			return -1;
		
		int xCell = 0, xOffset = 0;
		int yCell = 0, yOffset = 0;
		
		// With a null or empty cell list, both the cell origin and the offset stay 0, so the
		// result is 0.
		if (cells != null && cells.size() > 0)
		{
			// Cells are numbered from 1. Cell 0, or a number beyond the list size, leaves the cell
			// origin at 0 and returns the offset alone. Example: cell 2 at x 100 with margin 5 and
			// xH 10 gives 100 + 5 + 10 = 115.
			if (numCell > 0 && numCell <= cells.size())
			{
				xCell = cells.get(numCell - 1).getX (1) + cells.get(numCell - 1).getMarginX (1); 
				yCell = cells.get(numCell - 1).getY (1) + cells.get(numCell - 1).getMarginY (1);
			}			
			
			xOffset = getXH();
			yOffset = getYH();
			// Only the first cell decides the orientation, and the vertical offsets replace the
			// horizontal ones set just above.
			if (cells.get(0).isVerticale())
			{
				xOffset = getXV();
				yOffset = getYV();
			}
		}
		
		if (xValue)
			return xCell + xOffset;
		else
			return yCell + yOffset;
	}
	
	public int getWidth (List<TouchCellsRecord> cells)
	{
		int widgetWidth = getWidth();
		
		// A null or empty cell list keeps the default width. The horizontal width is used only
		// when the first cell is horizontal; getHeight follows the same rule.
		if (cells != null && cells.size() > 0 && ! cells.get(0).isVerticale())
			widgetWidth = getWidthH();
		
		return widgetWidth;			
	}
	
	public int getHeight (List<TouchCellsRecord> cells)
	{
		int widgetHeight = getHeight();
		
		if (cells != null && cells.size() > 0 && ! cells.get(0).isVerticale())
			widgetHeight = getHeightH();
		
		return widgetHeight;			
	}
	
	public int getX (TouchRecord recTouch)
	{
		// A null touch record falls back to the vertical coordinates.
		return (recTouch != null && ! recTouch.isVerticale() ? getXH() : getXV());
	}
	
	public int getY (TouchRecord recTouch)
	{
		return (recTouch != null && ! recTouch.isVerticale() ? getYH() : getYV());
	}
	
	public boolean isWidgetStartElementList ()
	{
		return (getData() != null && getData().startsWith(LIST_ELEMENT_START));
	}	

	public boolean isWidgetStartList ()
	{
		return (getData() != null && getData().startsWith(LIST_START));
	}
	
	public boolean isWidgetEndList ()
	{
		return (getData() != null && getData().startsWith(LIST_END));
	}
	
	public boolean isCompiledForEachPage ()
	{
		return (getData() != null && getData().indexOf(DATA_PAGE_ALL) >= 0);
	}
}
