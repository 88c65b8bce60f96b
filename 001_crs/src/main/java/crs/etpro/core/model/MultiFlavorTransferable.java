package crs.etpro.core.model;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable of a node for copy, cut and drag and drop: the same data is offered under several
 * flavors, and the action of the transfer (copy, cut/move) travels with it so that the paste
 * target can tell them apart.
 *
 * @param <T> type of the transferred data
 */
public class MultiFlavorTransferable<T> implements Transferable {

    private final T data;
    private final DataFlavor[] flavors;
    private int action;

    public MultiFlavorTransferable(T data, DataFlavor[] flavors) {
        this.data = data;
        this.flavors = flavors.clone();
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors.clone();
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        for (DataFlavor f : flavors) {
            if (f.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return data;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
