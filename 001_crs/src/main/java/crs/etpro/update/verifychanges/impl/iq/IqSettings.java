/*
 * Reads iq configuration from registry keys. Each subkey of one root key names an app, and the
 * app's install path is a value under that subkey. The updater app's subkey holds the updater path
 * plus the server and base values of the update URL.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.verifychanges.impl.iq.registry.Registry;
import crs.etpro.update.verifychanges.impl.iq.registry.UnexistingProperty;

import java.util.List;

public class IqSettings {

    private static final String VIMAR_UPDATER_APP_NAME = "VimarUpdater";
    private static final String IQ_REGISTRY_ROOT = "SOFTWARE\\Vimar";
    private static final String IQ_PATH_PROPERTY = "IQpath$ProgramFiles";
    private static final String UPDATER_PATH_PROPERTY = "Path";
    private static final String IQ_SERVER_PROPERTY = "Server";
    private static final String IQ_SERVER_BASE_PROPERTY = "Base";
    private Registry registry;

    public IqSettings(Registry registry) {
        this.registry = registry;
    }
    
    public List<String> allApps(){
        return registry.subkeysOf(IQ_REGISTRY_ROOT);
    }

    public String appPath(String appName) throws UnexistingProperty {
        return registry.valueOf(registryPathFor(appName), IQ_PATH_PROPERTY);
    }

    public boolean isVimarUpdater(String appName) {
        return VIMAR_UPDATER_APP_NAME.equals(appName);
    }

    public String updaterPath() throws UnexistingProperty {
        return registry.valueOf(registryPathFor(VIMAR_UPDATER_APP_NAME),UPDATER_PATH_PROPERTY);
    }

    public String iqUpdateUrl() throws UnexistingProperty{
        return "http://"+
                registry.valueOf(registryPathFor(VIMAR_UPDATER_APP_NAME),IQ_SERVER_PROPERTY) + "/" +
                registry.valueOf(registryPathFor(VIMAR_UPDATER_APP_NAME),IQ_SERVER_BASE_PROPERTY);
    }
    
    private String registryPathFor(String appName) {
        return IQ_REGISTRY_ROOT + "\\" +  appName;
    }   
}
