/*
 * Runs the first data page of router creation, where the user picks the central setup, the router
 * model, and the router's area and line. readSettings refills both lists from the current plant
 * and the router catalog, and preselects the setup whose id was passed in. validate first rejects
 * an empty setup and then checks area and line against existing lines and router reachability.
 * storeSettings copies the choices into the wizard's RouterBean. The visual panel exists only
 * after getComponent has run, so the other methods rely on that call coming first.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

public class DefinitionPage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel {
	
	private GenericPanel m_component = null;
	private DefinitionVisualPanel m_centralPanel = null;
	/**
	 * Id of the setup to preselect; when no setup id matches, nothing is selected explicitly.
	 */
	private Integer m_idCentral = null;

	public DefinitionPage (ResourceBundle resourceBundle, Integer idCentral) {
		super(resourceBundle);
		m_idCentral = idCentral;

	}

	public DefinitionPage (ResourceBundle resourceBundle, Integer idCentral, String idHelp) {
		this(resourceBundle, idCentral);
		this.idHelp = idHelp;
	}
	
	@Override
	public Component getComponent() {
		// Built once and reused; m_centralPanel is created only here.
		if (m_component == null) {
			String title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_Title");
			String name = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_Name");
			String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_Descr");
			m_centralPanel = new DefinitionVisualPanel();
			m_component = new GenericPanel(name, title, descrText, m_centralPanel);
		}
		return m_component;
	}
	

	/**
	 * The setup check must come first because validateAreaLinea reads the selected setup's
	 * physical address.
	 */
	public void validate() throws WizardValidationException {
		validateSetup();
		validateAreaLinea();
	}
	
	private void validateAreaLinea () throws WizardValidationException {
		try {
			// Asserts are checked only when the JVM runs with assertions enabled.
			assert m_centralPanel.getArea() != 0 : "The Area cant be 0!";
			int area = m_centralPanel.getArea();
			int line = m_centralPanel.getLine();
			if (!routerConfigurable(area, line)) {
				String msg = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_AreaLinea_ZeroAreaError");
				throw new WizardValidationException(m_component, msg, msg);
			}
			// Rejects the pair when any setup of the plant already has a real line with this area
			// and line.
			if (areaLineHasRuterJet(area, line)) {
				String msg = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_AreaLinea_ConfiguredJetError");
				throw new WizardValidationException(m_component, msg, msg);
			}
			// Filled by the reachability check; each router still unreachable is added to the
			// message as [area,line].
			List<Pair<Integer, Integer>> lostRouters = new ArrayList<Pair<Integer, Integer>>();
			if (!routerReachableFromSetup(area, line, lostRouters)) {
				StringBuilder msgBuilder = new StringBuilder();
				msgBuilder.append(RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_AreaLinea_ReachableError"));
				for (Pair<Integer, Integer> pair : lostRouters) {
					msgBuilder.append(" [");
					msgBuilder.append((Object) Pair.get1(pair));
					msgBuilder.append(",");
					msgBuilder.append((Object) Pair.get2(pair));
					msgBuilder.append("]");
				}
				String msg = msgBuilder.toString();
				throw new WizardValidationException(m_component, msg, msg);
			}
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	public void validateSetup() throws WizardValidationException {
		Setup setup = m_centralPanel.getSetup();
		if (setup == null) {
			String m_msg = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_Setup_ConfiguredJetError");
			throw new WizardValidationException(m_component, m_msg,  m_msg);
		} 
	}

	/**
	 * Refreshes both lists every time the page is shown; SQL errors are reported rather than
	 * thrown.
	 */
	public void readSettings(Object settings) {
		CreateRouterWizard wd = (CreateRouterWizard) settings;
		try {
			updateSetupList();
			updateRouterModelList();
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	public void storeSettings(Object settings) {
		CreateRouterWizard wd = (CreateRouterWizard) settings;
		RouterBean rb = wd.getRouterBean();
		rb.setCentral(m_centralPanel.getSetup());
		rb.setRouterType(m_centralPanel.getRouter());
		rb.setAreaLine(m_centralPanel.getArea(), m_centralPanel.getLine());
	}
	
	/**
	 * The list is cleared and refilled from the plant. If several setups match the id, the last
	 * one is selected.
	 */
	private void updateSetupList() throws SQLException {
		Impianto plant = CoreUtils.getCurrentPlant();
		Setup setupToOpen = null;
		m_centralPanel.clearSetup();
		List<Setup> setupList = plant.getCentrali();
		for (Setup setup : setupList) {
			m_centralPanel.addSetup(setup);
			if (setup.getId().equals(m_idCentral)) {
				setupToOpen = setup;
			}
		}
		if (setupToOpen != null) {
			m_centralPanel.selectSetup(setupToOpen);
		}
	}
	
	private void updateRouterModelList () throws SQLException {
		m_centralPanel.clearRouter();
		List<CatalogItem> routerModelList = DbUtils.getRouterList();
		for (CatalogItem catalogItem : routerModelList) {
			m_centralPanel.addRouter(catalogItem);
		}
	}

	/**
	 * One query object is reused and only the central id changes per setup. The loop stops at the
	 * first setup with a matching real line.
	 */
	private boolean areaLineHasRuterJet (int area, int line) throws SQLException {
		Impianto plant = CoreUtils.getCurrentPlant();
		List<Setup> setupList = plant.getCentrali();
		IGenericDao dao = Utils.findDBFactory().getDao(Lines.class);
		LinesQuery q = new LinesQuery();
		q.setArea(area);
		q.setLine(line);
		q.setReal(1);
		for (Setup setup : setupList) {
			q.setIdCentraleByMe(setup.getIdCentraleByMe());
			if (!dao.select(q).isEmpty()) {
				return true;
			}
		}
		
		return false;
	}

	private boolean routerConfigurable (int r_area, int r_linea) throws SQLException {
		if (r_area == 0 && r_linea != 0) {
			return false;
		}
		return true;
	}

	private boolean routerReachableFromSetup (int rArea, int rLinea, List<Pair<Integer, Integer>> lostRouters) throws SQLException {
		int physicalAddress = m_centralPanel.getSetup().getPhysicalAddress();
		int c_area = (physicalAddress & 0xf000) / 0x1000;
		int c_linea = (physicalAddress & 0x0f00) / 0x100;
		Impianto plant = CoreUtils.getCurrentPlant();
		List<Pair<Integer, Integer>> routerList = RouterUtils.calculateRouterList(plant.getId());
		// isConnected fills lostRouters. The router being defined is then removed, so it does not
		// count against itself, and the result is true only when no other router is left.
		RouterUtils.isConnected(c_area, c_linea, rArea, rLinea, routerList, lostRouters);
		Pair<Integer, Integer> routerToConfigure = new Pair<Integer, Integer>(rArea, rLinea);
		lostRouters.remove(routerToConfigure);
		return lostRouters.isEmpty();
	}
}
