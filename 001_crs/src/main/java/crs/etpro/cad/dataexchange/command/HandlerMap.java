package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.HashMap;

/**
 * Maps each command class to its handler. Because the key is a class, each command type has at
 * most one handler.
 */
@SuppressWarnings("rawtypes")
public class HandlerMap extends HashMap<Class<? extends BaseCommand>, CommandHandler> { // NOSONAR - do we really want to get rid of type parameters here?
    private static final long serialVersionUID = 1L;
}
