package app.location;

/** Receives what a LocationCollector's sources measure; the collector hands it on as engine tasks. */
public interface MeasurementListener {}
