/*
 * Lets the user pick one of three kinds of central with radio buttons above the catalog choice
 * panel, and reports the pick as a CreatePlantBean.CentralType. The buttons share one group, so
 * exactly one is selected, starting with the configurator. Picking audio disables the setup combo
 * of the catalog panel, and leaving audio enables it again.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.dialogs.ChooseConfiguratorTypePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.openide.util.NbBundle;

/**
 * Panel of the choose-central page: the kind of central and, for the bus centrals, the
 * catalog item to use.
 */
public class ChooseCentralVisualPanel extends JPanel {

    /**
     * Labels are read from the topologic bundle when the panel is built.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle( "crs/etpro/topologic/Bundle" );

    private ButtonGroup btnGroupPlantType = new ButtonGroup();
    private JRadioButton configuratorRadioButton =
            new JRadioButton( RESURCE_BUNDLE.getString( "LBL_CPW_ChooseCentral_Configurator" ), true );
    private JRadioButton saiRadioButton =
            new JRadioButton( RESURCE_BUNDLE.getString( "LBL_CPW_ChooseCentral_Sai" ) );
    private JRadioButton audioRadioButton =
            new JRadioButton( RESURCE_BUNDLE.getString( "LBL_CPW_ChooseCentral_Audio" ) );
    private ChooseConfiguratorTypePanel chooseConfiguratorPanel = new ChooseConfiguratorTypePanel();

    /** Creates new form ChooseCentralVisualPanel */
    public ChooseCentralVisualPanel() {
        super( new BorderLayout() );
        // One column with one row per button; the grid grows as buttons are added.
        JPanel typePanel = new JPanel( new GridLayout( 0, 1 ) );
        for( JRadioButton btn : new JRadioButton[] { configuratorRadioButton, saiRadioButton, audioRadioButton } ) {
            btnGroupPlantType.add( btn );
            typePanel.add( btn );
        }
        add( typePanel, BorderLayout.NORTH );
        add( chooseConfiguratorPanel, BorderLayout.CENTER );
        // the audio configurator is taken from the catalog, so no setup is chosen for it
        audioRadioButton.addItemListener( new ItemListener() {
            @Override
            public void itemStateChanged( ItemEvent e ) {
                chooseConfiguratorPanel.enableSetupSelectionCombo( !audioRadioButton.isSelected() );
            }
        } );
    }

    public ChooseConfiguratorTypePanel getChooseConfiguratorPanel() {
        return chooseConfiguratorPanel;
    }

    public ButtonGroup getBtnGroupPlantType() {
        return btnGroupPlantType;
    }

    /**
     * Audio is checked first, then SAI; with neither selected the answer is the configurator,
     * which is also the starting selection.
     */
    public CreatePlantBean.CentralType getCentralType() {
        if( audioRadioButton.isSelected() ) {
            return CreatePlantBean.CentralType.AUDIO_CONFIGURATOR;
        }
        if( saiRadioButton.isSelected() ) {
            return CreatePlantBean.CentralType.SAI;
        }
        return CreatePlantBean.CentralType.CONFIGURATOR;
    }
}
