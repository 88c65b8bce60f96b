package crs.etpro.python.coverters;

import crs.etpro.modules.db.exception.ConverterException;

/**
 * Raised when a conversion cannot find a needed item.
 */
public class ItemNotFoundConverterException extends ConverterException {

	public ItemNotFoundConverterException(String message) {
		super(message);
	}
}
