package crs.etpro.model;

/**
 * Defines two enum constants with no fields or methods of their own.
 */
public enum SceneGroupObjectType {

    SCENARIO_UP, SCENARIO_DOWN
}
