package app.alert.address

/** A driver whose alerts the generator leaves out; the demo has none. */
class DriverExpiration
