/*
 * Gives the restore action a clone session manager that runs cloning through the embedded web
 * server. Starting a new or continued clone builds a CloneApplication, starts a ServerManager with
 * it, then passes both to a background thread. That thread shows a dialog listing the URLs where
 * the site can be reached; after it returns, it shows a waiting dialog, closes the server, stops
 * the CloneApplication and closes the waiting dialog. User-facing texts come from the webservices
 * resource bundle.
 */
package crs.etpro.webservices.action;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.maintenance.actions.AbstractRestorePlantAction;
import crs.etpro.maintenance.dialog.CloneDeviceListener;
import crs.etpro.maintenance.dialog.CloneSessionManager;
import crs.etpro.maintenance.dialog.DevicesToCloneSource;
import crs.etpro.webservices.ServerException;
import crs.etpro.webservices.ServerManager;
import crs.etpro.webservices.logic.CloneApplication;
import crs.etpro.webservices.logic.CloneException;

import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class WebClone extends AbstractRestorePlantAction
{
  private Logger log = Logger.getLogger( WebClone.class.getName() );
  private ResourceBundle WEBSERVICE_RESOURCE_BUNDLE = NbBundle.getBundle( "crs/etpro/webservices/Bundle" );

  @Override
  protected CloneSessionManager instantiateCloneManager()
  {
    return new WebCloneSessionManager();
  }

  private class WebCloneSessionManager implements CloneSessionManager
  {

    /**
     * Passed into each new CloneApplication as it stands at that moment, so it is null unless
     * setCloneListener ran before the start.
     */
    private CloneDeviceListener cloneListener;

    public void continueCloning(final CloneBean previousClone)
    {
      try
      {
        final ServerManager serverManager = new ServerManager();
        final CloneApplication cloneApplication = new CloneApplication(previousClone, cloneListener);
        serverManager.startServer(cloneApplication);
        // Returns at once; the dialog and the shutdown run on a new thread.
        blockWithDialogAndClose(serverManager, cloneApplication);
      }
      catch (ServerException ex)
      {
        // A failed start is logged and shown in an error dialog; blockWithDialogAndClose is never
        // reached, so no shutdown thread runs.
        log.log( Level.SEVERE, "error starting server", ex );
        notifyErrorToUser( WEBSERVICE_RESOURCE_BUNDLE.getString( "error_starting_web_server" ) );

      }
    }

    private void notifyErrorToUser(String msg)
    {
      BlockableWaitingDialog.createWaitingDialog
      (
        WEBSERVICE_RESOURCE_BUNDLE.getString( "clone_dialog_title" ),
        msg,
        WEBSERVICE_RESOURCE_BUNDLE.getString( "error_close_button" )
      ).open();
    }

    private void blockWithDialogAndClose(final ServerManager serverManager, final CloneApplication cloneApplication)
    {
      new Thread()
      {
        @Override
        public void run()
        {
          try
          {
            BlockableWaitingDialog.createWaitingDialog
            (
              WEBSERVICE_RESOURCE_BUNDLE.getString( "clone_dialog_title" ),
              getDialogMessage(),
              WEBSERVICE_RESOURCE_BUNDLE.getString( "stop_cloning" )
            ).open();
          }
          catch ( Exception ex )
          {
            // If building the message or opening the dialog fails, an error dialog is shown and
            // the shutdown below still runs, so the server is closed either way.
            log.log( Level.SEVERE, "no local address found", ex );
            notifyErrorToUser( WEBSERVICE_RESOURCE_BUNDLE.getString( "error_no_local_address" ) );
          }
          final BlockableWaitingDialog notifyDialog = BlockableWaitingDialog.createWaitingDialog( WEBSERVICE_RESOURCE_BUNDLE.getString( "clone_close_dialog_waiting" ) );
          notifyDialog.openNoWait();
          try
          {
            // The server is closed before the application is stopped; closeServer handles its own
            // errors, only a CloneException from stop is caught here, and finally closes the
            // waiting dialog in every case.
            serverManager.closeServer();
            cloneApplication.stop();
          }
          catch ( CloneException ex )
          {
            log.log( Level.SEVERE, "error cloning", ex );
          }
          finally
          {
            notifyDialog.close();
          }
          System.out.println("closed");
        }

        private String getDialogMessage () throws NetworkException
        {
          final StringBuilder builder = new StringBuilder();
          builder.append( WEBSERVICE_RESOURCE_BUNDLE.getString( "clone_dialog_message" ) ).append( "\n\n" );

          final Set< String > nonLocalAddresses = new NetworkManager().getNonLocalAddresses();

          for ( final String address : nonLocalAddresses )
            builder.append( "http://" ).append( address ).append( ":" ).append( serverManager.getServerPort() ).append( "\n" );
          return builder.toString();
        }
      }.start();

    }

    public void startNewCloning()
    {
      try
      {
        // Devices come from the MANUAL filter, and the new CloneBean starts with an empty second
        // list.
        final List< ? extends CloneBean.CloneBeanItem> devicesToClone = new DevicesToCloneSource().devicesToClone( MaintenanceGlobalUtils.FilterTypes.MANUAL, null, null );
        final ServerManager serverManager = new ServerManager();
        final CloneApplication cloneApplication = new CloneApplication(new CloneBean( (List) devicesToClone, (List) new LinkedList< CloneBean.CloneBeanItem >(), MaintenanceGlobalUtils.FilterTypes.MANUAL ), cloneListener );
        serverManager.startServer(cloneApplication);
        blockWithDialogAndClose(serverManager, cloneApplication);
      }
      catch (ServerException ex)
      {
        log.log( Level.SEVERE, "error starting server", ex );
        notifyErrorToUser( WEBSERVICE_RESOURCE_BUNDLE.getString( "error_starting_web_server" ) );

      }
    }


    public void setCloneListener(CloneDeviceListener listener)
    {
      cloneListener = listener;
    }
  }

  @Override
  protected String askUserIfWantsToContinueCloneMessage()
  {
    return WEBSERVICE_RESOURCE_BUNDLE.getString( "RestorePlant_Msg_RestartRestore" );
  }

  @Override
  protected String askUserIfWantsToStartCloneMessage()
  {
    return WEBSERVICE_RESOURCE_BUNDLE.getString( "RestorePlant_Msg_InfoStart" );
  }
}
