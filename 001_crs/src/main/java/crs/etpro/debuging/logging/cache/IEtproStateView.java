/*
 * Supplies a text description of the current cached state for debug logging.
 */
package crs.etpro.debuging.logging.cache;

public interface IEtproStateView {

    String currentStateInfo();
}
