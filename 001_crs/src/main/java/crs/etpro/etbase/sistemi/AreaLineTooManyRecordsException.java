/*
 * Exception that carries a map from AreaLine to an integer count, set by the map constructor or
 * setAreaLine. The message-and-cause constructor leaves the map null.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import java.util.Map;

/**
 * 
 * Exception carrying the AreaLine entries that have too many records.
 *
 */
public class AreaLineTooManyRecordsException extends Exception {

	Map<AreaLine, Integer> arealine;
	
	public AreaLineTooManyRecordsException (Map<AreaLine, Integer> _arealine)
	{
		arealine = _arealine;
	}
	
	public AreaLineTooManyRecordsException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public Map<AreaLine, Integer> getAreaLine()
	{
		return arealine;
	}
	
	public void setAreaLine(Map<AreaLine, Integer> _areaLine)
	{
		arealine = _areaLine;
	}
}
