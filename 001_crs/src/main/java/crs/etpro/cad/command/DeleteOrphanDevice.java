/*
 * Removes the orphan record at a DeleteDevice command's address through the injected IOrphanDao.
 * It logs the attempt, checks that the orphan exists, then deletes it. Any failure is logged and
 * rethrown as a CommandHandlingException.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.importcommands.DeleteDevice;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteOrphanDevice extends TypeSafeHandler<DeleteDevice> {
	
	private static final Logger LOG = Logger.getLogger(DeleteOrphanDevice.class.getName());
	
	IOrphanDao orphanDao;
	
	public DeleteOrphanDevice(IOrphanDao orphanDao) {
		this.orphanDao = orphanDao;
	}
	
	@Override
	public void handleSafe(DeleteDevice command) throws CommandHandlingException {
		// The raw device address from the command is wrapped in Address, which gives both the
		// printed form and the physical address used by the DAO.
		Address address = new Address(command.getParams().getDeviceAddress());
		removeTheOrphanDevice(address);
	}
	
	private void removeTheOrphanDevice(Address address) throws CommandHandlingException {
		try {
			LOG.log(Level.INFO, "Removing the Orphan device [{0}, 0x{1}]", new Object[]{address,Integer.toHexString(address.getPhysicalAddress())});
			// The orphan is looked up twice: once here to fail early with a clear message, and
			// again in deleteOrphanDevice to get the bean to delete.
			checkTheOrphanDeviceIsPresent(address);
			deleteOrphanDevice(address);
		} catch(Exception ex) {
			LOG.log(Level.SEVERE, "The remove of an Orphan device fails because an error occurs: {0}", ex);
			throw new CommandHandlingException("The remove of an Orphan device ["+address+"] fails because an error occurs",ex);
		}
	}

	private void checkTheOrphanDeviceIsPresent(Address address) throws CommandHandlingException {
		if(orphanDao.findByAddress(address.getPhysicalAddress()) == null) {
			throw new CommandHandlingException("The Orphan device to remove ["+address+"] is not present.");
		}
	}

	private void deleteOrphanDevice(Address address) throws SQLException {
		Orphan orphan = orphanDao.findByAddress(address.getPhysicalAddress());
		orphanDao.delete(orphan);
	}
}
