/*
 * Shows a file chooser limited to WAVE files inside a dialog, so the user can pick the voice file
 * to associate. The chooser's own approve and cancel buttons are rerouted to this dialog's
 * associaFile and close. The constructor stores the preselected path and runs jbInit, which
 * creates the chooser, before myjbInit, which uses it. Only a successful approval overwrites
 * fileVocaleSelez and disposes the dialog, so a caller reading getFileVocaleSelez after a cancel
 * gets back the path it passed in.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.core.util.FileUtils;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class DlgAssociaFileVocale extends HostDialog implements ActionListener {
    JPanel contentPane;
    JPanel panelWav = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JFileChooser fileChooserWav = null;
    VocaliFilter filterWav = null;
    private FrmModulo frmModulo = null;
    private String fileVocaleSelez = null;
    /**
     * Static, so it is shared by every instance: the "vocaldir" property is read the first time it
     * is needed and reused afterwards.
     */
    private static String vocaldir = null;
    private FileUtils fileUtils = new FileUtils();

    public DlgAssociaFileVocale(FrmModulo parent, String fileVocale) {
        super(parent);
        frmModulo = parent;
        fileVocaleSelez = fileVocale;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            myjbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(GsmLang.getInstance().getTranslation("TitleAssociaFileVocale"));
        this.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(gridBagLayout1);
        contentPane.setPreferredSize(new Dimension(500, 300));
        contentPane.setMinimumSize(new Dimension(295, 245));
        panelWav.setLayout(borderLayout3);
        panelWav.setBorder(BorderFactory.createEtchedBorder());
        contentPane.add(
                panelWav,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(10, 10, 10, 10), 0, 0));
        // The embedded chooser is subclassed so that Associa runs the validation in associaFile
        // and Cancel only disposes the dialog, leaving fileVocaleSelez as it was.
        fileChooserWav = new JFileChooser() {
            public void approveSelection() {
                DlgAssociaFileVocale.this.associaFile();
            }

            public void cancelSelection() {
                DlgAssociaFileVocale.this.close();
            }
        };
        filterWav = new VocaliFilter("wav");
        fileChooserWav.setFileFilter(filterWav);
        fileChooserWav.setControlButtonsAreShown(true);
        fileChooserWav.setApproveButtonText(GsmLang.getInstance().getTranslation("ButtonAssocia"));
        fileChooserWav.setApproveButtonToolTipText(GsmLang.getInstance().getTranslation("HintButtonAssocia"));
        panelWav.add(fileChooserWav, BorderLayout.CENTER);
    }

    private void myjbInit() throws Exception {
        this.setHelp(contentPane,"associavoc");
        // A non-blank preselected path opens the chooser on that file; a null or blank one opens
        // it in the cached vocaldir directory instead.
        if (fileVocaleSelez != null && fileVocaleSelez.trim().length() > 0) {
            fileChooserWav.setSelectedFile(new File(fileVocaleSelez));
        }
        else {
            if (vocaldir == null) vocaldir = Utility.getProperty("vocaldir");
            fileChooserWav.setCurrentDirectory(new File(vocaldir));
        }
    }

    /**
     * Filters by extension, with the accepted extensions held as Hashtable keys; this dialog only
     * ever builds it with "wav".
     */
    class VocaliFilter extends FileFilter {
        private Hashtable filters = null;
        public VocaliFilter(String extension) {
            filters = new Hashtable();
            filters.put(extension, this);
        }
        public boolean accept(File f) {
            return this.accept(f,true);
        }
        public boolean acceptOnlyFile(File f) {
            return this.accept(f,false);
        }
        /**
         * The dir flag decides the result for directories: accept passes true so folders stay
         * browsable in the chooser, while acceptOnlyFile passes false so a directory can never be
         * associated. A null file is rejected.
         */
        public boolean accept(File f, boolean dir) {
            if (f != null) {
                if (f.isDirectory()) {
                    return dir;
                }
                String extension = getExtension(f);
                if ((extension != null) && (filters.get(extension) != null)) {
                    return true;
                }
            }
            return false;
        }
        public String getDescription() {
            // The description is returned only when "wav" is among the keys, otherwise null.
            if (filters.get("wav") != null) return "WAVE file (*.wav)";
            return null;
        }
        public String getExtension(File f) {
            return fileUtils.getExtension(f.getName());
        }
    }

    /**
     * Validates the chooser's selection in steps: a missing selection fails with
     * MsgNomeFileVocale; a name with no extension is replaced by the path
     * FileUtils.getFileWithExtenction builds from it and "wav"; anything that is then a directory
     * or has another extension, such as "x.mp3", fails with MsgNoNomeFile. Failures are shown with
     * HostMsg and the dialog stays open for another try.
     */
    private void associaFile() {
        try {
            File wavFile = fileChooserWav.getSelectedFile();
            if (wavFile == null) {
                throw new Exception(GsmLang.getInstance().getTranslation("MsgNomeFileVocale"));
            }
            if (filterWav.getExtension(wavFile) == null) {
                String newName = fileUtils.getFileWithExtenction(wavFile.getPath(), "wav");
                File newFile = new File(newName);
                if (newFile != null) wavFile = newFile;
            }
            if (!filterWav.acceptOnlyFile(wavFile)) {
                throw new Exception(GsmLang.getInstance().getTranslation("MsgNoNomeFile"));
            }
            // Reached only after every check has passed, so the stored path always names a file
            // with an accepted extension.
            fileVocaleSelez = wavFile.getPath();
            this.close();
        } catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    public String getFileVocaleSelez() {
        return fileVocaleSelez;
    }

    /**
     * Window events reach this method because the constructor enabled WINDOW_EVENT_MASK; closing
     * disposes the dialog before the event is handed on.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.close();
        }
        super.processWindowEvent(e);
    }
    void close() {
        this.dispose();
    }
    // Metodi personalizzabili
    public void actionPerformed(ActionEvent e) {
    }
    /**
     * Keeps the content pane from shrinking below its minimum. For example, a resize to 200x300
     * against the 295x245 minimum sets the preferred size to 295x300, and pack grows the dialog
     * back.
     */
    void this_componentResized(ComponentEvent e) {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight < min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width) {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
