/*
 * Provides a Swing panel for a GSM communicator's settings: tamper, SMS redirection to an
 * address-book phone number, AR alarm with absence and restore times, simple or advanced mode,
 * address and language. writeFields copies a ComunicatoreRecord into the controls and readFields
 * copies the controls back. importaDati fills the record from the device through GsmSerial,
 * configura writes the record to the device, ripristinaDefault sends fixed default values, and
 * report prints the record. The protected isGest* hooks decide which controls are laid out and
 * which messages are exchanged. setParam must run before initialize, because key handlers, the
 * address-book button and readTempo use the stored frmModulo and panelGsm.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.LinguaRecord;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.table.LinguaTable;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the controls plus two ids, idNumeroTelefono and idComunicatore, which live outside any
 * control. writeFields, readFields, clearFields and the address-book button all update them, so
 * their order of calls decides which number is saved.
 */
public class PanelParametriGsm2 extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout( );
  JPanel panel1 = new JPanel( );
  GridBagLayout gridBagLayout1 = new GridBagLayout( );
  JLabel labelTamper = new JLabel( );
  JLabel labelRidirezione = new JLabel( );
  JLabel labelAllarmeAR = new JLabel( );
  JLabel labelTempoAssenza = new JLabel( );
  JLabel labelTempoRipristino = new JLabel( );
  JLabel labelTempoAssenza2 = new JLabel( );
  JLabel labelTempoRipristino2 = new JLabel( );
  JLabel labelModalita = new JLabel( );
  JLabel labelIndirizzo = new JLabel( );
  JLabel labelLingua = new JLabel( );
  ButtonGroup buttonGroupModalita = new ButtonGroup( );
  JPanel panelModalita = new JPanel( );
  GridBagLayout gridBagLayoutMod = new GridBagLayout( );
  JRadioButton rbSemplice = new JRadioButton( );
  JRadioButton rbAvanzata = new JRadioButton( );
  JCheckBox checkTamper = new JCheckBox( );
  JCheckBox checkRidirezione = new JCheckBox( );
  JCheckBox checkAllarmeAR = new JCheckBox( );
  JButton buttonRubrica = new JButton( );
  HostTextField textIndirizzo = new HostTextField( );
  HostTextField textTempoAssenza = new HostTextField(true);
  HostTextField textTempoRipristino = new HostTextField(true);
  JComboBox comboLingua = new JComboBox( );
  
  
  /**
   * Language codes that importaDati stores for each device language byte. configura matches the
   * same strings as literals, so a change here must also be made there.
   */
  private final static String ITALIANO = "it";
  private final static String INGLESE = "en";
  private final static String TEDESCO = "de";
  private final static String FRANCESE = "fr";
  private final static String SPAGNOLO = "es";
  private final static String GRECO = "el";

  private FrmModulo frmModulo = null;
  /**
   * Parent panel that receives every key press forwarded from this panel's controls and that
   * supplies the phone-number picker. Until setParam sets it, any key press would fail on null.
   */
  protected PanelParametriGsm panelGsm = null;
  private String codiceVersione = null;
  /**
   * Database id of the redirection phone number. -1 means no number, and it is also the value
   * stored when redirection is unchecked.
   */
  private int idNumeroTelefono = -1;
  /**
   * Id of the communicator currently shown. It is passed to the phone-number picker, and it is -1
   * after clearFields or after writeFields receives null.
   */
  private int idComunicatore = -1;
  /**
   * Created lazily by getNumeriTelefonoTable and reused by every database lookup in this class.
   */
  private NumeriTelefonoTable tblNumeriTelefono = null;

  /**
   * Stores the module window, the parent panel and the version code. Call this before initialize
   * so that listeners and readTempo have non-null references.
   */
  protected void setParam( FrmModulo frmModulo, PanelParametriGsm panelGsm, String codiceVersione )
  {
    this.frmModulo = frmModulo;
    this.panelGsm = panelGsm;
    this.codiceVersione = codiceVersione;
  }

  /**
   * Builds the layout and then loads icons and language items. Any exception is only printed, so a
   * failure leaves a partly built panel and no error reaches the caller.
   */
  public void initialize( )
  {
    try
    {
      jbInit( );
      myjbInit( );
    }
    catch( Exception ex )
    {
      ex.printStackTrace( );
    }
  }

  /**
   * Sets texts and tooltips from GsmLang and wires the listeners. It adds each group of controls
   * to panel1 only when its isGest* hook is true, so any control left out stays unattached but
   * still exists for the other methods.
   */
  void jbInit( ) throws Exception
  {
    this.setLayout( borderLayout1 );
    // Each focusable control gets the same forwarding listener, so keyboard shortcuts are handled
    // by panelGsm whichever control has focus.
    this.addKeyListener( new KeyAdapter( )
                         {
                           public void keyPressed( KeyEvent e )
                           {
                             panelGsm.panelDetail_keyPressed( e );
                           }
                         } );
    panel1.setLayout( gridBagLayout1 );
    labelTamper.setText( GsmLang.getInstance( ).getTranslation( "LabTamper" ) );
    labelRidirezione.setText( GsmLang.getInstance( ).getTranslation( "LabRidirezSms" ) );
    labelAllarmeAR.setText( GsmLang.getInstance( ).getTranslation( "LabAllarmeAR" ) );
    labelTempoAssenza.setText( GsmLang.getInstance( ).getTranslation( "LabTempoAssenza" ) );
    labelTempoRipristino.setText( GsmLang.getInstance( ).getTranslation( "LabTempoRipristino" ) );
    labelTempoAssenza2.setText( GsmLang.getInstance( ).getTranslation( "LabSecondi" ) );
    labelTempoRipristino2.setText( GsmLang.getInstance( ).getTranslation( "LabSecondi" ) );
    labelModalita.setText( GsmLang.getInstance( ).getTranslation( "LabModalitaGsm" ) );
    labelIndirizzo.setText( GsmLang.getInstance( ).getTranslation( "LabIndirizzo" ) );
    labelLingua.setText( GsmLang.getInstance( ).getTranslation( "LabLingua" ) );
    rbSemplice.setMargin(new Insets(0, 0, 0, 0));
    rbSemplice.setText( GsmLang.getInstance( ).getTranslation( "LabModalitaSemplice" ) );
    rbSemplice.addKeyListener( new KeyAdapter( )
                               {
                                 public void keyPressed( KeyEvent e )
                                 {
                                   panelGsm.panelDetail_keyPressed( e );
                                 }
                               } );
    rbAvanzata.setMargin(new Insets(0, 0, 0, 0));
    rbAvanzata.setText( GsmLang.getInstance( ).getTranslation( "LabModalitaAvanzata" ) );
    rbAvanzata.addKeyListener( new KeyAdapter( )
                               {
                                 public void keyPressed( KeyEvent e )
                                 {
                                   panelGsm.panelDetail_keyPressed( e );
                                 }
                               } );
    panelModalita.setLayout( gridBagLayoutMod );
    panelModalita.setBorder( BorderFactory.createLineBorder( Color.black ) );
    checkTamper.setBorder( BorderFactory.createEtchedBorder( ) );
    checkTamper.setToolTipText(GsmLang.getInstance().getTranslation("HintAbilitaTamper"));
    checkTamper.setBorderPainted(true);
    checkTamper.setFocusPainted(false);
    checkTamper.setHorizontalAlignment(SwingConstants.CENTER);
    checkTamper.setText(GsmLang.getInstance().getTranslation("LabAbilitaTamper") + " ");
    checkTamper.addKeyListener( new KeyAdapter( )
                                {
                                  public void keyPressed( KeyEvent e )
                                  {
                                    panelGsm.panelDetail_keyPressed( e );
                                  }
                                } );
    checkRidirezione.setText( GsmLang.getInstance( ).getTranslation( "LabAbilitaRidirez" ) + " " );
    checkRidirezione.addChangeListener( new ChangeListener( )
                                        {
                                          public void stateChanged( ChangeEvent e )
                                          {
                                            checkRidirezione_stateChanged( e );
                                          }
                                        } );
    checkRidirezione.setBorderPainted(true);
    checkRidirezione.setFocusPainted(false);
    checkRidirezione.setHorizontalAlignment(SwingConstants.CENTER);
    checkRidirezione.setToolTipText(GsmLang.getInstance().getTranslation("HintAbilitaRidirez"));
    checkRidirezione.setBorder( BorderFactory.createEtchedBorder( ) );
    checkRidirezione.addKeyListener( new KeyAdapter( )
                                     {
                                       public void keyPressed( KeyEvent e )
                                       {
                                         panelGsm.panelDetail_keyPressed( e );
                                       }
                                     } );
    buttonRubrica.setMaximumSize(new Dimension(25, 25));
    buttonRubrica.setMinimumSize(new Dimension(25, 25));
    buttonRubrica.setPreferredSize(new Dimension(25, 25));
    buttonRubrica.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonRubrica"));
    buttonRubrica.setFocusPainted(false);
    buttonRubrica.addActionListener( new ActionListener( )
                                     {
                                       public void actionPerformed( ActionEvent e )
                                       {
                                         buttonRubrica_actionPerformed( e );
                                       }
                                     } );
    buttonRubrica.addKeyListener( new KeyAdapter( )
                                  {
                                    public void keyPressed( KeyEvent e )
                                    {
                                      panelGsm.panelDetail_keyPressed( e );
                                    }
                                  } );
    checkAllarmeAR.setText( GsmLang.getInstance( ).getTranslation( "LabAbilitaAllarme" ) + " " );
    checkAllarmeAR.addChangeListener( new ChangeListener( )
                                      {
                                        public void stateChanged( ChangeEvent e )
                                        {
                                          checkAllarmeAR_stateChanged( e );
                                        }
                                      } );
    checkAllarmeAR.setBorderPainted(true);
    checkAllarmeAR.setFocusPainted(false);
    checkAllarmeAR.setHorizontalAlignment(SwingConstants.CENTER);
    checkAllarmeAR.setToolTipText(GsmLang.getInstance().getTranslation("HintAbilitaAllarme"));
    checkAllarmeAR.setBorder( BorderFactory.createEtchedBorder( ) );
    checkAllarmeAR.addKeyListener( new KeyAdapter( )
                                   {
                                     public void keyPressed( KeyEvent e )
                                     {
                                       panelGsm.panelDetail_keyPressed( e );
                                     }
                                   } );
    // The tooltip text is built with 1 and 3600 as parameters. Nothing in this panel enforces that
    // range when the value is read.
    textTempoAssenza.setToolTipText(GsmLang.getInstance().getTranslation(
      "HintTempoAssenza", new Object[] {Integer.valueOf(1), Integer.valueOf(3600)}));
    textTempoAssenza.addKeyListener( new KeyAdapter( )
                                     {
                                       public void keyPressed( KeyEvent e )
                                       {
                                         panelGsm.panelDetail_keyPressed( e );
                                       }
                                     } );
    textTempoRipristino.setToolTipText(GsmLang.getInstance().getTranslation(
      "HintTempoRipristino", new Object[] {Integer.valueOf(1), Integer.valueOf(3600)}));
    textTempoRipristino.addKeyListener( new KeyAdapter( )
                                        {
                                          public void keyPressed( KeyEvent e )
                                          {
                                            panelGsm.panelDetail_keyPressed( e );
                                          }
                                        } );
    textIndirizzo.setToolTipText( GsmLang.getInstance( ).getTranslation( "HintIndirizzo" ) );
    textIndirizzo.addKeyListener( new KeyAdapter( )
                                  {
                                    public void keyPressed( KeyEvent e )
                                    {
                                      panelGsm.panelDetail_keyPressed( e );
                                    }
                                  } );
    comboLingua.setToolTipText(GsmLang.getInstance().getTranslation("HintLingua"));
    // Stays disabled until enableFields(true) runs with language management on.
    comboLingua.setEnabled( false );
    comboLingua.addKeyListener( new KeyAdapter( )
                                {
                                  public void keyPressed( KeyEvent e )
                                  {
                                    panelGsm.panelDetail_keyPressed( e );
                                  }
                                } );
    // Grid layout: rows 0–1 hold tamper, rows 2–3 hold redirection with the address-book button at
    // column 1 and the AR alarm at columns 2–5, the mode box spans columns 4–5 and rows 1–3, and
    // row 4 holds the address and the language.
    this.add( panel1, BorderLayout.CENTER );
    if( isGestTamper( ) )
    {
      panel1.add( labelTamper, new GridBagConstraints( 0, 0, 4, 1, 1.0, 1.0
                                                     , GridBagConstraints.SOUTHWEST
                                                     , GridBagConstraints.NONE,
                                                     new Insets( 0, 0, 0, 0 ), 0, 0 ) );
      panel1.add( checkTamper, new GridBagConstraints( 0, 1, 1, 1, 0.0, 1.0
                                                     , GridBagConstraints.WEST
                                                     , GridBagConstraints.
                                                       NONE,
                                                     new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }
    if( isGestRidirezione( ) )
    {
      panel1.add( labelRidirezione,
                  new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0
                                        , GridBagConstraints.SOUTHWEST
                                        , GridBagConstraints.NONE,
                                        new Insets( 0, 0, 0, 0 ), 0, 0 ) );
      panel1.add( checkRidirezione, new GridBagConstraints( 0, 3, 1, 1, 0.0, 1.0
                                                          ,
                                                          GridBagConstraints.
                                                          WEST
                                                          , GridBagConstraints.
                                                            NONE,
                                                          new Insets( 0, 0, 0, 0 ), 0, 0 ) );
      panel1.add( buttonRubrica, new GridBagConstraints( 1, 3, 1, 1, 1.0, 0.0
                                                       , GridBagConstraints.
                                                         WEST
                                                       , GridBagConstraints.NONE,
                                                       new Insets( 0, 10, 0, 0 ), 0, 0 ) );
    }
    // The time fields are nested under the AR checkbox, so they appear only when both
    // isGestAllarmeAR and isGestTempoAllarmeAR are true.
    if( isGestAllarmeAR( ) )
    {
      panel1.add( labelAllarmeAR, new GridBagConstraints( 2, 2, 1, 1, 0.0, 0.0
                                                        , GridBagConstraints.
                                                          WEST
                                                        , GridBagConstraints.
                                                          NONE,
                                                        new Insets( 0, 0, 0, 10 ), 0, 0 ) );
      panel1.add( checkAllarmeAR, new GridBagConstraints( 2, 3, 1, 1, 0.0, 1.0
                                                        , GridBagConstraints.
                                                          WEST
                                                        , GridBagConstraints.
                                                          NONE,
                                                        new Insets( 0, 0, 0, 10 ), 0, 0 ) );
      if( isGestTempoAllarmeAR( ) )
      {
        panel1.add( labelTempoAssenza, new GridBagConstraints( 3, 2, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.
                                                               WEST
                                                             , GridBagConstraints.
                                                               NONE,
                                                             new Insets( 0, 0, 0, 10 ), 0, 0 ) );
        panel1.add( textTempoAssenza, new GridBagConstraints( 4, 2, 1, 1, .5, 1.0
                                                            , GridBagConstraints.
                                                              WEST
                                                            , GridBagConstraints.
                                                              HORIZONTAL,
                                                            new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        panel1.add( labelTempoAssenza2, new GridBagConstraints( 5, 2, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.
                                                                WEST
                                                              , GridBagConstraints.
                                                                NONE,
                                                              new Insets( 0, 5, 0, 5 ), 0, 0 ) );
        panel1.add( labelTempoRipristino, new GridBagConstraints( 3, 3, 1, 1, 0.0, 0.0
                                                                , GridBagConstraints.
                                                                  WEST
                                                                , GridBagConstraints.
                                                                  NONE,
                                                                new Insets( 0, 0, 0, 10 ), 0, 0 ) );
        panel1.add( textTempoRipristino, new GridBagConstraints( 4, 3, 1, 1, .5, 1.0
                                                               , GridBagConstraints.
                                                                 WEST
                                                               ,
                                                               GridBagConstraints.
                                                               HORIZONTAL,
                                                               new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        panel1.add( labelTempoRipristino2, new GridBagConstraints( 5, 3, 1, 1, 0.0, 0.0
                                                                 , GridBagConstraints.
                                                                   WEST
                                                                 ,
                                                                 GridBagConstraints.
                                                                 NONE,
                                                                 new Insets( 0, 5, 0, 5 ), 0, 0 ) );
      }
    }
    if( isGestModalita( ) )
    {
      panel1.add( labelModalita, new GridBagConstraints( 4, 0, 2, 1, 0.0, 0.0
                                                       , GridBagConstraints.
                                                         SOUTHWEST
                                                       , GridBagConstraints.NONE,
                                                       new Insets( 0, 0, 0, 0 ), 0, 0 ) );
      // The mode box spans three rows (1 to 3) and stacks the two radio buttons vertically inside.
      panel1.add( panelModalita, new GridBagConstraints( 4, 1, 2, 3, 0.0, 1.0
                                                       , GridBagConstraints.
                                                         NORTHWEST
                                                       , GridBagConstraints.
                                                         BOTH,
                                                       new Insets( 5, 0, 10, 0 ), 0, 0 ) );
      panelModalita.add( rbSemplice, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0
                                                           , GridBagConstraints.
                                                             WEST
                                                           , GridBagConstraints.
                                                             BOTH,
                                                           new Insets( 0, 5, 0, 5 ), 0, 0 ) );
      panelModalita.add( rbAvanzata, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0
                                                           , GridBagConstraints.
                                                             WEST
                                                           , GridBagConstraints.
                                                             BOTH,
                                                           new Insets( 0, 5, 0, 5 ), 0, 0 ) );
      // Grouping makes the two mode buttons mutually exclusive, so readFields only needs to test
      // rbAvanzata.
      buttonGroupModalita.add( rbSemplice );
      buttonGroupModalita.add( rbAvanzata );
    }
    if( isGestIndirizzo( ) )
    {
      panel1.add( labelIndirizzo, new GridBagConstraints( 0, 4, 1, 1, 0.0, 1.0
                                                        , GridBagConstraints.
                                                          WEST
                                                        , GridBagConstraints.
                                                          NONE,
                                                        new Insets( 0, 0, 0, 0 ), 0, 0 ) );
      panel1.add( textIndirizzo, new GridBagConstraints( 1, 4, 2, 1, 1.0, 1.0
                                                       , GridBagConstraints.
                                                         WEST
                                                       , GridBagConstraints.
                                                         HORIZONTAL,
                                                       new Insets( 0, 10, 0, 10 ), 0, 0 ) );
    }
    if( isGestLingua( ) )
    {
      panel1.add( labelLingua, new GridBagConstraints( 3, 4, 1, 1, 0.0, 0.0
                                                     , GridBagConstraints.
                                                       WEST
                                                     , GridBagConstraints.NONE,
                                                     new Insets( 0, 0, 0, 5 ), 0, 0 ) );
      panel1.add( comboLingua, new GridBagConstraints( 4, 4, 1, 1, 0.0, 1.0
                                                     , GridBagConstraints.
                                                       WEST
                                                     , GridBagConstraints.
                                                       HORIZONTAL,
                                                     new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }
  }

  /**
   * Runs after jbInit. It sets the address-book icon, caps the address at 80 characters, and fills
   * the language combo.
   */
  private void myjbInit( ) throws Exception
  {
    buttonRubrica.setIcon( new ImageIcon( Utility.getEtBaseImage( "phone.gif" ) ) );
    if( isGestIndirizzo( ) )
    {
      textIndirizzo.setMaxLength( 80 );
    }
    if( isGestLingua( ) )
    {
      // An empty LinguaRecord goes in first, so index 0 always means no language. setDefaults,
      // clearFields and writeFields fall back to that index.
      comboLingua.addItem( new LinguaRecord( ) );
      try
      {
        LinguaTable tblLingua = LinguaTable.getInstance( GsmLang.getInstance( ) );
        for( LinguaRecord recLingua : (List<LinguaRecord>)tblLingua.getList( ) )
        {
          comboLingua.addItem( recLingua );
        }
      }
      catch( Exception ex )
      {
        // A failed load is shown to the user and leaves only the blank entry in the combo, so
        // readFields will then reject the record for having no language.
        HostMsg.showError( ex );
      }
    }
  }

 protected String getCodiceVersione( )
 {
   return codiceVersione;
 }

 /**
  * The isGest* hooks return fixed answers here. Because they are protected, an overriding class
  * can change which controls are built and which device messages are sent.
  */
 protected boolean isGestTamper( )
 {
   return true;
 }

 protected boolean isGestModalita( )
 {
   return true;
 }

 protected boolean isGestRidirezione( )
  {
    return true;
  }

 protected boolean isGestIndirizzo( )
 {
   return false;
 }

 protected boolean isGestLingua( )
 {
   return false;
 }

 protected boolean isGestAllarmeAR( )
 {
   return false;
 }

 /**
  * Maps a logical message to its command byte. Here every message maps to 0, which the AR read and
  * write paths use as their command and response bytes.
  */
 protected byte getValue( Costanti.Msg msg )
 {
   return 0;
 }

 protected boolean isGestTempoAllarmeAR(  )
 {
   return false;
 }

 /**
  * Chooses between the hex-encoded and the plain address format in importaDati, configura and
  * ripristinaDefault.
  */
 protected boolean isGestUnicode( ) throws Exception
 {
   return false;
 }

  /**
   * Shows a record in the controls, one section per enabled feature. With a null record only the
   * two ids are reset to -1 and the controls keep their current contents.
   */
  public void writeFields( ComunicatoreRecord recordCom ) throws Exception
  {
   if( recordCom != null )
   {
     if( isGestTamper( ) )
     {
       checkTamper.setSelected( recordCom.getObject( ).getTamper( ).intValue( ) == 1 );
     }
     if( isGestRidirezione( ) )
     {
       checkRidirezione.setSelected( recordCom.getObject( ).getRidirezione( ).intValue( ) ==
                                     1 );
       // Kept outside the controls because the checkbox shows only on or off. The address-book
       // button and readFields use this id.
       idNumeroTelefono = recordCom.getObject( ).getIdNumeroTelefono( );
     }
     if( isGestAllarmeAR( ) )
     {
       checkAllarmeAR.setSelected( recordCom.getObject( ).getAllarmeAR( ).intValue( ) == 1 );
       if( isGestTempoAllarmeAR( ) )
       {
         // The times are shown only when the alarm is enabled. Otherwise they are blanked,
         // matching what checkAllarmeAR_stateChanged does when the box is unchecked.
         if( checkAllarmeAR.isSelected( ) )
         {
           textTempoAssenza.setText( String.valueOf( recordCom.getObject( ).
                                                     getTempoAssenzaAR( ) ) );
           textTempoRipristino.setText( String.valueOf( recordCom.getObject( ).
                                                        getTempoRipristinoAR( ) ) );
         }
         else
         {
           textTempoAssenza.setText( "" );
           textTempoRipristino.setText( "" );
         }
       }
     }
     if( isGestModalita( ) )
     {
       // A mode value other than 0 or 1 selects neither button.
       rbSemplice.setSelected( recordCom.getObject( ).getModalita( ).intValue( ) == 0 );
       rbAvanzata.setSelected( recordCom.getObject( ).getModalita( ).intValue( ) == 1 );
     }
     if( isGestIndirizzo( ) )
     {
       textIndirizzo.setText( recordCom.getObject( ).getIndirizzo( ) );
     }
     if( isGestLingua( ) )
     {
       // Searches the combo for the record's language code. Example: with items [blank, it, en]
       // and code "en", index becomes 2. An empty or unknown code leaves index 0, the blank entry.
       int index = 0;
       if( !Utility.isEmpty( recordCom.getObject( ).getLingua( ) ) )
       {
         int count = comboLingua.getItemCount( );
         for( int i = 0; i < count; i++ )
         {
           LinguaRecord recLingua = (LinguaRecord)comboLingua.getItemAt( i );
           if( Utility.isEqual( recLingua.getCodiceLingua( ), recordCom.getObject( ).
                                getLingua( ) ) )
           {
             index = i;
             break;
           }
         }
       }
       comboLingua.setSelectedIndex( index );
     }
     // Set last, and only for a non-null record.
     idComunicatore = recordCom.getObject( ).getIdComunicatore( );
   }
   else
   {
     idNumeroTelefono = -1;
     idComunicatore = -1;
   }
  }

  /**
   * Copies the controls into a record that must not be null. Each value passes through
   * getConfig().check together with the record's current value before it is stored.
   */
  public void readFields( ComunicatoreRecord recordCom ) throws Exception
  {
   // Taken from the record rather than from the panel, so the panel's id follows whichever record
   // was last read into.
   idComunicatore = recordCom.getObject( ).getIdComunicatore( );
   if( isGestTamper( ) )
   {
     recordCom.getObject( ).setTamper( recordCom.getConfig( ).check( checkTamper.isSelected( ) ?
       1 : 0, recordCom.getObject( ).getTamper( ).intValue( ) ) );
   }
   if( isGestRidirezione( ) )
   {
     recordCom.getObject( ).setRidirezione( recordCom.getConfig( ).check( checkRidirezione.isSelected( ) ?
       1 : 0, recordCom.getObject( ).getRidirezione( ).intValue( )  ) );
     // When redirection is unchecked, -1 is sent instead of the remembered id. The next line then
     // copies the stored result back, so the panel's id can become -1 too.
     recordCom.getObject( ).
         setIdNumeroTelefono(
         recordCom.getConfig( ).
         check( checkRidirezione.isSelected( ) ? idNumeroTelefono : -1,
               recordCom.getObject( ).getIdNumeroTelefono( ).intValue( ) ) );
     idNumeroTelefono = recordCom.getObject( ).getIdNumeroTelefono( );
   }
   if( isGestAllarmeAR( ) )
   {
     // The checkbox maps to 1 or 0. The two times below are read through readTempo, which returns
     // 0 while the alarm is unchecked.
     recordCom.getObject( ).setAllarmeAR( recordCom.getConfig( ).check( checkAllarmeAR.isSelected( ) ? 1 : 0, recordCom.getObject( ).getAllarmeAR( ).intValue( ) ) );
     if( isGestTempoAllarmeAR( ) )
     {
       // Tempo Assenza
       int tempo = this.readTempo( textTempoAssenza );
       // Example: with the alarm checked and "120" typed, tempo is 120 and is passed to check with
       // the record's old absence time.
       recordCom.getObject( ).setTempoAssenzaAR( recordCom.getConfig( ).check( tempo, recordCom.getObject( ).getTempoAssenzaAR( ).intValue( ) ) );
       // Tempo Ripristino
       tempo = this.readTempo( textTempoRipristino );
       recordCom.getObject( ).setTempoRipristinoAR( recordCom.getConfig( ).check( tempo,
         recordCom.getObject( ).getTempoRipristinoAR( ).intValue( ) ) );
     }
   }
   if( isGestModalita( ) )
   {
     // The mode is 1 only when the advanced button is selected. If neither button is selected, it
     // is stored as 0.
     recordCom.getObject( ).setModalita( recordCom.getConfig( ).check( rbAvanzata.isSelected( ) ?
       1 : 0, recordCom.getObject( ).getModalita( ).intValue( ) ) );
   }
   if( isGestIndirizzo( ) )
   {
     recordCom.getObject( ).setIndirizzo( recordCom.getConfig( ).check( textIndirizzo.getText( ), recordCom.getObject( ).getIndirizzo( ) ) );
   }
   if( isGestLingua( ) )
   {
     // The blank first entry has a null code (blank entry), so choosing it fails the emptiness
     // check below.
     LinguaRecord recLingua = (LinguaRecord)comboLingua.getSelectedItem( );
     recordCom.getObject( ).
         setLingua( recordCom.getConfig( ).
                    check( recLingua != null ? recLingua.getCodiceLingua( ) : null,
                          recordCom.getObject( ).getLingua( ) ) );
     // A missing language aborts the read with a translated message, after the earlier fields have
     // already been written into the record.
     if( Utility.isEmpty( recordCom.getObject( ).getLingua( ) ) )
     {
       throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgInsLingua" ) );
     }
   }
  }

 /**
  * Parses a time field. It returns 0 when the AR box is unchecked or the text is empty, and an
  * integer otherwise. Example: "abc" with the box checked throws a translated MsgErrValore that
  * quotes "abc". It needs frmModulo from setParam.
  */
 private int readTempo(JTextField textTempo) throws Exception
 {
   int iTempo = 0;
   String sTempo = textTempo.getText();
   if (checkAllarmeAR.isSelected() && ! Utility.isEmpty(sTempo))
   {
     try
     {
       iTempo = Integer.parseInt(sTempo);
     }
     catch (NumberFormatException ex)
     {
       throw new Exception(frmModulo.getLang().getTranslation(
         "MsgErrValore", new Object[] {sTempo}));
     }
   }
   return iTempo;
 }

   /**
    * Empty hook, called after an update. It does nothing here.
    */
   public void afterUpdate( ) throws Exception
   {
   }

   /**
    * Resets the enabled features for a new record: checkboxes off, simple mode selected, and the
    * blank language entry. Text fields and ids are left untouched.
    */
   public void setDefaults( )
   {
     if( isGestTamper( ) )
     {
       checkTamper.setSelected( false );
     }
     if( isGestRidirezione( ) )
     {
       checkRidirezione.setSelected( false );
     }
     if( isGestAllarmeAR( ) )
     {
       checkAllarmeAR.setSelected( false );
     }
     if( isGestModalita( ) )
     {
       rbSemplice.setSelected( true );
     }
     if( isGestLingua( ) )
     {
       comboLingua.setSelectedIndex( 0 );
     }
   }

  /**
   * Enables or disables the editable controls of each enabled feature together. Dependent controls
   * also need their parent checkbox to be selected.
   */
  public void enableFields( boolean set ) throws Exception
  {
    if( isGestTamper( ) )
    {
      checkTamper.setEnabled( set );
    }
    if( isGestRidirezione( ) )
    {
      checkRidirezione.setEnabled( set );
      // The address-book button only makes sense with redirection on.
      // checkRidirezione_stateChanged keeps this true as the box is toggled.
      buttonRubrica.setEnabled( set && checkRidirezione.isSelected( ) );
    }
    if( isGestAllarmeAR( ) )
    {
      checkAllarmeAR.setEnabled( set );
      this.enableTempoAllarmeAR( set && checkAllarmeAR.isSelected( ) );
    }
    if( isGestModalita( ) )
    {
      rbAvanzata.setEnabled( set );
      rbSemplice.setEnabled( set );
    }
    if( isGestIndirizzo( ) )
    {
      textIndirizzo.setEnabled( set );
    }
    if( isGestLingua( ) )
    {
      comboLingua.setEnabled( set );
    }
  }

  /**
   * Acts only when time management is on. Otherwise the time fields keep whatever enabled state
   * they already had.
   */
  private void enableTempoAllarmeAR( boolean set )
  {
    if( isGestTempoAllarmeAR( ) )
    {
      textTempoAssenza.setEnabled( set );
      textTempoRipristino.setEnabled( set );
    }
  }

 /**
  * Empties every enabled control and resets both ids to -1, leaving no communicator or phone
  * number selected.
  */
 public void clearFields( ) throws Exception
 {
   if( isGestTamper( ) )
   {
     checkTamper.setSelected( false );
   }
   if( isGestRidirezione( ) )
   {
     checkRidirezione.setSelected( false );
     idNumeroTelefono = -1;
   }
   if( isGestAllarmeAR( ) )
   {
     checkAllarmeAR.setSelected( false );
     if( isGestTempoAllarmeAR( ) )
     {
       textTempoAssenza.setText( "" );
       textTempoRipristino.setText( "" );
     }
   }
   if( isGestModalita( ) )
   {
     rbSemplice.setSelected( false );
     rbAvanzata.setSelected( false );
  }
   if( isGestIndirizzo( ) )
   {
     textIndirizzo.setText( "" );
   }
   if( isGestLingua( ) )
   {
     comboLingua.setSelectedIndex( 0 );
   }
   idComunicatore = -1;
 }

  /**
   * Opens the parent's phone-number picker, preselecting the current number if there is one. The
   * first returned record becomes the redirection number. A null or empty result leaves -1.
   */
  void buttonRubrica_actionPerformed( ActionEvent e )
  {
    List<NumeriTelefonoRecord> listNumeriComunicatore = new ArrayList<NumeriTelefonoRecord>( );
    // -1 means no number, so the picker then starts with an empty list.
    if( idNumeroTelefono >= 0 )
    {
      NumeriTelefonoRecord record = new NumeriTelefonoRecord( );
      record.setIdNumeroTelefono( idNumeroTelefono );
      listNumeriComunicatore.add( record );
    }
    List<? extends IRecordNumeriTelefono> listNumeriCheck = panelGsm.associaPhoneNo( listNumeriComunicatore, idComunicatore );
    // Cleared before the result is examined so that a cancelled or empty pick never keeps the old
    // number.
    idNumeroTelefono = -1;
    
    if( listNumeriCheck != null && listNumeriCheck.size( ) > 0 )
    {
      idNumeroTelefono = listNumeriCheck.get(0).getIdNumeroTelefono( );
    }
   }

 /**
  * The button is enabled only while redirection is both checked and editable. This keeps it off
  * when the panel is read-only even if the box is checked.
  */
 void checkRidirezione_stateChanged( ChangeEvent e )
 {
   buttonRubrica.setEnabled( checkRidirezione.isSelected( ) && checkRidirezione.isEnabled( ) );
 }

 /**
  * Enabling runs first so that the isEnabled test below sees the new state.
  */
 void checkAllarmeAR_stateChanged(ChangeEvent e)
 {
   this.enableTempoAllarmeAR(checkAllarmeAR.isSelected() && checkAllarmeAR.isEnabled());
   // Unchecking blanks both times. Checking fills any empty time with 5, the same value
   // ripristinaDefault writes, but only when the fields are editable.
   if (!checkAllarmeAR.isSelected())
   {
     textTempoAssenza.setText("");
     textTempoRipristino.setText("");
   }
   else
   {
     if (textTempoAssenza.isEnabled())
     {
       if (Utility.isEmpty(textTempoAssenza.getText()))
       {
         textTempoAssenza.setText(String.valueOf(5));
       }
       if (Utility.isEmpty(textTempoRipristino.getText()))
       {
         textTempoRipristino.setText(String.valueOf(5));
       }
     }
   }
 }

  /**
   * Creates the table on first use and returns the same instance afterwards.
   */
  private NumeriTelefonoTable getNumeriTelefonoTable( )
  {
    if( tblNumeriTelefono == null )
    {
    tblNumeriTelefono = new NumeriTelefonoTable( );
    }
    return tblNumeriTelefono;
  }
  
  /**
   * Reads the current settings from the device into recComunicatore, in order: flag group, AR
   * alarm, address, language. The progress bar receives npb in total, split into five shares plus
   * a remainder. A device error or a missing phone index aborts the method with an exception.
   */
  protected void importaDati( ComunicatoreRecord recComunicatore,
                              FrmModulo frmModulo, JProgressBar pb,
                              int npb ) throws Exception
  {
    int iTamper = isGestTamper( ) ? 1 : 0;
    int iModalita = isGestModalita() ? 1 : 0;
    int iRidirezione = isGestRidirezione( ) ? 1 : 0;
    // Example: npb = 23 gives ipb = 4 and restopb = 3. The flag group adds 2×4, then AR, address
    // and the final step add 4, 4 and 4+3, for 23 in all.
    int ipb = npb / 5;
    int restopb = npb - ipb * 5;
    // One read message is built per enabled flag. When no flag is enabled, the two shares that
    // block would add are added at once instead.
    if( iTamper + iModalita + iRidirezione > 0 )
    {
    // Per the inline comments, 50 opens every flag read and 51 opens every response. Each message
    // then carries a single code byte naming the flag.
    GsmMessage[] messages = GsmMessage.newMessages( iTamper + iModalita + iRidirezione,
                                                    (byte)50, // READ: Primo byte delle letture di flag
                                  (byte)51); // RESPONSE: Primo byte delle risposte di flag

    int iMsg = 0;
    if( iTamper  == 1 )
    {
      messages[iMsg++].add( (byte)49 ); // TAMPER
    }
    if( iModalita == 1 )
    {
        messages[iMsg++].add((byte) 50); // MODALITA': 0: Semplice; 1: Avanzata
    }
    if( iRidirezione == 1 )
    {
      messages[iMsg++].add( (byte)51 ); // RIDIREZIONE
    }
    // All flag messages are sent in one call, after which each one holds its device response.
    GsmSerial.writeMessage( messages );
    PanelParametriGsm.addpb( pb, ipb );
    for( int i = 0; i < messages.length; i++ )
    {
      // Response byte 0 repeats the flag code, so results are dispatched by content rather than by
      // message position. Byte 1 equal to 49 stores 1, and any other value stores 0.
      switch( messages[i].getDatiResponse( 0 ) )
      {
        case 49:
        recComunicatore.getObject( ).
                                 setTamper( messages[i].
                         getDatiResponse( 1 ) == 49 ? 1 :
                         0 );
        break;
        case 50:
            recComunicatore.getObject( ).setModalita( messages[i].getDatiResponse( 1 ) == 49 ? 1 : 0 );
        break;
        case 51:
        {
        recComunicatore.getObject( ).
                                 setRidirezione( messages[i].
                           getDatiResponse( 1 ) == 49 ? 1 :
                           0 );
          // Redirection off means no number. Otherwise byte 2 gives the phone's index on the
          // device.
          if( recComunicatore.getObject( ).getRidirezione( ).intValue( )
            == 0 )
          {
            recComunicatore.getObject( ).setIdNumeroTelefono( -1 );
          }
          else
          {
            // The byte is treated as a character and parsed as a decimal integer, so a non-digit
            // byte throws NumberFormatException.
            String indice = String.valueOf( (char)messages[i].getDatiResponse( 2 ) ); // INDICE TELEFONO
            NumeriTelefonoRecord recNumeriTelefono =
              this.getNumeriTelefonoTable( ).dbSelectByIndice(
              recComunicatore.getObject( ).getIdComunicatore( ),
              Integer.parseInt( indice ) );
            // The index must exist among this communicator's stored numbers, or the import stops
            // with a translated message that names the index.
            if( recNumeriTelefono == null )
            {
              throw new Exception( GsmLang.getInstance( ).
                                      getTranslation( "MsgNoIndiceTelefono",
                new Object[] {indice} ) );
            }
            recComunicatore.getObject( ).setIdNumeroTelefono(
              recNumeriTelefono.getIdNumeroTelefono( ) );
          }
        }
      }
      // Each message gets ipb / messages.length of the share. The check below adds what integer
      // division lost. Example: ipb 20 with 3 messages gives 6 each, then 2 more.
      PanelParametriGsm.addpb( pb, ipb / messages.length );
    }
    if( ipb / messages.length * messages.length < ipb )
    {
      PanelParametriGsm.addpb( pb,
                               ipb - ipb / messages.length * messages.length );
    }
  }
  else
  {
    PanelParametriGsm.addpb( pb, ipb * 2 );
  }
 if( isGestAllarmeAR( ) )
 {
   // The enable flag is always read. Its command and response bytes come from getValue, so they
   // depend on the hook.
   GsmMessage message = new GsmMessage( getValue( Costanti.Msg.READ_ENABLE_AR_ALARM ),
                                        getValue( Costanti.Msg.READ_ENABLE_AR_ALARM_RESPONSE ), 0 );
   try
   {
     GsmSerial.writeMessage( message );
   }
   catch( GsmMessageException exMsg )
   {
     throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgGsmEnableARAlarmRead" ) );
   }
   // Both times are reset to 0 first, so a disabled alarm, or an alarm without time management,
   // always stores 0 times.
   recComunicatore.getObject( ).setAllarmeAR( message.getDatiResponse( 0 ) == 49 ? 1 : 0 );
   recComunicatore.getObject( ).setTempoAssenzaAR( 0 );
   recComunicatore.getObject( ).setTempoRipristinoAR( 0 );
   if( isGestTempoAllarmeAR( ) && recComunicatore.getObject( ).getAllarmeAR( ).intValue( ) == 1 )
   {
     // LETTURA TEMPO ASSENZA ALLARME AR
     message = new GsmMessage(
       getValue( Costanti.Msg.READ_TOFF_AR_ALARM ), getValue( Costanti.Msg.READ_TOFF_AR_ALARM_RESPONSE ), 0);
     try
     {
       GsmSerial.writeMessage( message );
     }
     catch( GsmMessageException exMsg )
     {
       throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgGsmTOFFARAlarmRead" ) );
     }
     // The times come back as text and are parsed as decimal integers. A null response stores 0,
     // and non-numeric text throws.
     String tempo = message.getDatiResponse( );
     recComunicatore.getObject( ).setTempoAssenzaAR( tempo != null ? Integer.parseInt(
       tempo ) : 0 );
     // LETTURA TEMPO RIPRISTINO ALLARME AR
     message = new GsmMessage(
       getValue( Costanti.Msg.READ_TON_AR_ALARM ), getValue( Costanti.Msg.READ_TON_AR_ALARM_RESPONSE ), 0);
     try
     {
       GsmSerial.writeMessage( message );
     }
     catch( GsmMessageException exMsg )
     {
       throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgGsmTONARAlarmRead" ) );
     }
     tempo = message.getDatiResponse( );
     recComunicatore.getObject( ).setTempoRipristinoAR( tempo != null ? Integer.parseInt(
       tempo ) : 0 );
   }
 }
  PanelParametriGsm.addpb( pb, ipb );
 // Sends an address read whose extra byte selects the hex form (57) or the plain form (52). The
 // hex reply is converted back to characters.
 if( isGestIndirizzo( ) )
 {
     boolean unicode = isGestUnicode();
   GsmMessage message = new GsmMessage((byte) 57, (byte) 59); // LETTURA INDIRIZZO
     message.add(unicode ? (byte) 57 : (byte) 52);
   GsmSerial.writeMessage( message );
     if (unicode)
     {
       recComunicatore.getObject().setIndirizzo(UnicodeUtilities.strhexToStrchar(message.getDatiResponse()));
     }
     else
     {
   recComunicatore.getObject( ).setIndirizzo( message.getDatiResponse( ) );
     }
 }
  PanelParametriGsm.addpb( pb, ipb );
 if( isGestLingua( ) )
 {
   GsmMessage message = new GsmMessage( (byte)(0x90), (byte)(0x91), 0 ); // LETTURA LINGUA
   GsmSerial.writeMessage( message );
   // Maps the device language byte to a code, the reverse of the table in configura. An unknown
   // byte stores null, which readFields would later reject.
   switch( message.getDatiResponse( 0 ) )
   {
     case 48:recComunicatore.getObject( ).setLingua( ITALIANO ); break; // ITALIANO
     case 49:recComunicatore.getObject( ).setLingua( INGLESE ); break; // INGLESE
     case 50:recComunicatore.getObject( ).setLingua( TEDESCO ); break; // TEDESCO
     case 51:recComunicatore.getObject( ).setLingua( FRANCESE ); break; // FRANCESE
     case 52:recComunicatore.getObject( ).setLingua( SPAGNOLO ); break; // SPAGNOLO
     case 53:recComunicatore.getObject( ).setLingua( GRECO ); break; // GRECO
     default:recComunicatore.getObject( ).setLingua( null );
   }
 }
    // The last step also adds restopb, so the bar ends exactly npb higher.
    PanelParametriGsm.addpb( pb, ipb + restopb );
  }
  
  /**
   * Writes recComunicatore to the device, in order: flags, AR alarm, language, address. Progress
   * is split into four shares plus a remainder. Example: npb = 10 gives ipb 2 and restopb 2, added
   * as 2, 2, 2 and 4.
   */
  protected void configura( ComunicatoreRecord recComunicatore,
                            FrmModulo frmModulo, JProgressBar pb,
                            int npb ) throws Exception
  {
    int iTamper = isGestTamper( ) ? 1 : 0;
    int iModalita = isGestModalita( ) ? 1 : 0;
    int iRidirezione = isGestRidirezione( ) ? 1 : 0;
    int ipb = npb / 4;
    int restopb = npb - ipb * 4;
    if( iTamper + iModalita + iRidirezione > 0 )
    {
    // Each write message starts with 49 (per the inline comment), then a flag code and a value
    // byte: 49 when the record value is 1, otherwise 48.
    GsmMessage[] messages = GsmMessage.newMessages( iTamper + iModalita + iRidirezione,
        (byte)49 ); // Primo byte della scrittura di flag

    int iMsg = 0;
    if( iTamper == 1 )
    {
      messages[iMsg].add( (byte)49 ); // TAMPER
      messages[iMsg].add( recComunicatore.getObject( ).getTamper( ).intValue( )
                          == 1 ? (byte)49 : (byte)48 );
      iMsg++;
    }
    if( iModalita == 1 )
    {
        messages[iMsg].add((byte) 50); // MODALITA'
        messages[iMsg].add(recComunicatore.getObject().getModalita().intValue() == 1 ? (byte) 49 : (byte) 48);
      iMsg++;
    }
    if( iRidirezione == 1 )
    {
        messages[iMsg].add((byte) 51); // RIDIREZIONE
      messages[iMsg].add( recComunicatore.getObject( ).getRidirezione( ).intValue( )
                          == 1 ? (byte)49 : (byte)48 );
      // For redirection on, the stored phone id must resolve to a database record, whose device
      // index is appended.
      if( recComunicatore.getObject( ).getRidirezione( ).intValue( )
            == 1 )
      {
          NumeriTelefonoRecord recNumeriTelefono = this.getNumeriTelefonoTable( ).dbSelectById(recComunicatore.getObject().getIdNumeroTelefono());
        if( recNumeriTelefono == null )
        {
          throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgErrIdTelefono", new Object[]
                                 {String.valueOf( recComunicatore.getObject( )
                .getIdNumeroTelefono( ) )} ) );
        }
        // The index is sent as lowercase hexadecimal text. Example: index 3 gives "3" and index 12
        // gives "c".
        messages[iMsg].add( Integer.toHexString( recNumeriTelefono.getIndice( ).intValue( ) ) );
      }
      iMsg++;
    }
    GsmSerial.writeMessage( messages );
    }
    PanelParametriGsm.addpb( pb, ipb );
    if( isGestAllarmeAR( ) )
    {
      // The times are sent only when both time management and the alarm are on. This yields one
      // message or three.
      boolean tempoAR = isGestTempoAllarmeAR( ) && recComunicatore.getObject( ).getAllarmeAR( ).intValue( ) == 1;
      GsmMessage[] messages = GsmMessage.newMessages(1 + (tempoAR ? 2 : 0), getValue(Costanti.Msg.WRITE_ENABLE_AR_ALARM));
      messages[0].add( recComunicatore.getObject( ).getAllarmeAR( ).intValue( ) == 1 ? (byte)49 : (byte)48) ; // ABILITAZIONE ALLARME AR
      if( tempoAR )
      {
        messages[1].add( (byte)50 ) ; // TEMPO ASSENZA ALLARME AR
        // Times are zero-padded to four digits. Example: 5 becomes "0005" and 3600 stays "3600".
        messages[1].add( String.format( "%04d", recComunicatore.getObject( ).getTempoAssenzaAR( ) ) );
        messages[2].add( (byte)51 ) ; // TEMPO RIPRISTINO ALLARME AR
        messages[2].add( String.format( "%04d", recComunicatore.getObject( ).
                                               getTempoRipristinoAR( ) ) );
      }
      try
      {
        // A device error in any of the AR messages is replaced by one translated write-error
        // message.
        GsmSerial.writeMessage( messages);
      }
      catch( GsmMessageException exMsg )
      {
        throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgGsmEnableARAlarmWrite" ) );
      }
    }
    PanelParametriGsm.addpb( pb, ipb );
     // The language code maps to the same bytes importaDati decodes. A code matching none of them
     // sends the message with only its command byte.
     if( isGestLingua( ) )
     {
       GsmMessage message = new GsmMessage( (byte)(0x8f) ); // SCRITTURA LINGUA
       if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "it" ) )
       {
         message.add( (byte)48 ); // ITALIANO
       }
       else if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "en" ) )
       {
         message.add( (byte)49 ); // INGLESE
       }
       else if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "de" ) )
       {
         message.add( (byte)50 ); // TEDESCO
       }
       else if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "fr" ) )
       {
         message.add( (byte)51 ); // FRANCESE
       }
       else if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "es" ) )
       {
         message.add( (byte)52 ); // SPAGNOLO
       }
       else if( Utility.isEqual( recComunicatore.getObject( ).getLingua( ), "el" ) )
       {
         message.add( (byte)53 ); // GRECO
       }
       GsmSerial.writeMessage( message );
     }
    PanelParametriGsm.addpb( pb, ipb );
    if( isGestIndirizzo( ) )
    {
        boolean unicode = isGestUnicode();
      GsmMessage message;
      // An empty address sends the delete command rather than writing an empty string. Both
      // commands carry the format byte.
      if( Utility.isEmpty( recComunicatore.getObject( ).getIndirizzo( ) ) )
      {
          message = new GsmMessage((byte) 58); // CANCELLA INDIRIZZO
          message.add(unicode ? (byte) 57 : (byte) 52);
      }
      else
      {
          message = new GsmMessage((byte) 56); // SCRITTURA INDIRIZZO
          if (unicode)
          {
              message.add((byte) 57);
              // The hex form is passed 160 as its length argument and the plain form 80. The plain
              // value matches textIndirizzo's maximum length.
              message.add(UnicodeUtilities.strcharToStrhex(recComunicatore.getObject().getIndirizzo()), 160);
          }
          else
          {
              message.add((byte) 52);
              message.add(recComunicatore.getObject().getIndirizzo(), 80);
          }
      }
      GsmSerial.writeMessage( message );
    }
    PanelParametriGsm.addpb( pb, ipb+restopb );
  }

  /**
   * Sends fixed defaults to the device without reading recComunicatore's values: every flag 48, AR
   * alarm enabled with both times 5, address deleted, and language set to the first code on
   * version 01913 only. Progress advances once by the whole npb at the end.
   */
  public void ripristinaDefault( ComunicatoreRecord recComunicatore,
                                 JProgressBar pb, int npb ) throws Exception
  {
    int iTamper = isGestTamper( ) ? 1 : 0;
    int iModalita = isGestModalita( ) ? 1 : 0;
    int iRidirezione = isGestRidirezione( ) ? 1 : 0;
    if( iTamper + iModalita + iRidirezione > 0 )
    {
    // Same layout as configura's flag messages, but without a phone index since redirection is set
    // off.
    GsmMessage[] messages = GsmMessage.newMessages( iTamper + iModalita + iRidirezione,
      (byte)49 ); // Primo byte della scrittura di flag

    int iMsg = 0;
    if( iTamper == 1 )
    {
      messages[iMsg].add( (byte)49 ); // TAMPER
      messages[iMsg].add( (byte)48 );
      iMsg++;
    }
      if (iModalita == 1)
      {
          messages[iMsg].add((byte) 50); // MODALITA' SEMPLICE; AVANZATA
          messages[iMsg].add((byte) 48);
      iMsg++;
    }
    if( iRidirezione == 1 )
    {
        messages[iMsg].add((byte) 51); // RIDIREZIONE
      messages[iMsg].add( (byte)48 );
      iMsg++;
    }
    GsmSerial.writeMessage( messages );
    }
    if( isGestAllarmeAR( ) )
    {
      GsmMessage[] messages = GsmMessage.newMessages(1 + (isGestTempoAllarmeAR() ? 2 : 0),
        getValue(Costanti.Msg.WRITE_ENABLE_AR_ALARM));
      messages[0].add( (byte)49 ) ; // ABILITAZIONE ALLARME AR
      if( isGestTempoAllarmeAR( ) )
      {
        messages[1].add( (byte)50 ) ; // TEMPO ASSENZA ALLARME AR
        // Gives "0005", matching the value checkAllarmeAR_stateChanged fills into empty time
        // fields.
        messages[1].add( String.format( "%04d", Integer.valueOf( 5 ) ) );
        messages[2].add( (byte)51 ) ; // TEMPO RIPRISTINO ALLARME AR
        messages[2].add( String.format( "%04d", Integer.valueOf( 5 ) ) );
      }
      try
      {
        GsmSerial.writeMessage( messages );
      }
      catch( GsmMessageException exMsg )
      {
        throw new Exception( GsmLang.getInstance( ).getTranslation( "MsgGsmEnableARAlarmWrite" ) );
      }
    }
    if( isGestIndirizzo( ) )
    {
        boolean unicode = isGestUnicode();
        GsmMessage message = new GsmMessage((byte) 58); // CANCELLA INDIRIZZO
        message.add(unicode ? (byte) 57 : (byte) 52);
      GsmSerial.writeMessage( message );
    }
    // The language default is sent only when both the hook and the record's version check agree.
    if( isGestLingua( ) && recComunicatore.isVers01913( ) )
    {
      GsmMessage message = new GsmMessage( (byte)(0x8f) ); // SCRITTURA LINGUA
      message.add( (byte)48 ); // ITALIANO
      GsmSerial.writeMessage( message );
    }
    PanelParametriGsm.addpb( pb, npb );
  }

  /**
   * Prints one line per enabled feature for a non-null record. A null record prints nothing.
   */
  public void report( HostPrint print, ComunicatoreRecord recComunicatore,
                      FrmModulo frmModulo ) throws Exception
  {
    // Positions in the label array passed to setLabels below.
    final int NLAB_TAMPER = 0;
    final int NLAB_RIDIREZIONE = 1;
    final int NLAB_ALLARMEAR = 2;
    final int NLAB_TOFF_AR = 3;
    final int NLAB_TON_AR = 4;
    final int NLAB_MODALITA = 5;
    final int NLAB_INDIRIZZO = 6;
    final int NLAB_LINGUA = 7;
    if( recComunicatore != null )
    {
      // A disabled feature still takes its slot, with an empty label, so the NLAB indices stay
      // aligned with the array.
      print.setLabels( new String[]
      {
        isGestTamper( ) ? GsmLang.getInstance( ).getTranslation( "LabTamper" ) +
        ": " : "",
        isGestRidirezione( ) ? GsmLang.getInstance( ).getTranslation( "LabRidirezSms" ) +
        ": " : "",
        isGestAllarmeAR( ) ? GsmLang.getInstance( ).getTranslation( "LabAllarmeAR" ) +
        ": " : "",
        isGestTempoAllarmeAR( ) ? GsmLang.getInstance( ).getTranslation( "LabTempoAssenza" ) +
        ": " : "",
        isGestTempoAllarmeAR( ) ? GsmLang.getInstance( ).getTranslation( "LabTempoRipristino" ) +
        ": " : "",
        isGestModalita( ) ? GsmLang.getInstance( ).getTranslation( "LabModalitaGsm" ) +
        ": " : "",
        isGestIndirizzo( ) ? GsmLang.getInstance( ).getTranslation( "LabIndirizzo" ) +
        ": " : "",
        isGestLingua( ) ? GsmLang.getInstance( ).getTranslation( "LabLingua" ) +
        ": " : ""
      } );
      if( isGestTamper( ) )
      {
        print.tab( 5 );
        print.prlabel( NLAB_TAMPER );
        print.prnl( recComunicatore.getObject( ).getTamper( ).intValue( ) == 1 ?
                    GsmLang.getInstance( ).getTranslation( "LabAbilitata" ) :
                    GsmLang.getInstance( ).getTranslation( "LabDisabilitata" ) );
      }
      if( isGestRidirezione( ) )
      {
        print.tab( 5 );
        print.prlabel( NLAB_RIDIREZIONE );
        print.pr( recComunicatore.getObject( ).getRidirezione( ).intValue( ) ==
                  1 ?
                  GsmLang.getInstance( ).getTranslation( "LabAbilitata" ) :
                  GsmLang.getInstance( ).getTranslation( "LabDisabilitata" ) );
        // The phone number is appended as "[index] number" only when redirection is on and the id
        // still resolves. Otherwise the line shows just the state.
        if( recComunicatore.getObject( ).getRidirezione( ).intValue( ) == 1 )
        {
          // NUMERO TELEFONO
          NumeriTelefonoRecord recNumeriTelefono = this.getNumeriTelefonoTable( ).
            dbSelectById(recComunicatore.getObject( ).getIdNumeroTelefono( ) );
          if( recNumeriTelefono != null )
          {
            print.pr( ", [" + String.valueOf( recNumeriTelefono.getIndice( ) ) +
                      "] " );
            print.pr( recNumeriTelefono.toString( ) );
          }
        }
        print.nl( );
      }
      if( isGestAllarmeAR( ) )
      {
        // ALLARME AR
        print.tab( 5 );
        print.prlabel( NLAB_ALLARMEAR );
        print.prnl( recComunicatore.getObject( ).getAllarmeAR( ).intValue( ) == 1 ?
                    GsmLang.getInstance( ).getTranslation( "LabAbilitato" ) :
                    GsmLang.getInstance( ).getTranslation( "LabDisabilitato" ) );
      }
      // The times are printed whenever time management is on, even if the AR alarm section itself
      // is off.
      if( isGestTempoAllarmeAR( ) )
      {
        // TEMPO ASSENZA
        print.tab( 5 );
        print.prlabel( NLAB_TOFF_AR );
        print.prnl( recComunicatore.getObject( ).getTempoAssenzaAR( ).intValue( ) );
        // TEMPO RIPRISTINO
        print.tab( 5 );
        print.prlabel( NLAB_TON_AR );
        print.prnl( recComunicatore.getObject( ).getTempoRipristinoAR( ).intValue( ) );
      }
      if( isGestModalita( ) )
      {
        print.tab( 5 );
        print.prlabel( NLAB_MODALITA );
          print.prnl(recComunicatore.getObject().getModalita().intValue() == 1 ? GsmLang.getInstance().getTranslation("LabModalitaAvanzata") : GsmLang.getInstance().getTranslation("LabModalitaSemplice"));
      }
      if( isGestIndirizzo( ) )
      {
        print.tab( 5 );
        print.prlabel( NLAB_INDIRIZZO );
        print.prnl( recComunicatore.getObject( ).getIndirizzo( ) );
      }
      if( isGestLingua( ) )
      {
        print.tab( 5 );
        print.prlabel( NLAB_LINGUA );
        // The language is printed as "[code] " followed by the translation looked up with the code
        // as its key. An empty code leaves the line with only its label.
        if( !Utility.isEmpty( recComunicatore.getObject( ).getLingua( ) ) )
        {
          print.pr( "[" + recComunicatore.getObject( ).getLingua( ) + "] " );
          print.pr( GsmLang.getInstance( ).getTranslation( recComunicatore.getObject( ).getLingua( ) ) );
        }
        print.nl( );
      }
    }
  }

  /**
   * Returns the communicator id last set by writeFields or readFields. The value is -1 after
   * clearing.
   */
  public int getIdComunicatore( )
  {
    return idComunicatore;
  }
}
