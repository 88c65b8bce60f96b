/*
 * Lets the user pick a zip export, unpacks it into a fresh temporary directory under the plants
 * directory, lists the plants found in its TblImpianto.xml as check-box rows, and imports the
 * checked ones into a newly created plant database. apriFile fills tmpdir and the table model, and
 * ImportaThread reads both, so a file must be opened before OK can start an import. The static
 * execThread flag is the lock that ImportaThread exposes through getLock and setLock. While it is
 * set, OK and a normal close do nothing. After the import, whether it succeeded or failed, the
 * thread reopens the first plant and refreshes its devices from the default catalog.
 */
package crs.etpro.etbase.sistemi.impxml;

import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.TouchTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.Utils;

import host.tracciati.RecImpianto;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class DlgImportaEtbase extends JDialog implements ActionListener
{
  /**
   * Shared logger; the table model writes its getValueAt and setValueAt errors here as warnings
   * instead of throwing them into Swing's painting and editing code.
   */
  protected static Logger LOG = Logger.getLogger("etbaseLog");
  
  /**
   * Built lazily by cercaFile on first use; defaultZipDirectory remembers where it started so the
   * chooser can go back there when the text field is empty.
   */
  JFileChooser fileChooserZip = null;
  File defaultZipDirectory = null;
  /**
   * Accepts directories while browsing, and files whose lower-cased extension is "zip", so
   * "DATA.ZIP" passes too.
   */
  ImportaFilter filterZip   = new ImportaFilter("zip");
  
  /**
   * Stays null until the first successful loadImpianti; later loads reuse the same model through
   * initImpianti.
   */
  ImpiantiTableModel tableModel = null;
  
  /**
   * Start directory for the file chooser, read in the constructor; stays null if reading the
   * property fails.
   */
  private String impexpdir = null;
  /**
   * Current extraction directory, kept with a trailing separator so zip entry names can be
   * appended directly; null when there is none.
   */
  private String tmpdir    = null;
  /**
   * Path of the zip currently shown; apriFile skips work when asked to open the same path again,
   * and it is reset to null on error so the same name can be retried.
   */
  private String fileimporta = null;
  
  /**
   * Static, so the lock is shared by every instance of the dialog, not just the one that started
   * the import.
   */
  private static boolean execThread = false;
  /**
   * Also makes the select-all box hidden and keeps at most one row checked in setValueAt.
   */
  private static boolean bSingle    = true;  // true = selezione di un solo impianto
  
  /**
   * Characters removed by strForFileName; the space is included, so descriptions lose their blanks
   * too.
   */
  private static final String NOFILE_CHARS = "\\/:*?\"<>| ";

  /**
   * Busy cursor, started and stopped around opening a file and around the import.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  private JButton buttonAnnulla;
  private JButton buttonFile;
  private JButton buttonOk;
  private JCheckBox checkSelezionaTutto;
  private JLabel labelFile;
  private JPanel panelButton;
  private JPanel panelFiltro;
  private JProgressBar progressBar;
  private JScrollPane scrollpaneImpianti;
  private JTable tableImpianti;
  private JTextField textFile;
  
  /**
   * A failure to read impexpdir is only reported; the dialog is still built and the chooser then
   * starts from its own default directory.
   */
  public DlgImportaEtbase(Frame parent, boolean modal)
  {
    super(parent, modal);
    initComponents();
    myinitComponents();
    
    try
    {
      impexpdir = Utility.getProperty("impexpdir");
    }
    catch(Exception ex)
    {
        ErrorManager.getDefault().notify(ex);
    }
    
    // Without an owner frame the dialog would show a generic icon, so the application logo is set.
    if(parent == null)
      setIconImage(Utility.getEtBaseImage("CALogo.gif"));
  }
  
  /**
   * Probes tmp<n>, tmp<n+1>, ... until a name is free. For example, if tmp1234 exists and tmp1235
   * does not, tmp1235 is created. The returned path has no trailing separator.
   */
  public String CreateTempDirInWorkspace(Integer randomNumber)
  {
    File tmpFile ;
    
    // cerca la prima directory temporanea non ancora esistente
    for(tmpFile =calcTempDirPath(randomNumber.toString()); tmpFile.exists(); tmpFile = calcTempDirPath(randomNumber.toString()))
      randomNumber++;
    
    createDir(tmpFile);
    
    return tmpFile.getPath();
  }
  
  /**
   * The candidate directory for a number, e.g. "42" gives tmp42 inside the plants directory.
   */
  protected File calcTempDirPath(String randomNumber)
  {
    return new File(FileUtils.getPlantsDir(), "tmp" + randomNumber);
  }
  
  /**
   * Grid rows: 0 holds the label, path field and browse button, 1 the plant table, 2 the
   * select-all box, 3 the progress bar. Anchor 17 is WEST, 16 is SOUTHWEST, fill 1 is BOTH and 2
   * is HORIZONTAL.
   */
  private void initComponents()
  {
    panelFiltro = new JPanel();
    labelFile = new JLabel();
    textFile = new JTextField();
    buttonFile = new JButton();
    checkSelezionaTutto = new JCheckBox();
    progressBar = new JProgressBar();
    scrollpaneImpianti = new JScrollPane();
    tableImpianti = new JTable();
    panelButton = new JPanel();
    buttonOk = new JButton();
    buttonAnnulla = new JButton();

    panelFiltro.setLayout(new GridBagLayout());

    labelFile.setText("Importa da file");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.insets = new Insets(20, 20, 2, 5);
    panelFiltro.add(labelFile, gridBagConstraints);

    // Leaving the path field opens whatever was typed, so a path can be entered by hand instead of
    // through the chooser.
    textFile.addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent evt)
      {
        textFileFocusLost(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.2;
    gridBagConstraints.insets = new Insets(20, 0, 2, 0);
    panelFiltro.add(textFile, gridBagConstraints);

    buttonFile.setFocusPainted(false);
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        buttonFileActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(20, 5, 0, 20);
    panelFiltro.add(buttonFile, gridBagConstraints);

    checkSelezionaTutto.setText("Seleziona tutto");
    checkSelezionaTutto.setBorder(null);
    checkSelezionaTutto.setBorderPainted(true);
    // Hidden and disabled here; initImpianti decides visibility and enablement from bSingle and
    // the row count.
    checkSelezionaTutto.setEnabled(false);
    checkSelezionaTutto.setFocusPainted(false);
    checkSelezionaTutto.setVisible(false);
    checkSelezionaTutto.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent evt)
      {
        checkSelezionaTuttoItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.2;
    gridBagConstraints.insets = new Insets(0, 20, 0, 20);
    panelFiltro.add(checkSelezionaTutto, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 16;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.2;
    gridBagConstraints.insets = new Insets(0, 10, 20, 10);
    panelFiltro.add(progressBar, gridBagConstraints);

    // Mode 3 is AUTO_RESIZE_LAST_COLUMN, so only the description column absorbs width changes.
    tableImpianti.setAutoResizeMode(3);
    tableImpianti.setRowHeight(20);
    // Rows are not selectable; the only interaction is the check box in column 0.
    tableImpianti.setRowSelectionAllowed(false);
    tableImpianti.getTableHeader().setResizingAllowed(false);
    tableImpianti.getTableHeader().setReorderingAllowed(false);
    tableImpianti.setUpdateSelectionOnSort(false);
    scrollpaneImpianti.setViewportView(tableImpianti);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = 1;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 20, 0, 20);
    panelFiltro.add(scrollpaneImpianti, gridBagConstraints);

    getContentPane().add(panelFiltro, "Center");

    // FlowLayout alignment 1 is CENTER, with 20 px horizontal and 10 px vertical gaps.
    panelButton.setLayout(new FlowLayout(1, 20, 10));

    buttonOk.setText("Ok");
    // Enabled only when the table model counts at least one checked row.
    buttonOk.setEnabled(false);
    buttonOk.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        buttonOkActionPerformed(evt);
      }
    });
    panelButton.add(buttonOk);

    buttonAnnulla.setText("Annulla");
    // Annulla goes through the dialog's own actionPerformed, which calls close() and so respects
    // the running-import lock.
    buttonAnnulla.addActionListener(this);
    panelButton.add(buttonAnnulla);

    getContentPane().add(panelButton, "South");

    pack();
  }
  
  /**
   * Replaces the hard-coded labels set in initComponents with translated texts and adds the button
   * icons; it must run after initComponents has created the components.
   */
  private void myinitComponents()
  {
    setTitle(translate("TitleImportaFile"));

    buttonOk.setText(translate("Ok"));
    buttonAnnulla.setText(translate("Annulla"));

    checkSelezionaTutto.setText(translate("LabSelezionaTutto"));
    checkSelezionaTutto.setToolTipText(translate("HintSelezionaTutto"));

    labelFile.setText(translate("LabFileImporta"));
    textFile.setToolTipText(translate("HintFileImporta"));
    buttonFile.setToolTipText(translate("HintButtonFile"));
    
    buttonOk.setIcon(    new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    buttonFile.setIcon(  new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
  }
  
  private String translate(String words)
  {
    return HostLang.getInstance().getTranslation(words);
  }
  
  /**
   * Same lookup, with values substituted into the translated message, e.g. the file name in
   * MsgConfImportaFile.
   */
  private String translate(String words, Object[] param)
  {
    return HostLang.getInstance().getTranslation(words, param);
  }
  
  private void buttonFileActionPerformed(ActionEvent evt)
  {
    cercaFile();
  }
  
  /**
   * Ticks or unticks every row at once; ignored before any file has been loaded.
   */
  private void checkSelezionaTuttoItemStateChanged(ItemEvent evt)
  {
    if( tableModel != null )
      tableModel.setCheck( checkSelezionaTutto.isSelected() );
  }

  /**
   * A second click while an import runs is ignored. Otherwise the user confirms with the file
   * name, and the import runs on a separate ImportaThread.
   */
  private void buttonOkActionPerformed(ActionEvent evt)
  {
    try
    {
      if( !execThread )
      {
        int button = HostMsg.showConfirm(translate("MsgConfImportaFile", new Object[]{fileimporta}), translate("TitleImportaFile"));
        if (button == JOptionPane.YES_OPTION)
        {
          ImportaThread importa = new ImportaThread(this);
          importa.start();
        }
      }
    }
    catch(Exception ex)
    {
      HostMsg.showError(ex);
      textFile.requestFocus();
    }
  }

  /**
   * Opening on focus loss is harmless when nothing changed, because apriFile returns early for the
   * same path.
   */
  private void textFileFocusLost(FocusEvent evt)
  {
    apriFile(textFile.getText());
  }

  /**
   * The window's close button goes through close(), so during an import it does nothing instead of
   * disposing the dialog.
   */
  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      close();
    else
      super.processWindowEvent(e);
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == buttonAnnulla)
      close();
  }

  void close()
  {
    close(false);
  }
  
  /**
   * Only ImportaThread passes force = true, because it still holds the lock when it finishes a
   * successful import. The temporary directory is removed before dispose.
   */
  void close(boolean force)
  {
    if( !execThread || force )
    {
      deleteDirTmp();
      dispose();
    }
  }
  
  /**
   * Keeps its extensions in a table keyed by lower-case extension; the constructor registers a
   * single one, so getDescription only has text for "zip".
   */
  class ImportaFilter extends FileFilter
  {
    private Hashtable<String,ImportaFilter> filters = null;

    public ImportaFilter(String extension)
    {
      filters = new Hashtable<String,ImportaFilter>();
      filters.put(extension, this);
    }

    @Override
    public boolean accept(File f)
    {
      return accept(f, true);
    }

    public boolean acceptOnlyFile(File f)
    {
      return accept(f, false);
    }
    
    /**
     * Directories are accepted only when dir is true, so the chooser can browse while apriFile,
     * through acceptOnlyFile, rejects a directory path. A null file or a name without a usable
     * extension returns false.
     */
    public boolean accept(File f, boolean dir)
    {
      if(f != null)
      {
        if(f.isDirectory())
          return dir;

        String extension = getExtension(f);
        if(extension != null && (filters.get(extension) != null))
          return true;
      }
      return false;
    }

    @Override
    public String getDescription()
    {
      if(filters.get("zip") != null)
        return "ZIP file (*.zip)";

      return null;
    }

    public String getExtension(File f)
    {
      if(f != null)
        return getExtension(f.getName());

      return null;
    }

    /**
     * The dot must be neither the first nor the last character: ".zip" and "archive." give null,
     * "a.b.ZIP" gives "zip".
     */
    public String getExtension(String filename)
    {
      if(filename != null)
      {
        int i = filename.lastIndexOf('.');

        if(i > 0 && i < filename.length() - 1)
          return filename.substring(i+1).toLowerCase();
      }
      return null;
    }
  }

  /**
   * With a path already typed, the chooser opens on that file; otherwise it goes back to its start
   * directory. A name chosen without an extension is rebuilt with "zip" through FileUtils before
   * it is loaded.
   */
  private void cercaFile()
  {
    FileUtils fileUtils = new FileUtils();
    
    if(fileChooserZip == null)
    {
      fileChooserZip = new JFileChooser(impexpdir);
      defaultZipDirectory = fileChooserZip.getCurrentDirectory();
      fileChooserZip.setFileFilter(filterZip);
      fileChooserZip.setDialogTitle(translate("TitleDlgCercaFile"));
      fileChooserZip.setApproveButtonText(translate("Ok"));
    }
    
    String filename = textFile.getText();
    if( (filename != null) && (filename.trim().length() > 0) )
      fileChooserZip.setSelectedFile(new File(filename));
    else
      fileChooserZip.setCurrentDirectory(defaultZipDirectory);
    
    int returnVal = fileChooserZip.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION)
    {
      filename = fileChooserZip.getSelectedFile().getPath();
      if(fileUtils.getExtension(filename) == null)
        filename = fileUtils.getFileWithExtenction(filename, "zip");
      textFile.setText(filename);
      
      // Loads directly after the choice; the later focus-loss call with the same text then does
      // nothing.
      apriFile(filename);
    }
  }

  /**
   * Clears the table for any new name. An empty name just leaves the table empty, while a non-zip
   * or missing file raises an error that is shown to the user.
   */
  private void apriFile(String filename)
  {
    try
    {
      elabCursor.start();
      
      if( !Utility.isEqual(fileimporta, filename) )
      {
        fileimporta = filename;
        
        if( tableModel != null )
        {
          tableModel.initImpianti(null);
          tableImpianti.updateUI();
        }
  
        if( !Utility.isEmpty(filename) )
        {
          File zipFile = new File(filename);

          if( !filterZip.acceptOnlyFile(zipFile) )
            throw new Exception(translate("MsgNoNomeZipFile"));
          
          if( !zipFile.exists() )
            throw new Exception(translate("MsgFileNonEs", new Object[]{zipFile.getName()}));
        
          // The previous extraction is removed before a new directory is made, so at most one
          // temporary directory per dialog exists.
          deleteDirTmp();
          // Masking with 0xffff keeps the start number between 0 and 65535; for example, -1
          // becomes 65535.
          tmpdir = CreateTempDirInWorkspace(new Random().nextInt() & 0x0000ffff) + File.separator;
        
          ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFile));
          if( zipStream != null )
          {
            ZipEntry zipEntry;
            // The separator is added so the prefix test cannot match a sibling: "/p/tmp12/" is not
            // a prefix of "/p/tmp123/x".
            String tmpdirCanonical = new File(tmpdir).getCanonicalPath() + File.separator;
            
            while( (zipEntry = zipStream.getNextEntry()) != null )
            {
              // An entry such as "../x.xml" resolves outside tmpdir and is skipped by the check
              // below.
              String xmlName = tmpdir + zipEntry.getName();
              
              // scarta le voci che uscirebbero dalla directory temporanea
              if( !new File(xmlName).getCanonicalPath().startsWith(tmpdirCanonical) )
                continue;
              
              FileOutputStream outputStream = new FileOutputStream(xmlName);
  
              // Copies each entry in 1000-byte chunks; read returns -1 at the end of the current
              // entry, not of the whole archive.
              byte[] b = new byte[1000];
              int nBytes;
              while( ((nBytes = zipStream.read(b)) !=-1))
                outputStream.write(b, 0, nBytes);
              
              outputStream.close();
            }
            zipStream.close();
          }
          // Plants are read only after every entry has been extracted, because TblImpianto.xml may
          // be anywhere in the archive.
          loadImpianti();
        }
      }
    }
    catch(Exception ex)
    {
      HostMsg.showError(ex);
      // Clearing the remembered name lets the same path be retried after the error.
      fileimporta = null;
    }
    finally
    {
      elabCursor.stop();
    }
  }
  
  /**
   * Reads TblImpianto.xml from tmpdir, sorts it, and uses its first table as the rows. On the
   * first load it also installs the model, fixes the check column at 35 px and sets the renderers.
   * The XML is closed in the finally block even if loading fails.
   */
  private void loadImpianti() throws Exception
  {
    HostTable tblImpiantoTmp = Utility.openXml(tmpdir, "TblImpianto.xml", true);

    try
    {
      tblImpiantoTmp.sort();
      
      if(tableModel != null)
      {
        tableModel.initImpianti(tblImpiantoTmp.getTable(0));
        tableImpianti.updateUI();
      }
      else
      {
        tableModel = new ImpiantiTableModel(tblImpiantoTmp.getTable(0));
        tableImpianti.setModel(tableModel);
        
        TableColumnModel columnModel = tableImpianti.getColumnModel();
        columnModel.getColumn(0).setPreferredWidth(35);
        columnModel.getColumn(0).setMinWidth(35);
        columnModel.getColumn(0).setMaxWidth(35);
        columnModel.getColumn(1).setPreferredWidth(195);

        // One renderer instance supplies both the painted check box and, below, the editing check
        // box.
        CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
        tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
        tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer());
        
        //necessario per riconoscere il click sul check
        columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
      }
    }
    finally
    {
      Utility.closeXml(tblImpiantoTmp);
    }
  }
  
  /**
   * Check state is stored in the RecImpianto records themselves, while ncheck counts the checked
   * rows and drives the OK button. Vector.clone is a shallow copy, so the rows are the same record
   * objects that were loaded from the XML.
   */
  class ImpiantiTableModel extends DefaultTableModel
  {
    public static final int COL_CHECK   = 0;
    public static final int COL_DESCR   = 1;

    private Vector vectorImpianti;
    private int nrows  = 0;
    private int ncheck = 0;
    
    public ImpiantiTableModel(Vector vector)
    {
      initImpianti(vector);
    }
    
    /**
     * A null vector gives an empty table. With exactly one row, that row is ticked at once so OK
     * is usable straight away; with more rows, all start unticked.
     */
    private void initImpianti(Vector vector)
    {
      if( vector != null )
        vectorImpianti = (Vector) vector.clone();
      else
        vectorImpianti = new Vector();
      
      nrows = vectorImpianti.size();
      
      setCheck(nrows == 1);
      checkSelezionaTutto.setSelected(false);
      checkSelezionaTutto.setEnabled( !bSingle && nrows > 0 );
      checkSelezionaTutto.setVisible( !bSingle );
    }
    
    @Override
    public int getColumnCount()
    {
      return(2);
    }
    
    @Override
    public int getRowCount()
    {
      return(nrows);
    }
    
    /**
     * Only the description column has a header; the check column stays blank.
     */
    @Override
    public String getColumnName(int column)
    {
      return(column == COL_DESCR ? translate("ColImpiantiDisp") : "");
    }
    
    @Override
    public Class getColumnClass(int column)
    {
      if(column == COL_CHECK)
        return(Boolean.class);
      else
        return(String.class);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return(columnIndex == COL_CHECK);
    }
    
    /**
     * Rows past the end of the vector, and any failure, give null instead of an exception.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
      try
      {
        if(row >= vectorImpianti.size())
          return(null);
        
        RecImpianto record = (RecImpianto)vectorImpianti.elementAt(row);
        if(col == COL_CHECK)
          return(record.getCheck());
        else if(col == COL_DESCR)
          return(record.descrizione);
      }
      catch(Exception ex)
      {
          LOG.warning("ImpiantiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
      }
      return(null);
    }
    
    /**
     * Only a real change in the check column is applied. In single mode ncheck is set to 0 or 1
     * and every other row is unticked. In multi mode it moves by one: with two of three rows
     * ticked, unticking one leaves 1 and OK stays enabled.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column)
    {
      try
      {
        if(column == COL_CHECK && row < vectorImpianti.size() && aValue != null)
        {
          RecImpianto record = (RecImpianto)vectorImpianti.elementAt(row);
          if(!aValue.equals(record.getCheck()))
          {
            record.setCheck(aValue);

            if( bSingle )
              ncheck = record.isCheck() ? 1 : 0;
            else
              ncheck += record.isCheck() ? 1 : -1;
              
            buttonOk.setEnabled(ncheck > 0);

            if( bSingle && record.isCheck() )
            {
              int size = vectorImpianti.size();
              for( int i = 0; i < size; i++)
              {
                if( i != row )
                {
                  record = (RecImpianto) vectorImpianti.get(i);
                  record.setCheck(Boolean.FALSE);
                }
              }
            }
            
            // Repaints the whole table because other rows may have been unticked too.
            tableImpianti.repaint();
          }
        }
      }
      catch(Exception ex)
      {
          LOG.warning("ImpiantiTableModel.setValue() ERROR: " + ex.toString());
      }
    }
    
    /**
     * Sets every row and recounts: ticking gives ncheck = row count, but with no rows the count is
     * 0 and OK stays disabled.
     */
    private void setCheck(boolean set)
    {
      Enumeration enumer = vectorImpianti.elements();
      while(enumer.hasMoreElements())
        ((RecImpianto)enumer.nextElement()).setCheck(set);
      tableImpianti.repaint();
      
      ncheck = set ? vectorImpianti.size() : 0;
      buttonOk.setEnabled(ncheck > 0);
    }
    
    private Vector getImpianti()
    {
      return(vectorImpianti);
    }
    
    private int getNumImpiantiSel()
    {
      return(ncheck);
    }

    /**
     * Returns the description of the first ticked row in vector order, or null if none is ticked;
     * the import uses it to name the new database file.
     */
    private String getFirstImpiantoSel()
    {
      String descrizione = null;

      Enumeration enumer = vectorImpianti.elements();
      while(enumer.hasMoreElements())
      {
        RecImpianto record = (RecImpianto)enumer.nextElement();
        if(record.isCheck())
        {
          descrizione = record.descrizione;
          break;
        }
      }
      return(descrizione);
    }
  }
  
  /**
   * A password field with echo character 0 shows its text in plain form. A leading space pads the
   * text, and a null value would appear as " null". The background is taken from the table's
   * parent only if the table already has one when the renderer is built.
   */
  class TextTableCellRenderer implements TableCellRenderer
  {
    JPasswordField textFieldTmp = new JPasswordField();
    
    public TextTableCellRenderer()
    {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar( (char) 0);
      textFieldTmp.setFont(tableImpianti.getFont());
      if(tableImpianti.getParent() != null)
        textFieldTmp.setBackground(tableImpianti.getParent().getBackground());
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      textFieldTmp.setText(" " + (String)value);
      return( (Component)textFieldTmp );
    }
  }

  /**
   * checkBoxVis only paints cells, while checkBoxEdit is handed to the DefaultCellEditor so clicks
   * toggle the value. A cell is shown ticked only for Boolean.TRUE.
   */
  class CheckTableCellRenderer implements TableCellRenderer
  {
    JCheckBox checkBoxVis  = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();
    
    public CheckTableCellRenderer()
    {
      checkBoxVis.setBackground(tableImpianti.getBackground());
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
      return((Component)checkBoxVis);
    }
  }
  
  /**
   * Creates missing parents first, recursing up to an existing ancestor, and marks each directory
   * it creates for deletion when the JVM exits.
   */
  private void createDir(File dir)
  {
    if(dir != null && !dir.exists())
    {
      createDir(dir.getParentFile());

      dir.mkdir();
      dir.deleteOnExit();
    }
  }
  
  /**
   * Resetting tmpdir to null makes repeated calls harmless.
   */
  private void deleteDirTmp()
  {
    if(tmpdir != null)
    {
      deleteFile(new File(tmpdir));
      tmpdir = null;
    }
  }
  
  /**
   * Depth-first: children are deleted before their directory. Failed deletions are ignored, and a
   * plain file is deleted directly.
   */
  public static void deleteFile(File path)
  {
    if(path != null)
    {
      if(path.isDirectory())
      {
        File[] files = path.listFiles();
        if( files != null )
        {
          for (File file : files)
            deleteFile(file);
        }
      }
      path.delete();
    }
  }
  
  /**
   * Keeps the trimmed length and drops every character in NOFILE_CHARS: "Casa A/1" gives "CasaA1".
   * A null string gives "".
   */
  private static String strForFileName(String str)
  {
    String des = "";
    int len = (str != null) ? str.trim().length() : 0;

    for(int i = 0; i < len; i++)
    {
      char c = str.charAt(i);
      if(NOFILE_CHARS.indexOf(c) < 0)
        des += c;
    }
    return(des);
  }
  
  /**
   * Runs the import on a HostThread and hands it execThread as the lock, so the dialog ignores OK
   * and normal closing while the import runs.
   */
  class ImportaThread extends HostThread implements HostThreadInterface
  {
    
    /**
     * Source of the title and text of the waiting dialog shown while the first plant is reopened.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle
                .getBundle("crs/etpro/etbase/sistemi/Bundle");

    private ImportaThread(JDialog dlg)
    {
      super(dlg);
    }
    
    @Override
    public boolean getLock()
    {
      return(execThread);
    }

    @Override
    public void setLock(boolean value)
    {
      execThread = value;
    }

    /**
     * The progress bar spans 530: 20 at start, then 500 shared among the selected plants, then a
     * jump to the maximum at the end. With 2 plants, npb = 250 and each of the three per-plant
     * table imports gets 83. Leftover units from the integer division are covered by the final
     * jump.
     */
    @Override
    public void runThread()
    {
      elabCursor.start();
      progressBar.setMaximum(530);
      progressBar.setValue(20);
      
      Impianto impianto = null;
      
      GregorianCalendar actualDate = new GregorianCalendar();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HH-mm-ss");
      
      // With no ticked row the description is null, and the file name then starts with "-".
      String descrizioneImpianto = (tableModel != null) ? tableModel.getFirstImpiantoSel() : null;
      
      // The name follows "<description>-yyyyMMdd-HH-mm-ss-<translated label>.db" inside the plants
      // directory; the seconds in the timestamp keep repeated imports apart.
      String fileName = FileUtils.getPlantsDir().getAbsolutePath()
              + File.separator
              + strForFileName(descrizioneImpianto) + "-"
              + sdf.format(actualDate.getTime()) + "-"
              + translate("LBLImportFileName") 
              + "."
              + "db";
      
      File importedFile = new File(fileName);
      
      // The current plant is closed first so the new file can become the open plant. If creating
      // or opening it fails, only a warning is shown and the import still goes ahead.
      PlantFileUtils.closeCurrentPlant();
      
      try
      {
        PlantFileManager.getInstance().createNewPlant(importedFile);
        PlantFileManager.getInstance().openPlant(importedFile);
      }
      catch (Exception e)
      {
        String msg = translate("LBLCreatePlantError");
        NotifyDescriptor.Message nd = 
            new NotifyDescriptor.Message(msg, NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
      }
        
      String msgImpiantiOk = "";

      ImpiantoTable tblImpianto = null;
      ComunicatoreTable tblComunicatore = null;
      ByMeCentraleTable tblCentrale = null;
      TouchTable tblTouch = null;
      TablesImp tablesImp = null;
      
      try
      {
        if( tableModel != null )
        {
          int ncheck = tableModel.getNumImpiantiSel();
          if( ncheck > 0 )
          {
            // Integer division: with 3 plants, npb = 166.
            int npb = 500 / ncheck;

            Vector vImpianti = tableModel.getImpianti();
            
            tblImpianto     = new ImpiantoTable();
            tblComunicatore = new ComunicatoreTable();
            tblCentrale     = new ByMeCentraleTable();
            tblTouch        = new TouchTable();
            
            tablesImp = new TablesImp(tmpdir);

            Enumeration enumer = vImpianti.elements();
            while(enumer.hasMoreElements())
            {
              RecImpianto recXmlImpianto = (RecImpianto)enumer.nextElement();
                            
              if(recXmlImpianto.isCheck())
              {

                WarningManager.getDefault().startWarningsRec();
                try
                {
                  // Each checked plant gets its own transaction. The plant record is created
                  // first, because the communicator, central and touch imports all take it, and
                  // the touch import also takes the central table.
                  Utils.findDBFactory().getDefaultDao().startTransaction();
                  int ipb = npb / 3;
                  impianto = tblImpianto.dbCreateFromXml(recXmlImpianto);
                  tblComunicatore.dbCreateFromXml(recXmlImpianto, impianto, tablesImp, progressBar, ipb);
                  tblCentrale.dbCreateFromXml(recXmlImpianto, impianto, tablesImp, progressBar, ipb);
                  tblTouch.dbCreateFromXml(recXmlImpianto, impianto, tablesImp, tblCentrale, progressBar, ipb);
                  Utils.findDBFactory().getDefaultDao().commit();
                  // Collected only after the commit, so the list holds just the plants that were
                  // actually stored.
                  msgImpiantiOk = msgImpiantiOk.concat(impianto.getDescrizione() + "\n");
                }
                finally
                {
                  // Runs after a failure too; the exception then leaves the loop, so later plants
                  // are skipped while those already committed stay.
                  Utils.findDBFactory().getDefaultDao().endTransaction();
                }
              }
            }
            
            progressBar.setValue(progressBar.getMaximum());
            HostMsg.showInfo(translate("MsgOkImportaFile") + "\n" + translate("MsgListaImpiantiImp") + msgImpiantiOk, translate("TitleImportaFile"));
            deleteDirTmp();
            // Forced close, because execThread is still set at this point and a plain close()
            // would be refused.
            close(true);
          }
        }
      }
      catch(Exception ex)
      {
        // A null message falls back to the exception's toString. The plants imported before the
        // failure are then listed separately.
        HostMsg.showError(HostLang.getInstance().getTranslation("MsgErrImpXml") + "\n" + (ex.getMessage() != null ? ex.getMessage() : ex.toString()));

        if(!Utility.isEmpty(msgImpiantiOk))
          HostMsg.showInfo(translate("MsgAvvImpiantiImp") + msgImpiantiOk, translate("TitleImportaFile"));
      }
      finally
      {
        // Cleanup runs in every case; tablesImp is null when no plant was selected or its creation
        // failed.
        if( tablesImp != null )
        {
          tablesImp.close();
        }
        
        elabCursor.stop();
        progressBar.setValue(0);
      }
            
      // Runs after both success and failure: the first plant is reopened behind a non-blocking
      // waiting dialog, which is closed even if opening throws.
      String  title;
      String  message;
      BlockableWaitingDialog waitingDialog;
           
      title = RESOURCE_BUNDLE.getString("MsgWaitingForInitPlant_Title");
      message = RESOURCE_BUNDLE.getString("MsgWaitingForInitPlant");
      waitingDialog = BlockableWaitingDialog.createWaitingDialog(title, message);
            
      try
      {
        waitingDialog.openNoWait();
        PlantFileUtils.openFirstPlant();
      }
      finally
      {
        waitingDialog.close();
      }
            
      // Device refresh errors are reported in the same way as import errors, again listing any
      // plants that were already imported.
      try
      {
         Utility.updateCurrentPlantDevicesWithDefaultCatalog();
      }
      catch(Exception ex)
      {
        HostMsg.showError(HostLang.getInstance().getTranslation("MsgErrImpXml") + "\n" + (ex.getMessage() != null ? ex.getMessage() : ex.toString()));

        if(!Utility.isEmpty(msgImpiantiOk))
          HostMsg.showInfo(translate("MsgAvvImpiantiImp") + msgImpiantiOk, translate("TitleImportaFile"));
      }
      
    }
  }
}
