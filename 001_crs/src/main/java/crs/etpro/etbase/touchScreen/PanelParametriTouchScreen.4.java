package crs.etpro.etbase.touchScreen;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.AudioZoneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.etbase.sistemi.ui.HostTree;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class PanelParametriTouchScreen extends PanelDbDetail {

	HostTextField textDescrizione = new HostTextField();

	JRadioButton rbCelsius = new JRadioButton(); // radiobutton per il selezionare
	// la temperatura in gradi
	// Celsius

	JRadioButton rbFahrenheit = new JRadioButton(); // radiobutton per il
	// selezionare la temperatura
	// in gradi Fahrenheit

	JPanel panelPanels = new JPanel();

	JPanel panelAlbero = new JPanel();
	JPanel panelLavagnaBorder = new JPanel();
	JScrollPane scrollpaneLavagna = new JScrollPane();
	JPanel panelWidget = new JPanel();

	HostTree treePagine = null;
	JButton buttonAggiungiNodo = new JButton();
	JButton buttonEliminaNodo = new JButton();
	JButton buttonModificaNodo = new JButton();
	JButton buttonDefaultNodo = new JButton();
	JButton buttonPasswordNodo = new JButton();
	JButton buttonSuNodo = new JButton();
	JButton buttonGiuNodo = new JButton();

	JButton buttonTest = new JButton();
	JButton buttonInvia = new JButton();
	JButton buttonAggiornaSoftware = new JButton();
	JButton buttonSerratura = new JButton();
	JButton buttonParlaAscolta = new JButton();

	JComboBox<SkinRecord> comboSkin;
	JCheckBox checkBoxScreensaver;

	JButton buttonSerialDevice = new JButton();

	private DefaultTreeModel treeModel = null;
	private PaginaTreeCellRenderer treeRenderer = null;
	private PanelLavagna panelLavagna = null;
	private PanelWidgets panelWidgets = null;

	public TouchPagineTable tblTouchPagine = null;
	public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
	private ByMeCentraleTable tblByMeCentrale = null;
	private ParzializzazioneTable tblParzializzazione = null;
	private SceneDescriptionTable tblSceneDescription = null;
	private GroupDescriptionTable tblGroupDescription = null;
	private ChannelDescriptionTable tblChannelDescription = null;
	private DeviceDescriptionTable tblDeviceDescription = null;
	private AudioZoneTable tblAudioZone = null;
	private LogicProgramTable tblLogicProgram = null;

	private List<TouchPagineRecord> pagesToDelete = null;

	/**
	 * Clearing the selection before editing forces a new selection event later. That event
	 * recomputes the tree buttons and widget panel for the edit state.
	 */
	public void checkEdit(IGenericRecord record) throws Exception {
		if (treePagine != null) {
			if (!treePagine.isSelectionEmpty()) {
				treePagine.clearSelection();
			}
		}
	}

	/**
	 * Pages removed from the tree are deleted first, and only then are the remaining nodes
	 * inserted or updated. The loop throws if pagesToDelete was never assigned, because the field
	 * starts as null.
	 */
	public void afterUpdate(IGenericRecord record) throws Exception {
		// elimino le pagine eliminate
		for (TouchPagineRecord pagina : pagesToDelete)
			tblTouchPagine.dbDelete(pagina);

		// inserisco/aggiorno le pagine e i record di TouchPagine_widgets
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
				.getRoot();
		// Breadth-first order visits each parent before its children, so a parent page is inserted
		// before any child page that refers to it. The root's user object is cast to
		// TouchPagineRecord like every other node, so the root must carry a page record too.
		Enumeration<DefaultMutableTreeNode> enumTree = root
				.breadthFirstEnumeration();
		while (enumTree.hasMoreElements()) {
			DefaultMutableTreeNode node = enumTree.nextElement();
			TouchPagineRecord recPagina = (TouchPagineRecord) node
					.getUserObject();
			// The insert flag is cleared before dbInsert, so if the insert throws, the record is
			// already marked as not new. The next save would then try an update instead of an
			// insert.
			if (recPagina.getToInsert()) {
				recPagina.setToInsert(false);
				tblTouchPagine.dbInsert(recPagina);

				tblTouchPagineWidgets.dbInsertWidgets(recPagina.getWidgetsList());
			} else {
				tblTouchPagine.dbUpdate(recPagina);

				tblTouchPagineWidgets.dbUpdateWidgets(recPagina, recPagina.getWidgetsList());
			}
		}
	}

	public void setDefaults() throws Exception {
	}

	public void enableFields(boolean set) throws Exception {
		textDescrizione.setEnabled(set);
		comboSkin.setEnabled(set);
		// The screensaver option can only be turned on once a default page exists; -1 means no
		// default page is set.
		checkBoxScreensaver.setEnabled(set && treeRenderer.getIdPaginaDefault() != -1);
		rbCelsius.setEnabled(set);
		rbFahrenheit.setEnabled(set);
		// Serial device, test, send and software update are available only while not editing, the
		// opposite of the data fields.
		buttonSerialDevice.setEnabled(!set);
		buttonSerratura.setEnabled(set);
		buttonParlaAscolta.setEnabled(set);

		// The tree always stays enabled, so the user can browse pages even outside edit mode. Its
		// editing buttons start disabled and are turned on per node when the selection changes.
		enableAlbero(true);
		enableButtonAlbero(false);

		buttonTest.setEnabled(!set);
		buttonInvia.setEnabled(!set);
		buttonAggiornaSoftware.setEnabled(!set);
	}

	private void enableAlbero(boolean set) {
		if (treePagine != null)
			treePagine.setEnabled(set);
	}

	private void enableButtonAlbero(boolean set) {
		buttonAggiungiNodo.setEnabled(set);
		buttonEliminaNodo.setEnabled(set);
		buttonModificaNodo.setEnabled(set);
		buttonDefaultNodo.setEnabled(set);
		buttonPasswordNodo.setEnabled(set);
		buttonSuNodo.setEnabled(set);
		buttonGiuNodo.setEnabled(set);
	}

	private void enableButtonAlbero(DefaultMutableTreeNode nodo)
			throws Exception {
		if (nodo != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			TouchCompatibilitaRecord recCompatibilita = recPagina
					.getCompatibilitaRecord();
			DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode) nodo
					.getParent();

			// set = false se recPagina non e' una pagina
			boolean set = recPagina.getTipo().intValue() >= 10;

			// eliminabile
			boolean eliminabile = recCompatibilita != null
					&& recCompatibilita.isEliminabile();

			// modificabile
			boolean modificabile = recCompatibilita != null
					&& recCompatibilita.isModificabile();

			// spostabile
			boolean spostabile = recCompatibilita != null
					&& recCompatibilita.isSpostabile();

			buttonAggiungiNodo
					.setEnabled(set && existsPageToAdd(nodo, recPagina));

			buttonEliminaNodo.setEnabled(set && eliminabile);

			buttonModificaNodo.setEnabled(set && modificabile);

			// canSetDefault dereferences recCompatibilita without a null check, unlike the other
			// flags above.
			buttonDefaultNodo.setEnabled(set && canSetDefault(recCompatibilita));

			buttonPasswordNodo.setEnabled(set);

			DefaultMutableTreeNode nodoPrec = null;
			// Moving up needs a previous sibling in the tree. Moving down relies instead on the
			// record's idFratello, where -1 means there is no following sibling.
			if (spostabile && nodoPadre != null)
				nodoPrec = (DefaultMutableTreeNode) nodoPadre
						.getChildBefore(nodo);
			buttonSuNodo.setEnabled(set && nodoPrec != null);

			buttonGiuNodo.setEnabled(set && spostabile
					&& recPagina.getIdFratello().intValue() != -1);
		}
	}

	/**
	 * Only compatibility types 10, 25, 35 and 40 can be chosen as the default page.
	 */
	private boolean canSetDefault(TouchCompatibilitaRecord recCompatibilita) {
		boolean result = true;
		if (recCompatibilita.getIdTipo().intValue() != 10
				&& recCompatibilita.getIdTipo().intValue() != 25
				&& recCompatibilita.getIdTipo().intValue() != 35
				&& recCompatibilita.getIdTipo().intValue() != 40)
			result = false;
		return result;
	}

	public void clearFields() throws Exception {
		textDescrizione.setText("");
		rbCelsius.setSelected(true);

		clearPanelLavagna();
		clearPanelWidgets();
	}

	private void clearPanelLavagna() throws Exception {
		if (panelLavagna != null) {
			panelLavagna.clear();
			panelLavagna.repaint();
		}
	}

	private void clearPanelWidgets() {
		if (panelWidgets != null) {
			panelWidgets.closePanel();
			panelWidget.remove(panelWidgets);
			panelWidget.repaint();
			panelWidgets = null;
		}
	}

	private void initRecWidgetType(TouchPagineRecord recPagina)
			throws Exception {
		// The widget type record is resolved once and then cached on each widget; widgets that
		// already have one are left untouched.
		if (recPagina != null && recPagina.getWidgetsList() != null)
			for (TouchPagine_widgetsRecord recWidget : recPagina
					.getWidgetsList()) {
				if (recWidget.getWidgetTypeRecord() == null)
					recWidget.setWidgetTypeRecord(TouchScreen
							.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
			}
	}

	public void reportTitle(HostPrint print, IGenericRecord record,
			FrmModulo frmModulo, String descrImpianto) {
		TouchRecord recTouch = (TouchRecord) record;
		print.prnl(descrImpianto);
		print.prall('=');
		// The title shows the device's description inserted into the translated heading.
		print.prcenter(TouchLang.getInstance().getTranslation(
				"TitleTouchScreenParam", new Object[] { recTouch.getObject().getDescrizione() }));
		print.prall('=');
		print.nl();
		print.prun(TouchLang.getInstance().getTranslation("TabTouchScreen"));
	}

	@Override
	public void report(HostPrint print, IGenericRecord record,
			FrmModulo frmModulo) throws Exception {
		TouchRecord recTouch = (TouchRecord) record;
		if (recTouch != null) {
			// The label order here fixes the indexes used by prlabel below: 0 description, 1
			// version, 2 orientation, 3 degrees, 4 door lock, 5 speak/listen.
			String[] tab = {
					TouchLang.getInstance().getTranslation("LabDescTouch")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabVersione")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabOrientamento")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabGradi")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabSerratura")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabParlaAscolta")
			+ ": "
			};
			print.setLabels(tab);

			print.tab(5);
			print.prlabel(0);
			print.prnl(recTouch.getObject().getDescrizione());

			// versione
			if (Utility.gestVersione()) {
				print.tab(5);
				print.prlabel(1);
				print.prnl(recTouch.getObject().getCodiceVersione());
			}

			// orientamento
			print.tab(5);
			print.prlabel(2);
			print.prnl(recTouch.isVerticale() ? TouchLang.getInstance()
					.getTranslation("LabVerticale") : TouchLang.getInstance()
					.getTranslation("LabOrizzontale"));

			// gradi
			print.tab(5);
			print.prlabel(3);
			print.prnl(recTouch.isFahrenheit() ? TouchLang.getInstance()
					.getTranslation("LabFahrenheit") : TouchLang.getInstance()
					.getTranslation("LabCelsius"));

			// Door lock and speak/listen settings exist only on the color VTS8 model.
			if (recTouch.isColorVTS8()) {
				// altri parametri specifici per TouchScreen a colori 8
				// serratura
				print.tab(5);
				print.prlabel(4);
				print.prnl(TouchLang
						.getInstance()
						.getTranslation(
								recTouch.isDoorLockModeOn() ? "LabButtonDoorLock1"
										: "LabButtonDoorLock2"));

				// parla/ascolta
				print.tab(5);
				print.prlabel(5);
				print.prnl(TouchLang
						.getInstance()
						.getTranslation(
								recTouch.isSpeakListenModeOn() ? "LabButtonSpeakListen1"
										: "LabButtonSpeakListen2"));
			}
			print.nl();
		}
	}

	void this_componentResized(ComponentEvent e) {
		resizeLavagna();
	}

	private void resizeLavagna() {
		Dimension sizePanels = panelPanels.getSize();
		// The tree column gets a quarter of the container width, less 5 pixels. The board may use
		// up to two quarters. For example, an 805-pixel-wide panel gives width 196 and maxWidth
		// 392.
		int width = (int) sizePanels.getWidth() / 4 - 5;
		int height = (int) sizePanels.getHeight() - 5;
		if (width > 0 && height > 0) {
			// dimensione massima
			int maxWidth = width * 2;
			int maxHeight = height;

			// dimensione minima
			int minWidth = panelLavagna != null ? panelLavagna
					.getLavagnaWidth() : 0;
					int minHeight = panelLavagna != null ? panelLavagna
							.getLavagnaHeight() : 0;

							int border = 16;
							// dimensione risultato
							int lavagnaWidth = minWidth;
							int lavagnaHeight = minHeight;

							// scala di partenza
							int scale = 1;
							// The scale grows while the scaled board plus its 16-pixel border
							// still fits, and the size kept is the last one that fitted. For
							// example, a 100x60 board with maxWidth 392 and maxHeight 300 stops at
							// scale 3 (300x180 fits, 400 doesn't). The loop exits with scale 4 and
							// the board is sized 300x180.
							if (minWidth > 0 && minHeight > 0)
								while (minWidth * scale + border <= maxWidth
										&& minHeight * scale + border <= maxHeight) {
									lavagnaWidth = minWidth * scale;
									lavagnaHeight = minHeight * scale;
									scale++;
								}

							boolean changeScale = false;
							if (panelLavagna != null)
								changeScale = panelLavagna.setScale(scale - 1);

							if (lavagnaWidth > 0 && lavagnaHeight > 0) {
								// modifico dimensione panel
								Dimension newDim = new Dimension(lavagnaWidth,
										lavagnaHeight);
								if (panelLavagna != null) {
									panelLavagna.setSize(newDim);
									panelLavagna.setPreferredSize(newDim);
									panelLavagna.setMinimumSize(newDim);
									panelLavagna.setMaximumSize(newDim);
								}

								// modifico dimensione panelLavagnaBorder
								newDim = new Dimension(lavagnaWidth + border,
										lavagnaHeight + border);
								panelLavagnaBorder.setSize(newDim);
								panelLavagnaBorder.setPreferredSize(newDim);
								panelLavagnaBorder.setMinimumSize(newDim);
								panelLavagnaBorder.setMaximumSize(newDim);

								// modifico la dimensione di scrollpaneLavagna
								int scrollWidth = lavagnaWidth + border
										+ 17 + 2;
								int scrollHeight = lavagnaHeight + border
										+ 17 + 2;
								boolean resizeScroll = false;
								if (lavagnaWidth + border > maxWidth) {
									scrollWidth = maxWidth;
									resizeScroll = true;
								}

								if (lavagnaHeight + border > maxHeight) {
									scrollHeight = maxHeight;
									resizeScroll = true;
								}

								newDim = new Dimension(
										scrollWidth > maxWidth ? maxWidth
												: scrollWidth,
												scrollHeight > maxHeight ? maxHeight
														: scrollHeight);
								// Passing null drops the explicit sizes, so the layout manager
								// sizes the scroll pane on its own whenever the board fits. A
								// fixed size is set only when the board overflows the available
								// area.
								scrollpaneLavagna
								.setPreferredSize(resizeScroll ? newDim
										: null);
								scrollpaneLavagna.setMinimumSize(resizeScroll ? newDim
										: null);
								scrollpaneLavagna.setMaximumSize(resizeScroll ? newDim
										: null);

								// modifico dimensione panelAlbero
								newDim = new Dimension(width, height);
								panelAlbero.setPreferredSize(newDim);
								panelAlbero.setMinimumSize(newDim);
								panelAlbero.setMaximumSize(newDim);

								// modifico dimensione panelWidget
								panelWidget.setPreferredSize(newDim);
								panelWidget.setMinimumSize(newDim);
								panelWidget.setMaximumSize(newDim);

								// Widgets are rebuilt on the selected page only when the scale
								// actually changed and the board already shows something. This
								// avoids redrawing on every resize event.
								if (changeScale && panelLavagna != null
										&& !panelLavagna.isEmpty())
									elaboraNodoSelezionato();

								// revalidate
								revalidate();
								repaint();
							}
		}
	}

	// tabelle accessorie

	private void openTblTouchPagine() throws Exception {
		tblTouchPagine = new TouchPagineTable();
		tblTouchPagineWidgets = new TouchPagine_widgetsTable();
	}

	private ByMeCentraleTable getTblByMeCentrale() throws Exception {
		if (tblByMeCentrale == null)
			tblByMeCentrale = new ByMeCentraleTable();
		return tblByMeCentrale;
	}

	private ParzializzazioneTable getTblParzializzazione() throws Exception {
		// Unlike the other lazy getters, a failure to open this table is swallowed. The method
		// then returns null and retries on the next call.
		if (tblParzializzazione == null)
			try {
				tblParzializzazione = new ParzializzazioneTable();
			} catch (Exception exTbl) {
				tblParzializzazione = null;
			}
		return tblParzializzazione;
	}

	private LogicProgramTable getTblLogicProgram() throws Exception {
		if (tblLogicProgram == null)
			tblLogicProgram = new LogicProgramTable();
		return tblLogicProgram;
	}

	private SceneDescriptionTable getTblSceneDescription() throws Exception {
		if (tblSceneDescription == null)
			tblSceneDescription = new SceneDescriptionTable();
		return tblSceneDescription;
	}

	private GroupDescriptionTable getTblGroupDescription() throws Exception {
		if (tblGroupDescription == null)
			tblGroupDescription = new GroupDescriptionTable();
		return tblGroupDescription;
	}

	private ChannelDescriptionTable getTblChannelDescription() throws Exception {
		if (tblChannelDescription == null)
			tblChannelDescription = new ChannelDescriptionTable();
		return tblChannelDescription;
	}

	private DeviceDescriptionTable getTblDeviceDescription() throws Exception {
		if (tblDeviceDescription == null)
			tblDeviceDescription = new DeviceDescriptionTable();
		return tblDeviceDescription;
	}

	private AudioZoneTable getTblAudioZone() throws Exception {
		if (tblAudioZone == null)
			tblAudioZone = new AudioZoneTable();
		return tblAudioZone;
	}

	public boolean help() {
		return true;
	}

	void treePagine_valueChanged(TreeSelectionEvent e) {
		elaboraNodoSelezionato();
	}

	/**
	 * This is also called after a rescale, so the board and widget list are rebuilt for the
	 * current selection. Errors are shown to the user instead of being propagated to the event
	 * thread.
	 */
	private void elaboraNodoSelezionato() {
		try {
			DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) treePagine
					.getLastSelectedPathComponent();
			if (nodo != null) {
				// attivo/disattivo i bottoni
				if (mainPanel.isModified())
					enableButtonAlbero(nodo);
				else
					enableButtonAlbero(false);

				// visualizza lavagna
				visualizzaLavagna(getNodo(nodo));

				// visualizza tabella widgets
				visualizzaWidgets(getNodo(nodo));
			} else {
				// azzero lavagna
				clearPanelLavagna();

				// azzero tabella widgets
				clearPanelWidgets();
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	// ritorna il nodo della pagina: se il nodo passato non e' una pagina,
	// ritorna il suo nodo padre
	private DefaultMutableTreeNode getNodo(DefaultMutableTreeNode nodo) {
		if (nodo != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			// se il nodo non è una pagina, visualizzo la pagina-padre del nodo
			if (recPagina.getTipo().intValue() == 78
					|| recPagina.getTipo().intValue() == 28)
				nodo = (DefaultMutableTreeNode) nodo.getParent();
		}
		return nodo;
	}

	private void visualizzaLavagna(DefaultMutableTreeNode nodo)
			throws Exception {
		if (nodo != null && panelLavagna != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			// azzero lavagna
			clearPanelLavagna();

			// inizializzo la widgetTypeRecord del record-widgets di recPagina
			initRecWidgetType(recPagina);

			// vengono creati i widgets sulla lavagna...
			panelLavagna.setRecPagina(recPagina);
			panelLavagna.createWidgets(recPagina.getWidgetsList(), mainPanel
					.isModified());
		}
	}

	// mostra il panel dei widgets e inizializza la tabella con i dati di
	// inizializzazione
	private void visualizzaWidgets(DefaultMutableTreeNode nodo)
			throws Exception {
		// se il nodo e' modificabile allora appare il panel per la gestione
		// della lista dei widgets
		if (nodo != null && mainPanel.isModified()) {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			TouchCompatibilitaRecord recCompatibilita = recPagina
					.getCompatibilitaRecord();
			if (recCompatibilita != null
					&& (recCompatibilita == null || !Utility
							.isEmpty(recCompatibilita.getPanelWidgets()))) {

				// The previous panel is kept so it can be closed and removed only after the new
				// one has been created and initialized. If no new panel is made, the current one
				// is reused.
				PanelWidgets salvaWidgets = panelWidgets;

				if (createPanelWidgets(recCompatibilita.getPanelWidgets(),
						recTouch.getObject().getCodiceVersione())) {

					panelWidgets.setParam(recTouch,
							getCurrentSkin(recTouch),
							recPagina.getTipo().intValue());

					panelWidgets.initialize();

					if (salvaWidgets != null) {
						salvaWidgets.closePanel();
						panelWidget.remove(salvaWidgets);
					}

					panelWidget.add(panelWidgets, BorderLayout.CENTER);
					panelWidget.repaint();
				}

				// visualizza i dati della pagina
				if (panelWidgets != null)
					panelWidgets.showData(recPagina.getTipo().intValue());
			} else {
				// azzero tabella widgets
				clearPanelWidgets();
			}
		}
	}

	private boolean createPanelWidgets(String className, String versione)
			throws Exception {
		// assegno a "versione" valori null se non gestisco la versione
		if (!Utility.gestVersione())
			versione = null;

		// A new panel instance is loaded when there is none, or when the class name or version
		// differs from the current one. The method returns true only when a new instance was
		// created.
		if (panelWidgets == null
				|| (panelWidgets != null && !Utility.isEqual(className,
						panelWidgets.getClassName()))
				|| (panelWidgets != null && !Utility.isEqual(versione,
						panelWidgets.getCodiceVersione()))) {
			// creo la classe secondo la versione
			panelWidgets = (PanelWidgets) frmModulo.newObject(this, className,
					versione);
			panelWidgets.setParam(frmModulo, this, versione, className);
			return true;
		}
		return false;
	}

	private boolean createPanelLavagna(String versione) throws Exception {
		// assegno a "versione" valori null se non gestisco la versione
		if (!Utility.gestVersione())
			versione = null;

		// The board is recreated only when its version changes; its class name is fixed.
		if (panelLavagna == null
				|| (panelLavagna != null && !Utility.isEqual(versione,
						panelLavagna.getCodiceVersione()))) {
			// creo la classe secondo la versione
			panelLavagna = (PanelLavagna) frmModulo.newObject(this,
					"PanelLavagna", versione);
			panelLavagna.setParam(frmModulo, this, versione);
			return true;
		}
		return false;
	}

	private void refreshPanelWidgets() {
		refreshPanelWidgets(null);
	}

	protected void refreshPanelWidgets(String reference) {
		if (panelWidgets != null)
			panelWidgets.refreshWidgets(reference);
	}

	void treePagine_mouseClicked(MouseEvent e) {
		// se vado in modifica con un doppio clic di mouse
		if (e.getClickCount() == 2 && buttonModificaNodo.isEnabled())
			modificaNodoSel();
	}
}
