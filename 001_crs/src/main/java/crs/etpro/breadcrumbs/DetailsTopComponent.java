/*
 * A singleton window that stacks the breadcrumb bar above a tabbed details panel, both following
 * the main explorer manager. getDefault creates the instance lazily. findInstance prefers the copy
 * registered with the window system under PREFERRED_ID and falls back to getDefault. The window is
 * always persisted, and serialization swaps it for ResolvableHelper, so restoring yields the
 * singleton. It cannot be closed by the user.
 */
package crs.etpro.breadcrumbs;

import crs.etpro.core.model.GlobalExplorersManager;

import java.awt.BorderLayout;
import java.io.Serializable;
import java.util.logging.Logger;

import org.openide.awt.UndoRedo;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

final class DetailsTopComponent extends TopComponent {
    private static DetailsTopComponent m_instance;
    /**
     * Returned by getUndoRedo for this window; nothing in this class adds edits to it.
     */
    private UndoRedo.Manager m_undoRedoManager = new UndoRedo.Manager();


    private static final String PREFERRED_ID = "DetailsTopComponent";

    private DetailsInfoPanel pnlDetailsPanel;

    public String idHelp = "crs.etpro.core.about";

    private DetailsTopComponent() throws CloneNotSupportedException {
        pnlDetailsPanel=new DetailsInfoPanel(
                GlobalExplorersManager.getMainExplorerManager());
        // The BorderLayout must be set before the CENTER and NORTH constraints below are used.
        initComponents();
        add(pnlDetailsPanel, BorderLayout.CENTER);
        BreadcrumbTopComponent view = new BreadcrumbTopComponent();
        // At NORTH the bar keeps its 24-pixel preferred height, and the details panel takes the
        // rest of the window.
        add(view, BorderLayout.NORTH);
        setName(NbBundle.getMessage(DetailsTopComponent.class, "CTL_DetailsTopComponent"));
        setToolTipText(NbBundle.getMessage(DetailsTopComponent.class, "HINT_DetailsTopComponent"));
        setFocusable(true);
    }

    
    private void initComponents() {
        setLayout(new BorderLayout());
    }

    @Override
    public UndoRedo getUndoRedo() {
        return m_undoRedoManager;
    }



    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DetailsTopComponent getDefault() throws CloneNotSupportedException {
        if (m_instance == null) {
            m_instance = new DetailsTopComponent();
        }
        return m_instance;
    }

    public static synchronized DetailsTopComponent findInstance() throws CloneNotSupportedException {
        // A missing ID, or an ID held by a component of another type, falls back to the singleton;
        // each case is logged first.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DetailsTopComponent.class.getName()).warning(
                    "Cannot find DetailsTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof DetailsTopComponent) {
            return (DetailsTopComponent) win;
        }
        Logger.getLogger(DetailsTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window's state is saved whether it is open or closed.
        return TopComponent.PERSISTENCE_ALWAYS;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    @Override
    public boolean canClose() {
        // Returning false stops the user from closing the window.
        return false;
    }

    
    @Override
    public Object writeReplace() {
        // The window system stores this helper instead of the component's own fields.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }


    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() throws CloneNotSupportedException {
            // Deserialization resolves to the singleton, so a restored window never creates a
            // second instance.
            return DetailsTopComponent.getDefault();
        }
    }

    @Override
    public HelpCtx getHelpCtx() {
        // idHelp is read on each call, so assigning that public field changes the help shown next
        // time.
        return new HelpCtx(idHelp);
    }

}
