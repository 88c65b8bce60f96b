package crs.etpro.update;

/**
 *
 * Supported products to install managed by easytool
 */
public enum ProductType {

    /**
     * Lowercase names matter because Product(String, ...) parses them with valueOf.
     */
    software,
    firmware,
    documentation,
    iqUpdate
}
