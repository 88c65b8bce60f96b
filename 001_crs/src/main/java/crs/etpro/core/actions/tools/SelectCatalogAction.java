/*
 * Lets the user pick a catalog, series and color through a CatalogSelectionPanel in a NetBeans
 * dialog, and acts only on OK. If the main explorer has exactly one node selected and that node's
 * lookup holds a DeviceInterface, the device dialog updates the catalog of that device or of every
 * device in its plant. Otherwise the default dialog stores the choice in the root preferences and
 * in the DBUtils defaults.
 */
package crs.etpro.core.actions.tools;

import crs.etpro.core.dialogs.CatalogSelectionPanel;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.db.catalog.Catalog;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.util.DBUtils;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public final class SelectCatalogAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {

    	Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");

        String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Title_CatalogSelectionPanel");

        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();

        // A null selection, an empty one or several selected nodes all fall through to the default
        // dialog.
        if (nodes != null && nodes.length == 1) {
            DeviceInterface device = nodes[0].getLookup().lookup(DeviceInterface.class);
            if (device != null) {
            	showDeviceSelectCatalogoDialog(locTitle, device);
                // Returning here keeps the default dialog from also being shown.
                return;
            } 
        }
        showDefaultSelectCaltalogDialog(locTitle);
    }

	private void showDeviceSelectCatalogoDialog(String locTitle,
			DeviceInterface device) {
		String desc = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_CatalogSelectionPanel_DeviceDesc");
		CatalogSelectionPanel formPanel = new CatalogSelectionPanel(desc);
		formPanel.setDevice(device);
		DialogDescriptor dd = new DialogDescriptor(formPanel, locTitle);
		Object result = DialogDisplayer.getDefault().notify(dd);
		if (result == NotifyDescriptor.OK_OPTION) {
			try {
			    formPanel.getSelCatalog();
			    String serie = formPanel.getSelSerie();
			    String color = formPanel.getSelColor();
			    
			    IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
			    ICatalogItemDao catalogDao = (ICatalogItemDao) Utils.findDBFactory().getDao(CatalogItem.class);
			    // The first item matching device type, version, series and color is used; an empty
			    // list makes get(0) throw, and the generic catch prints it, so no update happens.
			    List<CatalogItem> catalogItems = catalogDao.select(device.getDeviceType(),device.getVersion(),serie,color);
			    CatalogItem catalogItem = catalogItems.get(0);
			    // The all-devices update uses the device's plant id with the chosen color and
			    // series, not the looked-up catalog item.
			    if(formPanel.isAllDeviceSelected()){
			        dao.updateAllDevicesCatalog(device.getIdImpianto(), color, serie);
			    }else{
			        dao.updateDeviceCatalog(device,catalogItem);
			    }
			}catch (SQLException ex) {
			    Exceptions.printStackTrace(ex);
			}catch (Exception ex) {
				Exceptions.printStackTrace(ex);
			}
		}
	}

    private void showDefaultSelectCaltalogDialog(String locTitle) {
        String desc = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_CatalogSelectionPanel_DefaultDesc");
        CatalogSelectionPanel formPanel = new CatalogSelectionPanel(desc);
        formPanel.setDefaultComponents();
        DialogDescriptor dd = new DialogDescriptor(formPanel, locTitle);
        Object result = DialogDisplayer.getDefault().notify(dd);
        if (result == NotifyDescriptor.OK_OPTION) {
            Catalog selCatalog = formPanel.getSelCatalog();
            String serie = formPanel.getSelSerie();
            String color = formPanel.getSelColor();
            // The catalog id, series and color are written to the root preferences under the
            // literal keys shown, then the same series and color are set in DBUtils.
            NbPreferences.root().putInt("default_catalog",selCatalog.getIdCatalog());
            NbPreferences.root().put("default_serie",serie);
            NbPreferences.root().put("defult_color",color);
            DBUtils.setDefaultColor(color);
            DBUtils.setDefaultSerie(serie);
        }
    }
}
