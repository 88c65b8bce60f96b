/*
 * Wizard page where the user chooses which area/line entries to configure for a group.
 * getComponent builds the table panel once and fires a change event on every table click, so the
 * wizard calls isValid again. readSettings needs the component already built. It uses SAI texts
 * for SAI groups and fills the table from the wizard's group bean with the valid entries and those
 * already chosen. storeSettings writes the selection back unless the user is going back. The page
 * counts as valid only with at least one entry selected, and it may always finish the wizard.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.SelectAreaLinePanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class SelectAreaLinePage
        extends AbstractWizardPage
        implements WizardDescriptor.FinishablePanel
{

    private ResourceBundle RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private SelectAreaLinePanel centralPanel = null;
    private String name;
    private String title;
    private String descrText;

    public SelectAreaLinePage() {
        RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
        name = RESOURCE_BUNDLE.getString("LBL_CGW_SelectAreaLinePage_Name");
        title = RESOURCE_BUNDLE.getString("LBL_CGW_SelectAreaLinePage_Title");
        descrText = RESOURCE_BUNDLE.getString("LBL_CGW_SelectAreaLinePage_DescrText");
    }

    public SelectAreaLinePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        if (component == null) {
            centralPanel = new SelectAreaLinePanel();
            // Any click on the table, even one that leaves the selection unchanged, triggers a
            // change event.
            centralPanel.getTable().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    fireChangeEvent();
                }
            });
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    public void readSettings(Object settings) {
        ConfigureGroupWizard w = (ConfigureGroupWizard) settings;

        // if SAI group, set different title and description
        if (ConfiguratorBean.ApplicationType.SAI.ordinal()
                == w.groupWizardBean.getIdAppType()) {
            String saiTitle = RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePage_SAI_Title");
            String saiDescrText = RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePage_SAI_DescrText");
            component.setTitle(saiTitle);
            component.setLongDescr(saiDescrText);
        }

        centralPanel.setContextLabel(w.getContext());
        centralPanel.setLabels(
                w.groupWizardBean.getGroupIndex(), w.groupWizardBean.getGroupName());
        // Passes both the valid entries and those already chosen, so returning to the page shows
        // the earlier selection.
        centralPanel.setTable(
                w.groupWizardBean.getValidAreaLine(),
                w.groupWizardBean.getAreaLineToConfigure());
    }

    public void storeSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;
        // Going back discards the current table selection.
        if (wd.getValue() == WizardDescriptor.PREVIOUS_OPTION)
            return;
        wd.groupWizardBean.setAreaLineToConfigure(centralPanel.getAreaLineSelected());

    }

    @Override
    public boolean isValid() {
        // At least one area/line must be selected before the user can go on.
        return !centralPanel.getAreaLineSelected().isEmpty();
    }

    public boolean isFinishPanel() {
        // This page always allows the wizard to finish.
        return true;
    }
}
