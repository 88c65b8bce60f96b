/*
 * Permits an action when at least one setup of the current plant matches the configured version
 * rules, and otherwise shows an error and refuses. Callers chain is and isNot to fill the accepted
 * and rejected lists of Version ranges; hasPermitted turns each setup into a single-version
 * Version and tests it against those lists.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Setup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ConfiguratorTypeCheck implements ICheck{
    
    /**
     * Accepted ranges; while empty, every device not rejected is accepted.
     */
    List<Version> acetable = new ArrayList();
    /**
     * Rejected ranges, consulted only while no accepted range exists.
     */
    List<Version> unacetable = new ArrayList();
    
    @Override
    public boolean hasPermitted() {
        boolean hasCorrectConfigurator = checkDeviceVersion(getSetupList());
        if(!hasCorrectConfigurator)openErrorDialog();
        return hasCorrectConfigurator;
    }
    
    private void openErrorDialog(){
        String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_CheckConfiguratorError_Message");
        NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(ddm);
    }
    
    /**
     * Both bounds are inclusive, as Version.contains compares with <= and >=.
     */
    public ConfiguratorTypeCheck is(int devType, int fromVersion, int toVersion) {
        return is(new Version(devType, fromVersion, toVersion));
    }
    
    /**
     * Open-ended range: the upper bound becomes Integer.MAX_VALUE.
     */
    public ConfiguratorTypeCheck is(int devType, int fromVersion) {
        return is(new Version(devType, fromVersion));
    }

    /**
     * Matches only the exact type and version of the given setup.
     */
    public ConfiguratorTypeCheck is(Setup setup) {
        return is(new Version(setup));
    }

    private ConfiguratorTypeCheck is(Version version) {
        acetable.add(version);
        return this;
    }
    
    public ConfiguratorTypeCheck isNot(int devType, int fromVersion, int toVersion) {
        return isNot(new Version(devType, fromVersion, toVersion));
    }
    
    public ConfiguratorTypeCheck isNot(int devType, int fromVersion) {
        return isNot(new Version(devType, fromVersion));
    }

    public ConfiguratorTypeCheck isNot(Setup setup) {
        return isNot(new Version(setup));
    }

    private ConfiguratorTypeCheck isNot(Version version) {
        unacetable.add(version);
        return this;
    }

    private List<DeviceInterface> getSetupList() {
        List<Setup> setups = CoreUtils.getCurrentPlant().getCentrali();
        // Copying into a DeviceInterface array lets the Setup list be used as a list of
        // DeviceInterface.
        return Arrays.asList(setups.toArray(new DeviceInterface[setups.size()]));
    }
    
    private boolean checkDeviceVersion(List<DeviceInterface> devices){
        for (DeviceInterface deviceInterface : devices) {
            // One matching setup is enough; with no setups the check fails.
            if(checkDeviceVersion(deviceInterface))return true;
        }
        return false;
    }

    // accepted if explicitly listed, or, when no accepted list was given, if not explicitly rejected
    private boolean checkDeviceVersion(DeviceInterface device) {
        Version deviceVersion = new Version(device); 
        // Example: with no is rules and isNot(5, 3, 4), a type 5 version 4 device is rejected
        // while version 5 passes; once any is rule exists, isNot rules no longer matter.
        return isExplicitAcepted(deviceVersion) || (acceptAll() && !isRejected(deviceVersion));
    }

    private boolean acceptAll() {
        return acetable.isEmpty();
    }

    private boolean isExplicitAcepted(Version deviceVersion) {
        return isContainedIn(deviceVersion, acetable);
    }

    private boolean isRejected(Version deviceVersion) {
        return isContainedIn(deviceVersion, unacetable);
    }

    private boolean isContainedIn(Version deviceVersion, List<Version> versionsToCheck) {
        for (Version version : versionsToCheck) {
            if (version.contains(deviceVersion))return true;
        }
        return false;
    }
}
