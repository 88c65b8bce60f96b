/*
 * Builds a localized list of the functional blocks that use a given group or scene index on one
 * configurator. The configurator address is turned into its key, the persistence service returns
 * the matching index beans grouped by application type, those groups are merged into one
 * collection, and the FB factory turns them into Localable entries. Any failure along the way is
 * logged and yields an empty LocalableList.
 */
package crs.etpro.model.locale;

import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.util.locale.Localable;
import crs.util.locale.LocalableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class LocalableListFactory {

	private IKnxPersistentPlants persistentPlantService;

	private FbLocalableFactory fbLocalableFactoryService;

	/**
	 * Lets callers supply the persistence service and FB factory directly instead of looking them
	 * up.
	 */
	public LocalableListFactory(IKnxPersistentPlants persistentPlants, FbLocalableFactory fbLocalableFactory) {
		persistentPlantService = persistentPlants;
		fbLocalableFactoryService = fbLocalableFactory;
	}

	/**
	 * Lookup returns null when no IKnxPersistentPlants is registered; that null is kept and passed
	 * on to the FB factory.
	 */
	public LocalableListFactory() {
		persistentPlantService = getPersistentPlants();
		fbLocalableFactoryService = new FbLocalableFactory(persistentPlantService);
	}

	/**
	 * Looks the configurator up by address and throws PersistenceException if persistence fails;
	 * both index queries use this key.
	 */
	public int configuratorKey(Address confAddress) throws PersistenceException {
		return persistentPlantService.getConfigurator(confAddress).getConfiguratorKey();
	}

	/**
	 * The application type argument is not read; the group indexes of every application type at
	 * this parted index are merged.
	 */
	public LocalableList createFbListFromGroup(int partedIndex, Address confAddress,
				ConfiguratorBean.ApplicationType type) {
		try {
			return getIndexForConfigurator(convertIndex(getGroupIndex(partedIndex, confAddress)));
		} catch (Exception ex) {
			Logger.getLogger(LocalableListFactory.class.getName()).log(Level.SEVERE, null, ex);
			return createEmptyLocalableList();
		}
	}

	/**
	 * Same flow as the group variant, but reads scene indexes.
	 */
	public LocalableList createFbListFromScene(int partedIndex, Address confAddress,
				ConfiguratorBean.ApplicationType type) {
		try {
			return getIndexForConfigurator(convertIndex(getSceneIndex(partedIndex, confAddress)));
		} catch (Exception ex) {
			Logger.getLogger(LocalableListFactory.class.getName()).log(Level.SEVERE, null, ex);
			return createEmptyLocalableList();
		}
	}

	private LocalableList createEmptyLocalableList() {
		return new LocalableList();
	}

	private Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> getGroupIndex(int partedIndex, Address confAddress)
				throws PersistenceException {
		return persistentPlantService.getGroupIndexes(partedIndex, configuratorKey(confAddress));
	}

	private Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> getSceneIndex(int partedIndex, Address confAddress)
				throws PersistenceException {
		return persistentPlantService.getSceneIndexes(partedIndex, configuratorKey(confAddress));
	}

	/**
	 * Wraps the FB localables in a LocalableList together with the "\t- " and "\n" strings.
	 */
	private LocalableList getIndexForConfigurator(Collection<IndexBean> indexesBean) {
		return new LocalableList(getLocalable(indexesBean), "\t- ", "\n");
	}

	private List<Localable> getLocalable(Collection<IndexBean> indexesInfoBean) {
		return fbLocalableFactoryService.createFbsLocalableFrom(indexesInfoBean);
	}

	/**
	 * Flattens the per-application lists in the map's iteration order; a value that is not a List
	 * throws ClassCastException, which the public callers catch.
	 */
	private Collection<IndexBean> convertIndex(Map indexSeparatedForApp) {
		List<IndexBean> result = new ArrayList<>();
		for (Object indexesForAppObj : indexSeparatedForApp.values()) {
			List indexesForApp = (List) indexesForAppObj;
			if (!result.contains(indexesForApp)) {
				result.addAll(indexesForApp);
			}
		}
		return result;
	}

	private static IKnxPersistentPlants getPersistentPlants() {
		return Lookup.getDefault().lookup(IKnxPersistentPlants.class);
	}
}
