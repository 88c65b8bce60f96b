/*
 * Wraps the REST endpoints of one configurator device, which is reached at host() and port() and
 * picked by its physical address, so callers can work with indexes, functional blocks and
 * applications without building requests themselves. Each method builds an Endpoint object from
 * that address plus any path ids, sends one GET, POST, PUT or DELETE, and wraps the returned
 * DataSource in a RestResult. Writes that expect no typed answer build the RestResult directly.
 * Reads and the Function calls go through RestBeanUtil with the Java type the answer should be
 * parsed into. The nested classes are request bodies turned into JSON before posting.
 */
package crs.etpro.applicationlibraries.restimpl;

import static crs.etpro.applicationlibraries.restimpl.util.RestUtil.host;
import static crs.etpro.applicationlibraries.restimpl.util.RestUtil.port;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestErrorBean;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ConfiguratorType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

class ConfiguratorHelper
{
	/**
	 * Created when the class is initialized and returned by getInstance. The helper has no
	 * instance fields, so all callers share one object that keeps no state between calls.
	 */
	static ConfiguratorHelper instance = new ConfiguratorHelper();

	public static ConfiguratorHelper getInstance()
	{
		return instance;
	}

	/**
	 * Turns the bean into a JSON string and hands it to the String overload, so both ways of
	 * creating a configurator use the same posting code.
	 */
	RestResult makeCreateConfigurator(Address configAddress, ConfiguratorBeanToPost confBean) throws JAXBException, IOException
	{
		String json = RestUtil.getInstance().convertJsonObjectToString(confBean);
		return makeCreateConfigurator(configAddress, json);
	}

	/**
	 * The JSON is posted to the configurator resource itself. Every plain write in this class
	 * wraps its response with the same RestErrorBean.class and Object.class pair.
	 */
	RestResult makeCreateConfigurator(Address configAddress, String json) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf restful = new Endpoint.Home.Configure.ConfiguratorIdConf(host(), port(),
				configAddress.getPhysicalAddress());
		DataSource ds = RestUtil.getInstance().createDsFromJson(json);
		DataSource resultDs = restful.postAsApplicationJson(ds);
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	/**
	 * Posts to the Restore sub-resource. The body carries only the index list, without the type,
	 * address and offset that ConfiguratorBeanToPost adds for creation.
	 */
	RestResult makeRestoreConfigurator(Address configAddress, ConfiguratorBeanToRestore confBean) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.Restore restful = new Endpoint.Home.Configure.ConfiguratorIdConf.Restore(host(), port(),
				configAddress.getPhysicalAddress());
		String json = RestUtil.getInstance().convertJsonObjectToString(confBean);
		DataSource ds = RestUtil.getInstance().createDsFromJson(json);
		DataSource resultDs = restful.postAsApplicationJson(ds);
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	/**
	 * The list of applications is parsed by RestBeanUtil.calculateListApplicationType and not by
	 * calculateStatusResult like the other reads.
	 */
	RestResult makeGetApplications(Address configAddress) throws IOException, JAXBException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.Applications request = new Endpoint.Home.Configure.ConfiguratorIdConf.Applications(host(), port(),
				configAddress.getPhysicalAddress());
		DataSource resultDs = request.getAsApplicationJson();

