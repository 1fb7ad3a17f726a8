/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): an upload's settings: b = priority, a_4 = connection class (1 any, 2 mobile, 3 Wi-Fi). */
package com.here.posclient.upload;

public class UploadOptions {
    public int b = 0;
    public int a_4 = 1;
}
