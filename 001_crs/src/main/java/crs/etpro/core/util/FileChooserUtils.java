/*
 * Builds and shows a single-selection open-file dialog that starts in the plants directory, lists
 * only files with one configured extension, and uses caller-supplied title and approve-button
 * text. The constructor configures the chooser once. showDialogAndGetFileName then blocks until
 * the dialog closes and keeps the chosen absolute path in the filename field, which
 * setfileExtension later reads and may extend.
 */
package crs.etpro.core.util;

import crs.etpro.core.error.ErrorManager;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 *  Utils for operations on ETPro Files chooser
 */
public class FileChooserUtils {

    private static final String DEFAULT_EXT_FILTER = "File";
    
    private String fileExtFilterDescr;
    private String fileExt;
    private String title;
    private String ok;

    JFileChooser chooser;
    /**
     * Stays empty until a dialog is approved; setfileExtension works on whatever is stored here.
     */
    String filename = "";

    public FileChooserUtils(String fileExt, String fileExtFilterDescr, String title, String ok) {
        this.fileExt = fileExt;
        this.fileExtFilterDescr = fileExtFilterDescr;
        this.title = title;
        this.ok = ok;
        
        chooser = createFileChooser();
    }

    public FileChooserUtils(String fileExt, String title, String ok)
    {
        this(fileExt, DEFAULT_EXT_FILTER, title, ok);
    }

    public JFileChooser getJFileChooser()
    {
        return chooser;
    }

    public JFileChooser createFileChooser(){

        // Each call replaces the chooser field, so getJFileChooser and the dialog method use the
        // newest instance; the setters below act on this field and must run after it is assigned.
        chooser = new JFileChooser();
        setChooserTranslations();
        setChooserFilter();
        setChooserWorkingDir();

        return chooser;
    }

    protected void setChooserWorkingDir()
    {
        // set to plant dir
        File workspace = FileUtils.getPlantsDir();
        chooser.setCurrentDirectory(workspace);
    }

    protected void setChooserTranslations()
    {
        chooser.setDialogTitle(title);
        chooser.setApproveButtonText(ok);
    }

    protected void setChooserFilter()
    {
        // With fileExt "xml" and the default description, the label reads ".xml File"; the filter
        // itself matches on the bare extension.
        String locFilter = "."+fileExt+" "+fileExtFilterDescr;
        FileFilter filter = new FileNameExtensionFilter(locFilter, fileExt);
        chooser.setFileFilter(filter);
        
        // disable multi selection
        chooser.setMultiSelectionEnabled(false);
    }

    public String showDialogAndGetFileName(String msgError)
    {
        // Show open dialog; this method does not return until the dialog is closed
        int returnVal = chooser.showOpenDialog(null);

        // dialog canceled
        if(returnVal==JFileChooser.CANCEL_OPTION)
                return null;

        // dialog error
        if (returnVal==JFileChooser.ERROR_OPTION) {
            ErrorManager.getDefault().showErrorDialog(msgError);
            return null;
        }
        // set name to select file
        filename = chooser.getSelectedFile().getAbsolutePath();

        return filename;
    }

    /**
     * Appends "." plus fileExt unless the stored name already ends with fileExt, so "/p/a" with
     * "xml" gives "/p/a.xml"; if no dialog was approved, the stored "" becomes ".xml".
     */
    public String setfileExtension()
    {
        // append the configured extension if it's not present
        if (!filename.endsWith(fileExt))
            filename = filename + "."+ fileExt;

        return filename;
    }

}
