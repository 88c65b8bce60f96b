package crs.etpro.model;

/**
 * Lists four key kinds as enum constants with no fields or behaviour attached.
 */
public enum KeyTypes {

    NORMAL, SPECIAL, VALIDATOR, PIN
}
