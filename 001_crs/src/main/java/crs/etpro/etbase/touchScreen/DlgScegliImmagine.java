/*
 * Shows a scrollable grid of icons built from a list of icon records and lets the user pick one by
 * mouse or arrow keys. visImage turns each record into a JLabel whose name is its position in the
 * list, loading the icon and caching it on the record when it is missing. A red border marks the
 * selection, which is tracked in currentImageSelected. OK or a double-click marks the choice as
 * confirmed and disposes the dialog, after which getImageSelected returns that position, or -1 if
 * nothing was confirmed. resizeImage fits the image panel's height to the laid-out labels so the
 * scroll pane covers just the icons.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class DlgScegliImmagine extends HostDialog implements ActionListener {
	
	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panelButton = new JPanel();
	JPanel panelDescr = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	FlowLayout flowLayoutDescr = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();
	JLabel labelDescr = new JLabel();
	JScrollPane scrollpaneImage = new JScrollPane();
	JPanel panelImage = new JPanel();
	FlowLayout flowLayoutImage = new FlowLayout();
	
	private FrmModulo frmModulo = null;
	/**
	 * Skin passed to TouchScreen.createImageFromFile when an icon has to be loaded.
	 */
	private int skin = -1;
	/**
	 * Set only by okImage; keeps getImageSelected at -1 after cancel or window close even if an
	 * image is highlighted.
	 */
	private boolean isOkImage = false;
	/**
	 * Label currently carrying the red border, or null when nothing is selected.
	 */
	private JLabel currentImageSelected = null;
	private static Border borderSel = BorderFactory.createLineBorder(Color.red, 2);
	/**
	 * Same 2-pixel thickness as borderSel, so a label keeps its size when it is selected or
	 * deselected.
	 */
	private static Border borderEmpty = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	
	public DlgScegliImmagine(FrmModulo parent, TouchRecord recTouch, int skin, List<TouchStandardIconsRecord> vectorImage, int indexImageSelected, String descr) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.frmModulo = parent;
		this.skin = skin;
		try {
			jbInit();
			myjbInit();
			// An exception here, for example while loading an icon, is only printed, and the
			// labels added before it stay in the panel.
			visImage(vectorImage, indexImageSelected, descr, recTouch);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
		// Must follow pack: resizeImage reads label positions, which exist only once the layout
		// has run.
		resizeImage();
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel)this.getContentPane();
		setTitle(TouchLang.getInstance().getTranslation("TitleScegliImmagine"));
		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});
		addWindowListener( new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});

		
		contentPane.setLayout(borderLayout3);
		contentPane.setPreferredSize(new Dimension(480, 350));
		contentPane.setMinimumSize(new Dimension(300, 200));

		// Placeholder height; resizeImage replaces it with the height the labels actually use and
		// keeps this width.
		panelImage.setPreferredSize(new Dimension(300, 1000));
		
		panel1.setLayout(borderLayout1);
		panel2.setLayout(borderLayout2);
		panelButton.setLayout(flowLayout2);
		panelDescr.setLayout(flowLayoutDescr);
		
		buttonOk.setText(TouchLang.getInstance().getTranslation("Ok"));
		buttonOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				buttonOk_actionPerformed(e);
			}
		});
		buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});

		
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});


		flowLayout2.setHgap(20);
		flowLayout2.setVgap(20);

		scrollpaneImage.getViewport().add(panelImage, null);
		panelImage.setLayout(flowLayoutImage);
		flowLayoutImage.setAlignment(FlowLayout.LEFT);
		
		flowLayoutDescr.setHgap(10);
		flowLayoutDescr.setVgap(10);

		contentPane.add(panel1, BorderLayout.CENTER);
		
		panelDescr.add(labelDescr, null);

		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		
		panel1.add(panelDescr, BorderLayout.NORTH);
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		
		panel2.add(scrollpaneImage, BorderLayout.CENTER);
		
		// setta il pulstante come default
		getRootPane().setDefaultButton(buttonOk);   		
	}

	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		setHelp(contentPane, "paramtouchscreen");
	}
	
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}
	
	private void close()
	{
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == buttonAnnulla)
		{
			close();
		}
	}

	/**
	 * Icons that are null are loaded from the file the record names for recTouch and stored back
	 * on the record, so later uses of the same record reuse them. An indexImageSelected outside 0
	 * to size-1 leaves no image selected.
	 */
	private void visImage(List<TouchStandardIconsRecord> vectorImage, int indexImageSelected, String descr, TouchRecord recTouch) throws Exception {
		labelDescr.setText(descr != null ? descr : "");
		if(vectorImage != null)
		{
			int indexImage = 0;
			for(TouchStandardIconsRecord recIcon : vectorImage)
			{
				if(recIcon.icon == null)
				{
					recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin);
				}
				JLabel labelImage = new JLabel();
				labelImage.setIcon(recIcon.icon);
				// The label name holds its list position; key navigation, the deselect check and
				// getImageSelected all parse it back.
				labelImage.setName(String.valueOf(indexImage));
				labelImage.setBorder(borderEmpty);
				
				// Selection happens before the label is added to the panel; this_windowOpened
				// gives it focus once the window is shown.
				if(indexImage == indexImageSelected)setImageSelected(labelImage);
				
				labelImage.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyPressed(KeyEvent e) 
					{
						JLabel image = (JLabel)e.getSource();
						int index = Integer.parseInt(image.getName());
						
						// Left and right step through list positions with wrap-around, handled by
						// setImageSelected(int).
						if(e.getKeyCode() == KeyEvent.VK_LEFT)
						{
							setImageSelected(index - 1);
						}
						else if(e.getKeyCode() == KeyEvent.VK_RIGHT)
						{
							setImageSelected(index + 1);
						}
						else if(e.getKeyCode() == KeyEvent.VK_DOWN)
						{
							// Down probes the point two label heights below this label's top-left
							// corner; for a label at (5,5) that is 40 high this is (5,85). If no
							// label is there, getComponentAt returns the panel itself or null,
							// which setImageSelected ignores.
							double x = image.getLocation().getX();
							double y = image.getLocation().getY() + (image.getHeight() * 2);
							setImageSelected(panelImage.getComponentAt(new Point((int)x, (int)y)));
						}
						else if(e.getKeyCode() == KeyEvent.VK_UP)
						{
							// Up probes one label height above the top-left corner, so (5,50) with
							// height 40 gives (5,10); nothing happens when that point would be
							// above the panel.
							double x = image.getLocation().getX();
							double y = image.getLocation().getY() - image.getHeight();
							if(y >= 0)setImageSelected(panelImage.getComponentAt(new Point((int)x, (int)y)));
						}
					}
				});

				labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mouseClicked(MouseEvent e) 
					{
						JLabel image = (JLabel)e.getSource();
						// A double-click confirms this label directly and bypasses the toggle,
						// while a single click toggles it through setImageSelected. The first
						// click of a double-click also arrives as a single click, so the label is
						// toggled before it is confirmed.
						if(e.getClickCount() == 2)
						{
							currentImageSelected = image;
							okImage();
						}
						else setImageSelected(image);
					}
				});
				
				panelImage.add(labelImage);
				indexImage++;
			}
		}	
	}
	
	/**
	 * Wraps around: with 5 labels, index -1 selects label 4 and index 5 selects label 0. An empty
	 * panel selects nothing.
	 */
	private void setImageSelected(int index)
	{
		int count = panelImage.getComponentCount();
		if(count > 0)
		{
			if(index < 0) index = count - 1;
			else if(index >= count) index = 0;
			
			setImageSelected(panelImage.getComponent(index));
		}
	}
	
	/**
	 * Choosing the label that is already selected clears the selection instead of reselecting it,
	 * since labels are compared by name. Components other than JLabel, including the panel that
	 * getComponentAt can return, are ignored.
	 */
	private void setImageSelected(Component compImage)
	{
		if(compImage != null && compImage instanceof JLabel)
		{
			JLabel image = (JLabel)compImage;
			boolean sel = true;
			
			//deseleziono l'immagine corrente
			if(currentImageSelected != null)
			{
				currentImageSelected.setBorder(borderEmpty);
				if(currentImageSelected.getName().equals(image.getName()))
				{
					//deseleziono
					currentImageSelected = null;
					sel = false;
				}
			}
			

			if(sel)
			{
				//seleziono l'immagine
				image.setBorder(borderSel);
				
				currentImageSelected = image;
				image.requestFocus();
			}
		}
	}
	
	/**
	 * Sets the panel's preferred height to the bottom of the last label plus the layout's vertical
	 * gap and keeps the width. With the last label at y=210, 48 high, and FlowLayout's default gap
	 * of 5, the height becomes 263.
	 */
	private void resizeImage()
	{
		int count = panelImage.getComponentCount();
		if(count > 0)
		{
			Component component = panelImage.getComponent(count - 1);
			double heightImage = component.getLocation().getY() + component.getHeight() + flowLayoutImage.getVgap();
			Dimension dimImage = panelImage.getPreferredSize();
			panelImage.setPreferredSize(new Dimension((int)dimImage.getWidth(), (int)heightImage));
		}
	}

	/**
	 * Clamps each side to the 300x200 minimum and repacks, then always refits the image panel,
	 * since a width change can rewrap the labels into more or fewer rows.
	 */
	void this_componentResized(ComponentEvent e) {
		// controlla che le dimensioni non siano più piccole di quelle minime
		Dimension min =  contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;

		boolean changeSize = false;
		if(sizeHeight < min.height)
		{
			sizeHeight = min.height;
			changeSize = true;
		}
		if(sizeWidth < min.width)
		{
			sizeWidth = min.width;
			changeSize = true;
		}
		
		if(changeSize)
		{
			contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
			pack();
		}
		resizeImage();
	}

	void this_windowOpened(WindowEvent e) {
		//setto il focus sull'immagine selezionata
		if(currentImageSelected != null)currentImageSelected.requestFocus();
	}
	
	void buttonOk_actionPerformed(ActionEvent e) {
		okImage();
	}
	
	/**
	 * With no selection, OK does nothing and the dialog stays open.
	 */
	private void okImage()
	{
		try {
			if(currentImageSelected != null)
			{
				isOkImage = true;
				close();
			}
		}
		catch(Exception ex) {
			HostMsg.showError(ex);
		}
	}
	
	/**
	 * Returns the confirmed list position, e.g. 3 for the label named "3", or -1 when the dialog
	 * was left without a confirmed choice.
	 */
	public int getImageSelected()
	{
		return isOkImage && currentImageSelected != null ? Integer.parseInt(currentImageSelected.getName()) : -1;
	}
	
	/**
	 * The key listeners of the dialog and its buttons land here, while the image labels use their
	 * own; only F1 is tested.
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1)
		{
		}
	}
}
