package app.client;

/** A client of the positioning service. */
public interface PosClient {}
