package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

/**
 * A wizard implementation.
 *
 */
public class CreatePlantWizard extends AbstractWizardDescriptor {

	private static final Logger LOG = Logger.getLogger( "CreatePlantWiz" );
	/** resource bundle with the wizard labels */
	public static final String RESOURCE_FILE = "crs/etpro/topologic/Bundle";

	/** database command priority*/
	public static final int PRIORITY_DATABASE = 200;

	/** create new client command priority */
	public static final int PRIORITY_CLIENTI = 100;

	/** impianto command priority */
	public static final int PRIORITY_IMPIANTO = 0;

	/** topologic command priority */
	public static final int PRIORITY_TOPOLOGIC = -100;

	/** create setup file command priority */
	public static final int PRIORITY_SETUP = -200;

	/** property panel command priority. ne lasciamo 100 di mezzo */
	public static final int PRIORITY_LINES = -300;
	
	/**
	 * width of the wizard
	 */
	public static final int SIZE_WIDTH = 616;
	
	/**
	 * height of the wizard
	 */
	public static final int SIZE_HEIGHT = 500;

	CreatePlantBean createPlantBean;

	/**
	 * creates an instance of wizard
	 */
	public CreatePlantWizard() {
		super( new CreatePlantIterator( NbBundle.getBundle( RESOURCE_FILE ) ) );
		String title = NbBundle.getBundle( RESOURCE_FILE ).getString( "LBL_CPW_Title" );
		setTitle( title );
		
	}

    private Dialog m_dialog;

    /**
	 * open the wizard to create a new plant with the default minimum size
	 *
	 * @param modal if the wizard is modal

     * @throws crs.etpro.core.util.command.ICommand.CommandException in case
     *              of errors during the plant creation
	 */
	public void openWizard( boolean modal ) throws ICommand.CommandException {
		this.openWizard( modal, new Dimension( SIZE_WIDTH, SIZE_HEIGHT ) );
	}

    BlockableWaitingDialog m_waitingDialog;
    private ProgressHandle m_createdHandle;
    private boolean m_opFinish;

	/**
	 * open the wizard to create a new plant
	 *
	 * @param modal if the wizard is modal
	 * @param size wizard minimum size

     * @throws crs.etpro.core.util.command.ICommand.CommandException in case
     *              of errors during the plant creation
	 */
	public void openWizard( boolean modal, Dimension size ) throws ICommand.CommandException {
		// Any open plant is closed before the bean is created, so the new plant does not share
		// state with the previous one.
		PlantFileUtils.closeCurrentPlant();
		PlantFileManager.getInstance().closePlant();

		createPlantBean = new CreatePlantBean();

        final String cratedLbl = NbBundle.getBundle( RESOURCE_FILE ).getString( "LBL_CreateNewPlant_progress" );
        final String cratedDlgMsg = NbBundle.getBundle(RESOURCE_FILE).getString("LBL_CreateNewPlant_waitingMsg");
        final String cratedDlgTitle = NbBundle.getBundle(RESOURCE_FILE).getString("LBL_CreateNewPlant_waitingTitle");
        m_createdHandle = ProgressHandleFactory.createHandle( cratedLbl );
        // True means no creation is running; finishOperation sets it to false and done() sets it
        // back.
        m_opFinish = true;

        m_waitingDialog = BlockableWaitingDialog.createWaitingDialog(cratedDlgTitle, cratedDlgMsg);

        setListClosingOptions( new Object[] { CANCEL_OPTION } );

        setButtonListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent e ) {
                // Finish does not close the dialog by itself, since only Cancel is a closing
                // option; done() hides the dialog when the background work ends.
                if ( getValue() == FINISH_OPTION ) {
                    // The wizard stores the last page's settings (which queue commands) after this
                    // listener, so the commands run once it has.
                    SwingUtilities.invokeLater( new Runnable() {
                        @Override
                        public void run() {
                    try {
                        m_createdHandle.start();
                        finishOperation();
                    } catch ( ICommand.CommandException ex ) {
                        // The cause is reported in preference to the wrapper, so the user sees the
                        // underlying error.
                        ErrorManager.getDefault().notify( ( ex.getCause() != null ? ex.getCause() : ex ) );
                    }
                        }
                    } );
                }
            }
        } );

        m_dialog = DialogDisplayer.getDefault().createDialog( this );
        m_dialog.setIconImage( getIcon() );

        if( size != null ) {
            m_dialog.setMinimumSize( size );
        }

        m_dialog.addWindowListener( new WindowAdapter() {
            @Override
            public void windowClosing( WindowEvent e ) {
                // Closing the window while commands are still running opens the waiting dialog
                // instead of leaving creation unobserved.
                if( ! m_opFinish ) {
                    m_waitingDialog.open();
                }
            }
        } );

        // With a modal dialog this call blocks until the dialog is hidden, so the value read below
        // is the final button pressed.
        m_dialog.setVisible( true );

		// Anything other than Finish, including closing the window, counts as cancelling.
		boolean cancelled = getValue() != WizardDescriptor.FINISH_OPTION;

		if( cancelled ) {
			cancelOperation();
		}
	}

	public void setupInitialData() {}

	/**
	 * run the command that really creates the plant
     *
     * @throws crs.etpro.core.util.command.ICommand.CommandException
	 */
	public void finishOperation() throws ICommand.CommandException {
        m_opFinish = false;

        // The commands run off the event thread so the UI stays responsive; done() then runs on
        // the event thread to update the dialogs.
        SwingWorker<Void, Void> backCreatedPlant = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                try {
                    commands.executeAll();
                    LOG.finest("Executed all commands, updating current plant");
                    CoreUtils.updateCurrentPlant();
                    LOG.finest("Updated current plant");
                } catch ( ICommand.CommandException ex ) {
                    ErrorManager.getDefault().notify( ( ex.getCause() != null ? ex.getCause() : ex ) );
                } catch ( Throwable tr ) {
                    ErrorManager.getDefault().notify( ( tr.getCause() != null ? tr.getCause() : tr ) );
                }

                return null;
            }

            @Override
            protected void done() {
                // Reset first so a later window close no longer opens the waiting dialog.
                m_opFinish = true;
                cleanup();
                LOG.finest("Closing waiting dialog, after creation from " + Thread.currentThread().getName());
                m_waitingDialog.close();
                m_createdHandle.finish();
                m_dialog.setVisible( false );
            }
        };

        m_waitingDialog.openNoWait();
        LOG.finest("Opened waiting dialog, executing all commands from " + Thread.currentThread().getName());
        backCreatedPlant.execute();
	}

	private void cleanup() {
		// Clears queued commands and drops the bean, so a later run of the wizard starts empty.
		commands.clear();
		createPlantBean = null;
	}

	public void cancelOperation() {
		cleanup();
		// The current file is read before it is closed, so it can be deleted after the default
		// plant is opened.
		File currentPlant = PlantFileManager.getInstance().getCurrentFilename();

		PlantFileUtils.closeCurrentPlantAndEmptyDBFile();
		PlantFileManager.getInstance().openDefaultPlant();
		currentPlant.delete();

		m_waitingDialog.close();
	}
}
