package crs.etpro.launcher.config.configurationfile.impl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Class writes a string into a file.
 *
 */
class WriteFile {

    /**
     * Logger.
     */
    private Logger log = LoggerFactory.getLogger(TempFileConfigurationGenerator.class);

    /**
     * This method writes a file with a string.
     * 
     * @param fileToWrite
     *            The file to write.
     * @param content
     *            The content to write in the file.
     * @throws IOException
     *             if something goes wrong opening, writing and closing the
     *             temp file.
     */
    public void writeStringToFile(File fileToWrite, String content) throws IOException {

        // Null checks run before anything is opened so no file is created or truncated for bad
        // input.
        if (fileToWrite == null) {
            throw new IOException("The required file to read is null.");
        }
        if (content == null) {
            throw new IOException("The contenent element is null.");
        }
        FileWriter fileWriter = null;
        try {
            // FileWriter truncates an existing file and uses the platform default charset.
            fileWriter = new FileWriter(fileToWrite);
            fileWriter.write(content);
            fileWriter.close();
        } finally {
            try {
                if (fileWriter != null) {
                    // A second close after the one in the try block is harmless for a closed
                    // writer; this one matters when write fails.
                    fileWriter.close();
                }
            } catch (IOException ex2) {
                // A close failure is only logged, so it never hides an exception already thrown
                // from the try block.
                log.error("Error during the close of a writing operation on file.", ex2);
            }
        }
    }
}
