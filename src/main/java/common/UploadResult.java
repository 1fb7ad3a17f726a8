package common;

/** How an upload of collected positioning data ended. */
public enum UploadResult { Ok, GeneralError, InternalError }
