package crs.etpro.core.model;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Transferable of a node for copy, cut and drag and drop: the same data is offered under several
 * flavors, and the action of the transfer (copy, cut/move) travels with it so that the paste
 * target can tell them apart.
 *
 * @param <T> type of the transferred data
 */
public class MultiFlavorTransferable<T> implements Transferable {

    /** Flavor under which the transferable offers itself, inside this virtual machine only. */
    static final DataFlavor SELF_FLAVOR = selfFlavor();

    private final T data;
    private final DataFlavor[] flavors;
    /**
     * Zero until setAction is called.
     */
    private int action;

    public MultiFlavorTransferable(T data, DataFlavor[] flavors) {
        this.data = data;
        // The caller's array is copied with one extra slot for SELF_FLAVOR, so SELF_FLAVOR is
        // always supported and the caller's array is left unchanged.
        this.flavors = Arrays.copyOf(flavors, flavors.length + 1);
        this.flavors[flavors.length] = SELF_FLAVOR;
    }

    private static DataFlavor selfFlavor() {
        try {
            // A JVM-local flavor carries the object by reference, so it works only within this
            // virtual machine.
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class="
                    + MultiFlavorTransferable.class.getName(), null, MultiFlavorTransferable.class.getClassLoader());
        } catch (ClassNotFoundException ex) {
            // The class named is this class itself, resolved through its own loader.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // A copy, so callers cannot change the flavors offered.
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
        // SELF_FLAVOR yields the transferable itself, so that the action can be read. Every other
        // flavor yields the same data.
        return SELF_FLAVOR.equals(flavor) ? this : data;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * The transferable itself when {@code t} is one or carries one: the clipboard and the explorer
     * hand the paste target a wrapper of the transferable that was copied or cut.
     *
     * @param t transferable handed to the paste target
     * @return the {@code MultiFlavorTransferable} carried by {@code t}, else {@code t}
     */
    public static Transferable find(Transferable t) {
        // t must not be null.
        if (t instanceof MultiFlavorTransferable || !t.isDataFlavorSupported(SELF_FLAVOR)) {
            return t;
        }
        try {
            return (Transferable) t.getTransferData(SELF_FLAVOR);
        } catch (UnsupportedFlavorException | IOException ex) {
            // If the wrapper fails to deliver, t is returned as it came.
            return t;
        }
    }
}
