package crs.etpro.etbase.touchScreen;

import crs.etpro.core.util.FileUtils;
import crs.etpro.etbase.sistemi.FirmwareTouch;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * <p>Description: Pannello dei parametri del Touch Screen</p>
 */
public class PanelParametriTouchScreen extends PanelDbDetail  {

  /**
   * Shared by every instance and by all three worker classes, so only one firmware or EEPROM
   * operation can run at a time across panels.
   */
  private static boolean execThread = false; //nessun thread in esecuzione
  private static boolean OPEN_SERIAL   = true;  //i metodi di TouchElab dovranno aprire la porta seriale

  private TouchElab touchElab = null;

  private static String fwdir = null;
  
  private String passwordTouch = null;
  
  private int doorLockId = -1;


  private static boolean verifyHwVersion = false; //se true verifica la versione hardware prima dell'aggiornamento

  //####################################################################
  //*** THREAD AggSoftwareThread ***
  //####################################################################
  class AggSoftwareThread extends TouchThread implements HostThreadInterface{

    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);

        TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
        // The hardware check runs before any write, so a mismatch aborts without touching the
        // device.
        if(verifyHwVersion && !isHardwareVersionOk(touch,recTouch))
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrHwVersion"));

        // Any failure during the write is replaced by a generic message plus the serial port
        // status, so the original exception text is not shown.
        try{
          touch.updateFirmware(filename,"*NOUSER*",password,dlgElab.getProgressBar());
          // The FPGA upload only runs after the firmware update succeeded and only for colour VTS8
          // records; a null record gets the firmware update alone.
          if( recTouch!=null && recTouch.isColorVTS8() ){
            touch.uploadFPGA(filename,password,dlgElab.getProgressBar());
          }
        }
        catch(Exception eIO){
          boolean isAvailable = HostSerial.isAvailable();
          throw new Exception(TouchLang.getInstance().getTranslation("MsgErrAggFirmware")+"\n"+
                              HostSerial.getAvailableErrorMsg(isAvailable));
        }

      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //*****************

