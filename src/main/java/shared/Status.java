package shared;

/** Result of a positioning source operation. */
public enum Status { Ok, GeneralError, InternalError, NotSupportedError, NotEnabledError }
