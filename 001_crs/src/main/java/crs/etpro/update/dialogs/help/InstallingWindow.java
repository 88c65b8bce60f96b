/*
 * An AWT frame that reports download and install progress. The upper bar counts updates against a
 * total, while the lower bar and the percentage follow the bytes of the current file. Callers
 * drive it in order: construct it with the total, then for each update call startNewUpdate, and
 * for each file call startedDownload, then downloadChunkReceived as bytes arrive, and the
 * downloaded, installing and installed text methods. doneWithUpdate closes each update. The Stop
 * button passes control to the InstallStopper and hides the window.
 */
package crs.etpro.update.dialogs.help;

import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

public class InstallingWindow extends java.awt.Frame {
    
    private static final String BUNDLE_NAME = "crs/etpro/update/Bundle"; // NOI18N
    /**
     * Per-instance bundle; the title and the operation texts come from its DownloadingBox keys.
     */
    private final ResourceBundle BUNDLE =
		NbBundle.getBundle(BUNDLE_NAME);

  private static String iconPath = "crs/etpro/core/wizards/Icon.png";
    
  private final InstallStopper installStopper;

  /** Creates new form InstallingWindow */
  public InstallingWindow( int totalUpdates, InstallStopper installStopper ) {
    super();
    initComponents();
    Image icon = ImageUtilities.loadImage( iconPath );
    this.setIconImage(icon);
    // setTotalUpdates needs the progress bars, so it must run after initComponents; it also writes
    // the initial "0/total" label.
    setTotalUpdates( totalUpdates );  
    setResizable(false);
    this.installStopper = installStopper;
    setTitle( BUNDLE.getString("DownloadingBox.Title") );
  }
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    
    downloadpercentage = new JLabel();
    jButton1 = new JButton();
    productname = new JLabel();
    productoperation = new JLabel();
    downloadnumber = new JLabel();
    totalprogess = new JProgressBar();
    singleprogess = new JProgressBar();
    
