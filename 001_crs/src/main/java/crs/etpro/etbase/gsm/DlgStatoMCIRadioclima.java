/*
 * Opens a dialog that, when shown, asks an MCI device over the GSM serial link for its status,
 * firmware version and number of chronothermostats, and appends each as a translated line to a
 * read-only text area. Opening the window starts a StatoMCIThread whose runThread opens the port
 * with the module's serial parameters, sends three request messages one after another, moves the
 * progress bar and then closes the port. Any message failure abandons the remaining queries and is
 * handled once in the outer catch blocks. The static execThread flag, written only through
 * setLock, makes close() ignore the Chiudi button and the close box while it is true.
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

public class DlgStatoMCIRadioclima extends HostDialog implements ActionListener {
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
     * Owning module frame, used for every translated label and for the serial parameters passed to
     * openComunication.
     */
    private FrmModulo frmModulo = null;
        //thread
    private static boolean execThread = false;
    /**
     * Started and stopped around the serial exchange in runThread.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    /**
     * Costruttore
     * @param parent Frame padre
     */
    public DlgStatoMCIRadioclima(FrmModulo parent) {
        super(parent);
        // Lets processWindowEvent see WINDOW_CLOSING and other window events directly.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Assigned before jbInit because jbInit reads translations through it.
        frmModulo = parent;
        try {
            jbInit();
            myjbInit();
        }
        catch (Exception e) {
            // Component setup errors are printed only, and pack() still runs afterwards.
            e.printStackTrace();
        }
        pack();
    }
    //Inizializzazione di base dei componenti
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(frmModulo.getLang().getTranslation("TitleRadioclimaStatoMCI"));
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
        // Starts at 350x230; the 270x165 minimum is applied by this_componentResized, not by the
        // layout.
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
        // Column 0 stacks the label (row 0), the status text in a scroll pane filling both
        // directions (row 1) and the progress bar filling horizontally (row 2).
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
        // Keeps the user from editing the status lines written by the thread.
        textStato.setEnabled(false);
        this.setHelp(contentPane,"statomciradioclima");
    }
    /**
     *
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
      // Closing is routed through close() instead of super, so the dialog stays open while the
      // flag is set.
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
      // If the status thread still holds the shared flag the close request is dropped, not queued.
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
    	// Every opening of the window starts a new query thread.
    	leggiStato();
    }
    private void leggiStato() {
		StatoMCIThread stato = new StatoMCIThread(this);
		stato.start();	
    }
    /**
     * HostThread subclass whose lock methods read and write the outer static execThread flag.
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
				// On a 0..10 scale the bar reads 1 before opening, 5 after opening, then 6, 7 and
				// 8 after the three queries, 10 at the end, and 0 once runThread finishes.
				progressBar.setValue(1);
				// If opening fails, no query is sent and control goes to the GsmOpenException
				// catch.
				GsmSerial.openComunication(frmModulo.getSerialParam());
				progressBar.setValue(progressBar.getValue() + 4);
        		//--stato MCI
        		GsmMessage message = new GsmMessage((byte) 103, 
        		                                    (byte) 104,0);
        		// Unlike the status query in the anti-intrusion dialog, there is no inner catch: a
        		// failure here skips all later queries.
        		GsmSerial.writeMessage(message);
				progressBar.setValue(progressBar.getValue() + 1);
			    String testo = frmModulo.getLang().getTranslation("DescMCIStato") + " ";
			    // Only two reply codes produce a label; for any other byte the line ends with just
			    // the description and a space. Example: 0x30 selects MCIStatoDisattivo.
			    if (message.getDatiResponse(0) == 0x31)
			        testo += frmModulo.getLang().getTranslation("MCIStatoAttivo");
			    else if (message.getDatiResponse(0) == 0x30)
			        testo += frmModulo.getLang().getTranslation("MCIStatoDisattivo");
			    textStato.append(testo);
        		//--versione firmware
        		message = new GsmMessage((byte) 101,
        				                 (byte) 102,0);        				
				// Firmware request on the same open port; its reply data is appended as returned
				// by getDatiResponse().
				GsmSerial.writeMessage(message);     				
				progressBar.setValue(progressBar.getValue() + 1);
			    // The newline keeps each answer on its own line, in query order.
			    testo = "\n" + frmModulo.getLang().getTranslation("DescMCIVersioneFirmware");
			    testo += " " + message.getDatiResponse();
			    textStato.append(testo);
        		//--numero cronotermostati
        		message = new GsmMessage((byte) 82, 
        				                 (byte) 85,0);        				
				// Third query; on failure the status and firmware lines already appended remain
				// visible.
				GsmSerial.writeMessage(message);     				
				progressBar.setValue(progressBar.getValue() + 1);
			    testo = "\n" + frmModulo.getLang().getTranslation("DescMCINumCronotermostati");
			    testo += " " + message.getDatiResponse();
			    textStato.append(testo);
				//--bar
				progressBar.setValue(progressBar.getMaximum());
				// Normal close only when all three queries succeed.
				GsmSerial.closeComunication();
          }catch(GsmOpenException exOpen){
       			// An open failure is shown without any close call.
       			HostMsg.showError(exOpen);
       	  }catch(GsmMessageException exMsg){
       	        // Any failed query lands here: the port is closed in error mode, then the
       	        // translated message is shown.
       	        GsmSerial.closeComunicationError(exMsg);
       			HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
       	  }catch(Exception ex){
       			// Other exceptions also close the port in error mode before being shown.
       			GsmSerial.closeComunicationError();
       			HostMsg.showError(ex);
          }
          // Runs after success or any caught exception, stopping the cursor and emptying the bar.
          elabCursor.stop();
          progressBar.setValue(0);
        }
       
    }
    void this_componentResized(ComponentEvent e)
    {
      // Clamps width and height separately to the minimum and repacks only when one of them was
      // too small. Example: 300x120 becomes a preferred size of 300x165 followed by pack();
      // 300x200 is left unchanged.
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
