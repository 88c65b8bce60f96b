/*
 * Synthetic topological node for the whole current plant. Its children and names are read from
 * CoreUtils.getCurrentPlant() on every call.
 */
package crs.etpro.core.panels;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.topologic.Topologic;

import java.util.List;

public class TopologicRoot extends Topologic {

    @Override
    public List<Topologic> children() {

        return CoreUtils.getCurrentPlant().getPlantRoots();
    }

    @Override
    public String toString() {
        return CoreUtils.getCurrentPlant().getName();
    }

    @Override
    public String topologicName() {
        return this.toString();
    }

    /**
     * Unlike the name and children, the plant id is captured once here. Id 0 and a null parent
     * mark the node as a top-level entry.
     */
    public TopologicRoot() {

        super();

        this.idTopologic = 0;
        this.UUIDTopologic = "";
        this.idParent = null;
        this.idImpianto = CoreUtils.getCurrentPlant().getId();

    }

    @Override
    public String getName() {
        return CoreUtils.getCurrentPlant().getName();
    }
}