    this.setBackground(new java.awt.Color(240, 240, 240));
    // pack at the end of initComponents sizes the frame from this preferred size of 400 by 220.
    setPreferredSize(new java.awt.Dimension(400, 220));
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm(evt);
      }
    });
    
    
    downloadpercentage.setHorizontalAlignment(SwingConstants.RIGHT);
    downloadpercentage.setText(""); // NOI18N
    downloadpercentage.setDoubleBuffered(true);
    
    
    jButton1.setText("Stop"); // NOI18N
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });
    
    
    productname.setText(""); // NOI18N
    productname.setDoubleBuffered(true);
    
    
    productoperation.setText(""); // NOI18N
    productoperation.setDoubleBuffered(true);
    
    
    downloadnumber.setHorizontalAlignment(SwingConstants.RIGHT);
    downloadnumber.setText(""); // NOI18N
    downloadnumber.setDoubleBuffered(true);
    
    
    totalprogess.setDoubleBuffered(true);
    
    
    singleprogess.setDoubleBuffered(true);
    
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(singleprogess, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(totalprogess, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
      .addComponent(productoperation, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(downloadpercentage, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
      .addGroup(layout.createSequentialGroup()
      .addComponent(productname, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(downloadnumber, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE))
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
      .addGap(0, 0, Short.MAX_VALUE)
      .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))
      .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(productname)
      .addComponent(downloadnumber))
      .addGap(18, 18, 18)
      .addComponent(totalprogess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addGap(34, 34, 34)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(productoperation)
      .addComponent(downloadpercentage))
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(singleprogess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(jButton1)
      .addContainerGap())
    );
    
    pack();
  }// </editor-fold>//GEN-END:initComponents
    
  private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
    
  }//GEN-LAST:event_exitForm
    
  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    // The stopper is told first, then the frame is hidden rather than disposed.
    installStopper.stop();
    setVisible(false);    
  }//GEN-LAST:event_jButton1ActionPerformed

  /*
  Methods needed to show the downloads
   */
  private int totalUpdates = 0;

  /**
   * Counts updates started so far; incremented by startNewUpdate, so the "n/total" text shows the
   * update in progress rather than only finished ones.
   */
  private int downloadedUpdates = 0;

  private void setTotalUpdates( int totalUpdates ) {
    // The upper bar's maximum is the total, so a value of downloadedUpdates fills it
    // proportionally; for example, 2 of 4 is half.
    this.totalUpdates = totalUpdates;
    totalprogess.setMaximum( totalUpdates );    
    updateShowedFileNumber();
    updateUpdatesProgess();
  }

  private void updateShowedFileNumber() {
    // Example: 1 update started of 3 gives "1/3".
    downloadnumber.setText( "" + downloadedUpdates + "/" + totalUpdates );
  }

  private void updateUpdatesProgess() {
    // Only setTotalUpdates and doneWithUpdate call this, so the bar moves only when an update
    // finishes, while the text label moves at each startedDownload.
    totalprogess.setValue( downloadedUpdates );
    totalprogess.repaint();
  }

  /**
   * Byte counts for the file now downloading; reset by startedDownload and grown by
   * downloadChunkReceived.
   */
  private int downloadingTotalSize = 0;

  private int downloadedSize = 0;

  /*
  start currently downloading update infos
   */
  private int filesInUpdate = 0;

  /**
   * Files started in the current update; shown after the operation text, for example " (2/5)".
   */
  private int filesInUpdateDownloaded = 0;

  private String downloadedFilesText() {
    return " (" + filesInUpdateDownloaded + "/" + filesInUpdate + ")";
  }

  public void startNewUpdate( String name, int filesInUpdate ) {
    // Resets the per-file counter; the "n/total" label changes only at the next startedDownload.
    downloadedUpdates++;
    this.filesInUpdate = filesInUpdate;
    filesInUpdateDownloaded = 0;
    productname.setText( name );
  }

  /*
  Methods that can be called during single update.
   */
  public void startedDownload( int totalSize ) {
    // Each file start bumps the file counter and refreshes the "n/total" label, then resets the
    // byte counts so the lower bar and percentage restart at 0%.
    filesInUpdateDownloaded++;
    productoperation.setText( BUNDLE.getString("DownloadingBox.Downloading") +
            downloadedFilesText() );
    updateShowedFileNumber();

    downloadingTotalSize = totalSize;
    downloadedSize = 0;

    singleprogess.setMaximum( downloadingTotalSize );

    updateDownloadedPercentage();
    updateDownloadingProgress();
  }

  private void updateDownloadingProgress() {
    singleprogess.setValue( downloadedSize );
    singleprogess.repaint();
  }

  private void updateDownloadedPercentage() {
    downloadpercentage.setText( downloadedPercentage() + "%");
  }

  private long downloadedPercentage(){
    // The multiplication is done as long so large sizes do not overflow int; for example,
    // 30,000,000 bytes times 100 is beyond the int range. Example: 512 of 2048 gives 25. A zero
    // total size reports 100.
    if ( downloadingTotalSize != 0)
      return new Long( downloadedSize )* 100 / downloadingTotalSize ;
    return 100;
  }

  public void downloadChunkReceived( int chunksize ){
    // Chunks are cumulative: three calls of 100 against a total of 300 give 100%.
    downloadedSize += chunksize;
    updateDownloadedPercentage();
    updateDownloadingProgress();
  }

  public void downloadedFile(){
    // This and the next two text methods change only the operation label; neither bar moves.
    productoperation.setText( BUNDLE.getString("DownloadingBox.Downloaded") +
            downloadedFilesText() );
  }

  public void installingFile() {
    productoperation.setText( BUNDLE.getString("DownloadingBox.Installing") +
            downloadedFilesText() );
  }

  public void installedFile() {
    productoperation.setText( BUNDLE.getString("DownloadingBox.Installed") +
            downloadedFilesText() );
  }

  public void doneWithUpdate(){
    // Moves the upper bar to the count of started updates.
    updateUpdatesProgess();
  }
    
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JLabel downloadnumber;
  private JLabel downloadpercentage;
  private JButton jButton1;
  private JProgressBar totalprogess;
  private JProgressBar singleprogess;
  private JLabel productoperation;
  private JLabel productname;
  // End of variables declaration//GEN-END:variables
    
}
