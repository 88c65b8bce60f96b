/*
 * Chooses an installer from the resource's ProductType and points it at a subdirectory, named by
 * the installation settings, under that type's base directory. Software uses an exe-packed
 * manifest change when installation is deferred to closing, and zip extraction otherwise. Firmware
 * and documentation always use zip extraction. iqUpdate uses an IQ installer that also receives
 * the app name and the referenced file name. Post-processing is chosen separately: an IQ
 * post-processor for iqUpdate changes and a no-op for all others.
 */
package crs.etpro.update.install;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.Change;
import crs.etpro.update.ProductType;
import crs.etpro.update.UpdateResource;
import crs.etpro.update.install.exe.InstalManifestPackedExeChange;
import crs.etpro.update.install.zipimpl.InstallZipChanges;
import crs.etpro.update.verifychanges.impl.iq.InstallIqUpdate;
import crs.etpro.update.verifychanges.impl.iq.IqPostProcessor;

import java.io.File;
import java.net.MalformedURLException;
import java.util.LinkedList;

public class InstallChangeFactoryImpl implements InstallChangeFactory {

    @Override
    public InstallChange buildInstallChange(String appName, UpdateResource updateResource, InstallationSettings installationSettings) throws InstallChangeFactoringException {
        ProductType type = updateResource.getProductType();
        // type.equals throws a NullPointerException if the resource has no product type, before
        // any branch is tried.
        if (type.equals(ProductType.software)) {
            try {
                if (installationSettings.installAtClosing()) {
                    return new InstalManifestPackedExeChange(subDirOf(FileUtils.getUpdateDir(), installationSettings.installationSubDir()), updateResource.getDownloadedResource(), new LinkedList<>());
                } else {
                    return new InstallZipChanges(subDirOf(FileUtils.getUpdateDir(), installationSettings.installationSubDir()), updateResource.getDownloadedResource());
                }
            } catch (MalformedURLException ex) {
                throw new InstallChangeFactoringException("Not correctly formated url to install changes", ex);
            }
        } else if (type.equals(ProductType.firmware)) {
            try {
                return new InstallZipChanges(subDirOf(FileUtils.getFirmwareDir(), installationSettings.installationSubDir()), updateResource.getDownloadedResource());
            } catch (MalformedURLException ex) {
                throw new InstallChangeFactoringException("Not correctly formated url to install changes", ex);
            }
        } else if (type.equals(ProductType.documentation)) {
            try {
                return new InstallZipChanges(subDirOf(FileUtils.getDocumentationDir(), installationSettings.installationSubDir()), updateResource.getDownloadedResource());
            } catch (MalformedURLException ex) {
                throw new InstallChangeFactoringException("Not correctly formated url to install changes", ex);
            }
        } else if (type.equals(ProductType.iqUpdate)) {
            try {
                return new InstallIqUpdate(subDirOf(FileUtils.getPatchesDir(), installationSettings.installationSubDir()), appName, updateResource.getResourceReference().getFilename() ,updateResource.getDownloadedResource());
            } catch (MalformedURLException ex) {
                throw new InstallChangeFactoringException("Not correctly formated url to install changes", ex);
            }
        } else {
            // Any other product type ends here, so supporting a new type requires a new branch.
            throw new InstallChangeFactoringException("There are no available installers for the required Change of type [" + type + "]");
        }
    }

    /**
     * This only joins the two paths, so a parent P and a child C give P/C. Because it declares
     * MalformedURLException, each branch must catch that exception and rewrap it.
     */
    private File subDirOf(File updateDir, String installationSubDir) throws MalformedURLException {
        return new File(updateDir, installationSubDir);
    }

    @Override
    public PostProcessor postProcessorFor(Change change) {
        // Decided by the change's type alone, independent of any installation settings.
        if(change.getType() == ProductType.iqUpdate){
            return new IqPostProcessor();
        }else{
            return new DoNothingPostProcessor();
        }
    }
}
