/*
 * Dialog for editing the refresh time, shown in seconds and kept as the single row of the
 * parameters table. When the window opens, the first stored row is read, or a new record with the
 * default value is used, and only then is Ok enabled. Ok parses the field, validates the record,
 * replaces all parameter rows with it inside a transaction, passes the value to Utility and
 * closes.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.db.table.Parametri;
import crs.etpro.etbase.sistemi.table.ParametriTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgTempoRefresh extends JDialog implements ActionListener {

    JPanel contentPane;

    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel insetsPanel1 = new JPanel();

    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();

    HostTextField textTempoRefresh = new HostTextField();
    JLabel labelTempoRefresh = new JLabel();
    JLabel labelSecondi = new JLabel();

    /**
     * Table access for the parameters; only the first row returned is ever used.
     */
    private ParametriTable tblParametri = new ParametriTable();
    /**
     * Null until leggiParametri succeeds; while null, Ok does nothing.
     */
    Parametri recParametri = null;

    public DlgTempoRefresh(Frame parent) {
        super(parent);
        // Makes processWindowEvent receive window events such as closing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            myjbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if (parent == null)
            this.setIconImage(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("CALogo.gif"));
        // Sizes the dialog from the content pane's preferred 250x150.
        pack();
    }

    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(HostLang.getInstance().getTranslation("TitleTempoRefresh"));
        this.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });

        contentPane.setLayout(borderLayout2);
        contentPane.setPreferredSize(new Dimension(250, 150));
        contentPane.setMinimumSize(new Dimension(220, 100));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        buttonOk.setText(HostLang.getInstance().getTranslation("Ok"));
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        // Kept disabled until the parameters are loaded in leggiParametri.
        buttonOk.setEnabled(false);
        buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(HostLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        insetsPanel1.setLayout(flowLayout1);
        flowLayout1.setHgap(20);
        flowLayout1.setVgap(10);

        labelTempoRefresh.setText(HostLang.getInstance().getTranslation("LabTempoRefresh"));

        textTempoRefresh.setToolTipText(HostLang.getInstance().getTranslation("HintTempoRefresh"));
        textTempoRefresh.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        labelSecondi.setText(HostLang.getInstance().getTranslation("LabSecondi"));

        contentPane.add(panel1, BorderLayout.CENTER);

        insetsPanel1.add(buttonOk, null);
        insetsPanel1.add(buttonAnnulla, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(textTempoRefresh, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelTempoRefresh, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
        panel2.add(labelSecondi, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    }

    private void myjbInit() throws Exception {
        buttonOk.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Annulla.gif")));
    }

    /**
     * Unlike a close that can refuse, close() always disposes here and the default handling still
     * runs afterwards.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    void close() {
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonAnnulla) {
            close();
        }
    }


    void this_windowOpened(WindowEvent e) {
        leggiParametri();
    }


    /**
     * An empty table yields a fresh record with TEMPO_REFRESH_DEFAULT, so Ok always has a record
     * once this succeeds; a read error is shown and Ok stays disabled.
     */
    private void leggiParametri() {
        try {
            List<Parametri> list = (List<Parametri>)tblParametri.dbSelectAll();
            recParametri = (!Utility.isEmpty(list)) ? list.get(0) : null;
            if (recParametri == null) {
                recParametri = new Parametri();
                recParametri.setTempoRefresh(Utility.TEMPO_REFRESH_DEFAULT);
            }
            textTempoRefresh.setText(String.valueOf(recParametri.getTempoRefresh()));
            buttonOk.setEnabled(true);
            // Enter in the field then triggers Ok.
            getRootPane().setDefaultButton(buttonOk);
            textTempoRefresh.requestFocus();
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    void buttonOk_actionPerformed(ActionEvent e) {
        if (recParametri != null) {
            try {
                // Reset first, so an empty field saves 0 unless validateRecord rejects it; "30"
                // stores 30, and non-numeric text raises the translated error.
                recParametri.setTempoRefresh(0);
                String tempo = textTempoRefresh.getText();
                if (!Utility.isEmpty(tempo)) {
                    try {
                        recParametri.setTempoRefresh(Integer.parseInt(tempo));
                    }
                    catch (NumberFormatException ex) {
                        throw new Exception(HostLang.getInstance().getTranslation("MsgErrTempoRefresh"));
                    }
                }
                tblParametri.validateRecord(recParametri, HostLang.getInstance());
                try {
                    // Delete-all then insert keeps exactly one parameters row once the commit
                    // succeeds; if either step throws, the commit is skipped and endTransaction
                    // still runs.
                    Utils.findDBFactory().getDefaultDao().startTransaction();
                    tblParametri.dbDeleteAll();
                    tblParametri.dbInsert(recParametri);
                    Utils.findDBFactory().getDefaultDao().commit();
                }
                finally {
                    Utils.findDBFactory().getDefaultDao().endTransaction();
                }
                // The running value is updated only after the database write succeeded.
                Utility.setTempoRefresh(recParametri.getTempoRefresh());
                close();
            }
            catch (Exception ex) {
                HostMsg.showError(ex);
                // On any error the dialog stays open with focus back on the field.
                textTempoRefresh.requestFocus();
            }
        }
    }

    /**
     * Enforces the content pane's minimum of 220x100; e.g. a resize to 180x120 sets the preferred
     * size to 220x120 and pack widens the dialog again.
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
            contentPane.setPreferredSize (new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }

    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }

}
