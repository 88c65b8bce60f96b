package crs.etpro.cad.dataexchange;

import crs.etpro.cad.dataexchange.command.HandlerMap;

/**
 * Factory of a command handler map.
 * @see HandlerMap
 */
public interface HandlerMapFactory {

    /**
     * Returns the map of command handlers; the factory decides which handlers it holds.
     */
    HandlerMap getMap();

}
