/*
 * Holds one widget entry of a touch template: a widget type id and its data string, which default
 * to INVALID_ID (-1) and empty data.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchTemplate_widgets;

public class TouchTemplate_widgetsRecord extends TouchTemplate_widgets
{
	public static final int INVALID_ID = -1;
	
	public TouchTemplate_widgetsRecord ()
	{
		this (INVALID_ID);
	}

	public TouchTemplate_widgetsRecord (int id)
	{
		setIdWidgetType (id);
		setData ("");
	}

	public TouchTemplate_widgetsRecord (int id, String widgetData)
	{
		setIdWidgetType (id);
		setData (widgetData);
	}
}
