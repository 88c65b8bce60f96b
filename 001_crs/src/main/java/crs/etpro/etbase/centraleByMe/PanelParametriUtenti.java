package crs.etpro.etbase.centraleByMe;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.ISpecialChars;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.PasswordTable;
import crs.etpro.etbase.sistemi.table.PasswordTable_BYME;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelParametriUtenti extends PanelDbDetail
{
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JScrollPane scrollPaneUtenti = new JScrollPane();
	HostJTable tableUtenti = new HostJTable();
	UtentiTableModel tableModelUtenti = null;
	TitledBorder titledBorderAbil;
	JScrollPane scrollPaneAbilitazioni = new JScrollPane();
	JPanel panelAbilitazioni = new JPanel();
	GridBagLayout gridBagLayoutAbil = new GridBagLayout();
	JCheckBox checkInstallationDevice = new JCheckBox();
	JCheckBox checkAdministrationUnit = new JCheckBox();
	JCheckBox checkSetupScene = new JCheckBox();
	JCheckBox checkSetupClima = new JCheckBox();
	JCheckBox checkSetupEventProgram = new JCheckBox();
	JCheckBox checkSetupChargeControl = new JCheckBox();
	JCheckBox checkSetupSai = new JCheckBox();
	JCheckBox checkSetupVideophone = new JCheckBox();
	JCheckBox checkUsingScene = new JCheckBox();
	JCheckBox checkUsingClima = new JCheckBox();
	JCheckBox checkUsingEventProgram = new JCheckBox();
	JCheckBox checkUsingChargeControl = new JCheckBox();
	JCheckBox checkUsingSai = new JCheckBox();
	JCheckBox checkUsingVideophone = new JCheckBox();
	JCheckBox checkEnablePageAutologout = new JCheckBox();
	JCheckBox checkDisablePageScreensaver = new JCheckBox();
	JButton buttonPassword = new JButton();

	private PanelDb panelGenerale = null;
	private PanelDb panelParzializzazioni = null;
	private PasswordRecord recUtentePrec = null;

	//Construct the panel
	public PanelParametriUtenti()
	{
		super();
	}

    protected DbTable createDbTable()
    {
        return new PasswordTable_BYME();
    }

    public PasswordTable getDbTable()
    {
        return (PasswordTable)super.getDbTable();
    }
    
	public void initialize()
	{  
		panelGenerale = frmModulo.getPanelDb(0);
		panelParzializzazioni = frmModulo.getPanelDb(6);
		try
		{
			jbInit();
			myjbInit();
			initPanel();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//Component initialization
	void jbInit() throws Exception
	{  
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		panelDati2.setLayout(gridBagLayout2);
		tableUtenti.setRowHeight(20);
		tableUtenti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableUtenti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableUtenti.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

				public void keyReleased(KeyEvent e)
				{
					tableUtenti_keyReleased(e);
				} 

			});
		tableUtenti.addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					tableUtenti_mouseReleased(e);
				} 

			});
		scrollPaneUtenti.getViewport().add(tableUtenti, null);
		panelAbilitazioni.setLayout(gridBagLayoutAbil);
		checkInstallationDevice.setText(ByMeLang.getInstance().getTranslation("LabUserInstallationDevice"));
		checkInstallationDevice.setFocusPainted(false);
		checkInstallationDevice.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 
			});
		checkAdministrationUnit.setText(ByMeLang.getInstance().getTranslation("LabUserAdministrationUnit"));
		checkAdministrationUnit.setFocusPainted(false);
		checkAdministrationUnit.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 
			});
		checkSetupScene.setText(ByMeLang.getInstance().getTranslation("LabUserSetupScene"));
		checkSetupScene.setFocusPainted(false);
		checkSetupScene.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkSetupClima.setText(ByMeLang.getInstance().getTranslation("LabUserSetupClima"));
		checkSetupClima.setFocusPainted(false);
		checkSetupClima.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkSetupEventProgram.setText(ByMeLang.getInstance().getTranslation("LabUserSetupEventProgram"));
		checkSetupEventProgram.setFocusPainted(false);
		checkSetupEventProgram.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkSetupChargeControl.setText(ByMeLang.getInstance().getTranslation("LabUserSetupChargeControl"));
		checkSetupChargeControl.setFocusPainted(false);
		checkSetupChargeControl.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkSetupSai.setText(ByMeLang.getInstance().getTranslation("LabUserSetupSai"));
		checkSetupSai.setFocusPainted(false);
		checkSetupSai.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkSetupVideophone.setText(ByMeLang.getInstance().getTranslation("LabUserSetupVideophone"));
		checkSetupVideophone.setFocusPainted(false);
		checkSetupVideophone.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingScene.setText(ByMeLang.getInstance().getTranslation("LabUserUsingScene"));
		checkUsingScene.setFocusPainted(false);
		checkUsingScene.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingClima.setText(ByMeLang.getInstance().getTranslation("LabUserUsingClima"));
		checkUsingClima.setFocusPainted(false);
		checkUsingClima.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingEventProgram.setText(ByMeLang.getInstance().getTranslation("LabUserUsingEventProgram"));
		checkUsingEventProgram.setFocusPainted(false);
		checkUsingEventProgram.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingChargeControl.setText(ByMeLang.getInstance().getTranslation("LabUserUsingChargeControl"));
		checkUsingChargeControl.setFocusPainted(false);
		checkUsingChargeControl.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingSai.setText(ByMeLang.getInstance().getTranslation("LabUserUsingSai"));
		checkUsingSai.setFocusPainted(false);
		checkUsingSai.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkUsingVideophone.setText(ByMeLang.getInstance().getTranslation("LabUserUsingVideophone"));
		checkUsingVideophone.setFocusPainted(false);
		checkUsingVideophone.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkEnablePageAutologout.setText(ByMeLang.getInstance().getTranslation("LabUserEnablePageAutologout"));
		checkEnablePageAutologout.setFocusPainted(false);
		checkEnablePageAutologout.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		checkDisablePageScreensaver.setText(ByMeLang.getInstance().getTranslation("LabUserDisablePageScreensaver"));
		checkDisablePageScreensaver.setFocusPainted(false);
		checkDisablePageScreensaver.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		titledBorderAbil = new TitledBorder(ByMeLang.getInstance().getTranslation("LabAbilitazioni"));
		scrollPaneAbilitazioni.setBorder(titledBorderAbil);
		scrollPaneAbilitazioni.getViewport().add(panelAbilitazioni, null);
		buttonPassword.setText(ByMeLang.getInstance().getTranslation("CambiaPassword"));
		buttonPassword.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					buttonPassword_actionPerformed(e);
				} 

			});
		buttonPassword.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					panelDetail_keyPressed(e);
				} 

			});
		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(scrollPaneUtenti,
					   new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
		panelDati2.add(scrollPaneAbilitazioni,
					   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
		panelDati2.add(buttonPassword,
					   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
						GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));

		if(canCheckInstallation())
			panelAbilitazioni.add(checkInstallationDevice,
								  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
									GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkAdministrationUnit,
							  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkSetupScene,
							  new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkSetupClima,
							  new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkSetupEventProgram,
							  new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkSetupChargeControl,
							  new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkSetupSai,
							  new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		if(canCheckVideophone())
			panelAbilitazioni.add(checkSetupVideophone,
								  new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
									GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkUsingScene,
							  new GridBagConstraints(0, 8, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkUsingClima,
							  new GridBagConstraints(0, 9, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkUsingEventProgram,
							  new GridBagConstraints(0, 10, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkUsingChargeControl,
							  new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelAbilitazioni.add(checkUsingSai,
							  new GridBagConstraints(0, 12, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		if(canCheckVideophone())
			panelAbilitazioni.add(checkUsingVideophone,
								  new GridBagConstraints(0, 13, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
									GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
	}

	public boolean canCheckVideophone()
	{
		return true;
	}

	public boolean canCheckInstallation()
	{
		return false;
	}

	class UtentiTableModel extends DefaultTableModel
	{
		public static final int COL_INDICE = 0;
		public static final int COL_NOME_UTENTE = 1;

		private java.util.List<PasswordRecord> listUtenti = null;
		private int nrows = 0;

		public UtentiTableModel()
		{
			super();
		}

		public int getColumnCount()
		{
			return 2;
		}

		public int getRowCount()
		{
			return nrows;
		}

		public String getColumnName(int column)
		{
			if(column == COL_NOME_UTENTE)
				return ByMeLang.getInstance().getTranslation("LabNomeUtente");
			return "";
		}

		public Class getColumnClass(int column)
		{
			if(column == COL_INDICE)
				return Integer.class;
			return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if(columnIndex == COL_NOME_UTENTE && PanelParametriUtenti.this.mainPanel.isModified() && listUtenti != null && rowIndex >= 0 && rowIndex < listUtenti.size())
				return listUtenti.get(rowIndex).canChangeNomeUtente();
			return false;
		}

		public Object getValueAt(int row, int col)
		{
			try
			{
				if(listUtenti == null || row < 0 || row >= listUtenti.size())
					return null;
				PasswordRecord record = listUtenti.get(row);
				if(col == COL_INDICE)
					return new Integer(record.getIndice().intValue());
				else if(col == COL_NOME_UTENTE)
					return record.getNomeUtenteDefault(ByMeLang.getInstance());
				else
					return null;
			}
			catch(Exception ex)
			{
				LOG.warning("UtentiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
				return null;
			}
		}

		public void setValueAt(Object aValue, int row, int column)
		{
			try
			{
				if(listUtenti == null || row < 0 || row >= listUtenti.size())
					return;
				PasswordRecord record = listUtenti.get(row);
				if(column == COL_NOME_UTENTE)
					record.setNomeUtente((String)aValue);
			}
			catch(Exception ex)
			{
				LOG.warning("UtentiTableModel.setValue() ERROR: " + ex.toString());
			}
		}
        
        public PasswordRecord getUtente(int row)
        {
            if (listUtenti == null || row < 0 || row >= listUtenti.size())
                return null;
            return listUtenti.get(row);
        }

        public PasswordRecord getUtenteByIndice(int indice)
        {
            PasswordRecord recUtente = null;
            if (listUtenti != null) {
                for (Iterator<PasswordRecord> iter = listUtenti.iterator(); iter.hasNext(); ) {
                    PasswordRecord record = iter.next();
                    if (indice == record.getIndice().intValue()) {
                        recUtente = record;
                        break;
                    }
                }
            }
            return recUtente;
        }

        public int getRigaUtente(PasswordRecord recUtente)
        {
            int row = -1;
            if (listUtenti == null || recUtente == null)
                return row;
            for (int i = 0; i < listUtenti.size(); i++) {
                if (Utility.isEqual(listUtenti.get(i).getIndice(), recUtente.getIndice())) {
                    row = i;
                    break;
                }
            }
            return row;
        }

		// aggiorno la vista con i dati della lista
		private void visualizzaUtenti(java.util.List<PasswordRecord> list) throws Exception
        {
            visualizzaUtenti(list, getUtenteSel());
        }

        private void visualizzaUtenti(java.util.List<PasswordRecord> list, PasswordRecord recUtenteSel) throws Exception
        {
			listUtenti = getDbTable().sortByIndice(list);
			nrows = listUtenti != null ? listUtenti.size() : 0;
            if (recUtenteSel != null) {
                int rowUtenteSel = getRigaUtente(recUtenteSel);
                int rowSelected = tableUtenti.getSelectedRow();
                if (rowUtenteSel != rowSelected && rowUtenteSel >= 0) 
                    tableUtenti.setRowSelectionInterval(rowUtenteSel, rowUtenteSel);
                else if ((rowSelected < 0 || rowSelected >= nrows) && nrows > 0)
                    tableUtenti.setRowSelectionInterval(nrows - 1, nrows - 1);
            }
		}

		// Inserisco gli utenti mancanti
		private void inserisciTuttiUtenti() throws Exception
		{
            PasswordRecord recUtenteSel = getUtenteSel();
			if(listUtenti == null)
				listUtenti = new ArrayList<PasswordRecord>();
				
			ListIterator<PasswordRecord> iterator = listUtenti.listIterator();
			PasswordRecord record = null;
			for(int indice = 1; indice <= getDbTable().getMaxRecords(); indice++)
			{
				if(record == null || (record != null && record.getIndice().intValue() < indice))
				{
					if(iterator.hasNext())
						record = iterator.next();
					else
						record = null;
				}
				if(record == null || record != null && record.getIndice().intValue() > indice)
					iterator.add(getDbTable().createRecord(getCurrentIdCentrale(), getCurrentDbVersion(), indice, ByMeLang.getInstance()));
			}
			visualizzaUtenti(listUtenti, recUtenteSel);
		}

		// salva i dati della view nella tabella passata 
		private void salvaUtenti(java.util.List<PasswordRecord> list, PasswordRecord recordUtente) throws Exception
		{
			if(list == null || listUtenti == null)
				return;

            // validazione
			for(int idx1 = 0; idx1 < nrows; idx1++)
			{
				PasswordRecord record = listUtenti.get(idx1);
                if (record.toInsert() || record.toUpdate()) {
                    getDbTable().validateRecord(record, ByMeLang.getInstance());
                  
                    String nomeUtente = record.getNomeUtenteDefault(ByMeLang.getInstance());        
                    if (!Utility.isEmpty(nomeUtente)) {
                        if (!Utility.checkCharacters(nomeUtente, (ISpecialChars)getDbTable()))
                            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNomeUtente", new Object[]{nomeUtente}));
                        for(int idx2 = idx1 + 1; idx2 < nrows; idx2++) {
                            PasswordRecord record2 = listUtenti.get(idx2);
                            if((record2.toInsert() || record2.toUpdate()) && Utility.isEqual(nomeUtente, record2.getNomeUtenteDefault(ByMeLang.getInstance())))
                                throw new Exception(ByMeLang.getInstance().getTranslation("MsgEsisteUtente", new Object[]{nomeUtente}));
                        }
                    }
                }
			}

            // salvataggio: copio modificati e cancellati
            for(PasswordRecord recUtenteUI : listUtenti)
            {
                if(recUtenteUI.toUpdate() || recUtenteUI.toDelete())
                {
                    boolean found = false;
                    for (PasswordRecord recUtenteDb : list) {
                        if(Utility.isEqual(recUtenteUI.getIndice(), recUtenteDb.getIndice()))
                        {
                            RecordUtility.copy(recUtenteUI, recUtenteDb);
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrUtente", new Object[]{String.valueOf(recUtenteUI.getIndice())}));
                }
                if (recordUtente != null && Utility.isEqual(recUtenteUI.getIndice(), recordUtente.getIndice()))
                    RecordUtility.copy(recUtenteUI, recordUtente);
            }
		}

		private java.util.List<PasswordRecord> getListToInsert()
		{
			List<PasswordRecord> list = new ArrayList<PasswordRecord>();
			if(listUtenti == null)
				return list;
			for(PasswordRecord record : listUtenti)
			{
				if(record.toInsert())
					list.add(record);
			}
			return list;
		}
	}

	class TextTableCellRenderer implements TableCellRenderer
	{
		JPasswordField textFieldTmp = new JPasswordField();
		Color bg = tableUtenti.getBackground();
		Color fg = tableUtenti.getForeground();
		Color bgDis = tableUtenti.getBackground();
		Color bgSel = tableUtenti.getSelectionBackground();
		Color fgSel = tableUtenti.getSelectionForeground();

		public TextTableCellRenderer()
		{          
			textFieldTmp.setBorder(null);

			// i caratteri non vengono oscurati
			textFieldTmp.setEchoChar('\u0000');

			textFieldTmp.setFont(tableUtenti.getFont());
			// mi preparo un colore di background standard per le righe disabilitate
			if(tableUtenti.getParent() != null)
				bgDis = tableUtenti.getParent().getBackground();
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if(column == UtentiTableModel.COL_NOME_UTENTE && Utility.isEmpty((String)value))
			{
				PasswordRecord record = ((UtentiTableModel)table.getModel()).getUtente(row);
				if(record != null)
					value = ByMeLang.getInstance().getTranslation("NomeUtenteDefault" + (record.isUtenteDefault() ? record.getIndice() : ""));
			}

			textFieldTmp.setText((value != null) ? " " + (String)value : "");

			boolean edit = ((UtentiTableModel)table.getModel()).isCellEditable(row, column);
			if(!isSelected)
			{
				textFieldTmp.setBackground(edit ? bg : bgDis);
				textFieldTmp.setForeground(fg);
			}
			else
			{
				textFieldTmp.setBackground(bgSel);
				textFieldTmp.setForeground(fgSel);
			}
			return textFieldTmp;          
		}  
	}
    
	class ButtonTableCellRenderer implements TableCellRenderer
	{
		JButton buttonTmp = new JButton();
		Color fg = tableUtenti.getForeground();
		Color bgDis = tableUtenti.getBackground();
		Color bgSel = tableUtenti.getSelectionBackground();
		Color fgSel = tableUtenti.getSelectionForeground();

		public ButtonTableCellRenderer()
		{
			// mi preparo un colore di background standard per le righe disabilitate
			if(tableUtenti.getParent() != null)
			{
				bgDis = tableUtenti.getParent().getBackground();
				buttonTmp.setBackground(bgDis);
			}
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			buttonTmp.setText((value != null) ? ((Integer)value).toString() : "");

			if(!isSelected)
			{
				buttonTmp.setBackground(bgDis);
				buttonTmp.setForeground(fg);
			}
			else
			{
				buttonTmp.setBackground(bgSel);
				buttonTmp.setForeground(fgSel);
			}
			return buttonTmp;          
		}  
	}

	private void myjbInit() throws Exception
    {}

	// Inizializzo i dati della pagina
	protected void initPanel() throws Exception
	{
		// nascondo il record e i bottoni di default
		mainPanel.setRecordBarraStato(false);
		mainPanel.hasButton(0, false);
		mainPanel.hasButton(2, false);
		mainPanel.hasButton(1, false);
		mainPanel.hasButton(3, false);
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(11, false);
		mainPanel.hasButton(13, false);
		mainPanel.hasButton(14, false);
	}
    
	private int getCurrentIdCentrale()
	{
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return recCentrale != null ? recCentrale.getIdCentraleByMe().intValue() : -1;
    }

	private int getCurrentDbVersion()
	{
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return recCentrale != null ? recCentrale.getDatabase().intValue() : -1;
    }

	public IGenericQuery getQuery()
	{
		return getDbTable().getQueryForUI(getCurrentIdCentrale());
	}

	// CAMBIO PAGINA - AGGIORNAMENTO STATO CAMPI
	public void selectPanel (IGenericQuery query) throws Exception
	{
		// contenuto tabella
		tableModelUtenti = new UtentiTableModel();
		tableUtenti.setModel(tableModelUtenti);
		TableColumnModel columnModel = tableUtenti.getColumnModel();
		// colonna indice di dimensione costante
		columnModel.getColumn(UtentiTableModel.COL_INDICE).setPreferredWidth(  25);
		columnModel.getColumn(UtentiTableModel.COL_INDICE).setMinWidth(        25);
		columnModel.getColumn(UtentiTableModel.COL_INDICE).setMaxWidth(        25);

        columnModel.getColumn(UtentiTableModel.COL_NOME_UTENTE).setPreferredWidth( 120);

		// renderer di default per le celle
		tableUtenti.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
		tableUtenti.setDefaultRenderer(String.class, new TextTableCellRenderer());

		// editor per la colonna nome utente
		HostTextField textNomeUtente = new HostTextField();
		textNomeUtente.setMaxLength(14);
		columnModel.getColumn(UtentiTableModel.COL_NOME_UTENTE).setCellEditor(new DefaultCellEditor(textNomeUtente));
	}

	public void writeFields(IGenericRecord record) throws Exception
	{
		// aggiorno le tabelle
		if(tableModelUtenti != null)
		{
 			// stop edit... annullo le modifiche
			if(tableUtenti.isEditing())
				tableUtenti.removeEditor();

			tableModelUtenti.visualizzaUtenti(getDbTable().getListDuplicate());

 			tableUtenti.updateUI();
            
            visualizzaAbilitazioni(getUtenteSel());
		}
	}

	public void readFields(IGenericRecord record) throws Exception
	{
		// stop edit... applico le modifiche
		if(tableUtenti.isEditing())
		{
			int row = tableUtenti.getEditingRow();
			int col = tableUtenti.getEditingColumn();
			Component comp = tableUtenti.getEditorComponent();
			if(row >= 0 && col >= 0 && comp != null && comp instanceof JTextField)
			{
				String value = ((JTextField)comp).getText();
				tableUtenti.setValueAt(value, row, col);
			}
			tableUtenti.removeEditor();
		}        
        
        salvaAbilitazioni(recUtentePrec);

		// aggiorno solo la lista dei record
		if(tableModelUtenti != null)
			tableModelUtenti.salvaUtenti(getDbTable().getList(), (PasswordRecord)record);
	}

	// dopo l'aggiornamento
	public void afterUpdate(IGenericRecord record) throws Exception
	{
		for(PasswordRecord recUtente : (List<PasswordRecord>)getDbTable().getListDuplicate())
		{
			// scrittura sul db
			if(recUtente.toUpdate())
				getDbTable().dbUpdate(recUtente);
			else if(recUtente.toDelete())
				getDbTable().dbDelete(recUtente);
		}
		// inserimenti
		if(tableModelUtenti != null)
		{
			for(PasswordRecord recUtente : tableModelUtenti.getListToInsert())
			{
				getDbTable().dbInsertWithAutoKey(recUtente);
				recUtente.setNewRecord(false);
			}
		}
		writeFields(record);
        refreshOtherPanel();
	}

    private void refreshOtherPanel()
    {
        if (panelParzializzazioni != null)
            panelParzializzazioni.refreshPanel();
    }

	public void setFocus()
	{
		try
		{
			if(tableModelUtenti != null)
				tableModelUtenti.inserisciTuttiUtenti();
		}
		catch(Exception ex)
		{
			HostMsg.showError(ex);
		}
		tableUtenti.updateUI();
        
        visualizzaAbilitazioni(getUtenteSel());
	}
    
    private PasswordRecord getUtenteSel()
    {
        int row = tableUtenti.getSelectedRow();
        return (row >= 0 && tableModelUtenti != null) ? tableModelUtenti.getUtente(row) : null;
    }

   // Abilito i campi in editazione
	public void enableFields(boolean set) throws Exception
	{
		tableUtenti.setEnabled(true);
        checkEnablePageAutologout.setEnabled(false);
        checkDisablePageScreensaver.setEnabled(false);
		enableDettaglioUtente(set, getUtenteSel());
	}

    private void enableDettaglioUtente(boolean set, PasswordRecord record)
    {
		boolean setAbil = set && record != null && record.canChangeAbilitazioni();
        checkInstallationDevice.setEnabled(setAbil && canCheckInstallation());
		checkAdministrationUnit.setEnabled(setAbil);
		checkSetupScene.setEnabled(setAbil);
		checkSetupClima.setEnabled(setAbil);
		checkSetupEventProgram.setEnabled(setAbil);
		checkSetupChargeControl.setEnabled(setAbil);
		checkSetupSai.setEnabled(setAbil);
 		checkSetupVideophone.setEnabled(setAbil && canCheckVideophone());
		checkUsingScene.setEnabled(setAbil);
		checkUsingClima.setEnabled(setAbil);
		checkUsingEventProgram.setEnabled(setAbil);
		checkUsingChargeControl.setEnabled(setAbil);
		checkUsingSai.setEnabled(setAbil);
 		checkUsingVideophone.setEnabled(setAbil && canCheckVideophone());
        buttonPassword.setEnabled(set && record != null);
    }

	public boolean help()
	{
 		return true;
 	}

    void tableUtenti_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER ||
            e.getKeyCode() == KeyEvent.VK_TAB ||
            e.getKeyCode() == KeyEvent.VK_UP ||
            e.getKeyCode() == KeyEvent.VK_DOWN)
            selezUtente();
    }

    void tableUtenti_mouseReleased(MouseEvent e)
    {
        selezUtente();
    }
    
    private void selezUtente()
    {
        try {
            salvaAbilitazioni(recUtentePrec);
            recUtentePrec = null;
            visualizzaAbilitazioni(getUtenteSel());
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    private void visualizzaAbilitazioni(PasswordRecord record)
    {
		int abilitazioni = record != null ? record.getAbilitazioni().intValue() : 0;
		checkInstallationDevice.setSelected((abilitazioni & 0x0001) != 0);
		checkAdministrationUnit.setSelected((abilitazioni & 0x0002) != 0);
		checkSetupScene.setSelected((abilitazioni & 0x0004) != 0);
		checkSetupClima.setSelected((abilitazioni & 0x0010) != 0);
		checkSetupEventProgram.setSelected((abilitazioni & 0x0040) != 0);
		checkSetupChargeControl.setSelected((abilitazioni & 0x0100) != 0);
		checkSetupSai.setSelected((abilitazioni & 0x0400) != 0);
 		checkSetupVideophone.setSelected((abilitazioni & 0x1000) != 0);
		checkUsingScene.setSelected((abilitazioni & 0x0008) != 0);
		checkUsingClima.setSelected((abilitazioni & 0x0020) != 0);
		checkUsingEventProgram.setSelected((abilitazioni & 0x0080) != 0);
		checkUsingChargeControl.setSelected((abilitazioni & 0x0200) != 0);
		checkUsingSai.setSelected((abilitazioni & 0x0800) != 0);
 		checkUsingVideophone.setSelected((abilitazioni & 0x2000) != 0);
		checkEnablePageAutologout.setSelected((abilitazioni & 0x4000) != 0);
		checkDisablePageScreensaver.setSelected((abilitazioni & 0x8000) != 0);
        
        enableDettaglioUtente(mainPanel.isModified(), record);

        recUtentePrec = record;
    }
    
    private void salvaAbilitazioni(PasswordRecord record) 
    {
        if (mainPanel.isModified() && record != null && record.canChangeAbilitazioni()) {
            int abilitazioni = 0;
            if (checkInstallationDevice.isSelected())
                abilitazioni |= 0x0001;
            if (checkAdministrationUnit.isSelected())
                abilitazioni |= 0x0002;
            if (checkSetupScene.isSelected())
                abilitazioni |= 0x0004;
            if (checkSetupClima.isSelected())
                abilitazioni |= 0x0010;
            if (checkSetupEventProgram.isSelected())
                abilitazioni |= 0x0040;
            if (checkSetupChargeControl.isSelected())
                abilitazioni |= 0x0100;
            if (checkSetupSai.isSelected())
                abilitazioni |= 0x0400;
            if (checkSetupVideophone.isSelected())
                abilitazioni |= 0x1000;
            if (checkUsingScene.isSelected())
                abilitazioni |= 0x0008;
            if (checkUsingClima.isSelected())
                abilitazioni |= 0x0020;
            if (checkUsingEventProgram.isSelected())
                abilitazioni |= 0x0080;
            if (checkUsingChargeControl.isSelected())
                abilitazioni |= 0x0200;
            if (checkUsingSai.isSelected())
                abilitazioni |= 0x0800;
            if (checkUsingVideophone.isSelected())
                abilitazioni |= 0x2000;
            if (checkEnablePageAutologout.isSelected())
                abilitazioni |= 0x4000;
            if (checkDisablePageScreensaver.isSelected())
                abilitazioni |= 0x8000;
            record.setAbilitazioni(abilitazioni);
        }
    }
    
    void buttonPassword_actionPerformed(ActionEvent e)
    {
        try {
            PasswordRecord recordUtente = getUtenteSel();
            if (recordUtente != null && tableModelUtenti != null) {
                if (recordUtente.getIndice().intValue() != 3) {
                    DlgPasswordUtente dlg = new DlgPasswordUtente(frmModulo, recordUtente, tableModelUtenti.getUtenteByIndice(recordUtente.getIndicePasswordForCheck()));
                    FrmModulo.centerWindow(dlg);
                
                    dlg.setModal(true);
                    dlg.setVisible(true);
                }
                else
                    HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgCannotModifyPasswordForCurrentUser", new Object[]{recordUtente.getNomeUtente()}));
            }
            else
                HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgNoSelUtente"));				
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
	//-----------------------------------------------------------------------------
	public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto)
	{
		ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
		print.prnl(descrImpianto);
		print.prall('=');
		print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[]{recCentrale.getDescCentrale()}));
		print.prall('=');
		print.nl();
		print.prun(ByMeLang.getInstance().getTranslation("TabUtenti"));
		print.nl();
	}

	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl1) throws Exception
	{
	    final Object[][] listaAbilitazioni = {
	        { 0x0001,   "LabUserInstallationDevice"             }, 
            { 0x0002,   "LabUserAdministrationUnit"             }, 
            { 0x0004,   "LabUserSetupScene"                     }, 
            { 0x0010,   "LabUserSetupClima"                     }, 
            { 0x0040,   "LabUserSetupEventProgram"              }, 
            { 0x0100,   "LabUserSetupChargeControl"             }, 
            { 0x0400,   "LabUserSetupSai"                       }, 
            { 0x1000,   "LabUserSetupVideophone"                }, 
            { 0x0008,   "LabUserUsingScene"                     }, 
            { 0x0020,   "LabUserUsingClima"                     }, 
            { 0x0080,   "LabUserUsingEventProgram"              }, 
            { 0x0200,   "LabUserUsingChargeControl"             }, 
            { 0x0800,   "LabUserUsingSai"                       }, 
            { 0x2000,   "LabUserUsingVideophone"                }
        };
		PasswordRecord recPassword = (PasswordRecord)record;
		if(recPassword != null)
		{
			String[] labels = {
                ByMeLang.getInstance().getTranslation("LabNomeUtente") + ": ",
                ByMeLang.getInstance().getTranslation("LabAbilitazioni") + ": "
            };
			print.setLabels(labels);
			print.tab(5);
			print.pr("[" + String.valueOf(recPassword.getIndice()) + "]");
			print.tab(9);
            print.prlabel(0);
			print.prnl(recPassword.getNomeUtenteDefault(ByMeLang.getInstance()));
			print.tab(9);
            print.prlabel(1);
            int nAbil = 0;
            for (Object[] abilitazione : listaAbilitazioni) {
    			Integer abilCode = (Integer)abilitazione[0];
                String abilLabel = (String)abilitazione[1];
                boolean checkAbil = (abilCode.intValue() != 0x0001 &&
                                     abilCode.intValue() != 0x1000 &&
                                     abilCode.intValue() != 0x2000) ||
                                     (abilCode.intValue() == 0x0001 && canCheckInstallation()) ||
                                     (abilCode.intValue() == 0x1000 && canCheckVideophone()) ||
                                     (abilCode.intValue() == 0x2000 && canCheckVideophone());
                if (checkAbil) {
    				if((recPassword.getAbilitazioni().intValue() & abilCode.intValue()) != 0)
    				{
    					print.prnl(ByMeLang.getInstance().getTranslation(abilLabel));
    					print.tab(9);
                        print.space(print.getLabelsChar());
                        nAbil++;
    				}
                }
            }
			print.nl((nAbil == 0) ? 2 : 1);
		}
	}
}
