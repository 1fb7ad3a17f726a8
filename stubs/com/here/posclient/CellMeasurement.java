/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): a measurement handed to the engine as it is. */
package com.here.posclient;

public class CellMeasurement {}
