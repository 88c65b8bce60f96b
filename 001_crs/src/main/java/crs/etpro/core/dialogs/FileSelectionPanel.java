/*
 * Shows a label, a read-only path field and a browse button that together let the user pick one
 * file. Each click on browse opens a new JFileChooser, which gets an extension filter only when
 * setFilter has supplied both parts and reopens in the directory of the last approved choice. An
 * approved choice is stored, announced as a bound "selectedFile" property change, written into the
 * path field and then passed to the optional ChangeSelectionEventListener given to the
 * constructor. Cancelling the chooser leaves the previous selection, the field text and the
 * listeners untouched.
 */
package crs.etpro.core.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;

public class FileSelectionPanel extends JPanel {

    /**
     * Last approved file; it stays null until the user confirms a choice, so getSelectedFile
     * returns null before then.
     */
    private java.io.File m_selectedFile = null;
    /**
     * Directory the chooser was showing at the last approval, reused on the next browse; null
     * before any approval.
     */
    private java.io.File m_currentDirectory = null;
    /**
     * Both filter fields must be non-null for the browse dialog to install a filter; if either one
     * is null, every file is offered.
     */
    String filterDescription = null;
    String filterExtension = null;
    /**
     * Optional callback; the no-argument constructor leaves it null, and then selections are
     * reported only through the property change.
     */
    ChangeSelectionEventListener changeSelectionEventListener;

    /**
     * Creates new form FileSelectionPanel
     */
    public FileSelectionPanel() {
        initComponents();
    }

    public FileSelectionPanel(ChangeSelectionEventListener changeSelectionEventListener) {
        this();
        this.changeSelectionEventListener = changeSelectionEventListener;

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblFile = new javax.swing.JLabel();
        tfFile = new javax.swing.JTextField();
        btnBrowse = new javax.swing.JButton();

        // The path is set only from an approved chooser result, so typing into the field is
        // blocked.
        tfFile.setEditable(false);

        lblFile.setText(NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_SelFile_File"));

        btnBrowse.setText(NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_SelFile_Browse"));
        btnBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBrowseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblFile)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfFile, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnBrowse)
                .addContainerGap(19, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lblFile)
                .addComponent(tfFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnBrowse))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    } // </editor-fold>//GEN-END:initComponents
    /**
     * Takes effect on the next browse, because the chooser and its filter are built anew on each
     * click; e.g. setFilter("Text files", "txt") limits the default view to .txt files.
     */
    public void setFilter(String filterDescription, String filterExtension) {
        this.filterDescription = filterDescription;
        this.filterExtension = filterExtension;
    }

    private void btnBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBrowseActionPerformed
        // A new chooser on each click means the filter and the directory come only from this
        // panel's fields, not from an earlier dialog.
        JFileChooser ch = new JFileChooser(new File("."));
        if (filterDescription != null && filterExtension != null) {
            FileFilter filter = new FileNameExtensionFilter(filterDescription, filterExtension);

            ch.addChoosableFileFilter(filter);
            ch.setFileFilter(filter);
            ch.setMultiSelectionEnabled(false);
        }
        // Before any approved selection this passes null, which JFileChooser resolves to its own
        // default directory, replacing the "." given above.
        ch.setCurrentDirectory(m_currentDirectory);

        String approveTxt = NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_SelFile_Select");


        int result = ch.showDialog(this, approveTxt);


        if (result == JFileChooser.APPROVE_OPTION) {
            m_selectedFile = ch.getSelectedFile();
            m_currentDirectory = ch.getCurrentDirectory();

            // The old value is passed as null, and PropertyChangeSupport suppresses only events
            // whose old and new values are equal and non-null, so listeners hear every approval,
            // even one that picks the same file twice.
            firePropertyChange("selectedFile", null, m_selectedFile);
            setFilePath(getSelectedFile());
        }

    }//GEN-LAST:event_btnBrowseActionPerformed

    /**
     * Shows the path as File.getPath returns it, then notifies the custom listener; selectedFile
     * must be non-null here.
     */
    private void setFilePath(File selectedFile) {
        tfFile.setText(selectedFile.getPath());
        fireChangeSelectionEventListener(selectedFile);

    }

    public File getSelectedFile() {
        return m_selectedFile;
    }

    /**
     * Does nothing when the panel was built without a listener.
     */
    private void fireChangeSelectionEventListener(File selectedFile) {
        if (changeSelectionEventListener != null) {
            SelectionEvent ev = new SelectionEvent(selectedFile);
            changeSelectionEventListener.selectionChanged(ev);
        }
    }

    public static class SelectionEvent {

        public SelectionEvent(File selectedFile) {
        }
    }

    /**
     * Callback for approved selections; the chosen file is read back from the panel with
     * getSelectedFile.
     */
    public interface ChangeSelectionEventListener {

        void selectionChanged(SelectionEvent ev);
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnBrowse;
    private javax.swing.JLabel lblFile;
    private javax.swing.JTextField tfFile;
    // End of variables declaration//GEN-END:variables
}
