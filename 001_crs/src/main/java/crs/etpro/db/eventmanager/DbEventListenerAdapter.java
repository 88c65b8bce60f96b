package crs.etpro.db.eventmanager;

/**
 * Adapter for {@link IDbEventListener} which simplifies listener creation:
 * implements all listener methods by doing nothing and lets the subclass override the methods it is interested in
 *
 * @param <T> the enclosing element
 */
public class DbEventListenerAdapter<T> implements IDbEventListener<T>
{
	/** {@inheritDoc} */
	@Override
	public void update(UpdateDbEvent<T> event)
	{
	}

	/** {@inheritDoc} */
	@Override
	public void insert(InsertDbEvent<T> event)
	{
	}

	/** {@inheritDoc} */
	@Override
	public void delete(DeleteDbEvent<T> event)
	{
	}
}
