/*
 * Collects the settings of a new ByMe group into the GroupDescriptionRecord handed in by the
 * caller, and validates them. The constructor builds the form, then fills it from the application
 * table and from copies of the owning panel's type, room and zone combos. Choosing an application
 * limits the group id combo to that application's range and preselects the first free id reported
 * by the group table. OK writes every choice into the shared record, runs the checks, asks for
 * confirmation, then sets okNuovoGruppo and disposes the dialog. The caller reads isOkNuovoGruppo
 * afterwards to learn whether the record was accepted.
 */
package crs.etpro.etbase.centraleByMe;

import java.util.List;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.ByMeStanzaRecord;
import crs.etpro.etbase.sistemi.record.ByMeTipoRecord;
import crs.etpro.etbase.sistemi.record.ByMeZonaRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ByMeApplicazioneTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements ActionListener only for the cancel button; the OK button has its own anonymous
 * listener that calls buttonOk_actionPerformed.
 */
public class DlgNuovoGruppo extends HostDialog implements ActionListener {
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    JLabel labelApplicazione = new JLabel();
    JLabel labelId = new JLabel();
    JLabel labelTipo = new JLabel();
    JLabel labelNumero = new JLabel();
    JLabel labelStanza = new JLabel();
    JLabel labelZona = new JLabel();
    JComboBox comboApplicazione = new JComboBox<>();
    HostComboBox comboId = new HostComboBox();
    JComboBox comboTipo = new JComboBox<>();
    JComboBox comboStanza = new JComboBox<>();
    JComboBox comboZona = new JComboBox<>();
    HostTextField textNumero = new HostTextField();
    JCheckBox checkGsm = new JCheckBox();

    private FrmModulo frmModulo = null;
    private PanelParametriGruppi panelGruppi = null;
    private GroupDescriptionRecord recGruppo = null;
    private GroupDescriptionTable tblGruppi = null;

    /**
     * Application ids that may be chosen here; the position of an id selects its row in
     * GROUP_INDEX, e.g. id 10 sits at position 4 and so allows groups 417 to 480.
     */
    private final static int[] APPLICATION = { 1, 2, 3, 4, 10, 12 };
    // range {first, last} of group indexes allowed for each entry of APPLICATION
    private final static int[][] GROUP_INDEX = {  { 80, 416}, { 32, 39}, { 40, 79},  { 1, 31},  { 417, 480},  {378, 416} };
    /**
     * Becomes true only after the user confirms a record that passed every check; it stays false
     * after cancel, window close or an error.
     */
    private boolean okNuovoGruppo = false;

