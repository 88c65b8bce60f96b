/*
 * Handles a delete request on a device. For an audio configurator it asks the user to confirm,
 * then removes the device from its plant through a plant configuration panel. For any other device
 * it opens the serial device configuration dialog instead.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.core.checks.ConfirmeDeleteCheck;
import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.etbase.centraleByMe.FrmParametriCentraleByMe;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.actions.configure.ConfigureSerialDeviceAction;
import crs.etpro.etbase.sistemi.plant.PlantConfigPanel;

import java.io.IOException;

import org.openide.util.Exceptions;

public class DeleteSetupCookie implements IDeleteCookie
{

	DeviceInterface m_device;

	public DeleteSetupCookie(DeviceInterface device)
	{
		m_device = device;
	}

	@Override
	public boolean delete() throws IOException
	{
		if(ConfiguratorUtils.isAudioConfigurator(m_device))
		{
			try
			{
				String name = CoreUtils.localizedShortDescription(m_device);
				ConfirmeDeleteCheck ck = new ConfirmeDeleteCheck(name);
				// If the user declines, this returns false before any panel is built or anything
				// is removed.
				if (!ck.hasPermitted())
				{
					return false;
				}

				PlantConfigPanel panel = new PlantConfigPanel(m_device.getPlant());
				FrmModulo frmModulo = new FrmParametriCentraleByMe();

				panel.delete(m_device.getIdImpianto(), m_device.getId(), 11, frmModulo);

				return true;

			}
			catch (Exception ex)
			{
				// Any failure while building the name or the panel, or while deleting, is printed
				// and reported as a failed delete.
				Exceptions.printStackTrace(ex);
				return false;
			}
		}

		// Non-audio devices are not removed here; true only means the configuration dialog was
		// opened.
		ConfigureSerialDeviceAction.openDialogConfig();
		return true;

	}

}
