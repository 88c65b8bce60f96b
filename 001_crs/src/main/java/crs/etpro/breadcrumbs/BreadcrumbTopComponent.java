/*
 * Hosts a BreadcrumbView in a window component that hands out the application's main explorer
 * manager as its ExplorerManager.Provider. The view finds that manager among its ancestors when it
 * is attached, so its breadcrumb path follows the main explorer's selection.
 */
package crs.etpro.breadcrumbs;

import crs.etpro.core.model.GlobalExplorersManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.border.EmptyBorder;

import org.openide.explorer.ExplorerManager;
import org.openide.windows.TopComponent;

public class BreadcrumbTopComponent extends TopComponent implements ExplorerManager.Provider {
    
    private final ExplorerManager m_manager;

    public BreadcrumbTopComponent() throws CloneNotSupportedException {
        super();
        // The manager is fetched once here and never replaced, so every later getExplorerManager
        // call returns the same shared instance.
        m_manager = GlobalExplorersManager.getMainExplorerManager();
        
        setLayout(new BorderLayout());
        BreadcrumbView view = new BreadcrumbView();        
        view.setRootVisible(true);

        // The preferred height of 24 keeps the strip one row tall when it is placed at the north
        // of a BorderLayout, where only the height is honoured.
        super.setPreferredSize(new Dimension(24, 24));
        super.setBorder(new EmptyBorder(0, 0, 0, 0));
                
        // Center, as the bar inside takes its width from its container (see BreadcrumbView).
        add(view, BorderLayout.CENTER);
    }

    /**
     * ExplorerManager.find in BreadcrumbView.addNotify walks up the component tree to this
     * provider, so this is the manager the bar tracks.
     */
    public ExplorerManager getExplorerManager() {
        return m_manager;
    }
    
}
