package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.model.knx.beans.Address;

import java.sql.SQLException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * Wizard for unconfiguring Energy control from building automation plant. This
 * wizard manages all Delete Energy control operation.
 */
public class DeleteEnergyControlWizard extends EnergyControlWizard  {
    /**
     * Shared bundle for the wizard title and its pages' labels.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    
    /**
     * 
     * Constructor for unconfigure employ previous selected node
     * @param devAddr Device Address
     * @param confAddr Configurator Address
     */
    public DeleteEnergyControlWizard(Address devAddr, Address confAddr) throws SQLException {
        // Either address may be null; the bean field is then left unset, to be filled later.
        super(new DeleteEnergyControlIterator(RESOURCE_BUNDLE), RESOURCE_BUNDLE.getString("LBL_DeleteEC_Title"));
        if(devAddr!=null)
          setDeviceData(devAddr, new AreaLine(devAddr));
        if(confAddr!=null)
          setConfData(confAddr);
    }

    private void setDeviceData(Address devAddr, AreaLine areaLine) throws SQLException {
        getEnergyControlBean().setDeviceAddress(devAddr);
        getEnergyControlBean().setAreaLinea(areaLine);
    }

    private void setConfData(Address confAddr) throws SQLException {
        getEnergyControlBean().setConfAddr(confAddr);
    }
}
