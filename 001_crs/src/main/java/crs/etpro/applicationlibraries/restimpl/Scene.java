/*
 * Carries out the scene operations of IScene by handing each call to SceneHelper, which sends one
 * REST request and returns a RestResult. Every method follows the same path: get the result from
 * SceneHelper, pass it to RestUtil.checkStatus, and rethrow any JAXBException or IOException as a
 * CommunicationException that keeps the original message and cause. The class holds no state of
 * its own, so calls share nothing but the helper singleton. Only getGroupObjectNumbers returns
 * data; the other methods report failure only through exceptions.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IScene;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.beans.Address;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

public class Scene implements IScene{

	/**
	 * Goes through SceneHelper.getInstance() because makeLearn is an instance method. The result
	 * is checked before returning, so a caller learns of a failed request only as an exception,
	 * ApplicationLibrariesException included.
	 */
	public void learnListeners(Address configuratorAddress, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.getInstance().makeLearn(configuratorAddress,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
	}
	/**
	 * Same shape as learnListeners, but sends the identify request for the configurator and scene
	 * index.
	 */
	public void identifyListeners(Address configuratorAddress, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.getInstance().makeIdentify(configuratorAddress,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
	}
	public void activate(Address configuratorAddress, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			// makeActivate is static, so it is called on the class and not through getInstance
			// like the two calls above.
			RestResult result =  SceneHelper.makeActivate(configuratorAddress,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
	}
	public void configureListeners(Address configuratorAddress, int sceneIndexPart, List<Integer> groupIndexesPart)throws ApplicationLibrariesException {
		try {
			// Copies the list into an int array for the helper. Each element is unboxed, so a null
			// entry throws NullPointerException before any request is sent. Example: [1, 4]
			// becomes {1, 4}; an empty list gives an empty array, which is still posted.
			int[] indexes = new int[groupIndexesPart.size()];
			for (int i = 0; i < groupIndexesPart.size(); i++) {
				indexes[i] = groupIndexesPart.get(i);
			}
			RestResult result =  SceneHelper.makeConfigureListeners(configuratorAddress,  sceneIndexPart, indexes);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
		
	}
	/**
	 * Removes one group index. Unlike removeListenersIndexes, no body is sent, because every value
	 * travels in the request path.
	 */
	public void removeListener(Address configuratorAddress, int sceneIndexPart, int groupIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.makeRemoveListeners(configuratorAddress,  sceneIndexPart, groupIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
		
	}
	public void removeListenersIndexes(Address configuratorAddress, int sceneIndexPart, List<Integer> groupIndexesPart)throws ApplicationLibrariesException {
		try {
			// Same list-to-array copy as configureListeners, with the same rule on null entries.
			int[] indexes = new int[groupIndexesPart.size()];
			for (int i = 0; i < groupIndexesPart.size(); i++) {
				indexes[i] = groupIndexesPart.get(i);
			}
			RestResult result =  SceneHelper.makeRemoveListenersIndex(configuratorAddress,  sceneIndexPart, indexes);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}		
	}
	public List<Integer> getGroupObjectNumbers(SceneGroupObjectType	sceneActivatorType)throws ApplicationLibrariesException {
		try {
			// Turns the enum into the string that the endpoint takes as a path segment before
			// asking for the group object numbers.
			String sceneType = RestUtil.convertSceneGroupTypesToString(sceneActivatorType);
			RestResult result =  SceneHelper.getInstance().makeGetSceneGroupObjectType(sceneType);
			RestUtil.getInstance().checkStatus(result);
			List<Integer> list = new ArrayList<Integer>();
			// The cast holds because the helper asks for an int[] body. Each value is boxed into
			// the new list in order, so a body of {3, 7} gives [3, 7].
			int[] bodyIndexes = (int[])result.getBodyObject();
			for (int x : bodyIndexes) {				
				Integer i = x;
				list.add(i);
			}
			return list;
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
	}
	/**
	 * Sends the configurator, the device's physical address, fbid and scene index. The helper
	 * decodes the reply as a DeviceBean, but this method only checks the status and discards the
	 * body.
	 */
	public void addListenerToScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.makeAddListenerToScene(configuratorAddress,  deviceAddress,  fbid,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
		
	}
	/**
	 * Same as addListenerToScene but aimed at the online resource.
	 */
	public void addListenerToSceneOnLine(Address configuratorAddress,Address deviceAddress,int fbid,	int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.makeAddListenerToSceneOnLine(configuratorAddress,  deviceAddress,  fbid,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
		
	}
	/**
	 * Mirror of addListenerToScene, posting the same listener body to the remove resource; the
	 * online variant below differs only in endpoint.
	 */
	public void removeListenerFromScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.makeRemoveListenerFromScene(configuratorAddress,  deviceAddress,  fbid,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}
		
	}
	public void removeListenerFromSceneOnLine(Address configuratorAddress,Address deviceAddress, int fbid, int sceneIndexPart)throws ApplicationLibrariesException {
		try {
			RestResult result =  SceneHelper.makeRemoveListenerFromSceneOnLine(configuratorAddress,  deviceAddress,  fbid,  sceneIndexPart);
			RestUtil.getInstance().checkStatus(result);
		} catch (JAXBException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException (ex.getMessage(), ex);
		}		
	}
}
