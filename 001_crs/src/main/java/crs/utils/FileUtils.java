package crs.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Basic utilities for file management
 */
public class FileUtils {

    /**
     * This function first tries to instantiate a File object, whose URI is
     * then retrieved. If no URI can be obtained that way, the method tries to
     * fetch it as a resource file, throwing {@link FileNotFoundException} if
     * still no resource can be located with given name
     * 
     * @param filename
     *            name of the file or resource to fetch the URI for
     * @throws FileNotFoundException
     *             if the given file or resource cannot be found
     * 
     * @return URI of the file or resource
     */
    public static URI getFileURI(String filename) throws FileNotFoundException {
        // File.toURI never returns null, so the URI is only taken when the file exists; otherwise
        // the resource lookup below is used.
        File file = new File(filename);
        URI fileUri = file.exists() ? file.toURI() : null;

        if (fileUri == null) {
            // Class.getResource resolves a name without a leading slash relative to the crs/utils
            // package.
            URL fileUrl = FileUtils.class.getResource(filename);
            if (fileUrl == null) {
                throw new FileNotFoundException("Can't find file \"" + filename + "\"");
            }

            try {
                fileUri = fileUrl.toURI();
            }
            catch (URISyntaxException excURISyntax) {
                throw new FileNotFoundException("Can't open file \"" + filename + "\", resulting URL \"" + fileUrl
                        + "\" can't be correctly converted to URI - " + excURISyntax);
            }
        }

        return fileUri;
    }
}
