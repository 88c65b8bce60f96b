package crs.etpro.configure.controller;

import java.util.List;

/**
 * Reads the keys of type T and returns them as a list.
 */
public interface ILoadKeyCommand<T extends Key> {

	/** Start the task of reading the keys */ 
	public List<T> loadKeys();
	
}
