/*
 * Edits one program record, meaning its set points (T0, plus T1 to T3 for heating and for
 * cooling), and that program's per-weekday heating and cooling schedules. Each schedule is drawn
 * as a graph of 3 rows and 96 columns, four columns per hour. writeFields loads the record and
 * both weekday lists, adds any missing days, and shows day 1. The day buttons save the visible
 * graphs into their weekday records before moving. readFields and checkEdit write set points and
 * weekday lists back. importaDatiProgramma reads everything from the device through GsmSerial and
 * replaces the stored rows, and configuraProgramma sends stored schedules to it. State is shared
 * through listRisc, listCond and the hidden textDayOfWeek field, which visGraph parses, so
 * setDayOfWeek must run before any redraw.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronoCoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.CronoHeatingProgramRecord;
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;
import crs.etpro.etbase.sistemi.record.IRecordWeekday;
import crs.etpro.etbase.sistemi.record.IRecordWeekdayCrono;
import crs.etpro.etbase.sistemi.table.CronoCoolingProgramTable;
import crs.etpro.etbase.sistemi.table.CronoHeatingProgramTable;
import crs.etpro.etbase.sistemi.table.CronoProgramTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IWeekdayTable;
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
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class PanelDispositiviProgramma extends PanelDbDetail 
{
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayoutRisc = new GridBagLayout();
	GridBagLayout gridBagLayoutCond = new GridBagLayout();
	JPanel panelRisc = new JPanel();
	JPanel panelCond = new JPanel();
	TitledBorder titledBorderRisc;
	TitledBorder titledBorderCond;
	JButton buttonGiornoPrec = new JButton();
	JButton buttonGiornoSucc = new JButton();
	JLabel labelGiorno = new JLabel();
	JLabel labelGiornoLungo = new JLabel();
	JLabel labelT0Risc = new JLabel();
	JLabel labelT1Risc = new JLabel();
	JLabel labelT2Risc = new JLabel();
	JLabel labelT3Risc = new JLabel();
	JLabel labelT1Cond = new JLabel();
	JLabel labelT2Cond = new JLabel();
	JLabel labelT3Cond = new JLabel();
	JLabel labelGraphRisc = new JLabel();
	JLabel labelGraphCond = new JLabel();
	HostTextField textT0Risc = new HostTextField();
	HostTextField textT1Risc = new HostTextField();
	HostTextField textT2Risc = new HostTextField();
	HostTextField textT3Risc = new HostTextField();
	HostTextField textT1Cond = new HostTextField();
	HostTextField textT2Cond = new HostTextField();
	HostTextField textT3Cond = new HostTextField();
	JScrollPane scrollPaneRisc = new JScrollPane();
	JScrollPane scrollPaneCond = new JScrollPane();
	JPanel panelRiscScroll = new JPanel();
	JPanel panelRiscGraph = new JPanel();
	JPanel panelCondScroll = new JPanel();
	JPanel panelCondGraph = new JPanel();
	BorderLayout borderLayoutRiscScroll = new BorderLayout();
	BorderLayout borderLayoutRiscGraph = new BorderLayout();
	BorderLayout borderLayoutCondScroll = new BorderLayout();
	BorderLayout borderLayoutCondGraph = new BorderLayout();
	
	/**
	 * Both graphs stay null until myjbInit runs, and saveGraph, visGraph and enableFields use them
	 * unchecked, so initialize must complete before any of those is called.
	 */
	Gsm01913GraphTable riscGraph = null;
	Gsm01913GraphTable condGraph = null;
	
	/**
	 * Hidden holder of the day being shown, 1 to 7, as text. Only setDayOfWeek writes it, and
	 * visGraph and setNewDayOfWeek parse it back.
	 */
	HostTextField textDayOfWeek = new HostTextField();
	
	/**
	 * First panel of the module; its current record supplies the communicator id used by getQuery
	 * and importaDati.
	 */
	private PanelDb panelGsm = null;

	private CronoHeatingProgramTable tblCronoHeatingProgram = new CronoHeatingProgramTable();
	private CronoCoolingProgramTable tblCronoCoolingProgram = new CronoCoolingProgramTable();
	
	/**
	 * In-memory weekday records of the shown program, one list for heating and one for cooling.
	 * Graph edits land here, and checkEdit persists them. writeFields replaces these lists;
	 * importaDatiProgramma and clear empty and refill them in place.
	 */
	private List<CronoHeatingProgramRecord> listRisc = new ArrayList<CronoHeatingProgramRecord>();
	private List<CronoCoolingProgramRecord> listCond = new ArrayList<CronoCoolingProgramRecord>();
	
	private final static Dimension T_DIMENSION = new Dimension(45, 15);
	private final static Dimension GRAPH_DIMENSION = new Dimension(674, 77);
	private final static Dimension LABEL_DIMENSION = new Dimension(674, 15);
	/**
	 * Upper bound for control fonts: setFontSize shrinks anything larger to this size and leaves
	 * smaller fonts alone.
	 */
	private final static float LABEL_SIZE = 11;
	/**
	 * Hour numbers 0 to 23 for the scale under each graph. They line up with the columns only
	 * through the spaces inside the string, so the alignment depends on LABEL_SIZE and the
	 * GRAPH_DIMENSION width.
	 */
	private final static String X_GRAPH = 
		"0        1       2        3       4       5        6       7       8        9       10      11     12     13      14     15     16      17     18     19      20     21     22     23";
	
	protected DbTable createDbTable()
	{
		return new CronoProgramTable();
	}
	@Override
	public CronoProgramTable getDbTable()
	{
		return (CronoProgramTable)super.getDbTable();
	}

	/**
	 * Exceptions during building are only printed, so a failure leaves the panel partly built
	 * rather than stopping the module. jbInit must precede myjbInit, because the graph panels get
	 * their BorderLayout there before myjbInit adds tables with BorderLayout.CENTER.
	 */
	public void initialize()
	{
		panelGsm = frmModulo.getPanelDb(0);
		
		try {
			jbInit();
			myjbInit();
			initPanel();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception 
	{
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(700, 250));
		panelDati1.setLayout(gridBagLayout1);
		panelRisc.setLayout(gridBagLayoutRisc);
		panelCond.setLayout(gridBagLayoutCond);

		// This field is never shown or edited; it only carries the current day for the other
		// methods.
		textDayOfWeek.setEnabled(false);
		textDayOfWeek.setVisible(false);
		
		buttonGiornoPrec.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonGiornoPrec"));
		buttonGiornoPrec.setFocusPainted(false);
		buttonGiornoPrec.setPreferredSize(new Dimension(25, 25));
		buttonGiornoPrec.setMinimumSize(new Dimension(25, 25));
		buttonGiornoPrec.setMaximumSize(new Dimension(25, 25));
		// Every control in the panel forwards key presses to panelDetail_keyPressed, so keys reach
		// the same handler whichever control has focus.
		buttonGiornoPrec.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});
		buttonGiornoPrec.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonGiornoPrec_actionPerformed(e);
			}
		});
			
		buttonGiornoSucc.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonGiornoSucc"));
		buttonGiornoSucc.setFocusPainted(false);
		buttonGiornoSucc.setPreferredSize(new Dimension(25, 25));
		buttonGiornoSucc.setMinimumSize(new Dimension(25, 25));
		buttonGiornoSucc.setMaximumSize(new Dimension(25, 25));
		buttonGiornoSucc.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});
		buttonGiornoSucc.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonGiornoSucc_actionPerformed(e);
			}
		});
			
		labelT0Risc.setText(GsmLang.getInstance().getTranslation("LabT0"));
		labelT1Risc.setText(GsmLang.getInstance().getTranslation("LabT1"));
		labelT2Risc.setText(GsmLang.getInstance().getTranslation("LabT2"));
		labelT3Risc.setText(GsmLang.getInstance().getTranslation("LabT3"));

		labelT1Cond.setText(GsmLang.getInstance().getTranslation("LabT1"));
		labelT2Cond.setText(GsmLang.getInstance().getTranslation("LabT2"));
		labelT3Cond.setText(GsmLang.getInstance().getTranslation("LabT3"));

		textT0Risc.setToolTipText(GsmLang.getInstance().getTranslation("HintT0"));
		textT0Risc.setPreferredSize(T_DIMENSION);
		setFontSize(textT0Risc);
		textT0Risc.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		textT1Risc.setToolTipText(GsmLang.getInstance().getTranslation("HintT1"));
		textT1Risc.setPreferredSize(T_DIMENSION);
		setFontSize(textT1Risc);
		textT1Risc.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		textT2Risc.setToolTipText(GsmLang.getInstance().getTranslation("HintT2"));
		textT2Risc.setPreferredSize(T_DIMENSION);
		setFontSize(textT2Risc);
		textT2Risc.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		textT3Risc.setToolTipText(GsmLang.getInstance().getTranslation("HintT3"));
		textT3Risc.setPreferredSize(T_DIMENSION);
		setFontSize(textT3Risc);
		textT3Risc.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		panelRiscGraph.setLayout(borderLayoutRiscGraph);
		panelRiscGraph.setBorder(new LineBorder(Color.gray));
		panelRiscGraph.setPreferredSize(GRAPH_DIMENSION);
		panelRiscGraph.setMinimumSize(GRAPH_DIMENSION);
		panelRiscGraph.setMaximumSize(GRAPH_DIMENSION);

		panelCondGraph.setLayout(borderLayoutCondGraph);
		panelCondGraph.setBorder(new LineBorder(Color.gray));
		panelCondGraph.setPreferredSize(GRAPH_DIMENSION);
		panelCondGraph.setMinimumSize(GRAPH_DIMENSION);
		panelCondGraph.setMaximumSize(GRAPH_DIMENSION);

		textT1Cond.setToolTipText(GsmLang.getInstance().getTranslation("HintT1"));
		textT1Cond.setPreferredSize(T_DIMENSION);
		setFontSize(textT1Cond);
		textT1Cond.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		textT2Cond.setToolTipText(GsmLang.getInstance().getTranslation("HintT2"));
		textT2Cond.setPreferredSize(T_DIMENSION);
		setFontSize(textT2Cond);
		textT2Cond.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		textT3Cond.setToolTipText(GsmLang.getInstance().getTranslation("HintT3"));
		textT3Cond.setPreferredSize(T_DIMENSION);
		setFontSize(textT3Cond);
		textT3Cond.addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		labelGraphRisc.setText(X_GRAPH);
		labelGraphCond.setText(X_GRAPH);
		
		labelGraphRisc.setPreferredSize(LABEL_DIMENSION);
		labelGraphCond.setPreferredSize(LABEL_DIMENSION);
		
		setFontSize(labelGraphRisc);
		setFontSize(labelGraphCond);
		
		titledBorderRisc = new TitledBorder(GsmLang.getInstance().getTranslation("LabRiscaldamento"));
		titledBorderCond = new TitledBorder(GsmLang.getInstance().getTranslation("LabCondizionamento"));

		scrollPaneRisc.setBorder(titledBorderRisc);
		scrollPaneCond.setBorder(titledBorderCond);

		this.add(panelDati1, BorderLayout.CENTER);

		// T3, T2 and T1 sit in grid rows 0 to 2, from top to bottom, beside the graph, which spans
		// those same three rows. Each field therefore lines up with one graph row.
		panelRisc.add(labelT3Risc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		panelRisc.add(labelT2Risc, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panelRisc.add(labelT1Risc, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		// T0 goes in row 4, below the hour scale in row 3, because it has no graph row of its own.
		// The cooling panel has no T0 at all.
		panelRisc.add(labelT0Risc, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));

		panelRisc.add(textT3Risc, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelRisc.add(textT2Risc, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panelRisc.add(textT1Risc, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 0), 0, 0));
		panelRisc.add(textT0Risc, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

		// The graph has gridheight 3, which spans the T3, T2 and T1 rows, and fills that area.
		panelRisc.add(panelRiscGraph, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
		panelRisc.add(labelGraphRisc, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

		scrollPaneRisc.getViewport().add(panelRisc, null);

		panelRiscScroll.setLayout(borderLayoutRiscScroll);
		panelRiscScroll.add(scrollPaneRisc, BorderLayout.CENTER);

		panelCond.add(labelT3Cond, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		panelCond.add(labelT2Cond, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panelCond.add(labelT1Cond, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

		panelCond.add(textT3Cond, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelCond.add(textT2Cond, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panelCond.add(textT1Cond, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 0), 0, 0));

		panelCond.add(panelCondGraph, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
		panelCond.add(labelGraphCond, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

		scrollPaneCond.getViewport().add(panelCond, null);

		panelCondScroll.setLayout(borderLayoutCondScroll);
		panelCondScroll.add(scrollPaneCond, BorderLayout.CENTER);
		
		panelDati1.add(buttonGiornoPrec, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0 
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panelDati1.add(labelGiorno, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 30), 0, 0));
		panelDati1.add(buttonGiornoSucc, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0 
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 30), 0, 0));
		panelDati1.add(labelGiornoLungo, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 30), 0, 0));
		// Both scroll panes get weight 1.0 in each direction, so they split the extra space
		// evenly.
		panelDati1.add(panelRiscScroll, new GridBagConstraints(0, 4, 4, 1, 1.0, 1.0 
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
		panelDati1.add(panelCondScroll, new GridBagConstraints(0, 5, 4, 1, 1.0, 1.0 
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	private void myjbInit() throws Exception
	{
		buttonGiornoPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("prior.gif")));
		buttonGiornoSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("next.gif")));
		
		// 96 columns is 24 hours times 4 columns, the layout that visGraph fills and saveGraph
		// reads back.
		riscGraph = new Gsm01913GraphTable(this, 3, 96, Color.red);
		condGraph = new Gsm01913GraphTable(this, 3, 96, Color.blue);
		condGraph.setRowAlwaysSel(2);
		
		panelRiscGraph.add(riscGraph.getTable(), BorderLayout.CENTER);
		panelCondGraph.add(condGraph.getTable(), BorderLayout.CENTER);
		
		riscGraph.getTable().addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});
		condGraph.getTable().addKeyListener(new java.awt.event.KeyAdapter() 
		{
			public void keyPressed(final KeyEvent e) 
			{
				panelDetail_keyPressed(e);
			}
		});

		// Invisible label holding the longest day name, keeps the layout width stable
		String giornoLungo = "";
		
		// Looks up the day keys 1 to 7 and keeps the longest translation. A missing translation is
		// skipped rather than failing the loop.
		for(int day=1;day<=7;day++)
		{
			String translation = GsmLang.getInstance().getTranslation("LabDayOfWeek"+day);
			
			if(translation!=null)
			{
				if(translation.length()>giornoLungo.length())
				{
					giornoLungo = translation;
				}
			}
		}
		
		labelGiornoLungo.setText(giornoLungo);
		labelGiornoLungo.setForeground(labelGiornoLungo.getBackground());
	}

	/**
	 * A null component is ignored. Only fonts above LABEL_SIZE are replaced, so a smaller default
	 * font is kept.
	 */
	private void setFontSize(final Component component)
	{
		if(component != null)
		{
			if(component.getFont().getSize() > LABEL_SIZE)
			{
				component.setFont(component.getFont().deriveFont(LABEL_SIZE));
			}
		}		
	}

	protected void initPanel() throws Exception
	{
		// Visualizzo la barra di stato.
		mainPanel.setRecordBarraStato(true);
		
		// Nascondo i bottoni che
		// non servono al pannello.
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(11, false);
	}

	/**
	 * Returns -1 when the first panel is missing or has no current record; getQuery and the import
	 * pass that value on as is.
	 */
	private int getCurrentIdComunicatore()
	{
		final ComunicatoreRecord recCom = (ComunicatoreRecord)(panelGsm != null ? panelGsm.getCurrentRecord(): null);
		
		return recCom != null ? recCom.getObject().getIdComunicatore().intValue(): 
			-1;
	}
	
	/**
	 * Lists only the programs of the communicator currently selected in the first panel.
	 */
	public IGenericQuery getQuery()
	{
		return getDbTable().getQueryForUI(getCurrentIdComunicatore());
	}

	/**
	 * Fills the panel from a program record. With a null record, the lists end up empty, the
	 * graphs are not redrawn, and the day buttons are disabled.
	 */
	public void writeFields(IGenericRecord record) throws Exception
	{
		// Both lists are emptied first, so a null record leaves no weekday data from the previous
		// program behind.
		clear(listRisc);
		clear(listCond);
		
		if(record != null)
		{
			final CronoProgramRecord recProgram = (CronoProgramRecord)record;

			// The day is reset to 1 before visGraph runs, because visGraph parses it from
			// textDayOfWeek.
			setDayOfWeek(1);
			// Set points are stored in tenths, so 215 is shown as "2 1 . 5" because addBlank is
			// true.
			textT0Risc.setText(getTemperatura(recProgram.getT0SetPoint().intValue(), true));
			textT1Risc.setText(getTemperatura(recProgram.getT1SetPointHeating().intValue(), true));
			textT2Risc.setText(getTemperatura(recProgram.getT2SetPointHeating().intValue(), true));
			textT3Risc.setText(getTemperatura(recProgram.getT3SetPointHeating().intValue(), true));
			textT1Cond.setText(getTemperatura(recProgram.getT1SetPointCooling().intValue(), true));
			textT2Cond.setText(getTemperatura(recProgram.getT2SetPointCooling().intValue(), true));
			textT3Cond.setText(getTemperatura(recProgram.getT3SetPointCooling().intValue(), true));

			// Each list is replaced by the database rows for this program. checkWeekday then fills
			// any missing days, so both lists cover days 1 to 7 before drawing.
			listRisc = tblCronoHeatingProgram.dbSelectByProgram(recProgram);
			checkWeekday((List)listRisc, tblCronoHeatingProgram, recProgram);
			
			listCond = tblCronoCoolingProgram.dbSelectByProgram(recProgram);
			checkWeekday((List)listCond, tblCronoCoolingProgram, recProgram);
			
			// Draws day 1 for both heating and cooling.
			visGraph();
		}
		
		buttonGiornoPrec.setEnabled(record != null);
		buttonGiornoSucc.setEnabled(record != null);
	}

	/**
	 * Ensures a weekday list has a record for each day from 1 to 7. It walks the sorted list with
	 * a ListIterator and adds default records from dbTable.createRecord for gaps. Example:
	 * weekdays [1, 3] gain default days 2, 4, 5, 6 and 7, and the user is told which days were
	 * filled.
	 */
	private void checkWeekday(final List<? extends IRecordWeekday> list, final IWeekdayTable dbTable, final CronoProgramRecord recProgram) throws Exception
	{
		if(list != null && dbTable != null)
		{
			sortWeekday(list);
			
			String msgDayDefault = "";
			int nDayDefault = 0;
			final ListIterator<IRecordWeekday> iterator = (ListIterator<IRecordWeekday>)list.listIterator();
			IRecordWeekday record = null;
			
			for(int day=1;day<=7;day++)
			{
				// The iterator advances only when there is no current record or its weekday is
				// already behind the day being checked. A record ahead of the day is therefore
				// held for a later pass.
				if(record == null || 
				   (record != null && record.getWeekday().intValue() < day))
				{
					if(iterator.hasNext())
					{
						record = iterator.next();
					}
					else
					{
						record = null;
					}
				}
				
				// No record, or one for a later day, means this day is missing. The default is
				// added at the iterator's position, so the list may no longer be in weekday order;
				// visGraph finds days by weekday, so order does not matter to it.
				if(record == null ||
				   (record != null && record.getWeekday().intValue() > day))
				{
					//Creo un nuovo record con valori di default
					//e lo inserisco
					iterator.add(dbTable.createRecord(recProgram, day));
					msgDayDefault += ((nDayDefault > 0) ? ", " : "") + GsmLang.getInstance().getTranslation("LabDayOfWeek"+day);
					nDayDefault ++;
				}
			}
			
			// The notice appears only when 1 to 6 days were filled in. A program with no rows at
			// all gets all 7 days silently.
			if(nDayDefault > 0 && nDayDefault < 7)
			{
				HostMsg.showInfo(GsmLang.getInstance().getTranslation((dbTable instanceof CronoHeatingProgramTable) ? "MsgMancaRecordRisc" : "MsgMancaRecordCond", new Object[]{msgDayDefault}) +
						GsmLang.getInstance().getTranslation("MsgMancaRecordRiscCond"));
			}
		}
	}
	
	/**
	 * Sorts in place by ascending weekday; records with the same weekday keep their relative order
	 * because Collections.sort is stable.
	 */
	private void sortWeekday(List<? extends IRecordWeekday> list)
	{
		if(list != null)
		{
			Collections.sort(list, new Comparator<IRecordWeekday>()
			{
				public int compare(IRecordWeekday o1, IRecordWeekday o2)
				{
					final int day1 = o1.getWeekday();
					final int day2 = o2.getWeekday();
					
					if(day1 < day2)
					{
						return -1;
					}
					else
					if(day1 > day2)
					{
						return 1;
					}
					
					return 0;
				}});
		}
	}
	
	/**
	 * Requires textDayOfWeek to hold a number. Each caller sets it through setDayOfWeek before
	 * this runs.
	 */
	private void visGraph() throws Exception
	{
		final int currentDay = Integer.parseInt(textDayOfWeek.getText()); 

		visGraph(riscGraph, listRisc, currentDay);
		visGraph(condGraph, listCond, currentDay);
	}
	
	/**
	 * Draws one day's schedule. The data array holds, for each hour h, a level at index h*2 and a
	 * delay at h*2+1. The delay is the column within the hour, 0 to 3, where that level starts.
	 * Columns before it keep the previous level.
	 */
	private void visGraph(Gsm01913GraphTable graph, List<? extends IRecordWeekdayCrono> listData, int currentDay) throws Exception
	{
		IRecordWeekdayCrono recData = null;
		
		for(IRecordWeekdayCrono record : listData)
		{
			if(record.getWeekday().intValue() == currentDay)
			{
				recData = record;
				break;
			}
		}
		
		// The starting previous level is hour 23's level at index 46. Columns that come before
		// hour 0's change therefore show the day's final level, which matches saveGraph reading
		// column 95. With no record for the day, every column gets -1.
		int livello_prec = ((recData != null) ? recData.getDataArray(46) : -1); 
		int ncol = 0;
		int livello=-1, ritardo=-1;

		for(int h=0;h<24;h++)
		{
			livello = ((recData != null) ? recData.getDataArray(h * 2) : -1);
			ritardo = ((recData != null) ? recData.getDataArray(h * 2 + 1) : -1);

			// Example: previous level 1, hour level 2, delay 2 gives columns 1, 1, 2, 2. Delay 0
			// makes all four columns 2, and delay -1 (no record) also passes every test.
			graph.setLivello(ncol++, (ritardo == 0) ? livello : livello_prec);
			graph.setLivello(ncol++, (ritardo <= 1) ? livello : livello_prec);
			graph.setLivello(ncol++, (ritardo <= 2) ? livello : livello_prec);
			graph.setLivello(ncol++, (ritardo <= 3) ? livello : livello_prec);
			
			livello_prec = livello;
		}
		
		// The graph is marked unmodified, and the record is attached so that saveGraph later
		// writes edits back into this same record object.
		graph.refresh();
		graph.setModified(false);
		graph.setObjGraphValue(recData);
	}
	
	/**
	 * Only graphs edited since the last draw or save are written back, into the record that
	 * visGraph attached to them.
	 */
	private void saveGraph() throws Exception
	{
		if(riscGraph.isModified())
		{
			final CronoHeatingProgramRecord recHeating = (CronoHeatingProgramRecord)riscGraph.getObjGraphValue();
			saveGraph(riscGraph, recHeating); 
		}
		if(condGraph.isModified())
		{
			final CronoCoolingProgramRecord recCooling = (CronoCoolingProgramRecord)condGraph.getObjGraphValue();
			saveGraph(condGraph, recCooling);
		}
	}

	/**
	 * The reverse of visGraph. For each hour it stores the level of the first column that differs
	 * from the previous level, along with that column index as the delay. An hour holds one level
	 * and one delay, so only its first change is kept: columns 1, 2, 3, 3 after level 1 store
	 * level 2 with delay 1. A null record writes nothing but still clears the modified flag.
	 */
	private void saveGraph(Gsm01913GraphTable graph, IRecordWeekdayCrono recWeekday) throws Exception
	{
		if(recWeekday != null)
		{
			int livello=-1, livello_prec=-1, ritardo=-1;
			
			// The previous level starts from the last column, 95, which mirrors visGraph starting
			// from hour 23.
			livello_prec = graph.getLivello(95);
			
			for(int h=0;h<24;h++)
			{
				// If no column differs, the delay stays 0 and the level stays equal to the
				// previous one, which is column 3's value.
				ritardo = getRitardo(0);
				
				for(int col=0;col<4;col++)
				{
					livello = graph.getLivello(h * 4 + col);
					
					if(livello != livello_prec)
					{
						ritardo = getRitardo(col);
						break;
					}
				}

				recWeekday.setDataArray(h * 2, livello);
				recWeekday.setDataArray(h * 2 + 1, ritardo);

				livello_prec = livello;
			}
		}
		
		graph.setModified(false);
	}
	
	/**
	 * Maps columns 0 to 3 to delays 0 to 3, and any other value to -1.
	 */
	private int getRitardo(int col)
	{
		int ritardo;
		
		switch(col)
		{
		case 0:
			ritardo = 0;
			break;
		case 1:
			ritardo = 1;
			break;
		case 2:
			ritardo = 2;
			break;
		case 3:
			ritardo = 3;
			break;
		default:
			ritardo = -1;
			break;
		}
		
		return ritardo;
	}
	
	/**
	 * Keeps the hidden day field and the visible day name in step; day is expected in the range 1
	 * to 7.
	 */
	private void setDayOfWeek(int day)
	{
		textDayOfWeek.setText(String.valueOf(day));
		labelGiorno.setText(GsmLang.getInstance().getTranslation("LabDayOfWeek"+day));
	}

	/**
	 * Formats a value in tenths with a decimal point before the last digit. A value with one digit
	 * is first padded with "0" and then falls through to get a leading space, so 5 becomes " 05".
	 * addBlank puts a space between characters. Examples: 215 with no blanks gives "21.5", and 5
	 * gives " 0.5".
	 */
	private String getTemperatura(int temp, boolean addBlank)
	{
		final String blank = addBlank ? " " : "";
		
		String s = String.valueOf(temp);
		
		switch(s.length())
		{
		case 1:
			s = "0" + s;
		case 2:
			s = " " + s;
			break;
		}
		
		String temperatura = "";
		
		// The point and a blank go in just before the last character, and a blank goes before
		// every character except the first.
		for(int i=0;i<s.length();i++)
		{
			if(i > 0)
			{
				temperatura += blank;
			}
			if(i == s.length()-1)
			{
				temperatura += ".";
				temperatura += blank;
			}
			
			temperatura += s.charAt(i);
		}
		
		return temperatura;
	}
	
	/**
	 * The inverse of getTemperatura. It drops spaces, turns commas into dots, parses the result as
	 * a double and returns tenths truncated to an int. So "2 1 . 5" or "21,5" gives 215, and null
	 * or empty gives 0. Text that does not parse raises an Exception whose translated message
	 * carries the cleaned text.
	 */
	private int readTemperatura(String temperatura) throws Exception
	{
		try
		{
			if(temperatura != null)
			{
				int i;
				char[] chars = temperatura.toCharArray();
				
				temperatura = "";
				
				for(i=0;i<chars.length;i++)
				{
					if(chars[i] != ' ')
					{
						temperatura += (chars[i] == ',' ? '.' : chars[i]);
					}
				}
			}
			
			double doubleValue = Double.parseDouble((temperatura != null && temperatura.length() > 0) ? temperatura : "0");
			
			return (int)(doubleValue * 10);
		}
		catch(NumberFormatException ex)
		{
			throw new Exception(GsmLang.getInstance().getTranslation("MsgErrValore", new Object[]{temperatura}));
		}
	}
	
	
	/**
	 * saveGraph runs first, so edits on the day currently shown reach their weekday record along
	 * with the set points. Any unparsable set point throws before the later fields are set.
	 */
	public void readFields(IGenericRecord record) throws Exception 
	{
		final CronoProgramRecord recProgram = (CronoProgramRecord)record;
		
		saveGraph();
		
		recProgram.setT0SetPoint(readTemperatura(textT0Risc.getText()));
		recProgram.setT1SetPointHeating(readTemperatura(textT1Risc.getText()));
		recProgram.setT2SetPointHeating(readTemperatura(textT2Risc.getText()));
		recProgram.setT3SetPointHeating(readTemperatura(textT3Risc.getText()));
		recProgram.setT1SetPointCooling(readTemperatura(textT1Cond.getText()));
		recProgram.setT2SetPointCooling(readTemperatura(textT2Cond.getText()));
		recProgram.setT3SetPointCooling(readTemperatura(textT3Cond.getText()));
	}

	/**
	 * Persists both weekday lists, including any default days that checkWeekday added.
	 */
	@Override
	public void checkEdit(IGenericRecord record) throws Exception
	{
		tblCronoHeatingProgram.dbUpdateList(listRisc);
		tblCronoCoolingProgram.dbUpdateList(listCond);
	}

	/**
	 * The set point fields stay disabled in every mode; only the graphs follow set. The day
	 * buttons are enabled while editing, and otherwise only if a current record exists.
	 */
	public void enableFields(boolean set) throws Exception
	{
		textDayOfWeek.setEnabled(false);
		textT0Risc.setEnabled(false);
		textT1Risc.setEnabled(false);
		textT2Risc.setEnabled(false);
		textT3Risc.setEnabled(false);
		textT1Cond.setEnabled(false);
		textT2Cond.setEnabled(false);
		textT3Cond.setEnabled(false);
		
		boolean setButtonGiorno; 
		
		if(set)
		{
			setButtonGiorno = true;
		}
		else
		{
			setButtonGiorno = (mainPanel.getCurrentRecord() != null);
		}
		
		buttonGiornoPrec.setEnabled(setButtonGiorno);
		buttonGiornoSucc.setEnabled(setButtonGiorno);
		riscGraph.setEnabled(set);
		condGraph.setEnabled(set);
	}

	/**
	 * The lists are emptied before visGraph, so both graphs are drawn with every column at -1.
	 */
	public void clearFields() throws Exception 
	{
		setDayOfWeek(1);
		textT0Risc.setText("");
		textT1Risc.setText("");
		textT2Risc.setText("");
		textT3Risc.setText("");
		textT1Cond.setText("");
		textT2Cond.setText("");
		textT3Cond.setText("");
		
		clear(listRisc);
		clear(listCond);
		
		visGraph();
	}

	/**
	 * Always reports success; a failure surfaces only as a thrown exception.
	 */
	public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
	{
		importaDatiProgramma(indice, (CronoProgramRecord)record, getCurrentIdComunicatore(), pb, npb);
		
		return true;
	}

	/**
	 * Reads a program from the device and stores it. The progress budget npb is split over four
	 * steps, with the remainder on the last: npb 10 gives steps of 2, 2, 2 and 4.
	 */
	protected void importaDatiProgramma(int indice, CronoProgramRecord recCronoProgram, int idComunicatore, JProgressBar pb, int npb) throws Exception
	{
		final int ipb = npb/4;
		final int restopb = npb - ipb * 4;
		
		int nMsg;
		GsmMessage[] messages;
		
		if(recCronoProgram != null)
		{
			// An existing record's own index takes precedence over the index parameter.
			indice = recCronoProgram.getIndice();
		}
		
		// The four set point requests differ only in their last byte, 0x30 to 0x33. Response byte
		// 1 then says which set point a reply carries.
		messages = GsmMessage.newMessages(4, (byte)0x51, (byte)0x54, 2);
		
		messages[0].add(getIdFromIndex(indice));
		messages[0].add((byte)0x30);
		
		messages[1].add(getIdFromIndex(indice));
		messages[1].add((byte)0x31);
		
		messages[2].add(getIdFromIndex(indice));
		messages[2].add((byte)0x32);
		
		messages[3].add(getIdFromIndex(indice));
		messages[3].add((byte)0x33);
		
		GsmSerial.writeMessage(messages);
		
		addpb(pb, ipb);
		
		// With no existing record, a default one is inserted after the first exchange so the
		// replies have a record to fill.
		if(recCronoProgram == null)
		{
			recCronoProgram = getDbTable().dbInsertWithDefault(idComunicatore, indice, GsmLang.getInstance());
		}
		
		for(int i=0;i<messages.length;i++)
		{
			int temp1, temp2, livello;
			final String temp = messages[i].getDatiResponse();
			
			livello = 0;
			
			// The cases fall through, so 0x33 counts up to level 3, 0x32 to 2 and 0x31 to 1. Any
			// other byte leaves level 0, which is T0.
			switch(messages[i].getDatiResponse(1))
			{
			case 0x33:
				livello = livello + 1;
			case 0x32:
				livello = livello + 1;
			case 0x31:
				livello = livello + 1;
				// For T1 to T3, the first three characters are heating and the rest is cooling, so
				// "215180" gives 215 and 180. Non-numeric text here throws NumberFormatException
				// out of the method.
				temp1 = (temp.length() >= 3) ? Integer.parseInt(temp.substring(0, 3)) : 0;
				temp2 = (temp.length() > 3) ? Integer.parseInt(temp.substring(3)) : 0;
				break;
			default:
				temp1 = 0;
				temp2 = 0;
				break;
			}
			
			switch(livello)
			{
			// T0 takes the whole reply text, and unparsable text becomes 0.
			case 0:
				try
				{
					temp1 = Integer.parseInt(temp);
				} 
				catch(Exception e1) 
				{
					temp1 = 0;
				}
				recCronoProgram.setT0SetPoint(temp1);
				break;
			case 1:
				recCronoProgram.setT1SetPointHeating(temp1);
				recCronoProgram.setT1SetPointCooling(temp2);
				break;
			case 2:
				recCronoProgram.setT2SetPointHeating(temp1);
				recCronoProgram.setT2SetPointCooling(temp2);
				break;
			case 3:
				recCronoProgram.setT3SetPointHeating(temp1);
				recCronoProgram.setT3SetPointCooling(temp2);
				break;
			}
		}
		
		getDbTable().dbUpdate(recCronoProgram);

		addpb(pb, ipb);

		// Fourteen requests are made, two per day: 0x36 is heating and 0x37 is cooling, matching
		// the bytes configuraProgramma sends for each list.
		messages = GsmMessage.newMessages(14, (byte)0x51, (byte)0x54, 4);

		nMsg = 0;
		
		for(int day=1;day<=7;day++)
		{
			messages[nMsg].add(getIdFromIndex(indice));
			messages[nMsg].add((byte)0x3E);
			messages[nMsg].add((byte)0x36);
			messages[nMsg].add(getGiornoMsg(day));
			
			nMsg++;

			messages[nMsg].add(getIdFromIndex(indice));
			messages[nMsg].add((byte)0x3E);
			messages[nMsg].add((byte)0x37);
			messages[nMsg].add(getGiornoMsg(day));
			
			nMsg++;
		}
		
		GsmSerial.writeMessage(messages);

		addpb(pb, ipb);
		
		// The program's stored weekday rows are deleted, and the panel's lists are emptied in
		// place, before they are rebuilt from the replies.
		tblCronoHeatingProgram.dbDeleteByProgram(recCronoProgram);
		tblCronoCoolingProgram.dbDeleteByProgram(recCronoProgram);

		clear(listRisc);
		clear(listCond);

		for(int i=0;i<messages.length;i++)
		{
			// Response byte 2 chooses heating or cooling, and byte 3 gives the day. An unknown day
			// byte maps to weekday 0.
			final boolean riscaldamento = (messages[i].getDatiResponse(2) == 0x36);
			final int weekday = getGiornoProgram(messages[i].getDatiResponse(3));

			if(riscaldamento)
			{
				final CronoHeatingProgramRecord recHeating = tblCronoHeatingProgram.createRecord(recCronoProgram, weekday);
				setProgramValue(recHeating, messages[i]);
				listRisc.add(recHeating);
			}
			else
			{
				final CronoCoolingProgramRecord recCooling = tblCronoCoolingProgram.createRecord(recCronoProgram, weekday);
				setProgramValue(recCooling, messages[i]);
				listCond.add(recCooling);
			}
		}
	
		tblCronoHeatingProgram.dbUpdateList(listRisc);
		tblCronoCoolingProgram.dbUpdateList(listCond);

		addpb(pb, ipb + restopb);
	}
	
	/**
	 * Fills the 48 data slots from response bytes 4 to 51. idata also advances inside the loop
	 * body, so each pass handles one hour: the level goes to the even slot and the delay to the
	 * odd slot, both read from byte idata+4. Unknown bytes decode to 0.
	 */
	private void setProgramValue(final IRecordWeekdayCrono record, final GsmMessage message) throws Exception
	{
		if(record != null && message != null)
		{
			int idata;

			for(idata=0;idata<48;idata++)
			{
				record.setDataArray(idata, getLivelloProgram(message.getDatiResponse(idata + 4)));
				idata++;
				record.setDataArray(idata, getRitardoProgram(message.getDatiResponse(idata + 4)));
			}
		}
	}
	
	public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
	{
		configuraProgramma(indice, (CronoProgramRecord)record, pb, npb);
	}
	
	/**
	 * The local lists hide the fields and are read fresh from the database, so only saved
	 * schedules are sent and unsaved graph edits are not. A null record sends nothing and just
	 * uses up the progress budget.
	 */
	protected void configuraProgramma(int indice, CronoProgramRecord recCronoProgram, JProgressBar pb, int npb) throws Exception
	{
		List<CronoHeatingProgramRecord> listRisc;
		List<CronoCoolingProgramRecord> listCond;
		
		if(recCronoProgram == null)
		{
			addpb(pb, npb);
		}
		else
		{
			// The budget is halved between heating and cooling, and the odd unit goes at the end:
			// npb 9 gives 4, 4 and 1.
			final int ipb = npb/2;
			final int restopb = npb - ipb * 2;

			listRisc = tblCronoHeatingProgram.dbSelectByProgram(recCronoProgram);
			configuraProgrammaDati(listRisc, recCronoProgram.getIndice(), (byte)0x36, pb, ipb);
			
			listCond = tblCronoCoolingProgram.dbSelectByProgram(recCronoProgram);
			configuraProgrammaDati(listCond, recCronoProgram.getIndice(), (byte)0x37, pb, ipb);
			
			addpb(pb, restopb);
		}
	}
	
	/**
	 * Sends one message per weekday record, each 4 header bytes followed by 24 level/delay pairs.
	 * That is the same layout setProgramValue reads from offset 4. Example: npb 4 with 7 records
	 * gives steps of 0 and a final 4.
	 */
	private void configuraProgrammaDati(final List<? extends IRecordWeekdayCrono> list, final int indice, final byte riscCond, final JProgressBar pb, final int npb) throws Exception
	{
		final int count = (list != null) ? list.size() : 0;
		final int ipb = (count > 0) ? npb/count : 0;
		final int restopb = npb - ipb * count;
		
		if(count > 0)
		{
			for(IRecordWeekdayCrono recWeekday : list)
			{
				final GsmMessage message = new GsmMessage((byte)0x50);
				
				message.add(getIdFromIndex(indice));
				message.add((byte)0x3E);
				message.add(riscCond);
				message.add(getGiornoMsg(recWeekday.getWeekday().intValue()));
				
				for(int h=0;h<24;h++)
				{
					message.add(getLivelloMsg(recWeekday.getDataArray(h * 2)));
					message.add(getRitardoMsg(recWeekday.getDataArray(h * 2 + 1)));
				}
				
				GsmSerial.writeMessage(message);
				addpb(pb, ipb);
			}
			
			addpb(pb, restopb);
		}
	}
	
	/**
	 * Days 1 to 7 become consecutive bytes 0x30 to 0x36; any other day becomes 0.
	 */
	private byte getGiornoMsg(int day)
	{
		byte idDay = 0;
		
		switch(day)
		{
		case 1:
			idDay = 0x30;
			break;
		case 2:
			idDay = 0x31;
			break;
		case 3:
			idDay = 0x32;
			break;
		case 4:
			idDay = 0x33;
			break;
		case 5:
			idDay = 0x34;
			break;
		case 6:
			idDay = 0x35;
			break;
		case 7:
			idDay = 0x36;
			break;
		}
		
		return idDay;
	}
	
	/**
	 * Inverse of getGiornoMsg; an unknown byte gives day 0.
	 */
	private int getGiornoProgram(byte idDay)
	{
		int day = 0;
		
		switch(idDay)
		{
		case 0x30:
			day = 1;
			break;
		case 0x31:
			day = 2;
			break;
		case 0x32: 
			day = 3;
			break;
		case 0x33:
			day = 4;
			break;
		case 0x34:
			day = 5;
			break;
		case 0x35:
			day = 6;
			break;
		case 0x36:
			day = 7;
			break;
		}
		
		return day;
	}
	
	/**
	 * Levels 0 to 3 become 0x30 to 0x33. Anything else, such as the -1 of an empty graph column,
	 * becomes byte 0.
	 */
	private byte getLivelloMsg(int livello)
	{
		byte idLivello = 0;
		
		switch(livello)
		{
		case 0:
			idLivello = 0x30;
			break;
		case 1:
			idLivello = 0x31;
			break;
		case 2:
			idLivello = 0x32;
			break;
		case 3:
			idLivello = 0x33;
			break;
		}
		
		return idLivello;
	}
	
	/**
	 * Inverse of getLivelloMsg; unknown bytes read as level 0.
	 */
	private int getLivelloProgram(byte idLivello)
	{
		int livello = 0;
		
		switch(idLivello)
		{
		case 0x30:
			livello = 0;
			break;
		case 0x31:
			livello = 1;
			break;
		case 0x32:
			livello = 2;
			break;
		case 0x33:
			livello = 3;
			break;
		}
		
		return livello;
	}
	
	/**
	 * Delays 0 to 3 become 0x30 to 0x33, and any other value becomes byte 0.
	 */
	private byte getRitardoMsg(int ritardo)
	{
		byte idRitardo = 0;
		
		switch(ritardo)
		{
		case 0:
			idRitardo = 0x30;
			break;
		case 1:
			idRitardo = 0x31;
			break;
		case 2:
			idRitardo = 0x32;
			break;
		case 3:
			idRitardo = 0x33;
			break;
		}
		
		return idRitardo;
	}

	/**
	 * Inverse of getRitardoMsg; unknown bytes read as delay 0.
	 */
	private int getRitardoProgram(byte idRitardo)
	{
		int ritardo = 0;
		
		switch(idRitardo)
		{
		case 0x30:
			ritardo = 0;
			break;
		case 0x31:
			ritardo = 1;
			break;
		case 0x32:
			ritardo = 2;
			break;
		case 0x33:
			ritardo = 3;
			break;
		}
		
		return ritardo;
	}

	/**
	 * Only index 1 has its own id byte, 0x31; every other index, 0 included, maps to 0.
	 */
	@Override
	public byte getIdFromIndex(int indice)
	{
		byte idCrono = 0;
		
		switch(indice)
		{
		case 1:
			idCrono = 0x31;
			break;
		case 0:
		default:
			idCrono = 0;
			break;
		}
		
		return idCrono;
	}
	
	/**
	 * The graph must be saved before the day changes. Otherwise edits would be lost when visGraph
	 * redraws and reattaches the new day's record.
	 */
	void buttonGiornoPrec_actionPerformed(ActionEvent e)
	{
		try
		{
			saveGraph();
			
			setNewDayOfWeek(-1);
			
			visGraph();
		} 
		catch (Exception ex) 
		{
			HostMsg.showError(ex);
		}
	}

	void buttonGiornoSucc_actionPerformed(ActionEvent e)
	{
		try
		{
			saveGraph();
			
			setNewDayOfWeek(1);
			
			visGraph();
		} 
		catch (Exception ex) 
		{
			HostMsg.showError(ex);
		}
	}

	/**
	 * Moves the day by incr and wraps within 1 to 7, so 1 - 1 gives 7 and 7 + 1 gives 1.
	 * Unreadable day text counts as day 1 before the move.
	 */
	private void setNewDayOfWeek(int incr)
	{
		int day;
		
		try
		{
			day = Integer.parseInt(textDayOfWeek.getText());
		} 
		catch(Exception ex) 
		{
			day = 1;
		}

		day = day + incr;
		
		if(day < 1)
		{
			day = 7;
		}
		else if(day > 7)
		{
			day = 1;
		}
		
		setDayOfWeek(day);
	}

	/**
	 * Empties the list in place, so any holder of the same list object sees it empty; null is
	 * ignored.
	 */
	private void clear(final List list)
	{
		if(list != null)
		{
			list.clear();
		}
	}
	
	public boolean help()
	{
		return true;
	}
	
	/**
	 * Prints the program index and then the set points with no blanks, so 215 prints as "21.5". A
	 * null record prints nothing.
	 */
	@Override
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception
	{
		final int NLAB_RISCALDAMENTO = 0;
		final int NLAB_CONDIZIONAMENTO = 1;
		final int NLAB_T0 = 2;
		final int NLAB_T1 = 3;
		final int NLAB_T2 = 4;
		final int NLAB_T3 = 5;
		
		final CronoProgramRecord recProgram = (CronoProgramRecord)record;
		
		if(recProgram != null)
		{
			// The label array order must match the NLAB_ constants above, because prlabel selects
			// labels by position.
			print.setLabels(new String[]{
					GsmLang.getInstance().getTranslation("LabRiscaldamento")+": ",
					GsmLang.getInstance().getTranslation("LabCondizionamento")+": ",
					"    "+GsmLang.getInstance().getTranslation("LabT0")+": ",
					"    "+GsmLang.getInstance().getTranslation("LabT1")+": ",
					"    "+GsmLang.getInstance().getTranslation("LabT2")+": ",
					"    "+GsmLang.getInstance().getTranslation("LabT3")+": "
			});
			
			print.tab(5);
			print.pr("["+String.valueOf(recProgram.getIndice())+"]");
			
			print.tab(9);
			print.prlabel(NLAB_RISCALDAMENTO);
			print.nl();
			print.tab(9);
			print.prlabel(NLAB_T0);
			print.prnl(getTemperatura(recProgram.getT0SetPoint().intValue(), false));
			print.tab(9);
			print.prlabel(NLAB_T1);
			print.prnl(getTemperatura(recProgram.getT1SetPointHeating().intValue(), false));
			print.tab(9);
			print.prlabel(NLAB_T2);
			print.prnl(getTemperatura(recProgram.getT2SetPointHeating().intValue(), false));
			print.tab(9);
			print.prlabel(NLAB_T3);
			print.prnl(getTemperatura(recProgram.getT3SetPointHeating().intValue(), false));
			print.nl();
			
			print.tab(9);
			print.prlabel(NLAB_CONDIZIONAMENTO);
			print.nl();
			print.tab(9);
			print.prlabel(NLAB_T1);
			print.prnl(getTemperatura(recProgram.getT1SetPointCooling().intValue(), false));
			print.tab(9);
			print.prlabel(NLAB_T2);
			print.prnl(getTemperatura(recProgram.getT2SetPointCooling().intValue(), false));
			print.tab(9);
			print.prlabel(NLAB_T3);
			print.prnl(getTemperatura(recProgram.getT3SetPointCooling().intValue(), false));
			print.nl();
		}
	}
}
