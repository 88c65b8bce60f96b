package crs.etpro.businesslogic.configure.energycontrol;

/**
 * Possible uses of a measurement channel.
 */
public enum MeasurementType {

    unused, // unused
    consumptionOfLine, // consumption of the line
    selfProduction, // self production
    resultingOverall // resulting overall
}
