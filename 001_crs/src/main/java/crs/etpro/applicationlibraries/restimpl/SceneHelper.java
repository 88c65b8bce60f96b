/*
 * Builds and sends the scene REST requests used by Scene. Each method pairs one Endpoint resource
 * with an optional body and turns the response into a RestResult through
 * RestBeanUtil.calculateStatusResult. Every endpoint is created with the host and port from
 * RestUtil. Bodies are the nested holders Listener, ListenersBase and ConfigureListeners, or a
 * bare int array, each turned into a DataSource by RestUtil before posting. The response type
 * passed to calculateStatusResult depends on the call: String for status-only calls, int[] for
 * group object numbers and DeviceBean for the per-device listener calls.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class SceneHelper {
	/**
	 * Shared instance reached through getInstance. Only makeLearn, makeIdentify and
	 * makeGetSceneGroupObjectType are instance methods; the others are static and need no
	 * instance.
	 */
	static SceneHelper instance = new SceneHelper();
	
	public static SceneHelper getInstance(){
		return instance;
	}
	RestResult makeLearn(Address configuratorAddress, int sceneIndexPart) throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Posts the configurator's physical address and the scene index as JSON. The response is
		// cast to HtmlRestDataSource, so postAsApplicationJson must return that type here, or a
		// ClassCastException escapes, since Scene does not catch it.
		Endpoint.Home.Scene.Learn restful = 
			new  Endpoint.Home.Scene.Learn(RestUtil.host(), RestUtil.port() );
		ListenersBase listenersBase = new ListenersBase(configuratorAddress.getPhysicalAddress(),sceneIndexPart);
		DataSource toPost = RestUtil.getInstance().createDsFromObject(listenersBase);
		HtmlRestDataSource resultDs = (HtmlRestDataSource) restful.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
	}
	RestResult makeIdentify(Address configuratorAddress, int sceneIndexPart) throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Same body, cast and response type as makeLearn, sent to the identify resource.
		Endpoint.Home.Scene.Identify restful = 
			new  Endpoint.Home.Scene.Identify(RestUtil.host(), RestUtil.port() );
		ListenersBase listenersBase = new ListenersBase(configuratorAddress.getPhysicalAddress(),sceneIndexPart);
		DataSource toPost = RestUtil.getInstance().createDsFromObject(listenersBase);
		HtmlRestDataSource resultDs = (HtmlRestDataSource) restful.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
	}
	RestResult makeGetSceneGroupObjectType(String sceneActivatorType ) throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// A GET that takes the activator type as a path segment and sends no body. The int[].class
		// argument is what lets Scene cast the decoded body to int[].
		Endpoint.Home.Scene.ActivatorTypeActivatorType.GoNumbers restful = 
			new  Endpoint.Home.Scene.ActivatorTypeActivatorType.GoNumbers(RestUtil.host(), RestUtil.port(), sceneActivatorType);
		DataSource resultDs =  restful.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(restful, resultDs, int[].class);
	}
	static RestResult makeActivate(Address configuratorAddress, int sceneIndexPart) throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Same body and cast as makeLearn, posted to the activate resource.
		Endpoint.Home.Scene.Activate restful = 
			new  Endpoint.Home.Scene.Activate(RestUtil.host(), RestUtil.port() );		
		ListenersBase listenersBase = new ListenersBase(configuratorAddress.getPhysicalAddress(),sceneIndexPart);
		DataSource toPost = RestUtil.getInstance().createDsFromObject(listenersBase);
		HtmlRestDataSource resultDs = (HtmlRestDataSource) restful.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(restful, resultDs, String.class);
	}
	/**
	 * Remove a group object from the scene
	 */
	static RestResult makeRemoveListeners(Address configuratorAddress,int sceneIndex, int groupIndex)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Configurator id, scene index and group index are all path parameters of a DELETE, so
		// nothing is serialized.
		Endpoint.Home.Scene.ConfiguratorIdConf.SceneIndexSIndex.GroupIndexGIndex rest = 
			new  Endpoint.Home.Scene.ConfiguratorIdConf.SceneIndexSIndex.GroupIndexGIndex(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress(),sceneIndex, groupIndex);
		DataSource resultDs =  rest.deleteAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
	}
	static RestResult makeRemoveListenersIndex(Address configuratorAddress, int sceneIndex, int[] indexes)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		Endpoint.Home.Scene.ConfiguratorIdConf.SceneIndexSIndex.GroupIndexes rest = 
			new  Endpoint.Home.Scene.ConfiguratorIdConf.SceneIndexSIndex.GroupIndexes(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress(),sceneIndex);
		// Posts the int array itself as the body, with configurator and scene in the path.
		// makeConfigureListeners instead puts all three into one ConfigureListeners object.
		DataSource toPost = RestUtil.getInstance().createDsFromObject(indexes);
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, String.class);
	}
	static RestResult makeConfigureListeners(Address configuratorAddress, int sceneIndex, int[] indexes)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		Endpoint.Home.Scene.Listeners rest = 
			new  Endpoint.Home.Scene.Listeners(
					RestUtil.host(), RestUtil.port());
		// Wraps configurator, scene and group indexes into one body. The array is kept by
		// reference, not copied.
		ConfigureListeners configureListeners = new ConfigureListeners(
								 configuratorAddress.getPhysicalAddress(),sceneIndex, indexes);
		DataSource toPost = RestUtil.getInstance().createDsFromObject(configureListeners);
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, String.class);
	}

	static RestResult makeAddListenerToScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndex)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// The configurator address goes into the path, while the Listener body carries the scene
		// index, device address and fbid. These per-device calls build the body with
		// createDsFromRawObject, not the createDsFromObject used by the scene-level calls, and
		// read the reply as a DeviceBean.
		Endpoint.Home.ConfiguratorIdConf.Function.AddListenerToScene rest = 
			new  Endpoint.Home.ConfiguratorIdConf.Function.AddListenerToScene(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress());
		Listener listener = new Listener(sceneIndex,deviceAddress.getPhysicalAddress(),fbid);
		DataSource toPost = RestUtil.getInstance().createDsFromRawObject((listener));
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, DeviceBean.class);
	}
	static RestResult makeAddListenerToSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndex)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Same body and response type as makeAddListenerToScene, aimed at the online resource.
		Endpoint.Home.ConfiguratorIdConf.Function.AddListenerToSceneOnline rest = 
			new  Endpoint.Home.ConfiguratorIdConf.Function.AddListenerToSceneOnline(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress());
		Listener listener = new Listener(sceneIndex,deviceAddress.getPhysicalAddress(),fbid);
		DataSource toPost = RestUtil.getInstance().createDsFromRawObject((listener));
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, DeviceBean.class);
	}

	static RestResult makeRemoveListenerFromScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndex)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Same Listener body as the add calls, posted to the remove resource.
		Endpoint.Home.ConfiguratorIdConf.Function.RemoveListenerFromScene rest = 
			new  Endpoint.Home.ConfiguratorIdConf.Function.RemoveListenerFromScene(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress());
		Listener listener = new Listener(sceneIndex,deviceAddress.getPhysicalAddress(),fbid);
		DataSource toPost = RestUtil.getInstance().createDsFromRawObject((listener));
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, DeviceBean.class);
	}
	static RestResult makeRemoveListenerFromSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndex)throws JAXBException, IOException, ApplicationLibrariesException 
	{
		// Online counterpart of makeRemoveListenerFromScene, with the same body and response type.
		Endpoint.Home.ConfiguratorIdConf.Function.RemoveListenerFromSceneOnline rest = 
			new  Endpoint.Home.ConfiguratorIdConf.Function.RemoveListenerFromSceneOnline(
					RestUtil.host(), RestUtil.port(),
					configuratorAddress.getPhysicalAddress());
		Listener listener = new Listener(sceneIndex,deviceAddress.getPhysicalAddress(),fbid);
		DataSource toPost = RestUtil.getInstance().createDsFromRawObject((listener));
		DataSource ds =  rest.postAsApplicationJson(toPost);
		return RestBeanUtil.calculateStatusResult(rest, ds, DeviceBean.class);
	}
	/**
	 * Body of the per-device calls. The constructor always replaces the -1 field defaults, so a
	 * built Listener never carries them.
	 */
	static class Listener {
		private int index = -1;
		private int address = -1;
		private int fbid = -1;
		public Listener(int index, int address, int fbid)
		 {
			super();
			this.index = index;
			this.address = address;
			this.fbid = fbid;
		 }
		public int getAddress() {
			return address;
		}
		public int getFbid() {
			return fbid;
		}
		public int getIndex() {
			return index;
		}
	}
	/**
	 * Base body of configurator address and scene index. The address getter is named
	 * getConfiguratorId, although every caller here fills it with a physical address.
	 */
	static class ListenersBase {
		private int m_configuratorAddress = -1;
		private int m_sceneIndex = -1;
		public ListenersBase(
			int confAddress, 
			int sceneIndex) 
		{
			super();
			m_configuratorAddress = confAddress;
			m_sceneIndex = sceneIndex;
		}
		public int getConfiguratorId() {
			return m_configuratorAddress;
		}
		public int getSceneIndex() {
			return m_sceneIndex;
		}
	}
	/**
	 * Adds group indexes to the base body. A null array passed in stays null, since the
	 * constructor copies only the reference.
	 */
	static class ConfigureListeners extends ListenersBase {
		private int [] m_groupIndexes = null;
		public ConfigureListeners(
			int confAddress, 
			int sceneIndex, int[] groupIndexes) 
		{
			super(confAddress, sceneIndex);
			m_groupIndexes = groupIndexes;
		}
		public int[] getGroupIndexes() {
			return m_groupIndexes;
		}
	}

}
