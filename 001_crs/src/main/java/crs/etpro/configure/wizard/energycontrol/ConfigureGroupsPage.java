package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupCommand;
import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;

/**
 * Page for showing the progress of the configuration of the given groups
 */
public class ConfigureGroupsPage extends AbstractWizardPage
	implements WizardDescriptor.FinishablePanel {

	/**
	 * Applies the group changes and reports progress back to this page through a
	 * PercentageProgressListener.
	 */
	private IEnergyControlGroupsConfiguration ecGroupsConfiguration;

	private ErrorManager errorManager;

	private WarningManager warningManager;

	private GenericPanel component = null;

	// the central panel
	private ProgressBarPanel centralPanel = null;

	private EnergyControlWizard ecWizard = null;

	private EnergyControlWizardBean energyControlBean;
	
	/**
	 * Stays set once started and is never cleared, so the configuration runs at most once per page
	 * instance.
	 */
	private Thread configuringThread = null;
	
	/**
	 * Builds the page for the wizard
	 * @param resourceBundle
	 */
	public ConfigureGroupsPage(ResourceBundle resourceBundle) {
		this(resourceBundle, null);
	}

	/**
	 * Builds the page for the wizard
	 * @param resourceBundle
	 * @param idHelp
	 */
	public ConfigureGroupsPage(ResourceBundle resourceBundle, String idHelp) {
		// The configuration service comes from the global Lookup, which returns null when no
		// implementation is registered.
		this(ErrorManager.getDefault(), WarningManager.getDefault(),
				getEcGroupsConfiguration(), resourceBundle, idHelp);
	}

	/**
	 * Builds the page
	 * @param errorManager the error manager should not be null
	 * @param warningManager the warning manager, shouldn't be null
	 * @param ecGroupsConfiguration The configuration manager of energy control used to store changes. 
	 * @param resourceBundle the resource bundle for this page
	 * @param idHelp the identifier of the help for this wizard, could be null
	 */
	public ConfigureGroupsPage(ErrorManager errorManager,
			WarningManager warningManager,
			IEnergyControlGroupsConfiguration ecGroupsConfiguration,
			ResourceBundle resourceBundle, String idHelp) {
		super(resourceBundle);
		this.idHelp = idHelp;
		this.errorManager = errorManager;
		this.warningManager = warningManager;
		this.ecGroupsConfiguration = ecGroupsConfiguration;
		// The page starts invalid and becomes valid only when the configuration completes, which
		// is what enables Finish.
		setValid(false);
	}

	/**
	 * The <code>Component</code> is actually an instance of
	 * GenericPanel
	 */
	public Component getComponent() {
		// Built lazily and reused, so later calls return the same panel and keep the same progress
		// bar.
		if (component == null) {
			String title = RESOURCE_BUNDLE
					.getString("LBL_EnergyControl_ConfigureGroups_Title");
			String name = RESOURCE_BUNDLE
					.getString("LBL_EnergyControl_ConfigureGroups_Name");
			String descrText = RESOURCE_BUNDLE
					.getString("LBL_EnergyControl_ConfigureGroups_Descr");

			centralPanel = new ProgressBarPanel();
			component = new GenericPanel(name, title, descrText, centralPanel);

			component.setEnabled(true);
		}
		return component;
	}

	/**
	 * Starts the configuration of the groups, unless it has already been started
	 */ 
	public void readSettings(Object settings) {
		try {
			// The settings object must be the EnergyControlWizard; any other type raises
			// ClassCastException, which is reported through manageErrors.
			ecWizard = (EnergyControlWizard) settings;
			energyControlBean = ecWizard.getEnergyControlBean();
			// Returning to this page after the thread has started does not start a second
			// configuration.
			if (!isConfigurationThreadRunning()) {
				ecWizard.setCancelEnabled(true);
	
				startConfigurationInThread(groupsToConfigure());
			}
		} catch (Exception ex) {
			manageErrors(ex);
		}
	}
	
	/**
	 * Creates the list of groups modified
	 * @return the list of groups modified
	 */
	private List<EcgOperation> groupsToConfigure() {
		// The two lists are parallel: the entry at index i in the actual list is the new state of
		// the entry at index i in the before list.
		List<EnergyControlGroupCommand> actualGroups = energyControlBean
				.getActualModifyEnergyCommands();

		List<EnergyControlGroupCommand> precedentGroups = energyControlBean
				.getBeforeModifyEnergyCommands();

		List<EcgOperation> result = new ArrayList<EcgOperation>(actualGroups.size());

		// Iterates over the before list, so groups that appear only in the actual list never
		// become operations.
		for (EnergyControlGroup before : precedentGroups) {
			EnergyControlGroupCommand actual = getActualGroupState(
					precedentGroups, actualGroups, before);
			result.add(new EcgOperation(before, actual));
		}

		return result;
	}

	/**
	 * Returns the EnergyControlGroupCommand that contains the actual state of the precedent one
	 * basing on 
	 * the list of groups before changes: precedentGroupsState,
	 * the list of the groups with the final state actualGroupsState,
	 * the precedent EnergyControlGroup considered,
	 * @param precedentGroupsState the list of groups in the precedent state
	 * @param actualGroupsState the list of groups the final state
	 * @param precedent the EnergyControlGroup we want to find the new state for
	 * @return the actual state of the given precedent group
	 */
	private EnergyControlGroupCommand getActualGroupState(
			List<EnergyControlGroupCommand> precedentGroupsState,
			List<EnergyControlGroupCommand> actualGroupsState,
			EnergyControlGroup precedent) {
		// Matches by equals, so when two before-entries are equal, both map to the actual state at
		// the first one's index. A group missing from the list gives -1, and the get call then
		// throws IndexOutOfBoundsException.
		int actualIndex = precedentGroupsState.indexOf(precedent);
		
		return actualGroupsState.get(actualIndex);
	}

	private boolean isConfigurationThreadRunning() {
		return configuringThread != null;
	}
	
	/**
	 * Starts the configuration of the specified list of groups
	 * @param groupsState the list of groups to be configured
	 */
	private void startConfigurationInThread(final List<EcgOperation> groupsState) {
		// Runs on its own thread so the wizard stays responsive. Exceptions thrown here never
		// reach readSettings and are reported from inside the thread.
		configuringThread = new Thread(new Runnable() {
			public void run() {
				try {
					startConfiguration(groupsState);

				} catch (Exception ex) {
					manageErrors(ex);
				}
			}
		});
		configuringThread.start();
	}

	private void startConfiguration(List<EcgOperation> groupsState)
			throws EnergyCommandConfigurationException {

		ecWizard.setCancelEnabled(true);

		// With nothing to change, the service is never called and the page completes straight
		// away, which enables Finish.
		if (groupsState.isEmpty()) {
			notifyConfigurationComplete();
			return;
		}

		// 100 steps matches the listener's 0 to 100 range, so each reported percentage maps to one
		// step.
		centralPanel.setSteps(100);

		Address confAddr = energyControlBean.getConfAddr();
		// Groups marked nothing fall into none of the three lists. Each list carries the actual
		// (after) state of its groups, not the before state.
		List<EnergyControlGroup> toConf = filterConfigure(groupsState);
		
		List<EnergyControlGroup> toUnconf = filterUnconfigure(groupsState);
		
		List<EnergyControlGroup> toModify = filterModify(groupsState);
		
		ecGroupsConfiguration.modifyConfiguredGroups(confAddr, toConf, toUnconf, toModify,
				new PercentageProgressListener());
	}

	private List<EnergyControlGroup> filterConfigure(
			List<EcgOperation> toConfigureGroups) {
		return filterFor(toConfigureGroups, OP.configure);
	}
	
	private List<EnergyControlGroup> filterUnconfigure(
			List<EcgOperation> toConfigureGroups) {
		return filterFor(toConfigureGroups, OP.unconfigure);
	}

	private List<EnergyControlGroup> filterModify(
			List<EcgOperation> toConfigureGroups) {
		return filterFor(toConfigureGroups, OP.modify);
	}

	private List<EnergyControlGroup> filterFor(
			List<EcgOperation> toConfigureGroups, OP operation) {
		List<EnergyControlGroup> result = new ArrayList<EnergyControlGroup>(
				toConfigureGroups.size());

		for(EcgOperation egcOperation: toConfigureGroups){
			// Compares by identity, which is safe for enum constants.
			if(egcOperation.getOperation() == operation)
				result.add(egcOperation.getActualEnergyControlGroup());
		}
		return result;
	}

	/**
	 * Display the finish button when (and only when) the page is valid.
	 */
	public boolean isFinishPanel() {
        // Finish can only be pressed after notifyConfigurationComplete has set the page valid.
        return isValid();
	}

	public void storeSettings(Object settings) {
		ecWizard = (EnergyControlWizard) settings;
	}

	private void notifyConfigurationProgressState(int progress) {
		centralPanel.setProgressBarValue(progress);
		// Cancel stays enabled only while progress is 0. Once any work has been applied,
		// cancelling is disabled.
		ecWizard.setCancelEnabled(progress == 0);
		
		// Notify any registered listeners that the state has changed.
		fireChangeEvent();
	}

	private void notifyConfigurationComplete() {
		// Marking the page valid before firing the change event lets listeners see Finish become
		// available.
		setValid(true);
		ecWizard.setCancelEnabled(false);
		// Notify any registered listeners that the state has changed.
		fireChangeEvent();
		
		ecGroupsConfiguration.removeListener(new PercentageProgressListener());
	}

	private void notifyConfigurationFailWithError(Exception exception) {
		manageErrors(exception);
		// After an error, Cancel is re-enabled so the user can leave the wizard. The page stays
		// invalid, so Finish stays unavailable.
		ecWizard.setCancelEnabled(true);
		// Notify any registered listeners that the state has changed.
		fireChangeEvent();
			
		ecGroupsConfiguration.removeListener(new PercentageProgressListener());
	}
	
	private void notifyWarning(WarningBean warning) {
		warningManager.addAlert(new AlertFactoryForWarningBean()
				.buildAlert(warning));
	}

	private void notifyConfigurationCanceled() {
		String msg = RESOURCE_BUNDLE
			.getString("ErrorMsg_CanceledEnergyControlConfiguration");
		
		NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
		DialogDisplayer.getDefault().notify(ddm);

		ecWizard.setCancelEnabled(true);
		// Notify any registered listeners that the state has changed.
		fireChangeEvent();
		
		ecGroupsConfiguration.removeListener(new PercentageProgressListener());
	}

	/**
	 * This methods manages errors according to the rules defined in
	 * {@link ErrorManager}
	 * 
	 * @param ex
	 */
	public void manageErrors(Throwable ex) {
		errorManager.notify(ex);
	}
	
	private static IEnergyControlGroupsConfiguration getEcGroupsConfiguration() {
		return Lookup.getDefault().lookup(
				IEnergyControlGroupsConfiguration.class);
	}

	private class PercentageProgressListener implements IConfigurationListener {
		// we use percentage for progress
		private int min = 0;

		private int max = 100;

		public int getMin() {
			return min;
		}

		public int getMax() {
			return max;
		}

		public void progress(int progress) {
			notifyConfigurationProgressState(progress);
		}

		public void applied(Address address) {
			System.out.println("applied");
		}

		public void completed() {
			// Moves the bar to 100 before completion. Progress 100 also disables Cancel, because
			// only 0 keeps it enabled.
			progress(getMax());
			notifyConfigurationComplete();
		}

		public void error(Exception exception) {
			notifyConfigurationFailWithError(exception);
		}

		public void canceled() {
			notifyConfigurationCanceled();
		}

		public void warning(WarningBean warning) {
			notifyWarning(warning);
		}
	}
	
	/**
	 * Holds the state of a group before and after the changes, together with
	 * the operation needed to go from the first to the second
	 */
	class EcgOperation {
		final EnergyControlGroup beforeEnergyControlGroup;
		final EnergyControlGroup actualEnergyControlGroup;
		final OP operation;
		
		
		public EcgOperation(EnergyControlGroup beforeEnergyControlGroup,
				EnergyControlGroup actualEnergyControlGroup) {
			this.beforeEnergyControlGroup = beforeEnergyControlGroup;
			this.actualEnergyControlGroup = actualEnergyControlGroup;
			operation = checkOperation(beforeEnergyControlGroup, actualEnergyControlGroup);
		}

		public OP getOperation() {
			return operation;
		}
		
		public EnergyControlGroup getActualEnergyControlGroup() {
			return actualEnergyControlGroup;
		}
		
		private OP checkOperation(EnergyControlGroup before,
				EnergyControlGroup actual) {
			
			// The three checks cannot overlap. Configure needs the group unconfigured before,
			// unconfigure needs it unconfigured after, and modify needs it configured both times.
			if(isToConfigure(before, actual))
				return OP.configure;
			
			if(isToUnconfigure(before, actual))
				return OP.unconfigure;
			
			if(isToModify(before, actual))
				return OP.modify;
			
			// Reached when the group is unconfigured in both states, or configured in both with
			// equal fields.
			return OP.nothing;
		}
		
		/**
		 * Returns true when the state of the group is to unconfigure 
		 * @param before State of the group before changes
		 * @param actual State of the group after changes
		 * @return true when the state of the group is to unconfigure 
		 */
		private boolean isToUnconfigure(EnergyControlGroup before,
				EnergyControlGroup actual){
			return before.isConfigured() && !actual.isConfigured();
		}
		
		/**
		 * Returns true when the state of the group is to configure 
		 * @param before State of the group before changes
		 * @param actual State of the group after changes
		 * @return true when the state of the group is to configure 
		 */
		private boolean isToConfigure(EnergyControlGroup before,
				EnergyControlGroup actual){
			return !before.isConfigured() && actual.isConfigured();
		}
		
		/**
		 * Returns true when the state of the group is to modify 
		 * @param before State of the group before changes
		 * @param actual State of the group after changes
		 * @return true when the state of the group is to modify 
		 */
		private boolean isToModify(EnergyControlGroup before,
				EnergyControlGroup actual){
			return before.isConfigured() && actual.isConfigured() &&
					!areEquals(before, actual);
		}
		

		private boolean areEquals(EnergyControlGroup before,
				EnergyControlGroup actual) {
			boolean areEq = areEquals(before.getDeviceAddress(), actual.getDeviceAddress()) &&
					areEquals(before.getEnergyFbId(), actual.getEnergyFbId())  &&
					areEquals(before.getGroupIndex(), actual.getGroupIndex()) &&
					areEquals(before.getType(), actual.getType()) &&
					areEquals(before.getNumber(), actual.getNumber()) &&
					areEquals(before.getRoom(), actual.getRoom()) &&
					areEquals(before.getZone(), actual.getZone());
			
			// Priority is compared only when the before state is an EnergyControlGroupCommand. The
			// actual state is then cast too and must be a command as well, otherwise a
			// ClassCastException is thrown.
			if(before instanceof EnergyControlGroupCommand)
				areEq = areEq && areEquals(((EnergyControlGroupCommand)before).getPriority(), 
						((EnergyControlGroupCommand)actual).getPriority());
			
			return areEq;
		}

		private boolean areEquals(Object first, Object second) {
			// Two nulls count as equal; one null and one non-null do not.
			return first ==  second|| ((first != null) && (second != null) && first.equals(second));
		}
		
		private boolean areEquals(int first, int second) {
			return first == second;
		}
	}
	
	/**
	 * This enumeration present the possible state change of the energy group here modified
	 *	between before and after data
	 */
	enum OP {
		configure,
		unconfigure,
		modify,
		nothing;
	}
}
