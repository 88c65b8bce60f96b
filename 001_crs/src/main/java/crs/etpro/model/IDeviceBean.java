package crs.etpro.model;

/**
 * Marker type with no members; it puts no constraint on implementations.
 */
public interface IDeviceBean {
}
