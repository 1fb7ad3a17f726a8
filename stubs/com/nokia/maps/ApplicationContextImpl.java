/* Stand-in for the HERE SDK's licence and credentials holder (not obtainable): like a licence server, it never grants a feature, and it holds no credentials. */
package com.nokia.maps;

public class ApplicationContextImpl {
    private static final ApplicationContextImpl INSTANCE = new ApplicationContextImpl();

    /** Answer of a licence check: a() when the feature is refused, b() when granted. */
    public interface c { void a(); void b(); }

    /** The same answer as asked by a check sequence: a() goes on, b() cancels. */
    public interface CheckListener { void a(); void b(); }

    public static ApplicationContextImpl getInstance() { return INSTANCE; }
    public static String getAppId() { return null; }
    public static String getAppToken() { return null; }

    /** Every feature is refused. */
    public void check(int feature, c listener) { listener.a(); }
    public void check(int feature, CheckListener listener) { listener.b(); }
}
