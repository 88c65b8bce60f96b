package crs.etpro.topologic.model;

import crs.etpro.core.util.AbstractNodeFactory;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.table.DeviceDescription;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Classe che trasforma un oggetto di tipo {@link AbstractElementTree}
 * in un nodo dell'albero
 **/
public class AbstractTopologicChildrenNodes extends Children.Keys<AbstractElementTree> {

    /**
     * Trasforma l'oggetto in un nodo dell'albero
     */
    @Override
    protected Node[] createNodes(AbstractElementTree key) {
            // An empty array means the key produces no node in the tree.
            Node[] n = new Node[0];
            // Se ci sono particolarità di tipo devono essere gestite in questo codice
            // Per adesso la differenziazione viene effettuata da DeviceDescrition
            if (key instanceof DeviceDescription) {
                    DeviceDescription dd = (DeviceDescription)key;
                    // A DeviceDescription that is the bus interface of a serial device is hidden;
                    // every other key gets exactly one node.
                    if (!DbUtils.isBusInterfaceOfSerialDevice(dd))
                            n = new Node[] { AbstractNodeFactory.create(key) };
            }
            else {
                    n = new Node[] { AbstractNodeFactory.create(key) };
            }
            return n;
    }
}
