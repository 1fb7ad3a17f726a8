/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): what is told about uploads of collected data. */
package com.here.posclient.upload;

public interface UploadListener {}
