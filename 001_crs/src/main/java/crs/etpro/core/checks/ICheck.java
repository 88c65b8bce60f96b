package crs.etpro.core.checks;

/**
 * Single gate asked before an action; true lets the action proceed.
 */
public interface ICheck {
    boolean hasPermitted();
}
