package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.openide.WizardDescriptor;

/**
 * Last page of the wizard for a plant of serial devices only: the plant is created by the
 * commands queued by the previous pages, without a central.
 */
public class ChooseSerialDevicesPage extends AbstractWizardPage
        implements WizardDescriptor.FinishablePanel {

    private String name = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseSerialDevices_Name" );
    private String title = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseSerialDevices_Title" );
    private String descrText = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseSerialDevices_DescrText" );

    private GenericPanel component = null;

    public ChooseSerialDevicesPage( ResourceBundle resourceBundle ) {
        super( resourceBundle );
    }

    @Override
    public Component getComponent() {
        if( component == null ) {
            // Built once and then reused. The page has no inputs, so its content is an empty
            // panel.
            component = new GenericPanel( name, title, descrText, new JPanel() );
        }
        return component;
    }

    @Override
    public boolean isFinishPanel() {
        // Finish is available on this page, so the wizard can end here.
        return true;
    }
}
