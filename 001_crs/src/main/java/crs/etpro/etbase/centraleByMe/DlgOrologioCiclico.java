/*
 * A Swing dialog for editing a start time and an end time, each as hours and minutes, kept in the
 * first four data bytes of the first weekday-1 record in a caller-supplied list of
 * LogicProgramTimeRecord. The constructor builds the layout and then calls visualizzaDati, which
 * copies those bytes into four text fields. Each field has an HHMMVerifier that checks its range
 * when focus leaves it. Ok checks every field again, requires an end time whenever a start time is
 * set, writes the values back into that same record through salvaDati and disposes the dialog.
 * Annulla or closing the window disposes it without writing.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.LogicProgramTimeRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is itself the action listener only for Annulla; Ok is wired to
 * buttonOk_actionPerformed through its own anonymous listener.
 */
public class DlgOrologioCiclico extends HostDialog implements ActionListener
{
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel labelDurataOn = new JLabel();
    JLabel labelDurataOff = new JLabel();
    JLabel labelDallehh = new JLabel();
    JLabel labelDallemm = new JLabel();
    JLabel labelAllehh = new JLabel();
    JLabel labelAllemm = new JLabel();
    JLabel labelIntervallo = new JLabel();
    JLabel labelDuePunti1 = new JLabel();
    JLabel labelDuePunti2 = new JLabel();
    HostTextField textDallehh = new HostTextField();
    HostTextField textDallemm = new HostTextField();
    HostTextField textAllehh = new HostTextField();
    HostTextField textAllemm = new HostTextField();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();

    /**
     * Positions in the record's data bytes: start hour, start minute, end hour, end minute, in
     * that order for both reading and writing.
     */
    private static final int INDEX_DALLE_HH = 0;
    private static final int INDEX_DALLE_MM = 1;
    private static final int INDEX_ALLE_HH = 2;
    private static final int INDEX_ALLE_MM = 3;
    /**
     * Selector passed to checkCampo and HHMMVerifier to choose the hour or minute range check and
     * the matching error message key.
     */
    private static final int HH = 1;
    private static final int MM = 2;

    private FrmModulo frmModulo = null;
    /**
     * Only the first record whose weekday is 1 is read or written; when the list is null the
     * fields stay empty and Ok stores nothing.
     */
    private List<LogicProgramTimeRecord> listTime = null;