    public DlgNuovoGruppo(FrmModulo parent, PanelParametriGruppi panelGruppi, GroupDescriptionRecord recGruppo,
                            GroupDescriptionTable tblGruppi) {
        super(parent);
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.frmModulo = parent;
        this.panelGruppi = panelGruppi;
        this.recGruppo = recGruppo;
        this.tblGruppi = tblGruppi;
        // The fields above are assigned before this block because filling comboApplicazione in
        // dlgInit fires its item listener, which already uses tblGruppi and recGruppo. Any
        // exception during setup is printed and swallowed, so the dialog is still packed and
        // returned, possibly with empty combos.
        try {
            jbInit();
            myjbInit();
            dlgInit(panelGruppi.comboTipo, panelGruppi.comboStanza, panelGruppi.comboZona);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Lays out the labels and inputs and wires the listeners; every input and button forwards key
     * presses to this_keyPressed.
     */
    private void jbInit() throws Exception{
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(ByMeLang.getInstance().getTranslation("TitleNuovoGruppo"));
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
        // The preferred size drives pack(); the minimum size is the floor enforced by
        // this_componentResized.
        contentPane.setPreferredSize(new Dimension(300, 350));
        contentPane.setMinimumSize(new Dimension(250, 300));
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
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelApplicazione.setText(ByMeLang.getInstance().getTranslation("ColApplicazione"));
        labelId.setText(ByMeLang.getInstance().getTranslation("ColId"));
        labelTipo.setText(ByMeLang.getInstance().getTranslation("ColTipo"));
        labelNumero.setText(ByMeLang.getInstance().getTranslation("ColNumero"));
        labelStanza.setText(ByMeLang.getInstance().getTranslation("ColStanza"));
        labelZona.setText(ByMeLang.getInstance().getTranslation("ColZona"));
        comboApplicazione.setToolTipText(ByMeLang.getInstance().getTranslation("HintApplicazione"));
        comboApplicazione.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        comboApplicazione.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent e) {
          	comboApplicazione_itemStateChanged(e);
        	}
        });
        comboId.setToolTipText(ByMeLang.getInstance().getTranslation("HintGruppo"));
        comboId.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        comboTipo.setToolTipText(ByMeLang.getInstance().getTranslation("HintTipo"));
        comboTipo.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        comboStanza.setToolTipText(ByMeLang.getInstance().getTranslation("HintStanza"));
        comboStanza.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        comboZona.setToolTipText(ByMeLang.getInstance().getTranslation("HintZona"));
        comboZona.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        textNumero.setToolTipText(ByMeLang.getInstance().getTranslation("HintNumero"));
        textNumero.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        checkGsm.setText(ByMeLang.getInstance().getTranslation("ColGSM"));
        checkGsm.setToolTipText(ByMeLang.getInstance().getTranslation("HintGSM"));
        checkGsm.setFocusPainted(false);
        checkGsm.addKeyListener(new KeyAdapter() {
        	public void keyPressed(KeyEvent e) {
        		this_keyPressed(e);
        	}
        });
        contentPane.add(panel1,  BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // Labels go in column 0 and inputs in column 1, each pair on the same row; zone is row 4
        // and room row 5, so zone appears above room.
        panel2.add(labelApplicazione, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        panel2.add(labelId, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelTipo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelNumero, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelZona, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelStanza, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // The GSM checkbox has weighty 1.0 in column 0, so it takes up the spare vertical space at
        // the bottom.
        panel2.add(checkGsm, new GridBagConstraints(0, 6, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panel2.add(comboApplicazione, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        panel2.add(comboId, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboTipo, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(textNumero, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboZona, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboStanza, new GridBagConstraints(1, 5, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

        // Pressing Enter anywhere in the dialog triggers OK through the default button.
        this.getRootPane().setDefaultButton(buttonOk);
    }

    private void myjbInit() throws Exception {
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        setHelp(contentPane, "paramgruppi");
    }

    /**
     * Adds only the applications whose id appears in APPLICATION, then shares the panel's type,
     * room and zone items with this dialog's combos.
     */
    private void dlgInit(JComboBox cmTipo, JComboBox cmStanza, JComboBox cmZona) throws Exception {
    	ByMeApplicazioneTable tblApplicazione = ByMeApplicazioneTable.getInstance(ByMeLang.getInstance());
      // Adding the first item to the empty application combo selects it and fires a SELECTED item
      // event, so comboId is filled during this loop.
      for (ByMeApplicazioneRecord recApplicazione : (List<ByMeApplicazioneRecord>)tblApplicazione.getList()) {
      	if(getApplicationIndex(recApplicazione.getIdApplicazione()) >= 0)
      		this.comboApplicazione.addItem(recApplicazione);
      }

    	copiaComboBox(this.comboTipo, cmTipo);
    	copiaComboBox(this.comboStanza, cmStanza);
    	copiaComboBox(this.comboZona, cmZona);
    	// setSelectedIndex(0) throws IllegalArgumentException when a combo is empty, e.g. when no
    	// application id matches APPLICATION; the constructor's catch absorbs it.
    	this.comboApplicazione.setSelectedIndex(0);
    	this.comboTipo.setSelectedIndex(0);
    	this.comboStanza.setSelectedIndex(0);
    	this.comboZona.setSelectedIndex(0);
    }

    /**
     * Linear search over APPLICATION: id 3 returns 2, and an id that is not listed returns -1.
     */
    private int getApplicationIndex(int idApplicazione) {
    	int index = -1;
    	for (int i=0; i<APPLICATION.length; i++) {
    		if (APPLICATION[i] == idApplicazione) {
    			index = i;
    			break;
    		}
    	}
    	return index;
    }

    /**
     * Closing the window disposes the dialog without touching okNuovoGruppo, so it counts as a
     * cancel.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) close();
        super.processWindowEvent(e);
    }

    private void close(){
      dispose();
    }

    public void actionPerformed(ActionEvent e) {
      if(e.getSource() == buttonAnnulla){
        close();
      }
      return;
    }

    /**
     * Adds the same item objects, not new ones, so both combos refer to shared records. Nothing
     * happens if either combo is null.
     */
    private void copiaComboBox(JComboBox cmNew, JComboBox cmCopia) {
    	if (cmNew != null && cmCopia != null) {
	    	int count = cmCopia.getItemCount();
	    	for (int i=0; i<count; i++) {
	    		cmNew.addItem(cmCopia.getItemAt(i));
	    	}
    	}
    }

    /**
     * Rebuilds the group id choices whenever a new application is selected; the DESELECTED event
     * of the previous item is ignored.
     */
    void comboApplicazione_itemStateChanged(ItemEvent e) {
    	try {
	      if(e.getStateChange() == ItemEvent.SELECTED) {
	      	ByMeApplicazioneRecord recApplicazione = (ByMeApplicazioneRecord)comboApplicazione.getSelectedItem();
	      	int applicationIndex = (recApplicazione != null ? getApplicationIndex(recApplicazione.getIdApplicazione().intValue()) : -1);
	      	if(applicationIndex >= 0) {
		      	this.comboId.removeAllItems();
		      	// comboId holds the range for the application, e.g. 32 to 39 for application id 2,
		      	// and its first entry is selected as a fallback.
		      	this.comboId.addElements(GROUP_INDEX[applicationIndex][0], GROUP_INDEX[applicationIndex][1]);
		      	this.comboId.setSelectedIndex(0);
		      	// Asks the group table for a free index for this control unit, starting from the
		      	// lower bound of the range.
		      	int freeIndex = this.tblGruppi.dbSelectFreeIndex(this.recGruppo.getIdCentraleByMe(), GROUP_INDEX[applicationIndex][0]);
		      	// A free index outside the range is ignored, so the fallback selection stays.
		      	if (freeIndex >= GROUP_INDEX[applicationIndex][0] && freeIndex <= GROUP_INDEX[applicationIndex][1]) {
		      		// The offset from the lower bound is used as the combo position, which relies
		      		// on item i being lower bound plus i; e.g. range 32 to 39 with free index 35
		      		// selects position 3.
		      		int cont = freeIndex - GROUP_INDEX[applicationIndex][0];
		      		this.comboId.setSelectedIndex(cont);
		      	}
	      	}
	      }
    	}
      catch (Exception ex) {
    		HostMsg.showError(ex);
      }
    }

    /**
     * Keeps the content pane at least its minimum size: resizing to 200x400 with minimum 250x300
     * sets the preferred size to 250x400 and packs again.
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

    void this_windowOpened(WindowEvent e) {
    	this.comboApplicazione.requestFocus();
    }

    /**
     * Values are written into recGruppo before each check, so after an error or a "no" answer the
     * caller's record keeps the partly updated values.
     */
    void buttonOk_actionPerformed(ActionEvent e) {
    	try {
      	ByMeApplicazioneRecord recApplicazione = (ByMeApplicazioneRecord)comboApplicazione.getSelectedItem();
      	this.recGruppo.setApplication(recApplicazione != null ? recApplicazione.getIdApplicazione() : 0);
      	this.recGruppo.setDescApplication(recApplicazione != null ? recApplicazione.getDescrizione() : "");
      	this.recGruppo.setGroupIndex(this.comboId.readIntValue());
      	// The setup row is looked up by the record's control unit id; when none is found the SAI
      	// check is skipped and setAddr receives null.
      	SetupRecord recSetup = new SetupTable().dbSelectById(this.recGruppo.getIdCentraleByMe());
        if (recSetup != null){
          // Application id 4 is accepted only when the setup reports SAI.
          if (!recSetup.isSAI() && this.recGruppo.getApplication() == 4)
              throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrGruppoSAI"));
        }
      	// Rejects a group index that already exists for this control unit.
      	if (this.tblGruppi.dbSelectByGroupIndex(this.recGruppo.getIdCentraleByMe(), this.recGruppo.getGroupIndex()) != null)
      		throw new Exception(ByMeLang.getInstance().getTranslation("MsgEsisteIdGruppo"));
      	// GSM can be set only if the record allows it, and at most 8 groups per control unit can
      	// carry the flag: with 8 already flagged a ninth is refused.
      	if (checkGsm.isSelected()) {
      		if (!this.recGruppo.canCheckGsm())
      			throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCheckGsmPerAddr"));
      		int nRemoteFlag = this.tblGruppi.dbSelectCountGsm(this.recGruppo.getIdCentraleByMe());
      		if (nRemoteFlag >= 8)
      			throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCheckGsm", new Object[] {new Integer(8)}));
      	}

      	this.recGruppo.setType((ByMeTipoRecord)comboTipo.getSelectedItem());
      	this.recGruppo.setGroupNameType(this.recGruppo.getType() != null ? this.recGruppo.getType().getIdTipo(): 0);

      	// An empty number field leaves the number at 0; non-numeric text and a number refused by
      	// checkGroupNameNumber give the same message.
      	int numero = 0;
      	if (!Utility.isEmpty(this.textNumero.getText())) {
      		try {
      			numero = Integer.parseInt(this.textNumero.getText());
      		} catch (NumberFormatException ex) {
      			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
      		}
      		if (!this.recGruppo.checkGroupNameNumber(numero))
      			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
      	}
      	this.recGruppo.setGroupNameNumber(numero);
      	this.recGruppo.setRoom((ByMeStanzaRecord)this.comboStanza.getSelectedItem());
      	// A null room, zone or type selection stores 0 as the id part of the group name.
      	this.recGruppo.setGroupNameRoom(this.recGruppo.getRoom() != null ? this.recGruppo.getRoom().getIdStanza(): 0);
      	this.recGruppo.setZone((ByMeZonaRecord)this.comboZona.getSelectedItem());
      	this.recGruppo.setGroupNameZone(this.recGruppo.getZone() != null ? this.recGruppo.getZone().getIdZona(): 0);
      	this.recGruppo.setRemoteFlag(checkGsm.isSelected() ? 1 : 0);
      	this.recGruppo.setAddr(recSetup);
      	// validateRecord is the last check before confirmation; whatever it throws is shown by the
      	// catch below and leaves the dialog open.
      	this.tblGruppi.validateRecord(this.recGruppo, ByMeLang.getInstance());

        int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsGruppo", new Object[] {String.valueOf(this.recGruppo.getGroupIndex())}), ByMeLang.getInstance().getTranslation("TitleNuovoGruppo"));
        // Any answer other than yes leaves the dialog open so the user can change the input and
        // press OK again.
        if (button == JOptionPane.YES_OPTION) {
          okNuovoGruppo = true;
          close();
        }
    	} catch (Exception ex) {
    		HostMsg.showError(ex);
    	}
    }

    /**
     * Meaningful once the dialog has been disposed; callers use it to decide whether to keep
     * recGruppo.
     */
    public boolean isOkNuovoGruppo() {
      return okNuovoGruppo;
    }

    void this_keyPressed(KeyEvent e) {
      if(e.getKeyCode()== KeyEvent.VK_F1) {
      }
    }

}
