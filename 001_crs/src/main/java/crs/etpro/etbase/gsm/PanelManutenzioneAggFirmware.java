/*
 * Provides a maintenance panel that writes new firmware to a communicator. The user picks a file
 * through buttonFile_actionPerformed, whose chooser filter depends on whether the current record
 * of the frame's first PanelDb reports isVers01913. buttonAggiorna_actionPerformed then asks for
 * two confirmations and starts one of two HostThread subclasses. AggiornaFwThread asks for a user
 * code, unpacks .mot and .fseg entries from a .vfw archive when needed, and calls
 * Firmware.Download; AggiornaFwThread01913 checks for an existing .hex file and calls
 * updateFirmware01913. Both threads share the progress bar, the busy cursor and the update button,
 * and canClose reports the static execThread flag that their lock accessors set.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.core.util.FileUtils;
import crs.etpro.documentation.compatibility.CompatibilityTable;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.openide.util.HelpCtx;

public class PanelManutenzioneAggFirmware extends JPanel {

	/**
	 * Leaves frmModulo and panelGsm null and builds no components, so the update and browse
	 * actions, which read panelGsm, need the FrmModulo constructor.
	 */
	public PanelManutenzioneAggFirmware() {
	}

	/**
	 * Takes the frame's first PanelDb as the source of the current communicator record;
	 * initialization failures are only printed, which can leave a partly built panel.
	 */
	public PanelManutenzioneAggFirmware( FrmModulo frame ) {
		frmModulo = frame;
		panelGsm = frmModulo.getPanelDb( 0 );
		try {
			jbInit();
			myjbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	void jbInit() throws Exception  {
		setLayout(borderLayout1);
		HelpCtx.setHelpIDString(this, "manutaggfirmware");
		// The panel and every control get the same key listener, so F1 reaches this_keyPressed
		// whichever component has focus.
		this.addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyPressed( KeyEvent e )
				{
				  this_keyPressed( e );
				}
			}
		);
		panel1.setLayout(gridBagLayout1);
		buttonAggiorna.setRequestFocusEnabled(false);
		buttonAggiorna.setFocusPainted(false);
		buttonAggiorna.setText(GsmLang.getInstance().getTranslation("ButtonAggiorna"));
		buttonAggiorna.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					buttonAggiorna_actionPerformed(e);
				}
			}
		);
		buttonAggiorna.addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyPressed( KeyEvent e )
				{
				  this_keyPressed( e );
				}
			}
		);
		labelFile.setText(GsmLang.getInstance().getTranslation("LabNomeFile"));
		textFile.setToolTipText(GsmLang.getInstance().getTranslation("HintFileAggFw"));
		buttonFile.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					buttonFile_actionPerformed(e);
				}
			}
		);
		buttonFile.setFocusPainted(false);
		buttonFile.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonFileAgg"));
		buttonFile.setPreferredSize(new Dimension(25, 25));
		buttonFile.setMinimumSize(new Dimension(25, 25));
		buttonFile.setMaximumSize(new Dimension(25, 25));
		this.add( panel1, BorderLayout.CENTER );
		// Grid rows: row 0 holds the label, text field and browse button in columns 0 to 2; row 1
		// stretches the progress bar over all three columns; row 2 centres the update button.
		panel1.add(  progressBar,
								 new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
																	 , GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
																	 new Insets( 0, 10, 0, 10 ), 0, 0 ) );
		panel1.add(  buttonAggiorna,
								 new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
																	 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
																	 new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		panel1.add(  labelFile,
								 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
																	 , GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
																	 new Insets( 0, 10, 2, 5 ), 0, 0 ) );
		panel1.add(  textFile,
								 new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
																	 , GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
																	 new Insets( 0, 0, 2, 0 ), 0, 0 ) );
		panel1.add(  buttonFile,
								 new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
																	 , GridBagConstraints.SOUTH, GridBagConstraints.NONE,
																	 new Insets( 0, 5, 0, 10 ), 0, 0 ) );
		textFile.addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyPressed( KeyEvent e )
				{
				  this_keyPressed( e );
				}
			}
		);
		buttonFile.addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyPressed( KeyEvent e )
				{
				  this_keyPressed( e );
				}
			}
		);
	}

	private void myjbInit() throws Exception {
		buttonFile.setIcon( new ImageIcon( Utility.getEtBaseImage( "openFile.gif" ) ) );
		buttonAggiorna.setIcon( new ImageIcon( Utility.getEtBaseImage( "configura_20.gif" ) ) );
	}

	/**
	 * Default update path: asks for a user code and downloads a .mot image, first extracting it
	 * from a .vfw archive when the chosen file is not a .mot.
	 */
	class AggiornaFwThread extends HostThread implements HostThreadInterface {
		/**
		 * The lock accessors read and write the static execThread flag, so the lock is shared by
		 * every instance of this panel and by canClose.
		 */
		public boolean getLock()
		{
			return execThread;
		}
		public void setLock( boolean value )
		{
			execThread = value;
		}
		public void runThread()
		{
			// chiede il codice utente
			String codiceUtente = null;
			// Keeps prompting while the input is empty; a null return means the dialog was
			// cancelled, and the thread exits before touching the UI.
			do
			{
				codiceUtente = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabCodiceUtente"),
																		 GsmLang.getInstance().getTranslation("TitleMsgCodiceUtente"));
			}
			while( codiceUtente != null && codiceUtente.length() <= 0 );
			if( codiceUtente == null )
			{
				return;
			}

			buttonAggiorna.setEnabled( false );
			progressBar.setMaximum( 100 );
			// The bar starts at 2 of 100 and is passed to Firmware.Download.
			progressBar.setValue( 2 );
			elabCursor.start();
			try
			{
				Firmware firmware = new Firmware();

				// ricava il percorso del file mot
				String motFile = null;
				File fileFirmware = new File( textFile.getText() );
				// getExtension lowercases the name, so FW.MOT also counts as a .mot file; any
				// other extension is opened as a zip archive.
				if ( EXT_MOT.equals( firmwareFileFilter.getExtension(fileFirmware) ) )
					motFile = textFile.getText();
				else
				{
					// decomprime in una directory temporanea il file vfw
					ZipInputStream vfwStream = new ZipInputStream( new FileInputStream( fileFirmware ) );
					if ( vfwStream != null )
					{
						// The extraction directory sits next to the archive and is named tmp0 to
						// tmp65535, because the mask keeps only the low 16 bits of the random int,
						// which also drops the sign.
						File dirTmp = new File( fileFirmware.getParentFile(), "tmp" + Integer.toString( (new Random()).nextInt() & 0x0000ffff ) );
						createDir( dirTmp );
						byte[] b = new byte[ 1000 ];
						ZipEntry vfwEntry;
						// Only non-directory entries ending in .mot or .fseg are written, and each
						// inner read loop drains the current entry until read returns -1 at its
						// end. If the archive holds several .mot entries, the last one becomes
						// motFile; if it holds none, motFile stays null.
						while( (vfwEntry = vfwStream.getNextEntry()) != null )
							if ( !vfwEntry.isDirectory() && ( EXT_MOT.equals( firmwareFileFilter.getExtension(vfwEntry.getName()) ) || EXT_FSEG.equals( firmwareFileFilter.getExtension(vfwEntry.getName()) )) )
							{
								File fileTmp = new File( dirTmp, vfwEntry.getName() );
								// Entries whose names climb out of dirTmp, such as ../x.mot, are
								// skipped and not written.
								if ( !isInsideDir( dirTmp, fileTmp ) )
									continue;
								// Entry names may contain subdirectories, so the parent is created
								// first. Each file is registered for deleteOnExit after its
								// directories, and deletion runs in reverse registration order, so
								// files go before the directories that hold them.
								createDir( fileTmp.getParentFile() );
								fileTmp.deleteOnExit();
								FileOutputStream outputStream = new FileOutputStream( fileTmp );
								int nBytes;
					  			while ( (nBytes = vfwStream.read(b)) != -1 )
									outputStream.write(b, 0, nBytes);
								outputStream.close();
								if( EXT_MOT.equals( firmwareFileFilter.getExtension(vfwEntry.getName()) ) )
									motFile = fileTmp.getPath();
							}
						vfwStream.close();
					}
				}

				// Zero means success; any other value becomes the text of an Exception, so the
				// shared catch shows it through HostMsg.showError.
				int result = Firmware.Download( codiceUtente, motFile, progressBar );
				if( result != 0 )
				{
					String msg = "";
					// Known negative codes map to their own translated messages; any other code,
					// for example -9, shows MsgProgramFAIL followed by [-9].
					switch( result )
					{
						case -2:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenFile");
							break;
						case -3:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWLogin");
							break;
						case -4:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenSerial");
							break;
						case -5:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWEraseFlash");
							break;
						case -6:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWProgramFlash");
							break;
						case -7:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWBootNew");
							break;
						case -8:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWReboot");
							break;
						case -15:
							msg = GsmLang.getInstance().getTranslation("MsgErrFWFileNull");
							break;
						default:
							msg = GsmLang.getInstance().getTranslation("MsgProgramFAIL") + " [" + result + "]";
					}

					boolean available = HostSerial.isAvailable();
					String msgSerial = "\n" + HostSerial.getAvailableErrorMsg( available );

					throw new Exception( msg );
				}

				progressBar.setValue( progressBar.getMaximum() );
				HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkFirmware"));
			} catch(Exception e) {
				HostMsg.showError(e);
			}
			// Reached after success and after a caught Exception, and restores the cursor, the bar
			// and the button.
			elabCursor.stop();
			progressBar.setValue( 0 );
			buttonAggiorna.setEnabled( true );
		}
	}

	/**
	 * Update path for communicators whose record reports isVers01913: there is no user code
	 * prompt, and only an existing .hex file is accepted.
	 */
	class AggiornaFwThread01913 extends HostThread implements HostThreadInterface {
		public boolean getLock()
		{
			return execThread;
		}
		public void setLock( boolean value )
		{
			execThread = value;
		}
		public void runThread()
		{
			buttonAggiorna.setEnabled( false );
			progressBar.setMaximum( 100 );
			progressBar.setValue( 2 );
			elabCursor.start();
			try
			{
				Firmware firmware = new Firmware();
				firmware.init01913();

				String hexFile = null;
				File fileFirmware = new File( textFile.getText() );
				// The file check runs after init01913 but before updateFirmware01913, and the
				// error message names the expected extension.
				if ( !fileFirmware.exists() || !EXT_HEX.equals( firmwareFileFilter.getExtension( fileFirmware ) ) )
					throw new Exception( GsmLang.getInstance().getTranslation( "MsgErrFWBadFile", new Object[]{ EXT_HEX } ) );
				hexFile = textFile.getText();

				// A false return becomes an Exception so the catch reports it; the finally block
				// restores the UI on every path.
				if( !firmware.updateFirmware01913( hexFile, progressBar ) )
					throw new Exception( GsmLang.getInstance().getTranslation("MsgErrorFWUpdate01913") );

				progressBar.setValue( progressBar.getMaximum() );
				HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkFirmware"));
			}
			catch( Exception e )
			{
				HostMsg.showError( e );
			}
			finally
			{
				elabCursor.stop();
				progressBar.setValue( 0 );
				buttonAggiorna.setEnabled( true );
			}
		}
	}

	/**
	 * The panel can close only while the shared execThread flag is false.
	 */
	public boolean canClose()
	{
		return !execThread;
	}

	private static final String EXT_MOT = "mot";
	private static final String EXT_VFW = "vfw";
	private static final String EXT_FSEG = "fseg";
	private static final String EXT_HEX = "hex";

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JProgressBar progressBar = new JProgressBar();
	JButton buttonAggiorna = new JButton();
	JLabel labelFile = new JLabel();
	JTextField textFile = new JTextField();
	JButton buttonFile = new JButton();
	/**
	 * Starts with no extensions and is replaced for each communicator version by
	 * buttonFile_actionPerformed. The threads use only getExtension, which does not depend on the
	 * extension set.
	 */
	FirmwareFileFilter firmwareFileFilter = new FirmwareFileFilter( null, null );
	private PanelDb panelGsm = null;
	private FrmModulo frmModulo = null;
	/**
	 * Static: read from the fwdir property on the first browse that has no filename, then reused
	 * by every panel.
	 */
	private static String fwdir = null;
	private static boolean execThread = false;
	private HostElabCursor elabCursor = new HostElabCursor( this );

	void buttonAggiorna_actionPerformed(ActionEvent e)
	{
		// A blank or whitespace-only path stops here with an error and no thread is started.
		final String filename = textFile.getText();
		if(filename == null || (filename != null && filename.trim().length() <= 0))
		{
			HostMsg.showError(GsmLang.getInstance().getTranslation("MsgInsFileAggFw"));
			return;
		}

		int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfAggFirmware",
																			  new Object[]{filename}),
		GsmLang.getInstance().getTranslation("TitleMsgConfAggFirmware"));
		// Two OK confirmations in a row are required; cancelling either one leaves everything
		// unchanged.
		if(button == JOptionPane.OK_OPTION)
		{
			// chiede di nuovo la conferma
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfFw2"),
			GsmLang.getInstance().getTranslation("TitleMsgConfAggFirmware"));
			if( button == JOptionPane.OK_OPTION )
			{
				ComunicatoreRecord recComunicatore = (ComunicatoreRecord)panelGsm.getCurrentRecord();
				HostThread aggiorna = null;
				// A null current record falls back to the default .mot/.vfw thread.
				if( recComunicatore != null && recComunicatore.isVers01913() )
					aggiorna = new AggiornaFwThread01913();
				else
					aggiorna = new AggiornaFwThread();
				aggiorna.start();
			}
		}
	}

	/**
	 * Compares canonical paths, which resolve .. segments. Appending the separator keeps a sibling
	 * such as tmp12 from passing as inside tmp1.
	 */
	private static boolean isInsideDir( File dir, File file ) throws IOException
	{
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith( dirPath.endsWith( File.separator ) ? dirPath : dirPath + File.separator );
	}

	/**
	 * Creates ancestors first by recursion, then this directory, and registers each one for
	 * deletion at exit. The recursion ends at a directory that already exists or at a null parent.
	 */
	private void createDir( File dir )
	{
		if( dir != null && !dir.exists() )
		{
			createDir( dir.getParentFile() );
			dir.mkdir();
			dir.deleteOnExit();
		}
	}

	/**
	 * Chooser filter based on extensions, which are stored as Hashtable keys with the filter
	 * itself as each value.
	 */
	class FirmwareFileFilter extends FileFilter
	{
		private Hashtable filters = null;
		private String fullDescription = null;
		private String description = null;

		public FirmwareFileFilter(String[] extensions, String descr)
		{
			filters = new Hashtable();
			if(extensions != null)
				for (int i = 0; i < extensions.length; i++)
					filters.put(extensions[i], this);
			description = descr;
		}

		public boolean accept(File f)
		{
			return accept( f, true );
		}
		public boolean acceptOnlyFile(File f)
		{
			return accept( f, false );
		}
		/**
		 * A directory passes only when dir is true, so accept(File) lets the chooser open folders
		 * while acceptOnlyFile rejects them. A file passes when its lowercased extension is a key.
		 */
		public boolean accept( File f, boolean dir )
		{
			if(f != null)
			{
				if(f.isDirectory())
				{
					return dir;
				}

				String extension = getExtension(f);
				if( extension != null && filters.get(extension) != null )
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Built once and cached, for example "HEX Files (.hex)"; with several extensions their
		 * order follows the Hashtable key enumeration.
		 */
		public String getDescription()
		{
			if(fullDescription == null)
			{
				fullDescription = description == null ? "(" : description + " (";
				// add the filters
				Enumeration extensions = filters.keys();
				if(extensions != null)
				{
					fullDescription += "." + (String) extensions.nextElement();
					while (extensions.hasMoreElements())
					{
						fullDescription += ", ." + (String) extensions.nextElement();
					}
				}
				fullDescription += ")";
			}
			return fullDescription;
		}

		public String getExtension(File f)
		{
			if(f != null)
			{
				return getExtension(f.getName());
			}
			return null;
		}

		/**
		 * Returns the text after the last dot in lower case, so "FW.MOT" gives "mot". A leading
		 * dot as in ".mot", or a trailing dot as in "fw.", gives null.
		 */
		public String getExtension(String filename)
		{
			if(filename != null)
			{
				int i = filename.lastIndexOf('.');
				if(i>0 && i<filename.length()-1)
				{
					return filename.substring(i+1).toLowerCase();
				}
			}
			return null;
		}
	}

	void buttonFile_actionPerformed(ActionEvent e)
	{
		CompatibilityTable.showDefault();

		try
		{
			FileUtils fileUtils = new FileUtils();
			JFileChooser chooser = new JFileChooser();
			String filename = textFile.getText();
			// An existing path preselects that file; otherwise the chooser opens in the fwdir
			// folder.
			if(filename != null && filename.trim().length() > 0)
			{
				chooser.setSelectedFile(new File(filename));
			}
			else
			{
				if(fwdir == null)
				{
					fwdir = Utility.getProperty("fwdir");
				}
				chooser.setCurrentDirectory(new File(fwdir));
			}
			ComunicatoreRecord recComunicatore = (ComunicatoreRecord)panelGsm.getCurrentRecord();
			// The filter is rebuilt here, so the chooser offers .hex for 01913 communicators and
			// .mot/.vfw for all others.
			if( recComunicatore != null && recComunicatore.isVers01913() )
				firmwareFileFilter = new FirmwareFileFilter( new String[]{ EXT_HEX }, "HEX Files" );
			else
				firmwareFileFilter = new FirmwareFileFilter( new String[]{ EXT_MOT, EXT_VFW }, "MOT and VFW Files" );
			chooser.setDialogTitle(GsmLang.getInstance().getTranslation("TitleDlgFileAggFirmware"));
			chooser.setApproveButtonText(GsmLang.getInstance().getTranslation("Ok"));
			chooser.setFileFilter(firmwareFileFilter);
			chooser.setAcceptAllFileFilterUsed(false);
			int returnVal = chooser.showOpenDialog(this);

			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				filename = chooser.getSelectedFile().getPath();
				// A chosen name with no extension gets the mot extension through FileUtils,
				// whatever the communicator version.
				if(fileUtils.getExtension(filename) == null)
				{
					filename = fileUtils.getFileWithExtenction(filename, EXT_MOT);
				}
				textFile.setText(filename);
			}
		}
		catch(Exception ex)
		{
			HostMsg.showError(ex);
		}
	}

	/**
	 * Only F1 is handled; it calls help, which has an empty body in this class.
	 */
	public void this_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_F1) help();
	}

	protected void help()
	{
	}
}
