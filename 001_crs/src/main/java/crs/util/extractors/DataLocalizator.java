/*
 * Declares an empty type with no fields or methods.
 */
package crs.util.extractors;

public class DataLocalizator {
}
