package shared;

/** The kinds of radio measurements a collector takes. */
public enum MeasurementType { MSMTYPE_CELL, MSMTYPE_WIFI, MSMTYPE_GNSS, MSMTYPE_BLE, MSMTYPE_ALL }