    //Construct the dialog
    public DlgOrologioCiclico(FrmModulo parent, List<LogicProgramTimeRecord> listTime)
    {
        super(parent);
        // Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING and
        // disposes the dialog.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo = parent;
        this.listTime = listTime;
        // If any init step throws, the exception is printed, the later steps are skipped, and pack
        // still runs.
        try {
            jbInit();
            myjbInit();
            visualizzaDati();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }


    //Component initialization
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        setTitle(ByMeLang.getInstance().getTranslation("TitleOrologioCiclico"));
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        // The preferred size sets the initial size through pack; the minimum size is the floor
        // that this_componentResized enforces.
        contentPane.setPreferredSize(new Dimension(300, 130));
        contentPane.setMinimumSize(new Dimension(240, 110));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelButton.setLayout(flowLayout2);
        buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
        buttonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        labelDurataOn.setText(ByMeLang.getInstance().getTranslation("LabDurataOn"));
        labelDurataOff.setText(ByMeLang.getInstance().getTranslation("LabDurataOff"));
        labelDallehh.setText(ByMeLang.getInstance().getTranslation("LabHH"));
        labelDallemm.setText(ByMeLang.getInstance().getTranslation("LabMM"));
        labelAllehh.setText(ByMeLang.getInstance().getTranslation("LabHH"));
        labelAllemm.setText(ByMeLang.getInstance().getTranslation("LabMM"));
        labelIntervallo.setText(ByMeLang.getInstance().getTranslation("LabIntervallo"));
        labelDuePunti1.setText(":");
        labelDuePunti2.setText(":");
        textDallehh.setToolTipText(ByMeLang.getInstance().getTranslation("HintDallehh"));
        // Hour fields are checked on their own, while each minute field gets its paired hour field
        // so that a zero minute can be shown as blank or "00" to match it.
        textDallehh.setInputVerifier(new HHMMVerifier(HH));
        textDallehh.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        textAllehh.setToolTipText(ByMeLang.getInstance().getTranslation("HintAllehh"));
        textAllehh.setInputVerifier(new HHMMVerifier(HH));
        textAllehh.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        textDallemm.setToolTipText(ByMeLang.getInstance().getTranslation("HintDallemm"));
        textDallemm.setInputVerifier(new HHMMVerifier(MM,textDallehh));
        textDallemm.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        textAllemm.setToolTipText(ByMeLang.getInstance().getTranslation("HintAllemm"));
        textAllemm.setInputVerifier(new HHMMVerifier(MM,textAllehh));
        textAllemm.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(10);
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // Row 0 holds the two headings, spanning columns 1-3 and 4-6. Row 1 holds the HH/MM
        // captions. Row 2 holds the interval label, then hh : mm for the start and hh : mm for the
        // end.
        panel2.add(labelDurataOn, new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        panel2.add(labelDurataOff, new GridBagConstraints(4, 0, 3, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        panel2.add(labelDallehh, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelDallemm, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        panel2.add(labelAllehh, new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelAllemm, new GridBagConstraints(6, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        panel2.add(labelIntervallo,  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(textDallehh, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelDuePunti1, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panel2.add(textDallemm, new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
        panel2.add(textAllehh, new GridBagConstraints(4, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelDuePunti2, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panel2.add(textAllemm, new GridBagConstraints(6, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
        // Enter triggers Ok from any field, which runs the full validation and save.
        getRootPane().setDefaultButton(buttonOk);
    }

    private void myjbInit() throws Exception {
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        setHelp(contentPane,"orologiociclico");
    }


    /**
     * Field-level validator that blocks focus from leaving an invalid hour or minute field.
     */
    class HHMMVerifier extends InputVerifier
    {
        JTextField texthh;
        int hhmm;

        public HHMMVerifier(int hhmm)
        {
            this(hhmm,null);
        }

        public HHMMVerifier(int hhmm, JTextField texthh)
        {
            this.hhmm = hhmm;
            this.texthh = texthh;
        }

        /**
         * checkCampo does the range check; on failure the error is shown and false keeps the focus
         * in the field. For a minute field reading 0, whether empty or "0", the text is set to ""
         * if the paired hour field is empty and to "00" otherwise. For example, hour "8" with
         * minute "" becomes minute "00".
         */
        public boolean verify(JComponent input)
        {
            boolean ok = true;
            JTextField text = (JTextField)input;
            try {
                int value = checkCampo(text,hhmm);
                if (hhmm==MM && value==0 && texthh!=null)
                {
                    String ora = texthh.getText();
                    text.setText(Utility.isEmpty(ora) ? "" : "00");
                }
            }
            catch (Exception ex) {
                ok = false;
                HostMsg.showError(ex);
            }
            return ok;
        }
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // Closing is handled before passing the event on, so the dialog is disposed the same way
        // as with Annulla.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    private void close()
    {
        dispose();
    }

    //Close the dialog on a button event
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == buttonAnnulla)
        {
            close();
        }
    }

    void this_windowOpened(WindowEvent e)
    {
        // Focus starts on the start hour field so typing can begin immediately.
        textDallehh.requestFocus();
    }

    void buttonOk_actionPerformed(ActionEvent e)
    {
        // textFocus records which field is being checked, so that after an error focus returns to
        // that field. It is cleared before checkIntervallo because an interval error belongs to no
        // single field.
        JTextField textFocus = null;
        try
        {
            textFocus = textDallehh;
            int dallehh = checkCampo(textDallehh,HH);
            textFocus = textDallemm;
            int dallemm = checkCampo(textDallemm,MM);
            textFocus = textAllehh;
            int allehh = checkCampo(textAllehh,HH);
            textFocus = textAllemm;
            int allemm = checkCampo(textAllemm,MM);
            textFocus = null;
            // Nothing is saved unless all four fields and the interval pass, so a rejected Ok
            // leaves the record untouched.
            checkIntervallo(dallehh,dallemm,allehh,allemm);
            // Salva dati
            salvaDati();
            close();
        }
        catch (Exception ex)
        {
            HostMsg.showError(ex);
            if (textFocus!=null)
                textFocus.requestFocus();
        }
    }

    /**
     * Finds the first weekday-1 record and shows its four bytes. Later records are ignored by the
     * break.
     */
    private void visualizzaDati() throws Exception
    {
        if (listTime!=null)
        {
            for (Iterator iterator = listTime.iterator(); iterator.hasNext();)
            {
                LogicProgramTimeRecord recTime = (LogicProgramTimeRecord) iterator.next();
                if (recTime.getWeekday().intValue() == 1)
                {
                    int hhda = recTime.getDataAsByte(INDEX_DALLE_HH);
                    int mmda = recTime.getDataAsByte(INDEX_DALLE_MM);
                    int hha = recTime.getDataAsByte(INDEX_ALLE_HH);
                    int mma = recTime.getDataAsByte(INDEX_ALLE_MM);
                    // The start uses the six-argument overload so that a start of 00:00 with a set
                    // end is shown as "00":"00". The end uses the plain overload, where 00:00
                    // shows as blank.
                    scriviOra(textDallehh,textDallemm,hhda,mmda,hha,mma);
                    scriviOra(textAllehh,textAllemm,hha,mma);
                    break;
                }
            }
        }
    }

    private void salvaDati() throws Exception
    {
        if (listTime!=null)
        {
            for (Iterator iterator = listTime.iterator(); iterator.hasNext();)
            {
                LogicProgramTimeRecord recTime = (LogicProgramTimeRecord) iterator.next();
                if (recTime.getWeekday().intValue() == 1)
                {
                    recTime.setDataAsByte(INDEX_DALLE_HH,leggiCampo(textDallehh));
                    recTime.setDataAsByte(INDEX_DALLE_MM,leggiCampo(textDallemm));
                    recTime.setDataAsByte(INDEX_ALLE_HH,leggiCampo(textAllehh));
                    recTime.setDataAsByte(INDEX_ALLE_MM,leggiCampo(textAllemm));
                    break;
                }
            }
        }
    }

    /**
     * Without the extra step, a midnight start would display blank and look unset. Example: start
     * 0,0 with end 6,30 shows the start as "00" and "00". Start 0,0 with end 0,0 stays blank.
     */
    private void scriviOra(JTextField fieldhh, JTextField fieldmm, int hhda, int mmda, int hha, int mma)
    {
        scriviOra(fieldhh,fieldmm,hhda,mmda);
        if (hhda==0 && mmda==0 && (hha>0 || mma>0)) {
            fieldhh.setText("00");
            fieldmm.setText("00");
        }
    }

    /**
     * Both zero gives two empty fields. If only one part is zero, that part is shown as "00". For
     * example, hh 7 and mm 0 give "7" and "00"; hh 0 and mm 15 give "00" and "15".
     */
    private void scriviOra(JTextField fieldhh, JTextField fieldmm, int hh, int mm)
    {
        String texthh = hh!=0 ? String.valueOf(hh) : ((mm!=0)?"00":"");
        String textmm = mm!=0 ? String.valueOf(mm) : ((hh!=0)?"00":"");
        fieldhh.setText(texthh);
        fieldmm.setText(textmm);
    }

    /**
     * Empty text counts as 0 and is accepted. Non-numeric text, or a value rejected by checkHour
     * or checkMinute, throws an exception whose translated message includes the text entered.
     */
    private int checkCampo(JTextField textField, int hhmm) throws Exception
    {
        String text = textField.getText();
        String err = hhmm==HH?"MsgErrhh":"MsgErrmm";
        int value = 0;
        if (!Utility.isEmpty(text)) {
            try {
                value = Integer.parseInt(text);
            }
            catch (NumberFormatException ex) {
                throw new Exception(ByMeLang.getInstance().getTranslation(err,new Object[] {text}));
            }
            // && binds tighter than ||, so this reads as (hour field and bad hour) or (minute
            // field and bad minute).
            if (hhmm==HH && !LogicProgramTimeRecord.checkHour(value) || hhmm==MM && !LogicProgramTimeRecord.checkMinute(value))
                throw new Exception(ByMeLang.getInstance().getTranslation(err,new Object[] {text}));
        }
        return value;
    }

    /**
     * A start time with an end of 00:00 is rejected, and an end of 00:00 is what empty end fields
     * produce. Example: start 8:00 with empty end fails, while an empty start with any end passes.
     */
    private void checkIntervallo(int dallehh,int dallemm, int allehh,int allemm) throws Exception
    {
        if ((dallehh>0 || dallemm>0) && allehh==0 && allemm==0) {
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoOraFine"));
        }
    }

    /**
     * Relies on checkCampo having already accepted the text; parseInt would throw here on anything
     * non-numeric. Empty text is stored as 0.
     */
    private byte leggiCampo(JTextField textField)
    {
        String text = textField.getText();
        int value = !Utility.isEmpty(text) ? Integer.parseInt(text) : 0;
        // Only the low eight bits are kept by the cast, which is enough for any hour or minute
        // value the checks allow.
        return (byte)value;
    }

    /**
     * Stops the dialog from being shrunk below the content pane's minimum size. The axis that is
     * too small is raised to the minimum and the dialog is repacked. Example: 200x150 becomes a
     * preferred size of 240x150.
     */
    void this_componentResized(ComponentEvent e)
    {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight  < min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width) {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            this.pack();
        }
    }

    void this_keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
        }
    }
}
