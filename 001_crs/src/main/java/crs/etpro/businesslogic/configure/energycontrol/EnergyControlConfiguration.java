/*
 * Runs the configuration of an energy control device and reports its progress and outcome to
 * registered listeners. The public configure starts an asynchronous device search, and a
 * ConfigurationObserver collects the search's result, warnings and fatal error. When the search
 * ends, that observer starts a new thread that checks for an error and the device type, then runs
 * the private configure. That method configures the device, its line manager groups, its
 * properties and its measurer groups, in that order. Progress goes out as percentages through
 * ConfigurationEventManager, with fixed milestones and sub-ranges shared out among groups or
 * property steps, and the run ends with a configured and completed event, an error event, or a
 * cancel.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.ec01455.ConfigureEnergyControlProperties_01455;
import crs.etpro.businesslogic.configure.energycontrol.ec01455.ConfigureEnergyControl_01455;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ModelConsistence;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EnergyControlConfiguration implements IEnergyControlConfiguration {

    /**
     * Some catch blocks call Logger.getLogger with this same class name, so their records go to
     * this same logger.
     */
    public static final Logger LOG = Logger.getLogger(EnergyControlConfiguration.class.getName());

    private ConfigurationEventManager listenersManager;
    private IConfigureEnergyControl configureEnergyControl;
    private IConfigureEnergyControlProperties configureEnergyControlProperties;
    private IEnergyControlGroupsConfiguration ecGroupsConfiguration;
    private IRepositoryUtils repositoryUtils;

    /**
     * Uses the 01455 implementations, the group configuration registered in the NetBeans default
     * Lookup, and DbOperations as the repository; Lookup returns null when no implementation is
     * registered.
     */
    public EnergyControlConfiguration() throws EnergyCommandConfigurationException {
        this(new ConfigurationEventManager(),
                new ConfigureEnergyControl_01455(),
                new ConfigureEnergyControlProperties_01455(),
                getEnergyControlGroupsConfiguration(),
                new DbOperations());
    }

    /**
     * Lets code in this package supply each collaborator directly instead of the defaults.
     */
    EnergyControlConfiguration(ConfigurationEventManager listenersManager,
            IConfigureEnergyControl configureEnergyControl,
            IConfigureEnergyControlProperties configureEnergyControlProperties,
            IEnergyControlGroupsConfiguration ecGroupsConfiguration,
            IRepositoryUtils repositoryUtils) {
        this.listenersManager = listenersManager;
        this.configureEnergyControl = configureEnergyControl;
        this.configureEnergyControlProperties = configureEnergyControlProperties;
        this.ecGroupsConfiguration = ecGroupsConfiguration;
        this.repositoryUtils = repositoryUtils;
    }

    @Override
    public void addListener(IConfigurationListener listener) {
        listenersManager.addListener(listener);
    }

    @Override
    public void removeListener(IConfigurationListener listener) {
        listenersManager.removeListener(listener);
    }

    @Override
    public void configure(final int idConf, int area, int line, Phase phase, Production production, List<LineManager> productionEnableList, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers) {
        resetProgress();
        try {
            this.configureEnergyControl.startConfigurationAsyncOp(idConf,
                    area,
                    line,
                    new ConfigurationObserver(idConf, listenersManager, phase, production, productionEnableList, auxiliaryMeasurers));
            // Logged only when the search started without throwing.
            LOG.log(Level.INFO, "Configure idConf={0} Area={1} Line={2} Phase={3} Production={4}", new Object[]{idConf, area, line, phase, production});
        } catch (EnergyCommandConfigurationException ex) {
            completeProgress();
            Logger.getLogger(EnergyControlConfiguration.class.getName()).log(Level.SEVERE, null, ex);
            configurationCanceled();
        }
    }

    private void configureLineManagerGroups(DeviceBean device,
            Address confAddr,
            Phase phase,
            Production production,
            int startProgress,
            int endProgress) throws EnergyCommandConfigurationException {
        // The collaborator builds the line manager groups from the configurator and device
        // addresses; each group is then configured within the given progress range.
        EnergyControlGroup[] lineManagerGroups = createLineManagerGroups(device, confAddr, phase, production);
        configureListOfGroups(confAddr, lineManagerGroups, startProgress, endProgress);
    }

    private void configureMisuratorGroups(DeviceBean device,
            Address confAddr,
            Phase phase,
            Production production,
            ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeas,
            int startProgress,
            int endProgress) throws EnergyCommandConfigurationException {

        // The array holds the line measurer groups followed by the auxiliary measurer groups.
        EnergyControlGroup[] misuratorGroups = createMisuratorGroups(device, confAddr, phase, production, auxiliaryMeas);
        configureListOfGroups(confAddr, misuratorGroups, startProgress, endProgress);
    }

    private void resetProgress() {
        notifyPercentProgressTo(0);
    }

    private void completeProgress() {
        notifyPercentProgressTo(100);
    }

    private void notifyPercentProgressTo(int progress) {
        listenersManager.fireProgress(progress);
    }

    /**
     * The order matters: the device is configured before the configurator address is read, and
     * group and property work uses both. Progress moves 15, 20, 20 to 35, 40, 40 to 75, 80, 80 to
     * 95, then 100. Configured and completed are fired only if no exception escapes; an exception
     * goes back to doConfigureEC and notifyOpEndOnThread, which cancel.
     */
    private void configure(int idConf, DeviceBean device, Phase phase, Production production, List<LineManager> productionEnableList, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeas) throws EnergyCommandConfigurationException {
        notifyPercentProgressTo(15);
        this.configureEnergyControl.configureDevice(idConf, device);

        Address confAddr = this.repositoryUtils.getConfiguratorAddress(idConf);
        notifyPercentProgressTo(20);

        configureLineManagerGroups(device, confAddr, phase, production, 20, 35);
        notifyPercentProgressTo(40);

        // A property failure is only logged inside configureProperties, so the sequence still goes
        // on to the measurer groups.
        configureProperties(device, phase, production, productionEnableList, auxiliaryMeas, 40, 75);
        notifyPercentProgressTo(80);

        configureMisuratorGroups(device, confAddr, phase, production, auxiliaryMeas, 80, 95);

        notifyPercentProgressTo(100);
        this.listenersManager.fireConfigured(getConfiguredDeviceAddress(device));
        this.listenersManager.fireCompleted();
    }

    /**
     * Only ConfigureEnergyControlPropertyException is caught, and it is logged and swallowed.
     * Progress within the range comes from PropertiesConfigurationObserver.
     */
    private void configureProperties(DeviceBean device, Phase phase, Production production, List<LineManager> productionEnableList, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeas, int startProgress, int endProgress) {
        try {
            Address devAddr = new Address(device.getAddress());
            this.configureEnergyControlProperties.configureProperties(
                    devAddr,
                    phase,
                    production,
                    productionEnableList,
                    auxiliaryMeas,
                    new PropertiesConfigurationObserver(startProgress, endProgress));

        } catch (ConfigureEnergyControlProperties_01455.ConfigureEnergyControlPropertyException ex) {
            Logger.getLogger(EnergyControlConfiguration.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private EnergyControlGroup[] createLineManagerGroups(DeviceBean device,
            Address confAddr,
            Phase phase,
            Production production) throws EnergyCommandConfigurationException {
        Address devAddr = new Address(device.getAddress());
        return this.configureEnergyControl.createLineManagerGroups(confAddr,
                devAddr,
                phase,
                production);
    }

    private EnergyControlGroup[] createMisuratorGroups(DeviceBean device,
            Address confAddr,
            Phase phase,
            Production production,
            ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeas) throws EnergyCommandConfigurationException {
        Address devAddr = new Address(device.getAddress());
        // Either array may be null; concatenete skips a null array.
        EnergyControlGroup[] lineMisuratorsGroups = this.configureEnergyControl.createLineMisuratorsGroups(confAddr,
                devAddr,
                phase,
                production);
        EnergyControlGroup[] auxiliaryMisuratorsGroup = this.configureEnergyControl.createAuxiliaryMisuratorsGroups(confAddr,
                devAddr,
                auxiliaryMeas);
        return concatenete(lineMisuratorsGroups, auxiliaryMisuratorsGroup);
    }

    private void configureListOfGroups(Address confAddr, EnergyControlGroup[] energyControlGroups, int startProgress, int endProgress) throws EnergyCommandConfigurationException {
        // Integer division spreads the range evenly. For example, 20 to 35 with 4 groups gives an
        // increment of 3, so progress goes 23, 26, 29, 32 and then 35 from the last call. With
        // more groups than points in the range the increment is 0. An empty array makes this
        // division throw ArithmeticException before any group is configured.
        int progressIncrement = (endProgress - startProgress) / energyControlGroups.length;
        notifyPercentProgressTo(startProgress);

        for (EnergyControlGroup energyControlGroup : energyControlGroups) {
            this.ecGroupsConfiguration.configureGroups(confAddr, energyControlGroup);
            startProgress += progressIncrement;
            notifyPercentProgressTo(startProgress);
        }
        // Moves progress to the end of the range, which makes up the remainder lost in the integer
        // division.
        notifyPercentProgressTo(endProgress);
    }

    private void configurationError(ModelException exception) {
        listenersManager.fireError(exception);
    }

    private void configurationCanceled() {
        listenersManager.fireCanceled();
    }

    private Address getConfiguredDeviceAddress(DeviceBean configuredDevice) {
        if (configuredDevice == null) {
            // With no device, fireConfigured receives a null address.
            return null;
        } else {
            return new Address(configuredDevice.getAddress());
        }
    }

    @Override
    public void unconfigure(Address devAddr) throws EnergyCommandConfigurationException {
        this.configureEnergyControl.unconfigureDevice(devAddr);
    }

    @Override
    public void stopConfiguration() {
        // The observer also calls this once a device has been found.
        this.configureEnergyControl.stopAsyncOp();
    }

    @Override
    public void waitConfigurationStop() {
        this.configureEnergyControl.waitAsyncOpStop();
    }

    /**
     * Merges the arrays in argument order and skips null ones. 24 is only the list's starting
     * capacity, and the result has exactly as many entries as the groups collected.
     */
    private EnergyControlGroup[] concatenete(EnergyControlGroup[]... energyGroups) {
        List<EnergyControlGroup> resultAsList = new ArrayList<EnergyControlGroup>(24);

        for (EnergyControlGroup[] energyControlGroup : energyGroups) {
            if (energyControlGroup != null) {
                resultAsList.addAll(Arrays.asList(energyControlGroup));
            }
        }

        return resultAsList.toArray(new EnergyControlGroup[resultAsList.size()]);
    }

    private static IEnergyControlGroupsConfiguration getEnergyControlGroupsConfiguration() {
        return Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class);
    }

    /**
     * Maps the property step counts onto the progress range it was given.
     */
    private class PropertiesConfigurationObserver implements IConfigureEnergyControlProperties.Observer {

        private int startProgress;
        private int endProgress;

        public PropertiesConfigurationObserver(int startProgress, int endProgress) {
            this.startProgress = startProgress;
            this.endProgress = endProgress;
        }

        @Override
        public void notifyStep(int step, int totalSteps) {
            // Float arithmetic keeps fractions before rounding. For example, with a range of 40 to
            // 75 and step 3 of 7, 3/7 times 35 gives 15, so progress is 55.
            float proportion = 1.0f * step / totalSteps;
            int progressGap = Math.round(proportion * (endProgress - startProgress));
            int actualProgress = startProgress + progressGap;
            notifyPercentProgressTo(actualProgress);
        }

        @Override
        public void start() {
            notifyPercentProgressTo(startProgress);
        }

        @Override
        public void end() {
            notifyPercentProgressTo(endProgress);
        }

        /**
         * A reported failure changes neither progress nor listeners, and the sequence goes on.
         */
        @Override
        public void fail() {
        }
    }

    /**
     * Holds the arguments of the public configure until the search ends. It reports through the
     * outer instance's listenersManager, because the manager passed to its constructor is not
     * stored.
     */
    private class ConfigurationObserver implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>,
            IAsyncOpFineGrainedObserver<DeviceBean> {

        private final int idConfigurator;
        /**
         * Holds the latest device reported by the search; if it stays null, the run ends in a
         * cancel.
         */
        private DeviceBean configuredDevice = null;
        /**
         * Set by notifyFatalError and checked first at op end, so an error takes priority over a
         * found device.
         */
        private FatalErrorBean error = null;
        private Phase phase;
        private Production production;
        private List<LineManager> productionEnableList;
        private ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers;

        public ConfigurationObserver(int idConfigurator, ConfigurationEventManager listenersManager, Phase phase, Production production, List<LineManager> productionEnableList, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers) {
            this.idConfigurator = idConfigurator;
            this.phase = phase;
            this.production = production;
            this.productionEnableList = productionEnableList;
            this.auxiliaryMeasurers = auxiliaryMeasurers;
        }

        @Override
        public void notifyNewResult(DeviceBean configuredDevice) {
            // Keeps the device for use at op end, and progress moves to 5.
            this.configuredDevice = configuredDevice;

            // Stop the search once a device has been found
            EnergyControlConfiguration.this.configureEnergyControl.stopAsyncOp();
            notifyPercentProgressTo(5);
        }

        @Override
        public void notifyNewWarning(WarningBean warning) {
            // Warnings go to listeners at once, on the callback's thread.
            EnergyControlConfiguration.this.listenersManager.fireWarning(warning);
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            this.error = error;
        }

        /**
         * Work after op end runs on a new thread, so the callback returns at once. Any exception
         * there is logged and the configuration is reported as canceled.
         */
        @Override
        public void notifyOpEnd() {
            // Progress 10 is sent on the callback's thread, before the work is handed off.
            notifyPercentProgressTo(10);
            // The configuration runs on a separate thread
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {

                        notifyOpEndOnThread();
                    } catch (Exception e) {
                        LOG.log(Level.WARNING, "Exception during EnergyControl configuration.", e);
                        EnergyControlConfiguration.this.configurationCanceled();
                    }
                }
            }).start();
        }

        /**
         * A valid energy control gets the full sequence and no device leads to a cancel. A device
         * of the wrong type makes hasConfiguredDevice show a dialog and throw
         * ModelConsistenceException, which is caught here, leads to a cancel and is logged.
         */
        protected void doConfigureEC() throws EnergyCommandConfigurationException {
            try {
                if (hasConfiguredDevice()) {
                    configure(this.idConfigurator, configuredDevice, phase, production, productionEnableList, auxiliaryMeasurers);
                } else {
                    EnergyControlConfiguration.this.configurationCanceled();
                }
            } catch (ModelConsistence.ModelConsistenceException ex) {
                EnergyControlConfiguration.this.configurationCanceled();
                Logger.getLogger(EnergyControlConfiguration.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Reads the message and title keys from the configure bundle. A missing key throws
         * MissingResourceException, which escapes hasConfiguredDevice and doConfigureEC and
         * reaches the thread's catch, which logs it and cancels.
         */
        protected void showWrongDeviceError() throws MissingResourceException {
            ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
            String message = RESOURCE_BUNDLE.getString("ErrorMsg_CanceledEnergyControlConfiguration_WrongDeviceType");
            String title = RESOURCE_BUNDLE.getString("DLG_CONFIGURE_ErrorTitle");
            ErrorManager.getDefault().notify(title, message);

        }

        /**
         * A fatal error gives listeners only an error event, with no cancel. An
         * EnergyCommandConfigurationException from the sequence is shown through ErrorManager and
         * then leads to a cancel; other runtime exceptions reach the Runnable's catch.
         */
        private void notifyOpEndOnThread() {
            try {
                if (hasErrors()) {
                    EnergyControlConfiguration.this.configurationError(this.error.getException());
                } else {
                    doConfigureEC();
                }
            } catch (EnergyCommandConfigurationException ex) {
                ErrorManager.getDefault().notify(ex);
                EnergyControlConfiguration.this.configurationCanceled();
            }
        }

        @Override
        public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        private boolean hasConfiguredDevice() throws ModelConsistence.ModelConsistenceException {

            if (this.configuredDevice == null) {
                return false;
            } else {
                int deviceType = this.configuredDevice.getDescriptor().getDeviceType();
                // Only the ENERGY_CONGROL_TYPE constant from DbOperations counts as an energy
                // control.
                if (deviceType == DbOperations.ENERGY_CONGROL_TYPE) {
                    return true;
                } else {
                    // If the configured device is not an Energy Control the procedure should not continue. 
                    showWrongDeviceError();
                    throw new ModelConsistence.ModelConsistenceException("the device in programming mode is not an energy control, and have the device Type = " + deviceType);
                }
            }

        }

        private boolean hasErrors() {
            return this.error != null;
        }

        @Override
        public void notifyNewResultProcessingStarted() {
            // Progress 2 marks the start of result processing, before notifyNewResult moves it to
            // 5.
            notifyPercentProgressTo(2);
        }
    }
}
