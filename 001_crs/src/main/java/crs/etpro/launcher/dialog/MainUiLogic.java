package crs.etpro.launcher.dialog;

import javax.swing.JTextField;

public class MainUiLogic {

  /**
   * This boolean indicates if the running process is server or not.
   */
  protected boolean isServer = true;

  /**
   * If the close button can be pushed (press to close the frame).
   */
  protected boolean isClosePermitted = true;

  /**
   * Text field to get port from the user.
   */
  protected JTextField textFieldPort;

  private MainFrame mainDialog;
  /**
   * Public and mutable, so any code can change the port suggested by setDefaultPort.
   */
  public static String DEFAULT_PORT = "51967";

  /**
   * Constructor.
   *
   * @param isServer
   *          true to create the server frame, false to create the client
   *          frame
   */
  public MainUiLogic(boolean isServer) {
    this.isServer = isServer;
    if (isServer) {
      // The created frame is not stored here; mainDialog stays null until setMainDialogInit is
      // called.
      new UiFactory().createServerFrame();
    } else {
      new UiFactory().createClientFrame();
    }
  }

  /**
   * Leaves mainDialog null; every method using getMainDialog needs setMainDialogInit first.
   */
  public MainUiLogic() {
  }

  /**
   * Enable Close button in the Dialog.
   */
  protected void enableCloseButton() {
    changeCloseButtonEnableState(true);
  }

  /**
   * Disable Close button in the Dialog.
   */
  protected void disableCloseButton() {
    changeCloseButtonEnableState(false);
  }

  /**
   * Return if the Close is permitted.
   *
   * @return True if the close is permitted, false otherwise.
   */
  public boolean isClosePermitted() {
    return isClosePermitted;
  }

  /**
   * Change whether the close button is permitted and enable or disable it
   * accordingly.
   *
   * @param enable
   *          true if the close button is permitted, false otherwise.
   */

  private void changeCloseButtonEnableState(boolean enable) {
    // The flag and the button state are changed together so they cannot disagree.
    this.isClosePermitted = enable;
    getMainDialog().setCloseButtonEnable(enable);
  }

  /**
   *
   * Close the main Window, close processing starts.
   *
   */
  public void close() {
    try {
      // Only hides the window; any failure terminates the process with status 1.
      getMainDialog().setVisible(false);
    } catch (Exception e) {
      //if something goes wrong then the application will be terminated
      System.exit(1);
    }
  }

  /**
   *
   * Set the default text field port text (in mask) in the Dialog.
   */
  protected void setDefaultPort() {
    getMainDialog().setDefaultTextFieldPort(DEFAULT_PORT);
  }

  /**
   * Set the status of Dialog when it is initilized.
   *
   * @param mainDialog
   *          the dialog to manage
   */
  public void setMainDialogInit(MainFrame mainDialog) {
    // Must be called before any other status method, since they all go through this dialog.
    this.mainDialog = mainDialog;
    mainDialog.setDynamicStatusLabel(Messages.getString("StatusDisconnect"));
    setConnectionElementState(true);

  }

  /**
   * Set the status of Dialog when the client/server connection starts.
   */
  public void setMainDialogStarted() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("StatusStarted"));
    // While a connection is starting or active, address and port cannot be edited; every end state
    // re-enables them.
    setConnectionElementState(false);
  }

  /**
   * When the etpro client is connected, the
   * main Dialog changes its initial status in connected status.
   */
  public void setMainDialogConnected() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("StatusConnect"));
    setConnectionElementState(false);
  }

  /**
   * the main Dialog changes its status to tell the user that the client has
   * gone away.
   */
  public void setMainDialogClientAway() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("clientAway"));
    setConnectionElementState(true);
  }

  /**
   * the main Dialog changes its status in connection lost status.
   */
  public void setMainDialogConnectionLost() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("connectionLost"));
    setConnectionElementState(true);
  }

  /**
   * The execution when the etpro Client is disconnect the main Dialog changes
   * its status in Disconnect.
   *
   */
  public void setMainDialogDisconnected() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("StatusDisconnect"));
    setConnectionElementState(true);
  }

  /**
   * The execution is terminated cause an Error is occured.
   */
  public void setMainDialogOnError() {
    getMainDialog().setDynamicStatusLabel(Messages
        .getString("StatusTerminatedWithError"));
    setConnectionElementState(true);
  }

  /**
   * The execution is terminated when user push stop button.
   */
  public void setMainDialogStopped() {
    getMainDialog().setDynamicStatusLabel(Messages.getString("StatusTerminated"));
    setConnectionElementState(true);
  }

  /**
   * @return the mainDialog
   */
  public MainFrame getMainDialog() {
    return mainDialog;
  }

  /**
   * Set elements (all) to the connection enable or disable.
   *
   */
  protected void setConnectionElementState(boolean enable) {
    getMainDialog().setConnectionElementState(enable);
  }
}
