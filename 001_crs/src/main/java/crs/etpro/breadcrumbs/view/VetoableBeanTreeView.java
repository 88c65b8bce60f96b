package crs.etpro.breadcrumbs.view;

import crs.etpro.core.model.IVetoSelectionCookie;

import java.beans.PropertyVetoException;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;

public class VetoableBeanTreeView extends BeanTreeView {
  
    /**
     * A node with a veto cookie must accept every selected node, itself included; one refusal
     * rejects the whole selection. Nodes without the cookie impose no rule, and an empty selection
     * is accepted.
     */
    protected boolean selectionAccept(final Node[] nodes) {
        
        boolean selezionabile = true;
        
        for (final Node node : nodes) {
            final IVetoSelectionCookie vetoCookie =
                    node.getLookup().lookup(IVetoSelectionCookie.class);
            
            if (vetoCookie != null) {
                for(Node nodescan: nodes){
                    selezionabile = selezionabile && vetoCookie.isCompatibleWith(nodescan);
                }
            }
        }
        
        return selezionabile;
    }

    @Override
    protected void selectionChanged(final Node[] nodes, final ExplorerManager em) throws PropertyVetoException {
        // The selection is checked before it is applied, so a vetoed selection never reaches the
        // manager and the tree goes back to the manager's selection.
        if (!selectionAccept(nodes)) {
            throw new PropertyVetoException("", null);
        }
        super.selectionChanged(nodes, em);
    }
}
