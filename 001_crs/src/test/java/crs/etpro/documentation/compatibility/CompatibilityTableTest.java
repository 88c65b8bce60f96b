package crs.etpro.documentation.compatibility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import crs.etpro.core.util.FileUtils;
import crs.etpro.modules.db.PlantFiles;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Opening the compatibility table copies the shipped PDF out of the jar into the documentation
 * folder (the browser itself may be missing; that only shows an error).
 */
public class CompatibilityTableTest {

    @Test
    public void showDefaultCopiesTheTableIntoTheDocumentationFolder() throws Exception {
        PlantFiles.workspace();
        File pdf = new File(FileUtils.getDocumentationDir(), "product.pdf");
        // Deleting first makes sure the file checked is the one copied by this call.
        pdf.delete();
        CompatibilityTable.showDefault();
        assertTrue(pdf.isFile());
        try (InputStream in = CompatibilityTable.class.getResourceAsStream("product.pdf")) {
            // The copy has to match the resource next to the class, byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(pdf.toPath()));
        }
    }
}
