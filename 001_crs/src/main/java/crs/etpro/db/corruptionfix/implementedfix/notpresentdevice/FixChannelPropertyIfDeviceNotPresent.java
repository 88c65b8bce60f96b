/*
 * Applies the same sweep to ChannelProperty rows, keyed only by physical address. Inside one
 * transaction it loads every row and deletes each one whose address is absent from
 * sortedDeviceAddress. The array must be sorted ascending for the binary search in notContains.
 * run returns true if any row was chosen for deletion. An SQLException while loading is wrapped in
 * CorruptionFixException, and endTransaction still runs in finally.
 */
package crs.etpro.db.corruptionfix.implementedfix.notpresentdevice;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Elimina i record di tipo ChannelProperty che hanno indirizzo fisico
 * disallineato da quello di un record DeviceDescription
 * 
 */
public class FixChannelPropertyIfDeviceNotPresent implements IDbFix
{
	private final IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao;
	private final int[] sortedDeviceAddress;

	public FixChannelPropertyIfDeviceNotPresent(final IGenericDao<ChannelProperty, ChannelPropertyQuery> dao, final int[] sortedDeviceAddress)
	{
		cpDao = dao;
		this.sortedDeviceAddress = sortedDeviceAddress;
	}
	
	/* (non-Javadoc)
	 * @see crs.etpro.db.corruptionfix.IDbFix#run(crs.etpro.db.corruptionfix.notify.UserNotifier, crs.etpro.db.corruptionfix.notify.FixLogger)
	 */
	@Override
	public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException
	{
          logger.log("Fix: " + getClass().getSimpleName());
                boolean fixed;
		try
		{
			cpDao.startTransaction();
                    
			Collection<ChannelProperty> allChannelProperties = getAllChannelsProperties(cpDao);
			
			fixed = fixAllRecords(allChannelProperties, sortedDeviceAddress, cpDao, logger);
                        
      cpDao.commit();
		}
		catch (SQLException e)
		{
			throw new CorruptionFixException(e);
		}
		finally
		{
			try
			{
				cpDao.endTransaction();
			}
			catch (SQLException ex)
			{
				Logger.getLogger(getClass().getName()).log(Level.WARNING, "Exception during transaction End.", ex);
			}
		}
		
		return fixed;
	}

	private boolean fixAllRecords(Collection<ChannelProperty> allChannelProperties, int[] sortedDeviceAddress,
			final IGenericDao<ChannelProperty, ChannelPropertyQuery> dao, final FixLogger logger)
	{
		boolean fixed = false;
		for (ChannelProperty channelProperty : allChannelProperties)
		{
			boolean isFixed = fixRecord(channelProperty, sortedDeviceAddress, dao, logger);
			// fixRecord has already run before the |=, so every property is examined whatever
			// fixed holds.
			fixed |= isFixed;
		}
		return fixed;
	}

	private boolean fixRecord(ChannelProperty channelProperty, int[] sortedDeviceAddress,
			IGenericDao<ChannelProperty, ChannelPropertyQuery> dao, FixLogger logger)
	{
		// With addresses {10, 26}, a property at 26 is kept, while one at 11 gets a negative
		// search result and is deleted.
		if (notContains(sortedDeviceAddress, channelProperty.getPhysicalAddress()))
		{
			deleteChannelProperty(dao, channelProperty, logger);
			return true;
		}
		return false;
	}

	private boolean notContains(final int[] sortedDeviceAddress, final int channelPropertyAddress)
        {
          return (Arrays.binarySearch(sortedDeviceAddress, channelPropertyAddress) < 0);
        }

	private void deleteChannelProperty(IGenericDao<ChannelProperty, ChannelPropertyQuery> dao,
			ChannelProperty channelProperty, FixLogger logger)
	{
		// A failed delete is logged and swallowed, so the row still counts as fixed and the loop
		// continues.
		try
		{
			dao.delete(channelProperty);
                        logger.log("Fix: Removed ChannelProperty not linked with DeviceDescription: " + details(channelProperty));
		}
		catch (SQLException ex)
		{
                  logger.log("Fix Fails!!! Fix: Removed ChannelProperty not linked with DeviceDescription: " + details(channelProperty));
		}
	}
	
	private List<ChannelProperty> getAllChannelsProperties(IGenericDao<ChannelProperty, ChannelPropertyQuery> dao) throws SQLException
	{
          return dao.select(new ChannelPropertyQuery());
	}
        
    private String details(ChannelProperty cd) {
        // Accepts a null record, which prints as Id=null addr=null.
        Integer id = (cd != null) ? cd.getIdChannelProperty() : null;   
        Integer phAddr = (cd != null) ? cd.getPhysicalAddress() : null;   
        return String.format("Id=%d addr=%d", id, phAddr);
    }
        
}
