package crs.etpro.etbase.touchScreen;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.etbase.sistemi.FirmwareTouch;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.modules.db.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import javax.swing.JProgressBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class PanelParametriTouchScreen extends PanelDbDetail {

	private DefaultTreeModel treeModel = null;
	private PanelLavagna panelLavagna = null;

	// Forza il completamento di un thread prima di eseguirne un altro
	private static boolean execThread = false;

	public TouchPagineTable tblTouchPagine = null;
	public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
	private String passwordTouch = null;
	private boolean indirectPagesCompiled = false;

	private boolean touchSAI = false;
	private TouchPassword touchPassword = new TouchPassword();

	private static boolean verifyHwVersion = false; // Abilita
													// controllo
													// versione
													// hw

	/**
	 * Compilazione delle pagine touch e salvataggio sulla flash del touch
	 * Calcolo il totale dei widget (barra di progressione) e compilo le pagine
	 * touch sulla base dei widget creati sulla pagina. Per ogni tipo di widget
	 * il record del tipo di widget indica il nome del metodo della classe
	 * TouchCompiler che compila quella specifica tipologia.
	 */
	class CompilerSendPageThread extends TouchThread implements
			HostThreadInterface {

		public CompilerSendPageThread() {
		}

		public CompilerSendPageThread(boolean showEndMsg) {
			super(showEndMsg);
		}

		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		public void runTouchThread() throws Exception {
			FirmwareTouch touch = new FirmwareTouch(openSerial);
			try {
				if (!openSerial) {
					dlgElab.setDlgLabel(frmModulo.getLang().getTranslation(
							"LabCalcoloInCorso"));
				}
				TouchRecord recTouch = (TouchRecord) mainPanel
						.getCurrentRecord();
				if (openSerial
						&& PanelParametriTouchScreen.verifyHwVersion
						&& !isHardwareVersionOk(touch, recTouch)) {
					throw new Exception(frmModulo.getLang().getTranslation(
							"MsgErrHwVersion"));
				}
				checkFirmwareVersion(touch, openSerial, recTouch);
				TouchInfoAll.start();
				JProgressBar pb = dlgElab.getProgressBar();
				// These flags are reset before compiling because countWidgets and compilerWidgets
				// only ever set them to true. Without the reset, values from an earlier run would
				// carry over.
				recTouch.setExistsEG(false);
				recTouch.setExistsSveglia(false);
				touchSAI = false;

				readFlashSizeInfo(touch, openSerial);

				try {
					compilerTouchWidgets(nodeElab, recTouch, pb);
					if (openSerial) {
						setSAIIndividualAddress(touch, pb);
						setDisplayUnit(touch, pb);
						setScreensaverUser(touch, pb);
						setVTS8Mode(touch, recTouch, pb);
						setPIN(touch, recTouch, pb);
						setSkin(touch, recTouch, pb);
					}
				} catch (Exception ex) {
					// The compiler's state is cleared on any failure, so storeTables never sees a
					// half-compiled set of pages.
					TouchCompiler.clear();
					throw ex;
				}

				// The tables are stored even without a serial link, so a local compile still
				// produces the pages.
				TouchCompiler.getInstance(recTouch, panelLavagna).storeTables(
						tblTouchPagine, openSerial,
						dlgElab.getProgressBar());

				if (openSerial) {
					String hexFilename = null;
					dlgElab.setDlgTitle(TouchLang.getInstance().getTranslation(
							"LabTrasmissionePagine"));
					if (pb != null)
						pb.setValue(0);

					hexFilename = "..\\testTouch"
							+ (recTouch.getTipoTouch() == 1 ? "_bw" : "_color")
							+ ".hex";

					try {
						touch.uploadTouchBinaryRom(
								recTouch.getObject().getIdTouch(),
								"",
								passwordTouch,
								TouchCompiler.sparseBinaryRom,
								(int) TouchCompiler.touch_rom_offset,
								dlgElab.getProgressBar());
					} catch (Exception e) {
						boolean isAvailable = HostSerial.isAvailable();
						throw new Exception(TouchLang.getInstance()
								.getTranslation("MsgErrSendPage")
								+ "\n"
								+ HostSerial.getAvailableErrorMsg(isAvailable)
								+ "\n"
								+ ((e.getMessage() != null) ? e.getMessage()
										: e.toString()));
					}
				}
			} finally {
				// The serial link and the info collection are always closed, whatever fails.
				touch.close();
				TouchInfoAll.end();
			}
		}

		private void readFlashSizeInfo(FirmwareTouch touch,
				boolean localComunication) throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			if (touch != null && recTouch != null && recTouch.isColor()) {
				if (localComunication) {
					TouchInfoAll.setFlashSizeInfo(touch.getSystemInfo()
							.getFlashSizeInfo());
					TouchInfoAll.setSendUtf8String(true);
				} else {
					// Without a live link the flash size cannot be read, so it is taken from a
					// fixed device code chosen by touch model.
					int flashDeviceCode = 8919;
					if (recTouch.isColorEnergy())
						flashDeviceCode = 8777;
					else if (recTouch.isColorVTS8())
						flashDeviceCode = 8791;
					TouchInfoAll.setFlashSizeInfo(FirmwareTouch
							.getFlashSizeInfo(flashDeviceCode));
				}
			}
		}

		public void setSAIIndividualAddress(FirmwareTouch touch,
				JProgressBar pb) throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			if (touchSAI) {
				checkGruppiSAI(recTouch);

				SerialDeviceDao sdd = (SerialDeviceDao) Utils
						.findDBFactory().getTypedDao(
								SerialDeviceDao.class);
				Integer saiPhysicalAddress = sdd
						.getPhysicalAddressLinked(recTouch.getObject());

				// A missing address or -1 means none is linked. A free address is then picked and
				// saved on the touch record in its own transaction.
				if (saiPhysicalAddress == null
						|| (saiPhysicalAddress != null && saiPhysicalAddress
								.intValue() == -1)) {
					saiPhysicalAddress = TouchInfoAll
							.getPhysicalAddressFreeAI(recTouch);
					if (saiPhysicalAddress.intValue() > -1) {
						// Aggiornamento indirizzo fisico sainet sul touch
						try {
							Utils.findDBFactory()
									.getDefaultDao().startTransaction();
							recTouch.getObject().setSAIIndividualAddress(
									saiPhysicalAddress);
							myDbTable().dbUpdate(recTouch.getObject());
							Utils.findDBFactory()
									.getDefaultDao().commit();
						} catch (Exception ex) {
							Utility.logError("PanelParametriTouchScreen."
									+ "setSAIIndividualAddress()"
									+ " ERROR: " + ex.toString());
							throw ex;
						} finally {
							Utils.findDBFactory()
									.getDefaultDao().endTransaction();
						}
					} else {
						Utility.logError("PanelParametriTouchScreen."
								+ "setSAIIndividualAddress() failed!");
						throw new Exception(
								TouchLang.getInstance().getTranslation(
										"MsgErrsSAIIndividualAddress")
										+ ":\n"
										+ TouchLang
												.getInstance()
												.getTranslation(
														"MsgErrNoDispCentraleSAI"));
					}
				}
				touch.setIndividualAddress(saiPhysicalAddress);
				Utility.logInfo("PanelParametriTouchScreen."
						+ "touch.setIndividualAddress(" + saiPhysicalAddress
						+ ")");
			} else if (recTouch.getObject().getSAIIndividualAddress()
					.intValue() > -1) {
				// Rimozione indirizzo fisico sainet del touch
				touch.setIndividualAddress(255);
				try {
					Utils.findDBFactory()
							.getDefaultDao().startTransaction();
					recTouch.getObject().setSAIIndividualAddress(-1);
					myDbTable().dbUpdate(recTouch.getObject());
					Utils.findDBFactory()
							.getDefaultDao().commit();
				} catch (Exception ex) {
					Utility.logError("PanelParametriTouchScreen."
							+ "setSAIIndividualAddress()" + " ERROR: "
							+ ex.toString());
					throw ex;
				} finally {
					Utils.findDBFactory()
							.getDefaultDao().endTransaction();
				}
			}
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setDisplayUnit(FirmwareTouch touch, JProgressBar pb)
				throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			touch.setDisplayUnit(recTouch.isFahrenheit());
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setScreensaverUser(FirmwareTouch touch, JProgressBar pb)
				throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			if (recTouch.isBlackAndWhite())
				touch.setScreensaverUser(recTouch.isCheckedUserScreensaver());
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setVTS8Mode(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null && recTouch.isColorVTS8()) {
				touch.setVTS8Mode(recTouch.isSpeakListenModeOn(),
						recTouch.isDoorLockModeOn(), recTouch.getObject()
								.getDoorLockId());
			}
		}

		public void setPIN(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null) {
				if (recTouch.canSetPassword()) {
					// A fresh password object is filled from the record's reference each time. A
					// null password deletes the PIN from the touch.
					TouchPassword touchPassword = new TouchPassword();
					RecordUtility.setReferenceValue(touchPassword, recTouch
							.getObject().getReference());
					if (touchPassword.getPassword() == null)
						touch.deletePIN();
					else
						touch.setPIN(touchPassword.getPassword());
				}
			}
		}

		public void setSkin(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null) {
				if (recTouch.isColorVTS8())
					touch.setSkin(recTouch.isSkinBlack());
			}
		}

		public void interruptTouchThread() {
		}
	}

	private boolean isHardwareVersionOk(FirmwareTouch touch,
			TouchRecord recTouch) throws Exception {
		boolean isOk = true;
		if (touch != null && recTouch != null) {
			int version = touch.getSystemInfo().getHardwareVersion(recTouch);
			if (recTouch.isColorEnergy() || recTouch.isColorVTS8()) {
				boolean touchEG = false;
				DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
						.getRoot();
				Enumeration<DefaultMutableTreeNode> enumTree = root
						.breadthFirstEnumeration();
				while (enumTree.hasMoreElements()) {
					DefaultMutableTreeNode node = enumTree.nextElement();
					TouchPagineRecord recPagina = (TouchPagineRecord) node
							.getUserObject();
					if (TouchCompatibilitaRecord.isConsumiMenu(recPagina
							.getTipo())
							|| existsSonda(recPagina)) {
						touchEG = true;
						break;
					}
				}
				if (touchEG) {
					// Energy and VTS8 touches that show a consumption menu or a probe need
					// hardware version 3. All other cases pass.
					isOk = version == 3;
				}
			} else if (recTouch.isColor()) {
			}
		}
		return isOk;
	}

	private void checkFirmwareVersion(FirmwareTouch touch,
			boolean localComunication, TouchRecord recTouch) throws Exception {
		if (localComunication && touch != null && recTouch != null
				&& !recTouch.isColorVTS8() && !recTouch.isColor3M()
				&& !recTouch.isColorVCB()) {
			int major = touch.getSystemInfo().getDeviceSwVersion().getMajor();
			int minor = touch.getSystemInfo().getDeviceSwVersion().getMinor();
			// Touches other than VTS8, 3M and VCB need firmware 3.1 or later. Examples: 3.0 and
			// 2.9 are rejected, while 3.1 and 4.0 pass.
			if (major < 3 || (major == 3 && minor < 1)) {
				throw new Exception(frmModulo.getLang().getTranslation(
						"MsgErrFwVersion",
						new Object[] {
								touch.getSystemInfo().getDeviceSwVersion(),
								"3.1" }));
			}
		}
	}

	private void compilerTouchWidgets(DefaultMutableTreeNode nodeElab,
			TouchRecord recTouch, JProgressBar progressBar) throws Exception {
		try {
			if (nodeElab != null) {
				// The count also sets the EG and alarm flags on the touch record as a side effect.
				int count = countWidgets(nodeElab, recTouch);
				if (progressBar != null) {
					progressBar.setMinimum(0);
					progressBar.setMaximum(count);
					progressBar.setValue(0);
				}
				compilerWidgets(nodeElab, recTouch, progressBar);
			}
		} catch (Exception e) {
			// Every compile failure is wrapped with MsgErrCompilerPage and the original message.
			throw new Exception(TouchLang.getInstance().getTranslation(
					"MsgErrCompilerPage")
					+ "\n"
					+ ((e.getMessage() != null) ? e.getMessage() : e.toString()));
		}
	}

	/**
	 * Conta il numero di widget presenti sulla pagina e sulle sue sottopagine
	 * 
	 * @param nodeElab
	 *            Pagina di cui calcolare il totale dei widget
	 * @return Totale widget per la pagina
	 */
	private int countWidgets(DefaultMutableTreeNode nodeElab, TouchRecord recTouch)
			throws Exception {
		int count = 0;
		if (nodeElab != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodeElab
					.getUserObject();
			if (recPagina.getWidgetsList() != null)
				count += recPagina.getWidgetsList().size();
			if (TouchCompatibilitaRecord.isConsumiMenu(recPagina.getTipo()))
				recTouch.setExistsEG(true);
			else if (!recTouch.existsSveglia()
					&& this.isSveglia(recPagina))
				recTouch.setExistsSveglia(true);
			Enumeration<DefaultMutableTreeNode> enumer = nodeElab.children();
			while (enumer.hasMoreElements()) {
				DefaultMutableTreeNode childNode = enumer.nextElement();
				count += countWidgets(childNode, recTouch);
			}
		}
		return count;
	}

	/**
	 * Seleziona i widget contenuti nell'albero delle pagine per la
	 * compilazione
	 * 
	 * @param nodeElab
	 *            Pagina da elaborare
	 * @param progressBar
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgets(DefaultMutableTreeNode nodeElab,
			TouchRecord recTouch, JProgressBar progressBar) throws Exception {
		if (nodeElab != null) {
			indirectPagesCompiled = false;
			// The extra steps are for the fixed work done after the widgets: 95 for black and
			// white, 368 for colour, plus 15. Example: 40 widgets on a colour touch give a maximum
			// of 40 + 368 + 15 = 423.
			if (progressBar != null)
				progressBar.setMaximum(progressBar.getMaximum()
						+ (recTouch.isBlackAndWhite() ? 95 : 368) + 15);
			Enumeration<DefaultMutableTreeNode> enumTree = nodeElab
					.breadthFirstEnumeration();
			while (enumTree.hasMoreElements()) {
				DefaultMutableTreeNode node = enumTree.nextElement();
				TouchPagineRecord recPagina = (TouchPagineRecord) node
						.getUserObject();
				compilerWidgetsPagina(recPagina, recTouch, progressBar);
				// Seeing a single page of type 40 anywhere in the tree is enough to turn on the
				// SAI address step sent to the touch later.
				touchSAI = touchSAI
						|| recPagina.getTipo().intValue() == 40;

				// The first node in breadth-first order is the root page, so the indirect pages
				// are compiled right after it and once per run.
				if (!indirectPagesCompiled) {
					// Le pagine indirette vengono compilate una sola volta
					compilerIndirectPages(recTouch, progressBar);
					indirectPagesCompiled = true;
				}
			}
		}
	}

	/**
	 * Compilazione dei widget sulle pagine selezionate
	 * 
	 * @param recPagina
	 *            Pagina da elaborare
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgetsPagina(TouchPagineRecord recPagina,
			TouchRecord recTouch, JProgressBar pb) throws Exception {
		if (recPagina != null) {
			compilerWidgets(recPagina.getWidgetsList(), recTouch, recPagina,
					-1, pb);
		}
	}

	/**
	 * Compilazione dei widget di un template
	 * 
	 * @param recTemplate
	 *            Template da elaborare
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgetsTemplate(TouchTemplateRecord recTemplate,
			TouchRecord recTouch, JProgressBar pb) throws Exception {
		recTemplate = TouchScreen.getTouchTemplateRecord(recTemplate
				.getIdTemplate().intValue(), recTemplate.getTipoTouch()
				.intValue());
		List<TouchPagine_widgetsRecord> widgets = TouchScreen
				.createWidgetFromTemplate(recTemplate.getIdTemplate()
						.intValue(), recTemplate, recTouch,
						tblTouchPagineWidgets, panelLavagna.getCells(),
						TouchLang.getInstance());
		// Only the first sync page type that has a page is used. Its sync widgets are added as
		// copies, and then the loop stops.
		for (int tipoPagina : TouchPagineRecord.getTipiSincro(recTemplate
				.getIdTemplate().intValue())) {
			TouchPagineRecord recPaginaSincro = this
					.getPaginaTouch(tipoPagina);
			if (recPaginaSincro == null)
				continue;
			List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro
					.getWidgets(RecordUtility
							.getReferenceClassName(new TouchSincro()));
			if (!Utility.isEmpty(widgetsSincro)) {
				if (widgets == null)
					widgets = new ArrayList<TouchPagine_widgetsRecord>();
				widgets.addAll(TouchScreen.duplicateWidgets(recTemplate
						.getIdTemplate().intValue(), widgetsSincro,
						tblTouchPagineWidgets));
			}
			break;
		}
		compilerWidgets(widgets, recTouch, null, recTemplate.getIdTemplate()
				.intValue(), pb);
	}

	/**
	 * Compilazione dei widget sulle pagine selezionate
	 * 
	 * @param widgets
	 *            Widget di una o più pagine da compilare
	 * @param recPagina
	 *            Pagina di cui compilare i widget
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgets(List<TouchPagine_widgetsRecord> widgets,
			TouchRecord recTouch, TouchPagineRecord recPagina,
			int idTemplate, JProgressBar pb) throws Exception {
		if (widgets != null) {
			String methodName = null;
			int idMainTemplate = -1;
			TouchPagine_widgetsRecord recWidget = null;
			if (recPagina != null) {
				recPagina.setCells(panelLavagna != null ? panelLavagna
						.getCells() : null);
			}
			for (TouchPagine_widgetsRecord aRecWidget : widgets) {
				if (aRecWidget.getWidgetTypeRecord() == null) {
					aRecWidget
							.setWidgetTypeRecord(TouchScreen
									.getTouchWidgetTypeRecord(aRecWidget
											.getIdWidgetType()));
				}
			}
			if (isColorVCB(recTouch)) {
				// For VCB the widgets are ordered by their trimmed data text, with null treated as
				// empty. The list passed in is sorted in place, and invisible widgets are still
				// compiled.
				Collections.sort(widgets,
						new Comparator<TouchPagine_widgetsRecord>() {

							public int compare(TouchPagine_widgetsRecord w1,
									TouchPagine_widgetsRecord w2) {
								int compareValue = compareString(w1.getData(),
										w2.getData());
								return compareValue;
							}

							private int compareString(String str1, String str2) {
								str1 = (str1 == null) ? "" : str1.trim();
								str2 = (str2 == null) ? "" : str2.trim();
								if (str1.compareTo(str2) == 0)
									return 0;
								return (str1.compareTo(str2) < 0) ? -1 : 1;
							}
						});
			}
			int ntotPage = 1;
			if (recPagina != null && !isColorVCB(recTouch)) {
				for (TouchPagine_widgetsRecord aRecWidget : recPagina
						.getWidgetsList()) {
					if (aRecWidget.getNPage().intValue() > ntotPage)
						ntotPage = aRecWidget.getNPage();
				}
			}
			// Each widget is visited once per sub-page. It is compiled for a sub-page only when it
			// sits on that sub-page, when there is a single sub-page, when it compiles for every
			// page, or when it shares the template of the first compiled widget.
			for (int nPage = 1; nPage <= ntotPage; nPage++) {
				for (TouchPagine_widgetsRecord aRecWidget : widgets) {
					recWidget = aRecWidget;
					if (recWidget.isVisible() || isColorVCB(recTouch)) {
						methodName = recWidget.getWidgetTypeRecord() != null ? recWidget
								.getWidgetTypeRecord().getCompiler()
								: null;
						if (methodName != null
								&& methodName.trim().length() > 0) {
							TouchInfoCompiler info = TouchScreen
									.getInfoCompiler(recWidget);
							// The first widget with a compiler method fixes the main template.
							// Widgets of that template are then compiled on every sub-page.
							if (idMainTemplate < 0)
								idMainTemplate = info.getIdTemplate();
							if (ntotPage == 1
									|| recWidget.getNPage().intValue() == nPage
									|| canCompileForEachPage(recWidget)
									|| info.getIdTemplate() == idMainTemplate) {
								try {
									// Elaborazione del metodo che compila il
									// widget
									Method method = TouchCompiler.class
											.getMethod(methodName,
													new Class[] {
															TouchRecord.class,
															TouchPagineRecord.class,
															TouchPagine_widgetsRecord.class,
															TouchInfoCompiler.class,
															Integer.class,
															int.class,
															int.class });
									method.invoke(TouchCompiler.getInstance(
											recTouch, panelLavagna), new Object[] {
											recTouch, recPagina,
											recWidget,
											info,
											new Integer(idTemplate),
											new Integer(nPage),
											new Integer(ntotPage) });
								} catch (NoSuchMethodException e1) {
									throw new Exception(
											TouchLang
													.getInstance()
													.getTranslation(
															"MsgErrNoMetodo",
															new Object[] { TouchCompiler.class
																	+ "."
																	+ methodName
																	+ "(RecTouch, RecTouchPagine, RecTouchWidget)" }));
								} catch (InvocationTargetException e2) {
									// Only the message of the exception raised inside the compiler
									// method is kept, without its own type or stack.
									throw new Exception(e2.getTargetException()
											.getMessage());
								} catch (Exception e3) {
									throw new Exception(
											TouchLang
													.getInstance()
													.getTranslation(
															"MsgErrMetodo",
															new Object[] {
																	TouchCompiler.class
																			+ "."
																			+ methodName
																			+ "(RecTouch, RecTouchPagine, RecTouchWidget)",
																	e3.toString() }));
								}
								if (recPagina != null) {
									TouchInfoAll.add(info, (TouchPagineRecord) recPagina);
								}
							}
						}
					}
					// The bar moves only on the first sub-page pass, so each widget adds exactly
					// one step and the total matches the count from countWidgets.
					if (pb != null && nPage == 1) // 1^ pagina: attraverso tutti i widget dei vari template
						pb.setValue(pb.getValue() + 1);
				}
			}
		}
	}
}
