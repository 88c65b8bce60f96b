/*
 * Builds a single window component that shows the node tree of the main explorer manager, taken
 * from GlobalExplorersManager, in a tree view that can veto selections. The constructor wires cut,
 * copy, paste and delete actions into the action map and the component lookup. It then listens to
 * the manager so the tree root is shown only when the root node carries an Impianto. A
 * DiagnosisResult lookup listener asks the plant operations service to refresh the current plant,
 * and Delete key presses run the first selected node's own delete action.
 */
package crs.etpro.breadcrumbs.explorer;

import crs.etpro.breadcrumbs.view.VetoableBeanTreeView;
import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.model.DiagnosisResult;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.operations.ICurrentPlantOperations;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.dnd.DnDConstants;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeSelectionModel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ExplorerTreeTopComponent extends TopComponent
	implements ExplorerManager.Provider,
	   			PropertyChangeListener, LookupListener{

	/**
	 * Lazily created by getDefault under the class lock; findInstance falls back to it when the
	 * window system cannot supply the component.
	 */
	private static ExplorerTreeTopComponent instance;

	private static final String PREFERRED_ID = "ExplorerTreeTopComponent";
    
    // Gestore degli explorers della piattaforma
    private final ExplorerManager m_manager = GlobalExplorersManager.getMainExplorerManager();
  	
    // Visuale dell'albero degli explorers
    private BeanTreeView m_view;

    /**
     * Held in a field so the lookup result, and the listener added to it, stay attached for the
     * component's lifetime.
     */
    private Lookup.Result<DiagnosisResult> diagnosisResult = null;
    /**
     * Public and mutable; getHelpCtx reads it on each call, so a change takes effect on the next
     * help request.
     */
    public String idHelp = "crs.etpro.core.about";
    
    public ExplorerTreeTopComponent(){
	        
    	// Creo il content dell'actionMap del m_manager
        ActionMap map = getActionMap();

        // Mappo le azioni standard
        map.put( "cut-to-clipboard", ExplorerUtils.actionCut( m_manager ) );
        map.put( "copy-to-clipboard", ExplorerUtils.actionCopy( m_manager ) );
        map.put( "paste-from-clipboard", ExplorerUtils.actionPaste( m_manager ) );
        // The false argument turns off the confirmation prompt for this delete action.
        map.put( "delete", ExplorerUtils.actionDelete( m_manager, false ) );

        // Associo al top component il lookup del m_manager per questioni
        // di gestione di azioni tra i componenti
        associateLookup( ExplorerUtils.createLookup( m_manager, map ) );
     
        // Gestisco il layout di posizionamento della JScrollPane contenente l'albero
        setLayout(new BorderLayout());
     
        // Gestisco la visualizzazione dell'albero in una scrollpane
        m_view = new VetoableBeanTreeView();
        // The root starts hidden; propertyChange decides later whether to show it.
        m_view.setRootVisible( false );
        // Drags from the tree may only move or link nodes, never copy them.
        m_view.setAllowedDragActions( DnDConstants.ACTION_MOVE | DnDConstants.ACTION_LINK );
        m_view.setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
        
        add( m_view, BorderLayout.CENTER );

        // When the lowest bit of the value from getOperatingSystem is set, the inner tree
        // component gets a fixed 12-point plain SansSerif font.
        if( (Utilities.getOperatingSystem() & 1) != 0) {
        	m_view.getViewport().getView().setFont(new Font("SansSerif", Font.PLAIN, 12));
        }

        setName(NbBundle.getMessage(ExplorerTreeTopComponent.class, "CTL_ExplorerTreeTopComponent"));
        setToolTipText(NbBundle.getMessage(ExplorerTreeTopComponent.class, "HINT_ExplorerTreeTopComponent"));
        
		m_manager.addPropertyChangeListener( this );
		// The plant opened at start may have become the root before this component was built.
		propertyChange( new PropertyChangeEvent( m_manager, ExplorerManager.PROP_ROOT_CONTEXT, null, m_manager.getRootContext() ) );
		
        initDiagnosisLookupListener();
		setFocusable(true);
	}

	protected void componentActivated() {
        // Turns the mapped clipboard and delete actions on only while this component is active,
        // and off again on deactivation.
        ExplorerUtils.activateActions( m_manager, true );
	}

	protected void componentDeactivated() {
        ExplorerUtils.activateActions( m_manager, false );
	}


	@Override
	public int getPersistenceType() {
		// The window system stores this component between sessions only if it was open at
		// shutdown.
		return TopComponent.PERSISTENCE_ONLY_OPENED;
	}

	public ExplorerManager getExplorerManager() {
		return m_manager;
	}

	/* Ritorna la sola istanza di questo TopComponent. */
	public static synchronized ExplorerTreeTopComponent getDefault() {
		if (instance == null) {
			instance = new ExplorerTreeTopComponent();
		}
		return instance;
	}

    /**
     * Ottiene l'istanza corrente.  Un utilizzo tipico sarebbe per i metodi che 
     * vogliono vedere l'utilizzo di questo TopComponent aperto nel sistema di 
     * Windowing.
     * 
     * @return the instance
     */
    public static synchronized ExplorerTreeTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(ExplorerTreeTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            // Returns the lazily created instance, which the window system then does not locate.
            return getDefault();
        }
        if (win instanceof ExplorerTreeTopComponent) {
            return (ExplorerTreeTopComponent) win;
        }
        Logger.getLogger(ExplorerTreeTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

	@Override
	protected String preferredID() {
		return PREFERRED_ID;
	}

	@Override
	/* Ascolta i cambiamenti nel contesto al fine di aggiornare la vista. */
	public void propertyChange(final PropertyChangeEvent evt) {
		// Only root context changes matter; selection and other property events are ignored.
		if( !ExplorerManager.PROP_ROOT_CONTEXT.equals(evt.getPropertyName())) return;

		// Ottengo il nodo di contesto
        Node newRoot = (Node) evt.getNewValue();

        // Se è di tipo Impianto visibilizzo la radice del modello
        Impianto plant = newRoot.getLookup().lookup(Impianto.class);
        // For example, a root whose lookup holds an Impianto is drawn as a visible tree root,
        // while any other root stays hidden and only its children appear.
        m_view.setRootVisible(plant!=null);

		
	}

    @Override
    public boolean canClose() {
        // The user can never close this window.
        return false;
    }

	
	public void resultChanged(LookupEvent ev) {
		// listener on new diagnosis
        if (CoreUtils.getCurrentPlant()!=null) {
     		ICurrentPlantOperations opBl =  
    			org.openide.util.Lookup.getDefault().lookup(ICurrentPlantOperations.class);
	        opBl.updateCurrentPlant();
        }

	}
	
    private void initDiagnosisLookupListener(){
    	
    	diagnosisResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(DiagnosisResult.class);
		diagnosisResult.addLookupListener(this);
		// Queries the result once, because NetBeans lookup results generally fire change events
		// only after they have been queried.
		diagnosisResult.allItems();    	
		
    }
	
	public HelpCtx getHelpCtx() {
		return new HelpCtx(idHelp);
	}    
	
	
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		System.out.println("ProcessKeyBinding in ExplorerTreeTopComponent" );		

		// Only the press of Delete is handled here; its release and every other key go to the
		// normal key bindings.
		if (e.getKeyCode() == new Integer(KeyEvent.VK_DELETE) && e.getID() == KeyEvent.KEY_PRESSED)
		{
			Node[] nodes = m_manager.getSelectedNodes(); 
			// With nothing selected the Delete press is consumed and nothing is deleted.
			if (nodes.length==0) return true;
			// Only the first selected node's context actions are searched, even when several nodes
			// are selected.
			Action actions[] = nodes[0].getActions(true);
			Action delAction = ActionsArray.getDeleteAction(actions);
			if (delAction!=null) {
				delAction.actionPerformed(null);
				return true;
			}
		}
		// Reached when the key is not Delete or the first node offers no delete action, so the
		// "delete" entry in the action map can still apply.
		return super.processKeyBinding(ks, e, condition, pressed);
	}	
	
}
