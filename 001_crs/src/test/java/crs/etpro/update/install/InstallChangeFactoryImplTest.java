/*
 * Installs update resources built on the fly, and checks the result on disk. A zip is written to
 * memory, copied into a temporary-file Resource and wrapped in an UpdateResource with no integrity
 * check; the factory then builds an install change for it and makes the installation. One test
 * finds a firmware entry unpacked under the settings' folder in the firmware directory, one
 * expects a StoringException for an entry whose path leaves that folder, and one expects an
 * InstallChangeException for a patch whose target is blocked by a plain file.
 */
package crs.etpro.update.install;

import static org.junit.Assert.assertEquals;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.ProductType;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.UpdateResource;
import crs.etpro.update.integrity.NoCheck;
import crs.etpro.update.resources.Resource;
import crs.etpro.update.resources.TempFileResouce;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Install of a downloaded firmware zip into its folder under the firmware directory, and of a
 * downloaded patch under the patches directory.
 */
public class InstallChangeFactoryImplTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Set once before all tests of the class, so the workspace property points at a new
        // temporary folder.
        System.setProperty("WorkspaceDir", Files.createTempDirectory("ws").toString());
    }

    private static Resource downloadedZip(String entry, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream, which writes its central directory before the
        // bytes are copied out below.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        Resource resource = new TempFileResouce();
        resource.append(ByteBuffer.wrap(bytes.toByteArray()));
        // The resource is filled and completed as a finished download before it is handed to the
        // installer.
        resource.complete();
        return resource;
    }

    private static void install(Resource zip) throws Exception {
        UpdateResource update = new UpdateResource(new ResourceReference("fw.zip", "http://localhost/fw.zip", new NoCheck()), ProductType.firmware, zip);
        // The second settings argument is the folder name: with "panel" the entry docs/readme.txt
        // lands at panel/docs/readme.txt under the firmware directory.
        new InstallChangeFactoryImpl().buildInstallChange("fw", update, new InstallationSettings(false, "panel")).makeInstallation();
    }

    @Test
    public void zipIsUnpackedIntoItsFolder() throws Exception {
        install(downloadedZip("docs/readme.txt", "firmware notes"));

        File unpacked = new File(FileUtils.getFirmwareDir(), "panel/docs/readme.txt");
        assertEquals("firmware notes", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
    }

    @Test(expected = StoringException.class)
    public void entryOutsideTheFolderIsRefused() throws Exception {
        // From the panel folder, two parent steps lead outside the firmware folder, so storing
        // this entry is refused.
        install(downloadedZip("../../outside.txt", "x"));
    }

    /** A patch that cannot be written, here because a plain file stands where its folder goes, fails its install. */
    @Test(expected = InstallChangeException.class)
    public void iqPatchThatCannotBeWrittenFails() throws Exception {
        File folder = new File(FileUtils.getPatchesDir(), "iq");
        folder.mkdirs();
        // The plain file's name matches the first argument given to buildInstallChange below, and
        // its folder matches the "iq" of the settings.
        new File(folder, "app").createNewFile();
        UpdateResource update = new UpdateResource(new ResourceReference("patch.exe", "http://localhost/patch.exe", new NoCheck()), ProductType.iqUpdate, downloadedZip("patch.txt", "x"));
        new InstallChangeFactoryImpl().buildInstallChange("app", update, new InstallationSettings(false, "iq")).makeInstallation();
    }
}
