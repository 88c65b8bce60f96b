/*
 * Deletes ChannelDescription rows that point at a device no longer present, inside one transaction
 * on the channel description DAO. run loads every row and fixAllRecords passes each one to
 * fixRecord. fixRecord checks the row's RF device id against sortedIdRf, or, when that id is -1,
 * its physical address against sortedDeviceAddress, and deletes the row on a miss. Both arrays are
 * searched with Arrays.binarySearch, so they must be sorted ascending, or present devices can look
 * missing. run returns true when at least one row was chosen for deletion.
 */
package crs.etpro.db.corruptionfix.implementedfix.notpresentdevice;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FixChannelDescriptionIfDeviceNotPresent implements IDbFix
{
	private final IGenericDao<ChannelDescription, ChannelDescriptionQuery> cdDao;
        /**
         * Must be in ascending order, like sortedIdRf, because notContains uses binary search.
         */
        private final int[] sortedDeviceAddress;
        private final int[] sortedIdRf;

	public FixChannelDescriptionIfDeviceNotPresent(IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao, int[] sortedDeviceAddress,
                                                        int[] sortedIdRf)
	{
          cdDao = dao;
          this.sortedDeviceAddress = sortedDeviceAddress;
          this.sortedIdRf = sortedIdRf;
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
			cdDao.startTransaction();

			Collection<ChannelDescription> allChannelDescriptions = getAllChannelsDescriptions(cdDao);
			
			fixed = fixAllRecords(allChannelDescriptions, sortedIdRf, sortedDeviceAddress, cdDao, logger);
			
			// Commit comes only after every record was visited; a failed select throws before any
			// delete, and endTransaction runs in finally in every case.
			cdDao.commit();
		}
		catch (SQLException e)
		{
			throw new CorruptionFixException(e);
		}
		finally
		{
			try
			{
				cdDao.endTransaction();
			}
			catch (SQLException ex)
			{
				Logger.getLogger(getClass().getName()).log(Level.WARNING, "Exception during transaction End.", ex);
			}
		}
		
		return fixed;
	}

	boolean fixAllRecords(Collection<ChannelDescription> allChannelDescriptions,
                              int[] sortedIdRf, int[] sortedDeviceAddress,
			IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao, FixLogger logger)
	{
		boolean fixed = false;
		for (ChannelDescription channelDescription : allChannelDescriptions)
		{
                        // fixRecord is called before the OR, so every record is checked even after
                        // fixed becomes true; putting the call inside fixed || ... would skip the
                        // rest through short-circuit.
                        boolean isFixed = fixRecord(channelDescription, sortedIdRf, sortedDeviceAddress, dao, logger);
			fixed = fixed || isFixed;
		}
		return fixed;
	}

	boolean fixRecord(ChannelDescription channelDescription, int[] sortedIdRf, int[] sortedDeviceAddress,
			IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao, FixLogger logger)
	{
          // -1 marks a channel with no RF device. With sortedIdRf {3, 7, 12}, a channel with RF id
          // 5 is not found and is deleted; a channel with id -1 and address 26 is kept when
          // sortedDeviceAddress is {10, 26}.
          if (channelDescription.getIdRFDevices() != -1) {
              // se id_rf_settings<>-1 lo confronto a id del device
              if (notContains(sortedIdRf, channelDescription.getIdRFDevices())) {
						deleteChannelDescription(dao, channelDescription, logger);
                return true;
              }
          } else {
              // se id_rf_settings=-1 confronto phisycal_addres con phisycal_address dei devise description
              if (notContains(sortedDeviceAddress, channelDescription.getPhysicalAddress())) {
                  deleteChannelDescription(dao, channelDescription, logger);
                  return true;
              }
          }
          return false;
	}

    private boolean notContains(int[] sortedArray, int item) {
      // binarySearch returns a negative insertion point for an absent item (5 in {3, 7, 12} gives
      // -3) and an index of zero or more for a present one.
      return Arrays.binarySearch(sortedArray, item) < 0;
    }

        void deleteChannelDescription(IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao,
			ChannelDescription channelDescription, FixLogger logger)
	{
		// A failed delete is only logged, not rethrown, so fixRecord still counts the row as fixed
		// and the transaction carries on.
		try
		{
			dao.delete(channelDescription);
                        logger.log("Fix: Removed ChannelDescription not linked with DeviceDescription: " + details(channelDescription));
		}
		catch (SQLException ex)
		{
                  logger.log("Fix Fails!!! Fix: Removed ChannelDescription not linked with DeviceDescription: " + details(channelDescription));
		}
	}
	
	List<ChannelDescription> getAllChannelsDescriptions(
			IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao) throws SQLException
	{
          return dao.select(new ChannelDescriptionQuery());
	}

	Collection<Integer> getAllDeviceAddresses() throws SQLException
	{
          // Reads through a new DatabaseFactory DAO rather than cdDao, and the addresses keep the
          // order the select returns, without sorting.
          List<DeviceDescription> rfDev = new DatabaseFactory().getDao(DeviceDescription.class).select(
                          new DeviceDescriptionQuery());
          return extractAddresses(rfDev);
	}

	List<Integer>  extractRfIds(List<RFDevices> list)
        {
          List<Integer> result = new ArrayList<>();
          for (RFDevices rFDevices : list) {
              result.add(rFDevices.getId());
              
          }
          return result;
        }
	
	List<Integer> extractAddresses(List<DeviceDescription> list)
	{
          List<Integer> result = new ArrayList<>();
          for(DeviceDescription item : list)
          {
                  result.add(item.getPhysicalAddress());
          }
          return result;
	}

    private String details(ChannelDescription cd) {
        // Accepts a null record; String.format prints a null %d argument as null, giving Id=null
        // addr=null idRf=null.
        Integer id = (cd != null) ? cd.getIdChannelDescription() : null;   
        Integer phAddr = (cd != null) ? cd.getPhysicalAddress() : null;   
        Integer idRf = (cd != null) ? cd.getIdRFDevices() : null;   
        return String.format("Id=%d addr=%d idRf=%d", id, phAddr, idRf);
    }
}