  void buttonSalvaDati_actionPerformed(ActionEvent e) {
    try{
      // Ignores the click while any touch thread holds the shared lock instead of queuing a second
      // operation.
      if(execThread)
        return;

      String filename = cercaFile("hex",fwdir); //busta un FileChooser
      if(filename != null){
        boolean continua = true;
        String title = TouchLang.getInstance().getTranslation("ButtonSalvaDati");
        File file = new File(filename);
        // Saving overwrites an existing file, so the user must confirm; any answer other than 0
        // cancels.
        if(file.exists()){
          if(HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfFileEs",new Object[]{filename}),
             title) !=0)
            continua = false;
        }
        // The password dialog comes after the overwrite check, so cancelling the overwrite never
        // asks for a password.
        if(continua && openPassword()){ //apre la dialog per l'inserimento della password
          int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTouchSalvaDati",new Object[]{filename}),title);
          if(button == 0){
            touchElab.elab(new DownloadEepromThread(),null, filename,passwordTouch,OPEN_SERIAL,title,false);
          }
        }
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  //####################################################################
  //*** THREAD DownloadEepromThread ***
  //####################################################################
  class DownloadEepromThread extends TouchThread implements HostThreadInterface{

    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);
      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //**********


  void buttonRiprDati_actionPerformed(ActionEvent e) {
    try{
      if(execThread)
        return;

      String filename = cercaFile("hex",fwdir);
      if(filename != null){
        String title = TouchLang.getInstance().getTranslation("ButtonRipristinaDati");
        File file = new File(filename);
        // Restoring needs an existing source file; a missing one is reported through the catch
        // below as an error dialog.
        if(!file.exists())
          throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile",new Object[]{filename}));
        if(openPassword()){
          int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTouchRiprDati",new Object[]{filename}),title);
          if(button == 0)
            touchElab.elab(new UploadEepromThread(),null, filename,passwordTouch,OPEN_SERIAL,title,false);
        }
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  //####################################################################
  //*** THREAD UploadEepromThread ***
  //####################################################################
  class UploadEepromThread extends TouchThread implements HostThreadInterface{

    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);
      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //**********

  /**
   * Cerca un file dentro la directory fwdir
   * @param extension String
   * @param fwdir String
   * @return String
   */
  private String cercaFile(String extension, String fwdir){
    String filename = null;

    try{
      JFileChooser fileChooser = new JFileChooser();
      FileUtils fileUtils = new FileUtils();
      if (fwdir != null)
        fileChooser.setCurrentDirectory(new File(fwdir));
      fileChooser.setDialogTitle(TouchLang.getInstance().getTranslation("TitleDlgCercaFile"));
      fileChooser.setApproveButtonText(TouchLang.getInstance().getTranslation("Ok"));
      TouchFileFilter typeFilter = new TouchFileFilter(new String[]{extension}, extension.toUpperCase()+" Files");
      fileChooser.setFileFilter(typeFilter);
      int returnVal = fileChooser.showOpenDialog(this);

      if (returnVal == JFileChooser.APPROVE_OPTION) {
        filename = fileChooser.getSelectedFile().getPath();
        String ext = fileUtils.getExtension(filename);

        if(ext==null)
          filename = fileUtils.getFileWithExtenction(filename, extension);
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
    return filename;
  }

  class TouchFileFilter extends FileFilter {

    /**
     * Used as a set of lowercase extensions; the stored value is only a non-null marker for the
     * lookup in accept.
     */
    private Hashtable<String,TouchFileFilter> filters = null;
    private String fullDescription = null;
    private String description = null;

    public TouchFileFilter(String[] filter, String description) {

      this.filters = new Hashtable<String,TouchFileFilter>();

      if (filter != null) {
        for (int i = 0; i < filter.length; i++) {
          this.filters.put(filter[i], this);
        }
      }
      this.description = description;
    }
    public boolean accept(File f) {
      return accept(f, true);
    }
    public boolean acceptOnlyFile(File f) {
      return accept(f, false);
    }
    /**
     * Directories pass only when the flag is true, so the chooser can still navigate folders.
     */
    public boolean accept(File f, boolean directory) {
      if (f != null) {
        if (f.isDirectory())
          return directory;
        String extension = getExtension(f);
        if ( (extension != null) &&
            (filters.get(extension) != null)) {
          return true;
        }
      }
      return false;
    }
    public String getDescription() {
      // Built once and cached; later changes to the description are not reflected.
      if (fullDescription == null) {
        fullDescription = (description == null) ? "(" : description +
            " (";
        // build the description from the extension list
        Enumeration allExtensions = filters.keys();
        // keys() never returns null, and with no extensions nextElement throws, so the filter must
        // be given at least one extension.
        if (allExtensions != null) {
          fullDescription += "." + (String) allExtensions.nextElement();
          while (allExtensions.hasMoreElements()) {
            fullDescription += ", ." + (String)allExtensions.nextElement();
          }
        }
        fullDescription += ")";
      }
      return fullDescription;
    }
    public String getExtension(File f) {
      if (f != null) {
        return getExtension(f.getName());
      }
      return null;
    }
    public String getExtension(String filename) {
      String ext = null;
      if (filename != null) {
        int i = filename.lastIndexOf('.');
        // A leading dot (hidden file such as ".hex") or a trailing dot gives no extension;
        // "FW.HEX" gives "hex", matching the lowercase keys.
        if (i > 0 && i < filename.length() - 1) {
          ext = filename.substring(i + 1).toLowerCase();
        }
      }
      return ext;
    }
  }

  /**
   * Returns the call mode chosen in the dialog, or the passed-in value unchanged if the dialog is
   * cancelled.
   */
  private boolean showCallModeDialog(DlgVideoButton.Button btn, String device, boolean showDialog){
    DlgVideoButton dlgVideo = new DlgVideoButton(this.frmModulo,btn,showDialog,doorLockId,device);
    FrmModulo.centerWindow(dlgVideo);
    dlgVideo.setModal(true);
    dlgVideo.setVisible(true);
    if(dlgVideo.isDlgOk()){
      showDialog = dlgVideo.getCallModeSelected();
      // A negative destination id means none was chosen, so the previous door lock id is kept.
      if(dlgVideo.getIdDestSelected()>=0)
        doorLockId = dlgVideo.getIdDestSelected();
    }
    return showDialog;
  }
  
  public void closePanel(){
    clearPanelWidgets();
    
  }

}
