package app.wifi;

/** Where the access points seen so far are kept. */
public interface WifiDataStore {}
