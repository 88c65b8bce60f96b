/*
 * Builds a two-row form with GridBagLayout. Row 0 holds a label and the plant name field, and row
 * 1 holds a label and a word-wrapping, scrollable description area. The second column takes all
 * extra width, and only the description cell takes extra height, so resizing the panel mostly
 * grows the text area. Callers read the entered values through the getters and can prefill the
 * description. The name field itself is also handed out.
 */
package crs.etpro.topologic.wizards.createplant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

/**
 * Panel of the description page: the plant name and its description.
 */
public class DescriptionVisualPanel extends JPanel {

    /**
     * Both label texts come from this bundle; a missing key makes getString throw
     * MissingResourceException while the panel is being built.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle( "crs/etpro/topologic/Bundle" );

    private JTextField plantNameTextField = new JTextField( 30 );
    private JTextArea descriptionTextArea = new JTextArea( 5, 30 );

    /** Creates new form DescriptionVisualPanel */
    public DescriptionVisualPanel() {
        super( new GridBagLayout() );
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // The right inset of 6 leaves a gap between each label and its input.
        c.insets = new Insets( 2, 2, 2, 6 );
        add( new JLabel( RESURCE_BUNDLE.getString( "LBL_CPW_DescrPage_PlantName" ) ), c );
        // Each cell gets new constraints, so no setting from the previous cell carries over.
        c = new GridBagConstraints();
        c.gridx = 1;
        // Only the second column has a horizontal weight, so the label column keeps its preferred
        // width.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 2, 2, 2, 2 );
        add( plantNameTextField, c );
        c = new GridBagConstraints();
        c.gridy = 1;
        // NORTHWEST keeps this label at the top of the tall description row instead of centering
        // it vertically.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 2, 2, 2, 6 );
        add( new JLabel( RESURCE_BUNDLE.getString( "LBL_CPW_DescrPage_Description" ) ), c );
        // Long lines break at word boundaries, so the scroll pane only ever needs to scroll
        // vertically.
        descriptionTextArea.setLineWrap( true );
        descriptionTextArea.setWrapStyleWord( true );
        JPanel areaPanel = new JPanel( new BorderLayout() );
        areaPanel.add( new JScrollPane( descriptionTextArea ), BorderLayout.CENTER );
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 1.0;
        // This is the only cell with a vertical weight, so all extra height goes to row 1.
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets( 2, 2, 2, 2 );
        add( areaPanel, c );
    }

    public JTextField getPlantNameTextField() {
        return plantNameTextField;
    }

    public String getPlantName() {
        // The text is returned as typed, untrimmed and possibly empty.
        return plantNameTextField.getText();
    }

    public String getDescription() {
        return descriptionTextArea.getText();
    }

    public void setDescription( String description ) {
        descriptionTextArea.setText( description );
    }
}
