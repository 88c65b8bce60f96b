/*
 * Base for element-tree types, each of which returns an AbstractElementTree subclass from
 * getClassElementTree.
 */
package crs.etpro.db;

public abstract class AbstractElementTree {
    public abstract Class<? extends AbstractElementTree> getClassElementTree();
}
