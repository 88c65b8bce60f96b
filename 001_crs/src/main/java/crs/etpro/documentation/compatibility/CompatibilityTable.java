/*
 * Shows a bundled compatibility PDF unless the DisableCompatibilityTable system property is
 * "true". On each call it makes sure the PDF and an XML file exist in the documentation directory,
 * copying each from the jar's classpath resources only when it is missing. It then opens the PDF
 * through the system browser. Any exception along the way, including a failed open, is logged as
 * SEVERE and reported to the user in an error dialog whose text comes from the resource bundle.
 */
package crs.etpro.documentation.compatibility;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.FileUtils;
import crs.etpro.documentation.browser.Browser;
import crs.etpro.documentation.browser.SystemBrowser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Opens the version compatibility table
 * 
 */
public class CompatibilityTable {
    public static final String DISABLE_COMPATIBILITY_TABLE_SYSTEM_PROPERTY = "DisableCompatibilityTable";
    private static final String fileName = "product.pdf";
    private static final String xmlCompFileName = "EasyTool_Professional_version_table-REL-02.03.000_20141215.xml";
    private static final String pathInJar = "/crs/etpro/documentation/compatibility/";
    private static final Browser browser = new SystemBrowser();
    private static final Logger log = Logger.getLogger(CompatibilityTable.class.getName());
    public static final String BUNDLE = "crs/etpro/documentation/Bundle";

    public static void showDefault() {
        if (!isCompatibilityTableDisabled()) {
            try {
                File workspace = FileUtils.getDocumentationDir();
                File pdfFile = new File(workspace + File.separator + fileName);
                File xmlCompFile = new File(workspace + File.separator + xmlCompFileName);
                String SourcePdfPath = pathInJar + fileName;
                String SourceXmlPath = pathInJar + xmlCompFileName;
                checkAndCreateFile(pdfFile, SourcePdfPath);
                checkAndCreateFile(xmlCompFile, SourceXmlPath);

                // Browser.open signals failure with false rather than throwing, so that result is
                // turned into an exception to reach the shared catch block and its error dialog.
                if (!browser.open(pdfFile.toURI())) {
                    throw new RuntimeException("Error Opening compatibility table");
                }
            } catch (Exception ex) {
                log.log(Level.SEVERE, "Error Opening compatibility table", ex);
                ErrorManager.getDefault().showErrorDialog(bundle().getString("ErrorOpeningCompatibilityTable"));
            }
        }
    }

    private static void checkAndCreateFile(File file, String SourceFilePath) throws IOException {
        // An existing file is kept as is, even if its content differs from the jar resource, so
        // the jar copy is written only when the file is absent.
        if (file.exists()) {
            return;
        }
        file.createNewFile();
        copyFileFromJar(SourceFilePath,file);
    }

    private static void copyFileFromJar(String SourceFilePath, File newFile) throws FileNotFoundException, IOException {
        InputStream input = CompatibilityTable.class.getResourceAsStream(SourceFilePath);
        // A resource stream from a jar is not a ByteArrayInputStream, so its bytes are read into
        // one; a missing resource passes null and fails here.
        FileUtils.copyFile(new ByteArrayInputStream(input.readAllBytes()), newFile);
        System.out.println("Copied " + SourceFilePath + " in" + newFile);
    }

    /**
     * Loaded on each call rather than cached, and used only to build the error dialog text.
     */
    private static ResourceBundle bundle() throws MissingResourceException {
        return NbBundle.getBundle(BUNDLE);
    }

    private static boolean isCompatibilityTableDisabled() {
        // The exact, case-sensitive string "true" disables the table; an unset property gives
        // null, which the constant-first equals treats as enabled without throwing.
        return "true".equals(System.getProperty(DISABLE_COMPATIBILITY_TABLE_SYSTEM_PROPERTY));
    }
}
