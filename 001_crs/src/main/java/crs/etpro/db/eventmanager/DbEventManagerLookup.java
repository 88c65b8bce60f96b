package crs.etpro.db.eventmanager;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Class used to lookup a DB EventManager managing an entity by the class of the entity.
 * It is implemented as a singleton so we can have only one instance of the lookup, and provide access to this instance
 * using the static {@link DbEventManagerLookup#getInstance} method.
 * When no event manager is registered for a class, a nullable event manager which does nothing is returned.
 */

public class DbEventManagerLookup
{
	/**
	 * Messages are logged at FINEST only.
	 */
	private static Logger LOG = Logger.getLogger(DbEventManagerLookup.class.getName());

	@SuppressWarnings("rawtypes")
	Map<Class, IDbEventManager> m_eventManagerMap = new HashMap<>();

	private DbEventManagerLookup()
	{
	}

	/**
	 * return the singleton instance of the {@link DbEventManagerLookup}
	 * @return the lookup static singleton instance
	 */
	public static DbEventManagerLookup getInstance()
	{
		// Eagerly created static instance, so every caller shares one map.
		return m_instance;
	}

	/**
	 * Add an event manager to the lookup
	 * 
	 * @param key the class of the elements managed by the event manager
	 * @param eventManager the event manager delegated to manage events for an Entity bean
	 */
	@SuppressWarnings("unchecked")
	public void addEventManager(Class key, IDbEventManager eventManager)
	{
		LOG.finest("Add the [" + key.getSimpleName() + "] eventManager");
		 // Replaces any manager already registered for the same class.
		 m_eventManagerMap.put(key, eventManager);
	}

	/**
	 * remove an event manager from the cache using its key
	 * @param key the class of the managed entity
	 */
	public void removeEventManager(Class key)
	{
		LOG.finest("Del the [" + key.getSimpleName() + "] eventManager");
		m_eventManagerMap.remove(key);
	}

	/**
	 * get the remembered {@link IDbEventManager} based on the entity class key
	 * 
	 * @param key the key which allow to search a specific remembered database event source
	 * @return the instance of the IDbEventManager specific for one type of Data Bean
	 */
	@SuppressWarnings("unchecked")
	public <T> IDbEventManager<T> get(Class<T> key)
	{
		// Lookup is by exact class; a subclass key does not find its superclass's manager.
		IDbEventManager<T> result = m_eventManagerMap.get(key);
		if (result == null)
		{
			LOG.finest("The [" + key.getSimpleName() + "] eventManager is not present.");
			// A new no-op manager is created on each miss and never stored, so listeners added to
			// it are lost.
			result = new NullableDbEventManager();
		}
		else
		{
			// Sums counts over every manager on each hit, even though only FINEST logging uses it.
			LOG.finest(String.format("Get the [%s] eventManager. Contains %d alive listeners (total %d)", key.getSimpleName(), result.count(), eventListenerCount()));
		}

		return result;
	}

	/**
	 * return the total number of alive event listener present in the current map
	 * hence, each IDbEventManager can have more than one listener...
	 * @return the number of listeners
	 */
	public int eventListenerCount()
	{
		int count = 0;
		for (IDbEventManager eventManager : m_eventManagerMap.values())
		{
			count += eventManager.count();
		}

		return count;
	}

	/**
	 * clear the listeners of every registered event manager
	 */
	public void clear()
	{
		LOG.finest("Clear the eventManager events.");
		for (IDbEventManager eventManager : m_eventManagerMap.values())
		{
			// Clears listeners but keeps the managers registered.
			eventManager.clear();
		}
	}

	/**
	 * nullable event manager which does nothing
	 */
	@SuppressWarnings("rawtypes")
	private class NullableDbEventManager implements IDbEventManager
	{

		@Override
		public void clear()
		{
		}

		@Override
		public int count()
		{
			return 0;
		}

		@Override
		public boolean isNull()
		{
			// Lets callers detect the placeholder via isNull instead of a null check.
			return true;
		}

		@Override
		public void addEventListener(IDbEventListener l, Object observable)
		{
		}

		@Override
		public void addEventListener(IDbEventListener l)
		{
		}

		@Override
		public void removeEventListener(IDbEventListener l)
		{
		}

		@Override
		public void fireInsert(InsertDbEvent event) throws DbEventManagerException
		{
		}

		@Override
		public void fireDelete(DeleteDbEvent event) throws DbEventManagerException
		{
		}

		@Override
		public void fireUpdate(UpdateDbEvent event) throws DbEventManagerException
		{
		}
	}

	/** static instance of the {@link DbEventManagerLookup} shared singleton */
	private static DbEventManagerLookup m_instance = new DbEventManagerLookup();

}
