package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * Estende JTree per potergli assegnare uno sfondo
 * in base allo stato enabled/disbabled.
 */
public class HostTree extends JTree {
	
	private Color bg = null;
	private Color bgParent = null;
	private Container parent = null;
	
	/**
	 * Costruttore.
	 *
	 * @param newModel	il nuovo modello
	 */
	public HostTree(TreeModel newModel) {
		super(newModel);
        // This colour is captured after the model is set, and is restored whenever the tree is
        // enabled again.
        bg = getBackground();
	}

	/**
	 * Metodo che serve per far impostare il background in base
	 * allo stato enabled/disbabled: se attivo mette il suo background
	 * rispetto al suo parent
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		
		// The parent is looked up on the first setEnabled after the tree has been added, and
		// cached from then on.
		if (parent == null)
			parent = getParent();
		
		if (parent != null && bgParent == null)
			bgParent = parent.getBackground();
		
		// While disabled the tree blends into its parent. The parent colour is read once, so later
		// changes to it are not followed.
		if (bg != null && bgParent != null)
			setBackground(b ? bg : bgParent);
	}
}
