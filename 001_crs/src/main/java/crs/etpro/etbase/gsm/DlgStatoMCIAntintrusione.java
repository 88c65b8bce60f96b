/*
 * Opens a dialog that, when shown, queries an MCI device over the GSM serial link for its status
 * byte and firmware version and appends both, translated, to a read-only text area. Opening the
 * window calls this_windowOpened, which starts a StatoMCIThread; its runThread opens the port with
 * the module's serial parameters, sends two request messages in turn, advances the progress bar
 * and then closes the port or reports the failure. The static execThread flag is written only
 * through the thread's setLock and is what close() checks, so both the Chiudi button and the
 * window's close box do nothing while it is true. Resizing below the content pane's minimum size
 * snaps the pane back to that minimum.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextArea;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public class DlgStatoMCIAntintrusione extends HostDialog implements ActionListener {
	JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton buttonChiudi = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane scrollPaneStato = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    HostTextArea textStato = new HostTextArea();
    JLabel labelMCI = new JLabel();
    JProgressBar progressBar = new JProgressBar();
    /**
     * Owning module frame: it supplies the translations used for every label and the serial
     * settings used to open the port.
     */
    private FrmModulo frmModulo = null;
        //thread
    private static boolean execThread = false;
    /**
     * Started at the beginning of runThread and stopped at its end, so it brackets the whole
     * serial exchange.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    /**
     * Costruttore
     * @param parent Frame padre
     */
    public DlgStatoMCIAntintrusione(FrmModulo parent) {
        super(parent);
        // Needed so processWindowEvent below receives window events, WINDOW_CLOSING included,
        // without a registered listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Must be set before jbInit, which reads every translation through frmModulo.
        frmModulo = parent;
        try {
            jbInit();
            myjbInit();
        }
        catch (Exception e) {
            // A failure while building the components is only printed; pack() still runs on
            // whatever was built.
            e.printStackTrace();
        }
        pack();
    }
    //Inizializzazione di base dei componenti
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(frmModulo.getLang().getTranslation("TitleStatoMCIAntintrusione"));
        this.addKeyListener(new KeyAdapter()
        {
          public void keyPressed(KeyEvent e)
          {
            this_keyPressed(e);
          }
        });
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });

        this.addComponentListener(new ComponentAdapter()
        {
          public void componentResized(ComponentEvent e)
          {
            this_componentResized(e);
          }
        });
       
        contentPane.setLayout(borderLayout2);
        // Starting size is 350x230; the 270x165 minimum below is not enforced by the layout itself
        // but by this_componentResized.
        contentPane.setPreferredSize(new Dimension(350, 230));
        contentPane.setMinimumSize(new Dimension(270, 165));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        buttonChiudi.addActionListener(this);
        buttonChiudi.setText(frmModulo.getLang().getTranslation("Chiudi"));
        buttonChiudi.addKeyListener(new KeyAdapter()
        {
          public void keyPressed(KeyEvent e)
          {
            this_keyPressed(e);
          }
        });
        insetsPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(20);
        flowLayout1.setVgap(10);
        labelMCI.setText(frmModulo.getLang().getTranslation("LabMCI"));
        contentPane.add(panel1, BorderLayout.CENTER);
        insetsPanel1.add(buttonChiudi, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // Grid column 0 holds the label in row 0, the scrollable status text in row 1 taking all
        // extra space both ways, and the progress bar in row 2 stretching only horizontally.
        panel2.add(scrollPaneStato,        
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                   ,GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                   new Insets(20, 20, 20, 20), 0, 0));
        scrollPaneStato.getViewport().add(textStato, null);
        panel2.add(labelMCI, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        panel2.add(progressBar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
    }
    //Inizializzazione aggiuntiva
    private void myjbInit() throws Exception {
        buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
        // Disabled so the user cannot edit the status text that the thread appends.
        textStato.setEnabled(false);
        this.setHelp(contentPane,"statomciantintrusione");
    }
    /**
     *
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
      // WINDOW_CLOSING is not passed to super, so the dialog goes away only if close() allows it;
      // every other window event takes the normal path.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        close();
      }
      else {
        super.processWindowEvent(e);
      }
    }
    /**
     * Chiudi finestra
     */
    void close() {
      // Disposes only when no status thread holds the static flag; otherwise the request is
      // ignored and the user must close again later.
      if (!execThread)
        dispose();
    }
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonChiudi)  {
            close();
        }
    }
    /**
     * Windows Opened
     * @param e WindowEvent
     */
    void this_windowOpened(WindowEvent e) {
    	// A new query thread starts each time the window opens, so the status is read afresh for
    	// every display.
    	leggiStato();
    }
    private void leggiStato() {
		StatoMCIThread stato = new StatoMCIThread(this);
		stato.start();	
    }
    /**
     * Runs the serial exchange through HostThread; getLock and setLock expose the outer class's
     * static execThread flag.
     */
    class StatoMCIThread extends HostThread implements HostThreadInterface{
		private StatoMCIThread(JDialog dlg) {
			super(dlg);
        }
        /**
         * getLock
         */
    	public boolean getLock(){
       		return execThread;
        }
    	public void setLock(boolean value){
       		execThread = value;
    	}
        /**
         * runThread
         */
        public void runThread() {
         elabCursor.start();
          try {
        		//--inizializza porta seriale
				progressBar.setMaximum(10);
				// Progress uses a 0..10 scale: 1 before opening the port, 5 once it is open, 6
				// after the status query, 7 after the firmware query, then 10, and back to 0 when
				// runThread ends.
				progressBar.setValue(1);
				// Opens with the module's serial parameters; a GsmOpenException here skips both
				// queries and goes straight to the first outer catch.
				GsmSerial.openComunication(frmModulo.getSerialParam());
				progressBar.setValue(progressBar.getValue() + 4);
        		//--stato MCI
        		GsmMessage message = new GsmMessage((byte) 103, 
        		                                    (byte) 104,0);
        		// Stays 0 if the status query fails, so the text then ends through the final else
        		// branch below.
        		byte byteResponse = 0;
        		// A failed status query is shown in an error dialog but not rethrown, so the
        		// firmware query still runs.
        		try{       				
        			GsmSerial.writeMessage(message);
        			byteResponse = message.getDatiResponse(0);
        		}catch(GsmMessageException exMsg){HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));}
				progressBar.setValue(progressBar.getValue() + 1);
			    String testo = frmModulo.getLang().getTranslation("DescMCIStato") + " ";
			    // Three known reply codes map to translated labels; any other byte, including the
			    // 0 left by a failed query, is appended as a single character. Example: a reply
			    // byte of 50 selects MCIStatoAttivoTP.
			    if (byteResponse == 49)
			        testo += frmModulo.getLang().getTranslation("MCIStatoAttivoRF");
			    else if (byteResponse == 50)
			        testo += frmModulo.getLang().getTranslation("MCIStatoAttivoTP");
			    else if (byteResponse == 48)
			        testo += frmModulo.getLang().getTranslation("MCIStatoDisattivo");
			    else
        			testo += (char)byteResponse;
			    textStato.append(testo);
        		//--versione firmware
				String response = "";
        		// Second request on the same open port; its failure is swallowed silently and
        		// response stays empty, so the firmware line still appears, with nothing after the
        		// label.
        		message = new GsmMessage((byte) 101,
        				                 (byte) 102,0);        				
				try{
					GsmSerial.writeMessage(message);     				
					response = message.getDatiResponse();
				}catch(GsmMessageException exMsg){}
				progressBar.setValue(progressBar.getValue() + 1);
			    // The leading newline puts the firmware line under the status line in the text
			    // area.
			    testo = "\n" + frmModulo.getLang().getTranslation("DescMCIVersioneFirmware");
			    testo += " " + response;
			    textStato.append(testo);
				//--bar
				progressBar.setValue(progressBar.getMaximum());
				// Plain close only on the success path; the catch blocks close with
				// closeComunicationError instead.
				GsmSerial.closeComunication();
          }catch(GsmOpenException exOpen){
       			// The open failure is only shown, with no close call.
       			HostMsg.showError(exOpen);
       	  }catch(GsmMessageException exMsg){
       	        // A GsmMessageException raised outside the two inner try blocks closes the port in
       	        // error mode before its translated text is shown.
       	        GsmSerial.closeComunicationError(exMsg);
       			HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
       	  }catch(Exception ex){
       			// Any other exception also closes the port in error mode and is then shown.
       			GsmSerial.closeComunicationError();
       			HostMsg.showError(ex);
          }
          // Reached after success or any caught exception, so the cursor stops and the bar resets
          // in either case.
          elabCursor.stop();
          progressBar.setValue(0);
        }
       
    }
    void this_componentResized(ComponentEvent e)
    {
      // Each dimension is clamped to the content pane's minimum on its own, and the dialog is
      // repacked only if one was too small. Example: a resize to 200x300 gives a preferred size of
      // 270x300 and a pack, while 400x200 leaves everything unchanged.
      Dimension min = contentPane.getMinimumSize();
   
      int sizeHeight = contentPane.getSize().height;
      int sizeWidth = contentPane.getSize().width;
   
      boolean changeSize = false;
   
      if (sizeHeight < min.height)
      {
        sizeHeight = min.height;
        changeSize = true;
      }
   
      if (sizeWidth < min.width)
      {
        sizeWidth = min.width;
        changeSize = true;
      }
   
      if (changeSize)
      {
        contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
        pack();
      }
    }
    /**
     * keyPressed
     * @param e KeyEvent
     */
    void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1)
      {
      }
    }
}