		return RestBeanUtil.calculateListApplicationType(request, resultDs);
	}

	/**
	 * The same IndexIdIndex resource is read here as a boolean, configured with POST, added with
	 * PUT and removed with DELETE. Only the HTTP verb tells these calls apart.
	 */
	public RestResult makeHasIndex(Address configAddress, int index) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex rest = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex(host(), port(),
				configAddress.getPhysicalAddress(), index);
		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, boolean.class);
	}

	/**
	 * address is the device's address as an int and fbid the functional block on it. Both go into
	 * the path, and the answer is parsed as a boolean.
	 */
	RestResult makeHasFunctionalBlock(Address configAddress, int address, int fbid) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb rest = new Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb(host(), port(),
				configAddress.getPhysicalAddress(), address, fbid);
		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, boolean.class);
	}

	RestResult makeConfigureIndex(Address configAddress, int index, int area, int line) throws JAXBException, IOException
	{
		String params = "{\"area\": " + area + ", \"line\": " + line + "}";

		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex restful = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex(host(), port(),
				configAddress.getPhysicalAddress(), index);
		DataSource ds = RestUtil.getInstance().createDsFromJson(params);
		DataSource resultDs = restful.postAsApplicationJson(ds);
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	RestResult makeRemoveIndex(Address configAddress, int index) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex restful = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex(host(), port(),
				configAddress.getPhysicalAddress(), index);

		DataSource resultDs = restful.deleteAsApplicationJson();
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}
	
	/**
	 * The index travels only in the path, so the PUT carries an empty data source as its body.
	 */
	RestResult makeAddIndex(Address configAddress, int index) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex restful = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex(host(), port(),
				configAddress.getPhysicalAddress(), index);

		DataSource ds = RestUtil.getInstance().createEmptyDs();
		DataSource resultDs = restful.putAsApplicationJson(ds);
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}	

	RestResult makeRemoveConfigurator(Address configAddress) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf restful = new Endpoint.Home.Configure.ConfiguratorIdConf(host(), port(),
				configAddress.getPhysicalAddress());
		DataSource resultDs = restful.deleteAsApplicationJson();
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	/**
	 * Deletes the link between one functional block of a device and one index, with all four ids
	 * in the path.
	 */
	RestResult makeRemoveFbFromIndex(Address configAddress, int address, int fbid, int index) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.IndexIdIndex restful = new Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.IndexIdIndex(
				host(), port(), configAddress.getPhysicalAddress(), address, fbid, index);
		DataSource resultDs = restful.deleteAsApplicationJson();
		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	/**
	 * Same ids as makeRemoveFbFromIndex. Only the extra OnlyFromConfigurator path segment differs.
	 */
	RestResult makeRemoveFbFromIndexOnMemoryOnly(Address configAddress, int address, int fbid, int index) throws JAXBException, IOException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.IndexIdIndex.OnlyFromConfigurator restful = new Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.IndexIdIndex.OnlyFromConfigurator(
				host(), port(), configAddress.getPhysicalAddress(), address, fbid, index);
		DataSource resultDs = restful.deleteAsApplicationJson();

		return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
	}

	/**
	 * Asks the configurator for the group address of an index for one DPT name and parses the
	 * answer as an int.
	 */
	RestResult makeCalculateGroupAddress(Address configAddress, int index, String dptName) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.DptDptName.Address rest = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.DptDptName.Address(
				host(), port(), configAddress.getPhysicalAddress(), index, dptName);
		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, int.class);
	}

	/**
	 * Takes the opposite inputs to makeCalculateGroupAddress: a group address and a DPT name go
	 * in, and the index comes back as an int.
	 */
	RestResult makeCalculateIndexValue(Address configAddress, int gAddr, String dptName) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.AddressGAddr.DptStrDpt.Index rest = new Endpoint.Home.Configure.ConfiguratorIdConf.AddressGAddr.DptStrDpt.Index(
				host(), port(), configAddress.getPhysicalAddress(), gAddr, dptName);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, int.class);
	}

	/**
	 * Free indexes of one application come back as an int array. An empty array is a normal
	 * answer.
	 */
	RestResult makeGetFreeIndexesInApplication(Address configAddress, String application) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Free rest = new Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Free(host(),
				port(), configAddress.getPhysicalAddress(), application);

		DataSource resultDs = rest.getAsApplicationJson();

		return RestBeanUtil.calculateStatusResult(rest, resultDs, int[].class);
	}

	/**
	 * The counterpart of the free-index query, using the Used sub-resource with the same int array
	 * parsing.
	 */
	RestResult makeGetInUseIndexesInApplication(Address configAddress, String application) throws JAXBException, IOException,
			ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Used rest = new Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Used(host(),
				port(), configAddress.getPhysicalAddress(), application);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, int[].class);
	}

	/**
	 * The offset of an application is parsed as a single int.
	 */
	RestResult makeGetIndexOffset(Address configAddress, String application) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Offset rest = new Endpoint.Home.Configure.ConfiguratorIdConf.ApplicationApp.Offset(host(),
				port(), configAddress.getPhysicalAddress(), application);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, int.class);
	}

	/**
	 * The answer is parsed straight into the ConfiguratorBean.ApplicationType enum.
	 */
	RestResult makeGetApplication(Address configAddress, int index) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Application rest = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Application(host(),
				port(), configAddress.getPhysicalAddress(), index);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, ConfiguratorBean.ApplicationType.class);
	}
	
	/**
	 * Devices configured on the index are parsed as an array of DeviceBean.
	 */
	public RestResult makeGetIndexDevices(Address configAddress, int index) throws JAXBException, IOException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Devices rest = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Devices(host(),
				port(), configAddress.getPhysicalAddress(), index);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, DeviceBean[].class);		
	}

	/**
	 * Lists the indexes that one functional block of a device has in the named application.
	 */
	RestResult makeGetFbIndexes(Address configAddress, int address, int fbid, String application) throws JAXBException, IOException, ApplicationLibrariesException
	{

		Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.ApplicationApp.Indexes rest = new Endpoint.Home.Configure.ConfiguratorIdConf.DeviceAddress.FbIdFb.ApplicationApp.Indexes(
				host(), port(), configAddress.getPhysicalAddress(), address, fbid, application);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, int[].class);
	}

	/**
	 * The channel of an index is parsed as FunctionalBlockBean.AvailableChannels.
	 */
	RestResult makeGetIndexChannel(Address configAddress, int index) throws JAXBException, IOException, ApplicationLibrariesException
	{

		Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Channel rest = new Endpoint.Home.Configure.ConfiguratorIdConf.IndexIdIndex.Channel(host(),
				port(), configAddress.getPhysicalAddress(), index);

		DataSource resultDs = rest.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(rest, resultDs, FunctionalBlockBean.AvailableChannels.class);
	}

	/**
	 * The system DPTs are not mapped to a bean. They are parsed only as Object.
	 */
	RestResult makeSystemDpts(Address configAddress) throws IOException, JAXBException, ApplicationLibrariesException
	{
		Endpoint.Home.Configure.ConfiguratorIdConf.SystemDpts request = new Endpoint.Home.Configure.ConfiguratorIdConf.SystemDpts(host(), port(),
				configAddress.getPhysicalAddress());
		DataSource resultDs = request.getAsApplicationJson();

		return RestBeanUtil.calculateStatusResult(request, resultDs, Object.class);
	}
	
	/**
	 * The Function endpoints sit under Endpoint.Home.ConfiguratorIdConf without the Configure
	 * level. Only the configurator address goes in the path, and the other ids travel in the
	 * posted body. Note that application comes first in this parameter list, and only the device's
	 * physical address int is sent.
	 */
	RestResult makeGetIndexesCanConfigureItemInApplication(String application, Address configAddress, Address deviceAddress, int fbid) throws IOException, JAXBException,
	ApplicationLibrariesException
	{
		Endpoint.Home.ConfiguratorIdConf.Function.GetIndexesCanConfigureItemInApplication request = new Endpoint.Home.ConfiguratorIdConf.Function.GetIndexesCanConfigureItemInApplication(host(), port(),
						configAddress.getPhysicalAddress());
		
		DataSource ds = RestUtil.getInstance().createDsFromRawObject(new ApplicationConfigAddressFbId(application, deviceAddress.getPhysicalAddress(), fbid));
		DataSource resultDs = request.postAsApplicationJson(ds);
		return RestBeanUtil.calculateStatusResult(request, resultDs, Object.class);
		
	}
	
	/**
	 * Sends the index and the device address in the body and expects the usable fbids back as an
	 * int array.
	 */
	RestResult makeGetFbidsCanBeConfiguredInIndex(Address configAddress, int index, Address deviceAddress) throws IOException, JAXBException,
	ApplicationLibrariesException
	{
		Endpoint.Home.ConfiguratorIdConf.Function.GetFbidsCanBeConfiguredInIndex request = new Endpoint.Home.ConfiguratorIdConf.Function.GetFbidsCanBeConfiguredInIndex(host(), port(),
						configAddress.getPhysicalAddress());
		
		DataSource ds = RestUtil.getInstance().createDsFromRawObject(new IndexAddress(index, deviceAddress.getPhysicalAddress()));
		
		DataSource resultDs = request.postAsApplicationJson(ds);
		return RestBeanUtil.calculateStatusResult(request, resultDs, int[].class);
		
	}
	
	/**
	 * Shares its body type IndexAddressFbid with makeRemoveCcfbToCcindex. Only the Function
	 * endpoint differs.
	 */
	RestResult makeAddCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws IOException, JAXBException,
	ApplicationLibrariesException
	{
		Endpoint.Home.ConfiguratorIdConf.Function.AddCcfbToCcindex request = new Endpoint.Home.ConfiguratorIdConf.Function.AddCcfbToCcindex(host(), port(),
						configAddress.getPhysicalAddress());
		
		DataSource ds = RestUtil.getInstance().createDsFromRawObject(
				new IndexAddressFbid(index, deviceAddress.getPhysicalAddress(), fbid));
		
		DataSource resultDs = request.postAsApplicationJson(ds);
		return RestBeanUtil.calculateStatusResult(request, resultDs, Object.class);
		
	}
	
	/**
	 * Despite the method name, the endpoint called is RemoveCcfbFromCcindex.
	 */
	RestResult makeRemoveCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws IOException, JAXBException,
	ApplicationLibrariesException
	{
		Endpoint.Home.ConfiguratorIdConf.Function.RemoveCcfbFromCcindex request = new Endpoint.Home.ConfiguratorIdConf.Function.RemoveCcfbFromCcindex(host(), port(),
						configAddress.getPhysicalAddress());
		
		DataSource ds = RestUtil.getInstance().createDsFromRawObject(
				new IndexAddressFbid(index, deviceAddress.getPhysicalAddress(), fbid));

		DataSource resultDs = request.postAsApplicationJson(ds);
		return RestBeanUtil.calculateStatusResult(request, resultDs, Object.class);
		
	}
	
	/**
	 * Body for GetIndexesCanConfigureItemInApplication. It is built from an application name, a
	 * device address int and an fbid, and exposes them only through its getters.
	 */
	private static class ApplicationConfigAddressFbId {
		private String application;
		private int address;
		private int fbid;
		public ApplicationConfigAddressFbId(String appication, int deviceAddress, int fbid) {
			this.application = appication;
			this.address = deviceAddress;
			this.fbid = fbid;
		}
		
		public int getAddress() {
			return address;
		}
		
		public String getAppication() {
			return application;
		}
		
		public int getFbid() {
			return fbid;
		}
	}

	/**
	 * Scenes are added to the list before groups, so in the posted JSON every scene index comes
	 * ahead of every group index. A null list makes the for-each throw NullPointerException.
	 */
	public static class ConfiguratorBeanToRestore
	{
		/**
		 * The list is package-visible and getIndexes returns it directly, so callers can change
		 * the list that will be serialized.
		 */
		List<IndexBeanToPost> m_indexes = new ArrayList<IndexBeanToPost>();
		public ConfiguratorBeanToRestore(List<GroupIndexBean> groups, List<SceneIndexBean> scenes)
		{
			for (SceneIndexBean sceneIndexBean : scenes)
			{
				m_indexes.add(new SceneIndexBeanToPost(sceneIndexBean));
			}
			for (GroupIndexBean groupIndexBean : groups)
			{
				m_indexes.add(new IndexBeanToPost(groupIndexBean));
			}
		}

		public List<IndexBeanToPost> getIndexes()
		{
			return m_indexes;
		}
	}
	/**
	 * Creation payload: the configurator's type, its physical address and its group address base,
	 * followed by its indexes in the same scene-then-group order as ConfiguratorBeanToRestore.
	 */
	public static class ConfiguratorBeanToPost
	{
		private ConfiguratorType m_type;
		List<IndexBeanToPost> m_indexes = new ArrayList<IndexBeanToPost>();
		private int m_configuratorAddress;
		private int m_offset;

		public ConfiguratorBeanToPost(ConfiguratorBean configurator, List<GroupIndexBean> groups, List<SceneIndexBean> scenes)
		{
			m_type = configurator.getConfiguratorType();
			m_configuratorAddress = configurator.getPhysicalAddress();
			// The offset is taken from getGroupAddressBase, so offset and group address base are
			// the same value in this payload.
			m_offset = configurator.getGroupAddressBase();
			
			for (SceneIndexBean sceneIndexBean : scenes)
			{
				m_indexes.add(new SceneIndexBeanToPost(sceneIndexBean));
			}
			for (GroupIndexBean groupIndexBean : groups)
			{
				m_indexes.add(new IndexBeanToPost(groupIndexBean));
			}
		}

		public ConfiguratorType getType()
		{
			return m_type;
		}

		public int getConfiguratorAddress()
		{
			return m_configuratorAddress;
		}

		public int getOffset()
		{
			return m_offset;
		}

		public List<IndexBeanToPost> getIndexes()
		{
			return m_indexes;
		}
	}

	/**
	 * One index and its functional block references in posted form. m_addressFb is a raw List, so
	 * its elements are not type-checked here.
	 */
	static class IndexBeanToPost
	{
		/**
		 * The -1 default is always overwritten, because the only constructor sets m_index from the
		 * bean.
		 */
		private int m_index = -1;
		/**
		 * Not private, so SceneIndexBeanToPost can replace it. The constructor stores whatever
		 * list getFbIndexes returns without copying it here.
		 */
		List m_addressFb;

		public IndexBeanToPost(IndexBean indexBean)
		{
			m_index = indexBean.getIndex();
			m_addressFb = indexBean.getFbIndexes();
		}

		public int getIndex()
		{
			return m_index;
		}

		public List getAddressFb()
		{
			return m_addressFb;
		}

	}
	
	/**
	 * Body for GetFbidsCanBeConfiguredInIndex, holding the index and the device's physical
	 * address.
	 */
	static class IndexAddress
	{
		public IndexAddress(int index, int address)
		{
			this.index = index;
			this.address = address;
		}

		private int index;
		private int address;

		public int getAddress()
		{
			return address;
		}

		public int getIndex()
		{
			return index;
		}
	}
	
	/**
	 * Body shared by the add and remove Function calls, holding the index, the device address and
	 * the fbid.
	 */
	static class IndexAddressFbid
	{
		public IndexAddressFbid(int index, int address, int fbid)
		{
			this.index = index;
			this.address = address;
			this.fbid = fbid;
		}

		private int index;
		private int address;
		private int fbid;

		public int getAddress()
		{
			return address;
		}

		public int getIndex()
		{
			return index;
		}

		public int getFbid()
		{
			return fbid;
		}
	}

	/**
	 * After super has stored getFbIndexes, this constructor replaces that list with a new one
	 * holding activators first and then listeners. For example, activators [a1, a2] and listeners
	 * [l1] give [a1, a2, l1], and an entry found in both lists appears twice.
	 */
	static class SceneIndexBeanToPost extends IndexBeanToPost
	{
		public SceneIndexBeanToPost(SceneIndexBean indexBean)
		{
			super(indexBean);
			m_addressFb = new ArrayList<>();
			m_addressFb.addAll(indexBean.getFbActivators());
			m_addressFb.addAll(indexBean.getFbListeners());
		}
	}

}
