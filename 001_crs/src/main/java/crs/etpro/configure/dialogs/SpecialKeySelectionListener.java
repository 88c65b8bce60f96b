package crs.etpro.configure.dialogs;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.SpecialKey;
import crs.etpro.configure.controller.SpecialLoadKeyUnclusteredCommand;
import crs.etpro.core.displeyer.IDispleyer;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;

import java.util.List;

import org.openide.DialogDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Listener that opens the group descriptions dialog for a selected special key.
 */
public class SpecialKeySelectionListener implements ISelectionListener<SpecialKey> {

	private String idHelp;
	private IDispleyer displayer;
	private IKeyController keyController;
	private ILoadKeyCommand<SpecialKey> loadKeyCommand;

	/**
	 * Creates a new SpecialKeySelectionListener object.
	 *
	 * @param idHelp the identifier associated with help information
	 * @param notifyErrorsManager the manager unifying interface for errors managing
	 * @param keyController the key controller
	 */
	public SpecialKeySelectionListener(String idHelp, IDispleyer notifyErrorsManager, IKeyController keyController) {
		this.idHelp = idHelp;
		displayer = notifyErrorsManager;
		this.keyController = keyController;
	}

	/**
	 * Creates a new SpecialKeySelectionListener object.
	 *
	 * @param idHelp the identifier associated with help information
	 * @param notifyErrorsManager the manager unifying interface for errors managing
	 * @param keyController the key controller
	 * @param loadKeyCommand the command for reloading elements
	 */
	public SpecialKeySelectionListener(String idHelp, IDispleyer notifyErrorsManager, IKeyController keyController
			,ILoadKeyCommand<SpecialKey> loadKeyCommand) {
		this.idHelp = idHelp;
		displayer = notifyErrorsManager;
		this.keyController = keyController;
		this.loadKeyCommand = loadKeyCommand;
	}

	/* (non-Javadoc)
	 * @see crs.etpro.configure.dialogs.ISelectionListener#selectedKey(crs.etpro.configure.controller.Key, java.util.List)
	 */
	@Override
	public void selectedKey(SpecialKey selKey, List<SpecialKey> availKeys) {

		// With no setup, or no device at the key's address, the dialog stays closed without a
		// message.
		Setup centrale = getSaiSetup();
		if (centrale == null) {
			return;
		}
		int selectedIdByMeCentrale = centrale.getIdCentraleByMe();
		DeviceDescription device = findDeviceForKey(selectedIdByMeCentrale, selKey.getPhysicalAddress());
		if (device == null) {
			return;
		}
		// An empty device list gets an error message rather than an empty dialog.
		List<DeviceDescription> keyawareDevices = getKeyawareDevices(selectedIdByMeCentrale);
		if (keyawareDevices.isEmpty()) {
			String msg = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("MSG_No_KeyZone");
			displayer.displeyErrorMessage(msg);
			return;
		}
		// Keys are reloaded for the selected key's code so the dialog marks only devices already
		// holding that key.
		List<SpecialKey> filteredKeyCode = reloadKeysForCode(selectedIdByMeCentrale, selKey.getCode());
		DialogDescriptor dd = new GroupDescriptionsDescriptor(keyawareDevices, filteredKeyCode, selKey);
		dd.setHelpCtx(new HelpCtx(idHelp));
		displayer.displeyDialog(dd);
	}

	/**
	 * Gets the keyaware devices.
	 *
	 * @param selectedIdByMeCentrale the DB id of the managing central
	 * @return the keyaware devices
	 */
	private List<DeviceDescription> getKeyawareDevices(int selectedIdByMeCentrale) {
		return keyController.getSAIKeyAwareDevices(selectedIdByMeCentrale);
	}

	private List<SpecialKey> reloadKeysForCode(int idCentrale, String keyCode) {
		return getLoadKeyCommand(idCentrale, keyCode).loadKeys();
	}

	private DeviceDescription findDeviceForKey(int idCentraleByMe, int physicalAddr) {
		return keyController.findDeviceForKeyAddress(idCentraleByMe, physicalAddr);
	}

	/**
	 * Gets the sAI setup.
	 *
	 * @return the sAI setup
	 */
	private Setup getSaiSetup() {
		return keyController.getSaiSetup();
	}

	private ILoadKeyCommand<SpecialKey> getLoadKeyCommand(int idCentrale, String keyCode) {
		// Built anew for each selection from its central and code; a command passed to the
		// constructor is always used as given.
		if (loadKeyCommand == null) {
			return new SpecialLoadKeyUnclusteredCommand(idCentrale, keyCode);
		}
		return loadKeyCommand;
	}

}
