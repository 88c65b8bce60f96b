/*
 * Scene handler that answers one query from fixed data and rejects everything else.
 * getGroupObjectNumbers returns hard-coded group-object numbers for the two scenario types.
 * Learning, identifying, activating, configuring, adding and removing listeners all throw
 * UnsupportedOperationException without reading their addresses or indexes.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IScene;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SceneStub implements IScene {


	@Override
	public List<Integer> getGroupObjectNumbers(SceneGroupObjectType sceneActivatorType)
			throws ApplicationLibrariesException {
		// Starts as an empty, modifiable list, which is returned unchanged for any other type.
		// Because the constant is on the left of equals, a null argument also ends up here instead
		// of throwing.
		List<Integer> goNumbers = new ArrayList<Integer>(); 
		
		if( SceneGroupObjectType.SCENARIO_DOWN.equals(sceneActivatorType)){
			// Arrays.asList gives a fixed-size list, so callers that add to or remove from the
			// DOWN or UP result get UnsupportedOperationException, unlike with the empty fallback.
			// The numbers step by four: DOWN takes 1, 5, 9 and UP takes 2, 6, 10, one higher at
			// each position.
			goNumbers = Arrays.asList(1,5,9);
		} else if( SceneGroupObjectType.SCENARIO_UP.equals(sceneActivatorType)){
			goNumbers = Arrays.asList(2,6,10);
		}
		
		return goNumbers;
	}

	/**
	 * Throws before any argument is read, so an invalid address or a negative scene index fails
	 * the same way as a valid one.
	 */
	@Override
	public void learnListeners(Address configuratorAddress, int sceneIndexPart)	throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void identifyListeners(Address configuratorAddress, int sceneIndexPart) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void activate(Address configuratorAddress, int sceneIndexPart) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void configureListeners(Address configuratorAddress,	int sceneIndexPart, List<Integer> groupIndexesPart)	throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeListener(Address configuratorAddress, int sceneIndexPart, int groupIndexPart)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeListenersIndexes(Address configuratorAddress, int sceneIndexPart,
									   List<Integer> groupIndexesPart) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void addListenerToScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void addListenerToSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart)
	        throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeListenerFromScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public void removeListenerFromSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart) 
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}	
}
