package crs.etpro.topologic.actions;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.openide.util.actions.CookieAction;

public abstract class ToolbarAction extends CookieAction {

    /**
     * Get the resource path of the icon shown on the toolbar button.
     *
     * @return toolbar icon resource.
     */
    public abstract String toolbarIconResource();

    /**
     * Get the toolbar tool tip.
     *
     * @return the toolbar tool tip or <CODE>null</CODE>
     */
    public abstract String toolbarTooltip();

    @Override
    public Component getToolbarPresenter() {
        JButton btnToolbar = new JButton();

        // get the action for the toolbar button
        btnToolbar.setAction(this);

        URL iconUrl = this.getClass().getResource(toolbarIconResource());
        // A missing resource leaves the button without an icon rather than failing.
        if (iconUrl != null) {
            Icon img = new ImageIcon(iconUrl);
            btnToolbar.setIcon(img);
        }
        // undo text set by action
        btnToolbar.setText("");
        putValue(SHORT_DESCRIPTION, toolbarTooltip());
        return btnToolbar;
    }
}
