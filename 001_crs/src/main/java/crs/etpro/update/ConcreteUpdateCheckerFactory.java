/*
 * Assembles the update checker as a chain of decorators around two version sources. Available
 * versions come from an Iq resolver, which can be switched off by a system property or by online
 * file ranges, and from an XML resolver that calls a REST service. That combined list is filtered
 * against the installed version read from a bundled manifest. Installed versions come from
 * Iq-managed apps, scheduled installations and XML manifests found in the bundle and in the
 * update, firmware and documentation directories. The update resolver joins both sides, and the
 * outer saver records the check time in the autocheck configuration.
 */
package crs.etpro.update;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.autocheck.AutocheckConfigRepositoryFactory;
import crs.etpro.update.autocheck.checking.LastCheckTimeSaver;
import crs.etpro.update.verifychanges.UpdateChecker;
import crs.etpro.update.verifychanges.UpdateCheckerFactory;
import crs.etpro.update.verifychanges.impl.CompositeAvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.CompositeInstalledVersionResolver;
import crs.etpro.update.verifychanges.impl.DisablabledIfPropertyIsSetAvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.InstalledVersionEtproReleaseFilter;
import crs.etpro.update.verifychanges.impl.UpdateResolver;
import crs.etpro.update.verifychanges.impl.file.CompositeDataSource;
import crs.etpro.update.verifychanges.impl.file.DirectoryDataSource;
import crs.etpro.update.verifychanges.impl.file.ResourceDataSource;
import crs.etpro.update.verifychanges.impl.iq.DisabledIfVersionPresentInOnlineFileRanges;
import crs.etpro.update.verifychanges.impl.iq.IqAvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.iq.IqInstalledVersionResolver;
import crs.etpro.update.verifychanges.impl.iq.IqManagedApps;
import crs.etpro.update.verifychanges.impl.iq.IqScheduledForInstallation;
import crs.etpro.update.verifychanges.impl.iq.IqSettings;
import crs.etpro.update.verifychanges.impl.iq.managedapps.file.VersionFileManagedApps;
import crs.etpro.update.verifychanges.impl.iq.registry.jna.JnaRegistry;
import crs.etpro.update.verifychanges.impl.iq.updatesite.VimarUpdateSite;
import crs.etpro.update.verifychanges.impl.rest.GenerateRestCall;
import crs.etpro.update.verifychanges.impl.xml.XmlAvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.xml.XmlInstalledVersionResolver;

import org.openide.util.Lookup;

public class ConcreteUpdateCheckerFactory implements UpdateCheckerFactory {

    /**
     * Name of the system property given to the wrapper that can turn the Iq available-version
     * source off; it is public so other code can refer to the same key.
     */
    public static final String UPDATE_IQ_DISABLED_PROPERTY = "update.iq.disable";
    /**
     * Keys of system properties that override the REST endpoint and resource; when a property is
     * unset, the matching default below is used.
     */
    private static final String UPDATE_URL_PROPERTY_KEY = "UPDATE_URL";
    private static final String UPDATE_RESOURCE_PROPERTY_KEY = "UPDATE_RESOURCE";
    private static final String DEFAULT_UPDATE_URL = "http://updates.example/webservice";        
    private static final String DEFAULT_UPDATE_RESOURCE = "easytool";        
    /**
     * Built once at class load and shared by both the available-version and the installed-version
     * resolvers of every checker this factory builds, with registry-backed settings and
     * version-file apps.
     */
    private static final IqManagedApps IQ_MANAGED_APPS = new IqManagedApps(new IqSettings(new JnaRegistry()), new VersionFileManagedApps());

    @Override
    public UpdateChecker buildUpdateChecker() {
        // The online file-ranges wrapper and the Iq resolver each get the default update site. The
        // XML installed-version side reads the bundled manifest plus every file with the xml
        // extension found recursively under the three directories. The autocheck repository comes
        // from the global Lookup, so a factory implementation must be registered there.
        return new LastCheckTimeSaver(
                    new UpdateResolver(
                            new InstalledVersionEtproReleaseFilter(
                                    new CompositeAvailableVersionResolver(
                                            new DisablabledIfPropertyIsSetAvailableVersionResolver(
                                                    UPDATE_IQ_DISABLED_PROPERTY,
                                                    new DisabledIfVersionPresentInOnlineFileRanges(
                                                        installedEtproVersion(),
                                                        VimarUpdateSite.defaultUpdateSite(),
                                                        new IqAvailableVersionResolver(IQ_MANAGED_APPS, VimarUpdateSite.defaultUpdateSite())
                                                    )
                                            ),
                                            new XmlAvailableVersionResolver(new GenerateRestCall(updateURL(), updateResource()))
                                    ), installedEtproVersion()
                            ), 
                            new CompositeInstalledVersionResolver(
                                    new IqInstalledVersionResolver(IQ_MANAGED_APPS),
                                    new IqScheduledForInstallation(),
                                    new XmlInstalledVersionResolver(new CompositeDataSource(
                                            installedEtproDatasource(),
                                            DirectoryDataSource.recursiveIn(FileUtils.getUpdateDir().toURI(), "xml"),
                                            DirectoryDataSource.recursiveIn(FileUtils.getFirmwareDir().toURI(), "xml"),
                                            DirectoryDataSource.recursiveIn(FileUtils.getDocumentationDir().toURI(), "xml"))))),
                    Lookup.getDefault().lookup(AutocheckConfigRepositoryFactory.class).getAutocheckConfigRepository()
                );
    }

    /**
     * Reads the bundled manifest and returns the version of its first installed entry, so the
     * manifest must yield at least one entry. This runs once for each of the two places in the
     * chain that need it.
     */
    private Version installedEtproVersion() throws NumberFormatException {
        return new XmlInstalledVersionResolver(installedEtproDatasource()).getInstalledVersions().get(0).getVersion();
    }

    private ResourceDataSource installedEtproDatasource() {
        return new ResourceDataSource("crs/etpro/update/manifests/SW_EasyToolProfessional.xml");
    }

    private String updateURL() {      
        return System.getProperty(UPDATE_URL_PROPERTY_KEY, DEFAULT_UPDATE_URL);
    }

    private String updateResource() {      
        return System.getProperty(UPDATE_RESOURCE_PROPERTY_KEY, DEFAULT_UPDATE_RESOURCE);
    }
}
