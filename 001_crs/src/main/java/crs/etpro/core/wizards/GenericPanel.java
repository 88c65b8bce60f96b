/*
 * Lays out a wizard page body in three bands: a bold read-only title at the top, a swappable
 * central component in the middle, and at the bottom a bold heading read from the resource bundle
 * above a scrollable, word-wrapped long description. The four-argument constructor first builds
 * the components through the no-argument constructor and then fills them, so every setter can rely
 * on initComponents having run.
 */
package crs.etpro.core.wizards;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.openide.util.NbBundle;

public class GenericPanel extends JPanel
{
    /**
     * Field initializers run before the constructor body, so descrText is already loaded when
     * initComponents places it; a missing bundle or key makes construction fail with a
     * MissingResourceException.
     */
    private ResourceBundle resource = NbBundle.getBundle("crs/etpro/core/Bundle");
    private String descrText = resource.getString("Wizards_GenericPanel_DescrText");
    
    private JPanel centralPanel;
	private JPanel descriptionTextPanel;
	private JTextArea descriptionTitleTextArea;
	private JPanel longDescrPanel;
	private JScrollPane longDescrScrollPane;
	private JTextArea longDescrTextArea;
	private JTextArea longDescrTitleTextArea;

	public GenericPanel()
	{
            initComponents();
	}

	public GenericPanel(String name, String title, String longDescr, Component centralComponent)
	{
		this();
		setCentralPanel(centralComponent);
		setTitle(title);
		setLongDescr(longDescr);
		setName(name);
	}

	public void setTitle(String text)
	{
		this.descriptionTitleTextArea.setText(text);
	}

	public void setCentralPanel(Component component)
	{
		centralPanel.removeAll();
		// The central panel uses a CardLayout; removing all children first leaves exactly one
		// card, named by the empty string, which is therefore the one shown.
		centralPanel.add(component, "");
	}

	public void setLongDescr(String text)
	{
		// The colour is reset to black on every call, so a colour set earlier through the area
		// returned by getLongDescrTextArea does not carry over to the new text.
		longDescrTextArea.setForeground(Color.black);
		longDescrTextArea.setText(text);
	}

	public JTextArea getLongDescrTextArea()
	{
		return longDescrTextArea;
	}

	/** This method is called from within the constructor to
	 * Initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        private void initComponents() {

                descriptionTitleTextArea = new JTextArea();
                centralPanel = new JPanel();
                longDescrPanel = new JPanel();
                longDescrTitleTextArea = new JTextArea();
                descriptionTextPanel = new JPanel();
                longDescrScrollPane = new JScrollPane();
                longDescrTextArea = new JTextArea();

                // Minimum, maximum and preferred sizes are all 350 by 250, which fixes the page
                // size for layouts that honour these hints.
                setMaximumSize(new Dimension(350, 250));
                setMinimumSize(new Dimension(350, 250));
                setPreferredSize(new Dimension(350, 250));
                setLayout(new BorderLayout());

                descriptionTitleTextArea.setColumns(20);
                descriptionTitleTextArea.setEditable(false);
                // OR-ing Font.BOLD into the current style keeps any existing italic while adding
                // bold.
                descriptionTitleTextArea.setFont(descriptionTitleTextArea.getFont().deriveFont(descriptionTitleTextArea.getFont().getStyle() | Font.BOLD));
                descriptionTitleTextArea.setLineWrap(true);
                descriptionTitleTextArea.setRows(1);
                descriptionTitleTextArea.setText("");
                descriptionTitleTextArea.setWrapStyleWord(true);
                // Being read-only, non-opaque and not asking for focus on click, the area reads
                // like a label over the panel background.
                descriptionTitleTextArea.setOpaque(false);
                descriptionTitleTextArea.setRequestFocusEnabled(false);
                descriptionTitleTextArea.setVerifyInputWhenFocusTarget(false);
                add(descriptionTitleTextArea, BorderLayout.NORTH);

                centralPanel.setLayout(new CardLayout());
                add(centralPanel, BorderLayout.CENTER);

                longDescrPanel.setLayout(new BorderLayout());

                longDescrTitleTextArea.setColumns(20);
                longDescrTitleTextArea.setEditable(false);
                longDescrTitleTextArea.setFont(longDescrTitleTextArea.getFont().deriveFont(longDescrTitleTextArea.getFont().getStyle() | Font.BOLD));
                longDescrTitleTextArea.setLineWrap(true);
                longDescrTitleTextArea.setRows(1);
                longDescrTitleTextArea.setText(descrText);
                longDescrTitleTextArea.setWrapStyleWord(true);
                longDescrTitleTextArea.setOpaque(false);
                longDescrTitleTextArea.setRequestFocusEnabled(false);
                longDescrTitleTextArea.setVerifyInputWhenFocusTarget(false);
                longDescrPanel.add(longDescrTitleTextArea, BorderLayout.NORTH);

                // A 12-pixel empty border on every side keeps the description text away from the
                // panel edges.
                descriptionTextPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
                descriptionTextPanel.setLayout(new CardLayout());

                longDescrScrollPane.setBorder(null);

                longDescrTextArea.setColumns(20);
                longDescrTextArea.setEditable(false);
                longDescrTextArea.setLineWrap(true);
                longDescrTextArea.setWrapStyleWord(true);
                longDescrTextArea.setBorder(null);
                longDescrTextArea.setOpaque(false);
                longDescrTextArea.setRequestFocusEnabled(false);
                longDescrTextArea.setVerifyInputWhenFocusTarget(false);
                longDescrScrollPane.setViewportView(longDescrTextArea);

                // The scroll pane is the only card in this CardLayout, so it is always the visible
                // one.
                descriptionTextPanel.add(longDescrScrollPane, "card2");

                longDescrPanel.add(descriptionTextPanel, BorderLayout.SOUTH);

                add(longDescrPanel, BorderLayout.SOUTH);
        }// </editor-fold>//GEN-END:initComponents


}
