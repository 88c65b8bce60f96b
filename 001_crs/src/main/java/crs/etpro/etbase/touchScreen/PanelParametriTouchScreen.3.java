package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.etbase.sistemi.ui.HostTree;
import crs.etpro.etbase.sistemi.ui.LocalToolbar;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PanelParametriTouchScreen extends PanelDbDetail
{

	HostTextField textDescrizione = new HostTextField();
	JRadioButton rbCelsius = new JRadioButton();
	JRadioButton rbFahrenheit = new JRadioButton();
	JPanel panelAlberoScroll = new JPanel();
	JPanel panelLavagnaBorder = new JPanel();
	JScrollPane scrollpaneLavagna = new JScrollPane();
	JScrollPane scrollpaneAlbero = new JScrollPane();
	HostTree treePagine = null;
	JToolBar toolbarAlbero = new JToolBar();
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

	JLabel labelSkin;
	JPanel panelSkin;
	JComboBox<SkinRecord> comboSkin;
	
	JLabel labelScreensaver;
	JPanel panelScreensaver;
	JCheckBox checkBoxScreensaver;
	
	JButton buttonComandi = new JButton();
	JButton buttonScreensaver = new JButton();
	
	
	JPanel panelSouthLavagna = new JPanel();

	
	private PanelParametriTouchScreen panelTouch = this;
	private DefaultTreeModel treeModel = null;
	private PaginaTreeCellRenderer treeRenderer = null;
	private PanelLavagna panelLavagna = null;
	private static boolean execThread = false;
	private TouchElab touchElab = null;
	
	public TouchPagineTable tblTouchPagine = null;
	public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
	private boolean doorLockMode = false;
	private int doorLockId = -1;
	private boolean speakListenMode = false;
	
	private String referenceTouch = null;
	
	private TouchPassword touchPassword = new TouchPassword();

	private List<TouchPagineRecord> pagesToDelete = null;
	
	
	/**
	 * Combo entry that shows the translated skin name and carries the skin id to save.
	 */
	private class SkinRecord
	{
		int id;
		String descr;
		
		SkinRecord(int id, String descr)
		{
			this.id=id;
			this.descr=descr;
		}
		
		public int getId()
		{
			return(id);
		}
		
		public String toString()
		{
			return(descr);
		}
	}
	
	
	private void loadComboSkin(TouchRecord recTouch) throws Exception
	{
		try
		{
			if(TouchScreen.SkinsTouchScreen.getSkinsNamesDuplicated().size() > 0)
			{
				String message = " ";
				for(String name : TouchScreen.SkinsTouchScreen.getSkinsNamesDuplicated())
					message += name + " ";
					
				HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgSkinsNamesDuplicated", new Object[]{message, Utility.getProperty("skinsdir")}));
			}
			
			comboSkin.removeAllItems();

			List<Integer> skinsIds = TouchScreen.SkinsTouchScreen.getSkinsIds();
	
			if(skinsIds != null)
			{
				for(Integer idSkin : skinsIds)
				{
					// only skins that support the touch's firmware version
					String versions = TouchScreen.SkinsTouchScreen.getSkinVersions(idSkin.intValue());
					// A skin is listed only when its version string contains the touch's version
					// code. This is a substring match, so a code that is part of a longer code
					// also matches.
					if(versions != null &&
						recTouch != null && versions.indexOf(recTouch.getObject().getCodiceVersione()) >= 0)
					{
						String name = TouchScreen.SkinsTouchScreen.getSkinName(idSkin.intValue());
						String description = TouchLang.getInstance().getTranslation(name);
						
						// "###" is the translation result for a missing key. In that case the raw
						// skin name is shown instead.
						if(description.compareTo("###")==0)
							description = name;
						
						SkinRecord skinRecord = new SkinRecord(idSkin.intValue(), description);
						comboSkin.addItem(skinRecord);
						// Selection follows the stored skin id. When no listed skin matches, the
						// combo keeps whatever default selection it has.
						if(Utility.isEqual(idSkin, recTouch.getObject().getSkinColor()))
							comboSkin.setSelectedItem(skinRecord);
					}
				}
			}
		}
		catch(Exception e)
		{
			HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrIdSkin", new Object[]{e.getMessage(), Utility.getProperty("skinsdir")}));
		}
	}

	
	
	private void myjbInit() throws Exception
	{
		buttonAggiungiNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Insert.gif")));
		buttonEliminaNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Delete.gif")));
		buttonModificaNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Edit.gif")));
		buttonDefaultNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("TouchDefault.gif")));
		buttonPasswordNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("TouchPassword.gif")));
		buttonSuNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
		buttonGiuNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
		buttonTest.setIcon(new ImageIcon(Utility.getEtBaseImage("TestPagine.gif")));
		buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("InviaPagine.gif")));
		buttonAggiornaSoftware.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
		buttonSerratura.setIcon(new ImageIcon(Utility.getEtBaseImage("HWButton_Key.gif")));
		buttonParlaAscolta.setIcon(new ImageIcon(Utility.getEtBaseImage("HWButton_Talk.gif")));
		LocalToolbar.createButtonBorder(buttonAggiungiNodo);
		LocalToolbar.createButtonBorder(buttonEliminaNodo);
		LocalToolbar.createButtonBorder(buttonModificaNodo);
		LocalToolbar.createButtonBorder(buttonDefaultNodo);
		LocalToolbar.createButtonBorder(buttonPasswordNodo);
		LocalToolbar.createButtonBorder(buttonSuNodo);
		LocalToolbar.createButtonBorder(buttonGiuNodo);
		LocalToolbar.createButtonBorder(buttonTest);
		LocalToolbar.createButtonBorder(buttonInvia);
		LocalToolbar.createButtonBorder(buttonAggiornaSoftware);
		LocalToolbar.createButtonBorder(buttonSerratura);
		LocalToolbar.createButtonBorder(buttonParlaAscolta);
		
		try
		{
			TouchScreen.SkinsTouchScreen.loadSkins();
		}
		catch(Exception e)
		{
			HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrorLoadSkins", new Object[]{e.getMessage()}));
		}
		
		
		touchElab = new TouchElab(frmModulo);
	}

	
	/**
	 * Turns off the standard module buttons this panel does not use.
	 */
	private void initPanel() throws Exception
	{
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(0, false);
		mainPanel.hasButton(2, false);
		mainPanel.hasButton(1, false);
		mainPanel.hasButton(3, false);
		mainPanel.hasButton(11, false);
		mainPanel.hasButton(13, false);
		mainPanel.hasButton(14, false);
		mainPanel.hasButton(15, false);
	}

	
	/**
	 * The panel refuses to close while the shared static flag says a thread is running. The flag
	 * is shared by all instances.
	 */
	public boolean canClose()
	{
		return(!execThread);
	}

	
	public IGenericQuery getQuery()
	{
		return(myDbTable().getQueryForUI(frmModulo.getIdDispositivo()));
	}

	public void selectPanel(IGenericQuery query) throws Exception
	{		
	}

	
	/**
	 * Returns -1 when the combo is empty or has nothing selected.
	 */
	private int getCurrentSkin()
	{
		SkinRecord skinRecord = (SkinRecord)comboSkin.getSelectedItem();
		
		return (skinRecord != null ? skinRecord.getId() : -1);		
	}
	
	
	/**
	 * Returns -1 for a null touch or one that cannot take a skin, whatever the combo shows.
	 */
	private int getCurrentSkin(TouchRecord recTouch)
	{
		return (recTouch != null && recTouch.canSetSkin() ? getCurrentSkin() : -1);
	}
	
	
	public Component getFocusComponent()
	{
		return (textDescrizione);
	}
	

	/**
	 * On first focus the first row is selected, which fires the selection listener. Otherwise the
	 * current node is processed again directly.
	 */
	public void setFocus()
	{
		if(treePagine != null)
			{
			if(treePagine.getLastSelectedPathComponent() == null)
				treePagine.setSelectionRow(0);
			else
				elaboraNodoSelezionato();
		}
	}
	
	
	/**
	 * A new deletion list is created each time editing starts, so pages marked in an earlier edit
	 * are discarded.
	 */
	public void startEditRecord() throws Exception
	{
		pagesToDelete = new ArrayList<TouchPagineRecord>();
		if((treeModel!=null))
		{
			try
			{
				verifByMe((DefaultMutableTreeNode) treeModel.getRoot());
			}
			catch(Exception ex)
			{
				HostMsg.showError(ex);
			}
		}
		
	}
	
	
	
	public void writeFields(IGenericRecord record) throws Exception
	{
		// The page tables must be open before costruisciAlbero queries them further down.
		openTblTouchPagine();
		
		
		String desc = null;
		String vers = null;
		
		if(record != null)
		{
			TouchRecord recTouch = (TouchRecord)record;
	
			
			desc = recTouch.getObject().getDescrizione();
			
			textDescrizione.setText(desc);
	
			boolean canSetSkin = recTouch.canSetSkin();
			if(canSetSkin)
				loadComboSkin(recTouch);
	
			labelSkin.setVisible(canSetSkin);
			panelSkin.setVisible(canSetSkin);
			
			if(recTouch.canSetScreensaver())
				checkBoxScreensaver.setSelected(recTouch.isCheckedUserScreensaver());
			
			labelScreensaver.setVisible(recTouch.canSetScreensaver());
			panelScreensaver.setVisible(recTouch.canSetScreensaver());
			
			
			
			if(recTouch.isFahrenheit())
			{
				rbFahrenheit.setSelected(true);
			}
			else
			{
				rbCelsius.setSelected(true);
			}
			
			buttonComandi.setVisible(recTouch.isColorVTS8());
			
			referenceTouch = recTouch.getObject().getReference();
			buttonScreensaver.setVisible(recTouch.canSetParamScreensaver());
			panelSouthLavagna.setVisible(recTouch.isColorVTS8());
			// Door lock and speak/listen state are kept only for ColorVTS8 touches. Other models
			// reset them to off and -1, and readFields writes them back only for ColorVTS8.
			doorLockMode = (recTouch.isColorVTS8() ? recTouch.isDoorLockModeOn() : false);
			doorLockId = (recTouch.isColorVTS8() ? recTouch.getObject().getDoorLockId().intValue() : -1);
			speakListenMode = (recTouch.isColorVTS8() ? recTouch.isSpeakListenModeOn() : false);
	
			buttonPasswordNodo.setVisible(recTouch.canSetPassword());
			touchPassword.initialize(recTouch);
			
			vers = recTouch.getObject().getCodiceVersione();
			
			costruisciAlbero(recTouch);
			
			// The old board is kept so it can be removed from the border panel only when
			// createPanelLavagna replaces it. When it is reused, it stays in place and only gets
			// the new record.
			PanelLavagna salvaLavagna = panelLavagna;
	
			if(createPanelLavagna(recTouch.getObject().getCodiceVersione()))
			{
				panelLavagna.initialize();
				if(salvaLavagna != null)
					panelLavagnaBorder.remove(salvaLavagna);
				
				panelLavagnaBorder.add(panelLavagna, BorderLayout.CENTER);
				panelLavagnaBorder.repaint();
				scrollpaneLavagna.repaint();
				
			}
			
			panelLavagna.setTouchRecord(recTouch);
			
			
	
			// Resize and clear come after the record is assigned, so the board always starts empty
			// for the new touch.
			resizeLavagna();
			
			clearPanelLavagna();
			clearPanelWidgets();
		}

		frmModulo.setTitleFrm(desc);
		frmModulo.setParam(null, vers);
	}
	
	
	private void costruisciAlbero(TouchRecord recTouch) throws Exception
	{
		
		// Clearing the tree first is what makes creaNodoAlbero treat the first page found as the
		// new root instead of inserting it into the old tree.
		treePagine = null;
		creaNodoAlbero(recTouch, -1, -1, null);
	
		// expand every node that has children
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		if(root != null)
		{
			Enumeration<TreeNode> enumer = root.breadthFirstEnumeration();
			while(enumer.hasMoreElements())
			{
				DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)enumer.nextElement();
				if(!nodo.isLeaf())
				{
					TreeNode[] nodes = treeModel.getPathToRoot(nodo);
					treePagine.expandPath(new TreePath(nodes));
				}
			}
			
		
			treePagine.scrollRowToVisible(0);
		}
	}
	
	
	// Recursively loads the page and its following siblings and children; the first page found becomes the root
	private void creaNodoAlbero(TouchRecord recTouch, int idPadre, int idFratello, DefaultMutableTreeNode nodoPadre) throws Exception
	{
		TouchPagineRecord recPagina = tblTouchPagine.dbSelectByTouchPadreFratello(recTouch.getObject().getIdTouch(), idPadre, idFratello);
		if(recPagina != null)
		{
			recPagina.setWidgetsList(tblTouchPagineWidgets.dbSelectByPagina(recPagina.getIdPagina()));
		}
		
		// The first page fetched with no parent and no sibling becomes the root: the tree is built
		// around it and the touch's page references are reset before any are added back.
		if(recPagina != null)
		{
			if(recPagina.getCompatibilitaRecord() == null)
				recPagina.setCompatibilitaRecord(TouchScreen.getTouchCompatibilitaRecord(recPagina.getTipo(), recTouch));
	
			if(recTouch.canSetPassword())
				recPagina.setPassword(touchPassword.getPassword(recPagina.getIdPagina().intValue()));
			
	
			DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(recPagina);
			if(nodoPadre != null && treePagine != null)
				treeModel.insertNodeInto(nodo, nodoPadre, 0);
			else
			{
				creaAlbero(nodo, recTouch);
	
				if(recTouch != null)
					recTouch.deleteAllReference();
			}
			
			if(recTouch != null)
				recTouch.addReference(recPagina);
	
			// Walks siblings first, then children. Each child is inserted at index 0 of the
			// parent, so the order in the model depends on this recursion rather than on insertion
			// order.
			creaNodoAlbero(recTouch, recPagina.getIdPadre(), recPagina.getIdPagina(), nodoPadre);
			creaNodoAlbero(recTouch, recPagina.getIdPagina(), -1, nodo);
		}
		
		// When no page exists at all, an empty page record becomes the root so the tree and its
		// model always exist after this call.
		if(treePagine == null)
		{
			creaAlbero(recTouch);
		}
	}
	
	
	private void creaAlbero(TouchRecord recTouch) throws Exception
	{
		TouchPagineRecord recPagina = new TouchPagineRecord();
		
		creaAlbero(new DefaultMutableTreeNode(recPagina), recTouch);
	}
	
	
	private void creaAlbero(DefaultMutableTreeNode root, TouchRecord recTouch) throws Exception
	{
		treeModel = new DefaultTreeModel(root);

		treePagine = new HostTree(treeModel);

		treeRenderer = new PaginaTreeCellRenderer();

		treePagine.setUI((TreeUI) MetalTreeUI.createUI(treePagine));
		treePagine.putClientProperty("JTree.lineStyle", "Angled");
		treePagine.setShowsRootHandles(true);

		treePagine.setRowHeight(20);
		treePagine.setEditable(false);

		if(recTouch != null)
		{
			treeRenderer.setIdPaginaDefault(recTouch.getObject().getIdPaginaDefault());
		}

		treePagine.setCellRenderer(treeRenderer);
		treePagine.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treePagine.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				treePagine_valueChanged(e);
			}
		});
		treePagine.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				treePagine_mouseClicked(e);
			}
		});
		treePagine.addKeyListener(new KeyAdapter()
		{
			int precKeyCode = -1;
			// Remembers the previous key so that only Control pressed immediately before F8, F9 or
			// F10 opens a dialog. It is updated only in debug mode.
			public void keyPressed(KeyEvent e)
			{
				// debug only: Ctrl followed by F8/F9/F10 opens the diagnostic dialogs
				if(Utility.isDebug())
				{
					if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F8)
					{
						DlgMonitor dlg = new DlgMonitor(frmModulo);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					else if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F9)
					{
						DlgHex dlg = new DlgHex(frmModulo);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					else if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F10)
					{
						DlgImpExp dlg = new DlgImpExp(frmModulo, panelTouch);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					
					precKeyCode = e.getKeyCode();
				}
				
				// Every key still reaches the common detail handler, including those that opened a
				// debug dialog.
				panelDetail_keyPressed(e);
			}
		});
		
		// The scroll panel is emptied first because the tree is rebuilt for each record. Otherwise
		// old trees would stay in the layout alongside the new one.
		panelAlberoScroll.removeAll();
		panelAlberoScroll.add(treePagine, BorderLayout.CENTER);
		panelAlberoScroll.add(toolbarAlbero, BorderLayout.SOUTH);
		scrollpaneAlbero.getViewport().add(panelAlberoScroll, null);
	}
	
	
	/**
	 * Renders a node as a description with its compatibility icon, plus a mini icon for the
	 * default page and one for a page with a password.
	 */
	private class PaginaTreeCellRenderer extends DefaultTreeCellRenderer
	{
		Color bgSel = getBackgroundSelectionColor();
		Color fg = getTextNonSelectionColor();
		Color fgSel = getTextSelectionColor();

		JPanel panelNodo = new JPanel();
		JLabel labelNodo1 = new JLabel();
		JLabel labelNodo2 = new JLabel();
		JLabel labelNodo3 = new JLabel();
		FlowLayout flowLayout = new FlowLayout();
		
		int idPaginaDefault = -1;

		PaginaTreeCellRenderer()
		{
			flowLayout.setVgap(0);
			panelNodo.setLayout(flowLayout);
			panelNodo.add(labelNodo1);
			panelNodo.add(labelNodo2);
			panelNodo.add(labelNodo3);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			TouchPagineRecord recPagina = (TouchPagineRecord)node.getUserObject();

			String icona = null;
			try
			{
				if(recPagina.getCompatibilitaRecord() != null)
					icona = recPagina.getCompatibilitaRecord().getIcona();
			}
			catch(Exception ex) { }
			
			panelNodo.setBackground(selected ? bgSel : tree.getBackground());
			labelNodo1.setForeground(selected ? fgSel : fg);
			labelNodo2.setForeground(selected ? fgSel : fg);
			labelNodo3.setForeground(selected ? fgSel : fg);
			labelNodo1.setText(recPagina.getDescrizione());
			labelNodo1.setIcon(icona != null ? new ImageIcon(Utility.getEtBaseImage(icona)) : null);
			// The -1 check keeps a page whose id is -1 from being marked as default when no
			// default is set.
			labelNodo2.setIcon(idPaginaDefault == recPagina.getIdPagina().intValue() && idPaginaDefault != -1 ? 
					new ImageIcon(Utility.getEtBaseImage("TouchDefault_Mini.gif")) : null);
			labelNodo3.setIcon(! Utility.isEmpty(recPagina.getPassword()) ? 
				new ImageIcon(Utility.getEtBaseImage("TouchPassword_Mini.gif")) : null);

			return(panelNodo);
		}
		
		
		private void setIdPaginaDefault(int idDefault)
		{
			idPaginaDefault = idDefault;
		}
		
		private int getIdPaginaDefault()
		{
			return(idPaginaDefault);
		}
	}
	
	
	public void readFields(IGenericRecord record) throws Exception
	{
		TouchRecord recTouch = (TouchRecord)record;
		recTouch.getObject().setDescrizione(textDescrizione.getText());
		
		// The root page's description is kept in step with the touch description.
		updateDescrPaginaRoot(recTouch.getObject().getDescrizione());
		
		if(recTouch.canSetSkin())
			recTouch.getObject().setSkinColor(getCurrentSkin());
		if(recTouch.canSetScreensaver())
			recTouch.getObject().setUserScreensaver(checkBoxScreensaver.isSelected() ? 1 : 0);
		
		
		recTouch.setFlagsFahrenheit(rbFahrenheit.isSelected());

		// The reference is rebuilt with the passwords only for touches that support them.
		// Otherwise the value loaded in writeFields is stored back unchanged.
		if(recTouch.canSetPassword())
			referenceTouch = updateReferenceWithPassword(referenceTouch);

		recTouch.getObject().setReference(referenceTouch);
		
		// Without a tree renderer, the default page is saved as -1.
		recTouch.getObject().setIdPaginaDefault((treeRenderer != null ? treeRenderer.getIdPaginaDefault() : -1));
		if(recTouch.isColorVTS8())
		{
			recTouch.setDoorLockMode(doorLockMode);
			recTouch.getObject().setDoorLockId(doorLockId);
			recTouch.setSpeakListenMode(speakListenMode);
		}

		frmModulo.setTitleFrm(recTouch.getObject().getDescrizione());
		frmModulo.setParam(null, recTouch.getObject().getCodiceVersione());
	}
	
	
}
