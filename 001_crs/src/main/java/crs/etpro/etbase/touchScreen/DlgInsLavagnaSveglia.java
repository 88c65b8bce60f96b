/*
 * Modal dialog for inserting or editing an alarm widget on a PanelLavagna board. It lets the user
 * pick an audio zone and a scene, and in insert mode also edit the widget description. The
 * constructor fills the zone combo first. Its selection events then fill the scene combo for that
 * zone's centrale, and only after that is the stored scene selected. On Applica the description is
 * checked against the label width, and a reference string is built from the centrale, the
 * TouchSveglia, the zone and the scene. The caller reads isDlgOk, getDescWidget and
 * getReferenceWidget after the dialog closes.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.AudioZoneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DlgInsLavagnaSveglia extends HostDialog implements ActionListener {
	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panelButton = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton buttonApplica = new JButton();
	JButton buttonAnnulla = new JButton();
	JLabel labelDescrizione = new JLabel();
	HostTextField textDescrizione = new HostTextField();
	JLabel labelZonaAudio = new JLabel();
	JComboBox comboZonaAudio = new JComboBox();
	JLabel labelScenario = new JLabel();
	JComboBox comboScenario = new JComboBox();

	/**
	 * Used for translations and the button labels, so it must be set before jbInit runs.
	 */
	private FrmModulo frmModulo = null;
	/**
	 * When false, the description label and field are never added to the layout, and the
	 * truncation check in truncateWidgetDescription is skipped.
	 */
	private boolean dlgInsert = true;
	private String finHelp = null;
	private String descWidget = null;
	private String referenceWidget = null;
	/**
	 * Stays false on Annulla or on closing the window; it is set true only after both the
	 * description check and leggiSveglia succeed.
	 */
	private boolean dlgOk = false;
	private TouchRecord recTouch = null;
	private int skin = -1;
	private PanelLavagna panelLavagna = null;
	private TouchSveglia touchSveglia = null;
	
	private ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
	private SceneDescriptionTable tblSceneDescription = new SceneDescriptionTable();
	private AudioZoneTable tblAudioZone = new AudioZoneTable();

	/**
	 * One combo entry, for either an audio zone or a scene. codice holds the zone index or the
	 * scene index, and reference is the fragment appended to referenceWidget when the entry is
	 * selected.
	 */
	private class ComboElem {
		private int idCentrale = -1;
		private int codice = -1;
		private String descrizione = null;
		private String reference = null;

		private ComboElem(AudioZoneRecord recAudioZone) throws Exception {
			this(recAudioZone.getIdCentraleByMe(),
				recAudioZone.getZoneIndex(),
				recAudioZone.getDescrGroup(),
				recAudioZone.getReference());
		}
		
		/**
		 * A scene with index 0 or less gets an empty reference, so choosing it adds nothing to
		 * referenceWidget.
		 */
		private ComboElem(SceneDescriptionRecord recScene) throws Exception {
			this(recScene.getIdCentraleByMe().intValue(),
				recScene.getSceneIndex().intValue(),
				recScene.getSceneName(),
				recScene.getSceneIndex().intValue() > 0 ? RecordUtility.getReference(recScene) : "");
		}
		
		private ComboElem(int idCentrale, int codice, String descrizione, String reference) throws Exception {
			this.idCentrale = idCentrale;
			this.codice = codice;
			this.descrizione = descrizione;
			this.reference = reference;
		}
		
		public String toString() {
			return descrizione;
		}
			
		public int getCodice() {
			return codice;
		}
		
		public int getIdCentrale() {
			return idCentrale;
		}
		
		public String getReference() {
			return reference;
		}
	}
	
	public DlgInsLavagnaSveglia(FrmModulo parent,
		PanelLavagna panelLavagna,
		boolean insert,
		String title,
		String descr,
		TouchSveglia touchSveglia,
		String help) {
		super(parent);

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		dlgInsert = insert;
		finHelp = help;
		this.panelLavagna = panelLavagna;
		this.recTouch = panelLavagna.getTouchRecord();
		this.skin = panelLavagna.getSkin();
		this.touchSveglia = touchSveglia;
		try {
			// jbInit must run before myjbInit, because myjbInit attaches help to the contentPane
			// that jbInit fetches.
			jbInit();
			myjbInit();
			setTitle(title);
			textDescrizione.setText(descr != null ? descr.trim() : "");
			//comboZonaAudio
			visualizzaZoneAudio(touchSveglia.getIdCentrale(), touchSveglia.getZoneIndex());
			//comboScenario
			visualizzaScenario(touchSveglia.getSceneIndex());
			// Replaces the 250x200 and 300x220 sizes set in jbInit with the size the built panel
			// actually needs, and this_componentResized enforces that minimum.
			contentPane.setMinimumSize(panel1.getPreferredSize());
			contentPane.setPreferredSize(panel1.getPreferredSize());
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		pack();
	}

	/**
	 * Component initialization
	 *
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});
		contentPane.setLayout(borderLayout2);

		contentPane.setMinimumSize(new Dimension(250, 200));
		contentPane.setPreferredSize(new Dimension(300, 220));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		panelButton.setLayout(flowLayout2);
		buttonApplica.setText(frmModulo.getLang().getTranslation("Applica"));
		buttonApplica.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonApplica_actionPerformed(e);
			}
		});
		buttonApplica.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		// Annulla goes through this class's actionPerformed, while Applica has its own listener
		// below.
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(frmModulo.getLang().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});

		flowLayout2.setHgap(20);
		flowLayout2.setVgap(20);
		labelDescrizione.setText(frmModulo.getLang().getTranslation("LabDescrizioneWidget"));
		textDescrizione.setToolTipText(frmModulo.getLang().getTranslation("HintDescrizioneWidget"));
		textDescrizione.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		labelZonaAudio.setText(TouchLang.getInstance().getTranslation("LabZonaAudio"));
		comboZonaAudio.setToolTipText(TouchLang.getInstance().getTranslation("HintZonaAudio"));
		comboZonaAudio.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					comboZonaAudio_itemStateChanged(e);
				}
			});
		comboZonaAudio.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		// The editor component is registered as well, so key presses reach this_keyPressed while
		// the combo is editable.
		comboZonaAudio.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		labelScenario.setText(TouchLang.getInstance().getTranslation("LabScenario"));
		comboScenario.setToolTipText(TouchLang.getInstance().getTranslation("HintScenario"));
		comboScenario.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		comboScenario.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});

		contentPane.add(panel1, BorderLayout.CENTER);
		panelButton.add(buttonApplica, null);
		panelButton.add(buttonAnnulla, null);
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		if (dlgInsert)  {
			panel2.add(labelDescrizione, new GridBagConstraints(0, 0, 2, 1, 1.0,
					1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					new Insets(20, 15, 0, 10), 0, 0));
			panel2.add(textDescrizione, new GridBagConstraints(0, 1, 2, 1, 1.0,
					1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 15, 0, 10), 0, 0));
		}
		// Rows 2 and 3 are used even when rows 0 and 1 were not added in edit mode, so the zone
		// and scene rows still keep their order.
		panel2.add(labelZonaAudio, 	new GridBagConstraints(0,2,1,1,1.0,0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(20, 15, 5, 0), 0, 0));
		panel2.add(comboZonaAudio, 	new GridBagConstraints(1,2,1,1,1.0,0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 5, 5, 10), 0, 0));
		panel2.add(labelScenario, 	new GridBagConstraints(0,3,1,1,1.0,0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(15, 15, 5, 0), 0, 0));
		panel2.add(comboScenario, 	new GridBagConstraints(1,3,1,1,1.0,0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 5, 10), 0, 0));
				
		// Pressing Enter anywhere in the dialog triggers buttonApplica_actionPerformed.
		this.getRootPane().setDefaultButton(buttonApplica);
	}
	
	/**
	 * Initialization
	 *
	 */
	private void myjbInit() throws Exception {
		buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		// Falls back to the "paramtouchscreen" help topic when no help name was passed in.
		setHelp(contentPane, !Utility.isEmpty(finHelp) ? finHelp : "paramtouchscreen");
	}
	
	
	/**
	 * Fills comboZonaAudio and selects the entry whose zone index equals zoneIndex. Only the index
	 * is compared, not the centrale, so when zones from several centrali share that index, the
	 * last one added stays selected.
	 */
	private void visualizzaZoneAudio(int idCentrale, int zoneIndex) throws Exception {
		comboZonaAudio.removeAllItems();
		List listAllZoneAudio = new ArrayList();
		// A negative idCentrale means the alarm covers the whole plant, so the zones of every
		// centrale of the TouchSveglia's plant are concatenated, and centrali with no zones are
		// skipped.
		if (idCentrale < 0) {
			//sveglia per tutto l'impianto
			List listZoneAudio = null;
			List listCentrali = tblCentrale.dbSelectByImpiantoSortDesc(touchSveglia.getIdImpianto());
			Iterator it = listCentrali.iterator();
			ByMeCentraleRecord recCentrale = null;
			while (it.hasNext()) {
				recCentrale = (ByMeCentraleRecord) it.next();
				listZoneAudio = tblAudioZone.dbSelectByCentrale(recCentrale.getIdCentraleByMe());
				if (!Utility.isEmpty(listZoneAudio)) {
					listAllZoneAudio.addAll(listZoneAudio);
				}
			}
		} else {
			//sveglia per una singola centrale
			listAllZoneAudio = tblAudioZone.dbSelectByCentrale(idCentrale);
		}
		//ordino le zone audio in base al loro indice
		Collections.sort(listAllZoneAudio,
			new Comparator() {
				public int compare(Object o1, Object o2) {
					int index1 = ((AudioZone) o1).getZoneIndex();
					int index2 = ((AudioZone) o2).getZoneIndex();
					if (index1 < index2) {
						return -1;
					} else if (index1 > index2) {
						return 1;
					}
					return 0;
				}
			});
		if (!Utility.isEmpty(listAllZoneAudio)) {
			AudioZone audioZone     = null;
			AudioZoneRecord audioZoneRecord = null;
			Iterator it = listAllZoneAudio.iterator();
			ComboElem elem = null;
			while (it.hasNext()) {
				audioZone = (AudioZone) it.next();
				audioZoneRecord = new AudioZoneRecord(audioZone);
				// Sets the group description with the touch-screen translations before the
				// ComboElem copies it as the entry text.
				TouchScreen.setDescrizioneGruppo(audioZoneRecord.getRecGroupDescription(),
					TouchLang.getInstance());
				elem = new ComboElem(audioZoneRecord);
				// The first addItem into the empty combo selects that item on its own, which fires
				// comboZonaAudio_itemStateChanged and loads the scenes.
				comboZonaAudio.addItem(elem);
				if (zoneIndex == audioZone.getZoneIndex()) {
					comboZonaAudio.setSelectedItem(elem);
				}
			}
		}
	}
	
	/**
	 * Only SELECTED events are handled, so the matching DESELECTED event does not trigger a second
	 * scene reload.
	 */
	void comboZonaAudio_itemStateChanged(ItemEvent e) {
		try {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ComboElem elem = (ComboElem) comboZonaAudio.getSelectedItem();
				if (elem != null) {
					visualizzaScenari(elem.getIdCentrale());
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}
	
	
	/**
	 * Reloads comboScenario with a "Nessuno" entry followed by the scenes of idCentrale sorted by
	 * name. The reload is skipped when the combo already holds that centrale's scenes, which keeps
	 * the current scene choice while switching between zones of the same centrale.
	 */
	private void visualizzaScenari(int idCentrale) throws Exception {
		boolean refreshScenari = true;
		//se c'e' gia' un item significa che sono stati caricati gli scenari
		//della centrale precedentemente selezionata.
		//Vanno aggiornati solo se viene selezionata un'altra centrale.
		if (comboScenario.getItemCount() > 0) {
			// The first item is always the "Nessuno" entry, which carries the centrale id, so this
			// check works even when the centrale has no scenes. For example, with items for
			// centrale 5 loaded, selecting a zone of centrale 5 skips the reload and one of
			// centrale 7 triggers it.
			refreshScenari = (((ComboElem) comboScenario.getItemAt(0)).getIdCentrale() == idCentrale) ?  false : true;
		}
		if (refreshScenari) {
			comboScenario.removeAllItems();
			//aggiungo come primo item "Nessuno"
			SceneDescriptionRecord recNessuno = new SceneDescriptionRecord();
			recNessuno.setIdCentraleByMe(idCentrale);
			recNessuno.setSceneName(TouchLang.getInstance().getTranslation("LabNessuno"));
			// Added before the sort, so "Nessuno" stays first whatever the scene names are.
			comboScenario.addItem(new ComboElem(recNessuno));
			List listScenari = tblSceneDescription.dbSelectByCentrale(idCentrale);
			//ordino gli scenari in base alla loro descrizione
			Collections.sort(listScenari,
				new Comparator() {
					public int compare(Object o1, Object o2) {
						String desc1 = ((SceneDescriptionRecord) o1).getSceneName();
						String desc2 = ((SceneDescriptionRecord) o2).getSceneName();
						// Null names are compared as "", so unnamed scenes sort ahead of named
						// ones instead of throwing.
						desc1 = desc1 == null ? "" : desc1;
						desc2 = desc2 == null ? "" : desc2;
						return desc1.compareTo(desc2);
					}
				});
			if (!Utility.isEmpty(listScenari)) {
				Iterator it = listScenari.iterator();
				ComboElem elem = null;
				SceneDescriptionRecord recScenario = null;
				while (it.hasNext()) {
					recScenario = (SceneDescriptionRecord) it.next();
					elem = new ComboElem(recScenario);
					comboScenario.addItem(elem);
				}
			}
		}
	}
	
	/**
	 * Picks the first scene whose index equals sceneIndex. If none matches, for example when no
	 * zone was loaded and the combo is empty, the current selection is left as it is.
	 */
	private void visualizzaScenario(int sceneIndex) throws Exception {
		//seleziono lo scenario uguale al sceneIndex
		int count = comboScenario.getItemCount();
		for (int i = 0; i < count; i++) {
			ComboElem elem = (ComboElem) comboScenario.getItemAt(i);
			if (elem.getCodice() == sceneIndex) {
				comboScenario.setSelectedItem(elem);
				break;
			}
		}
	}

	/**
	 * Builds referenceWidget from four pieces in a fixed order: centrale reference, TouchSveglia
	 * reference, zone reference, then scene reference. With pieces "A", "B", "C" and "D" the
	 * result is "ABCD". Throws a translated message when no zone is selected or when the zone's
	 * centrale can no longer be found.
	 */
	private void leggiSveglia() throws Exception {
		// Cleared first, so a failed attempt leaves no reference from an earlier one.
		referenceWidget = null;
		//comboZonaAudio
		ComboElem elem = (ComboElem) comboZonaAudio.getSelectedItem();
		if (elem == null) {
			throw new Exception(TouchLang.getInstance().getTranslation("MsgInsZonaAudio"));
		}
		ByMeCentraleRecord recCentrale = tblCentrale.dbSelectById(elem.getIdCentrale());
		if (recCentrale == null) {
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrNoCentraleZonaAudio",
				new Object[] {String.valueOf(elem.getIdCentrale()),
					String.valueOf(elem.getCodice())}));
		}
		referenceWidget = RecordUtility.getReference(recCentrale) +
			RecordUtility.getReference(touchSveglia) + elem.getReference();
		//comboScenario
		elem = (ComboElem) comboScenario.getSelectedItem();
		// No selected scene, or a scene with index 0 or less, adds an empty string.
		referenceWidget += (elem != null ? elem.getReference() : "");
	}
	
	/**
	 * Overridden so we can close the dialog when the window is closed
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Disposing here means closing the window behaves like Annulla and leaves dlgOk false.
			close();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Close the dialog
	 */
	private void close() {
		dispose();
	}

	/**
	 * Close the dialog on a button event
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	/**
	 * Keeps the content pane from shrinking below its minimum size. For example, a minimum of
	 * 250x200 and a current size of 200x250 give a preferred size of 250x250 and a repack. pack is
	 * only called when a side was too small.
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
		textDescrizione.requestFocus();
	}

	/**
	 * The description check runs before the reference is built. If the user declines truncation,
	 * the dialog stays open without any error message.
	 */
	void buttonApplica_actionPerformed(ActionEvent e) {
		try {
			boolean isDescriptionOk = truncateWidgetDescription();
			if (isDescriptionOk) {
				//recupero il reference della sveglia
				leggiSveglia();
				dlgOk = true;
				close();
			}
		}	catch (Exception ex) {
			// Any failure keeps the dialog open with dlgOk false and puts focus back on the
			// description field.
			HostMsg.showError(ex);
			textDescrizione.requestFocus();
		}
	}
	
	/**
	 * Stores the raw field text in descWidget and returns false only when the text is wider than
	 * the widget label and the user declines to cut it. Accepting the confirmation shortens
	 * descWidget to the longest prefix that fits.
	 */
	private boolean truncateWidgetDescription() throws Exception {
		boolean result = true;
		String descriptionMaxSubstring = "";
		descWidget = textDescrizione.getText();
		//appena creato il pulsantino controllo se la descrizione usa tutta la larghezza disponibile
		//(altrimenti viene tagliata)
		if ((recTouch != null) && recTouch.isColor() && dlgInsert) {
			FontCode fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);
			// The space available for the text is the label width minus its margin, for example
			// 120 - 10 = 110.
			int labelWidth = panelLavagna.getLabelWidth() - panelLavagna.getLabelMargin();
			descriptionMaxSubstring = fontCode.getMaxSubstring(descWidget, labelWidth);
			if ((descWidget.length() > descriptionMaxSubstring.length()) &&
					(HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgDescriptionTruncation"),
						TouchLang.getInstance().getTranslation("TitleAvviso")) == JOptionPane.YES_OPTION)) {
				descWidget = descriptionMaxSubstring;
				result = true;
			} else if (descWidget.length() > descriptionMaxSubstring.length()) {
				result = false;
			}
		}
		return result;
	}
	
	public void enableDescr(boolean enable) {
		textDescrizione.setEnabled(enable);
	}
	
	public boolean isDlgOk() {
		return dlgOk;
	}
	
	public String getDescWidget() {
		return descWidget;
	}
	
	public String getReferenceWidget() {
		return referenceWidget;
	}

	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1){
		}
	}
	
}
