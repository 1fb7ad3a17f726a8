package app.di;

import kotlin.jvm.functions.Function1;
import m0.c.c.k.a;

public final class FeatureRegistry {
    public static final a registry;

    static {
        Function1 initializer = RegistryInitializer.INSTANCE;
        a module = new a(true, false);
        initializer.invoke(module);
        // Assigned only after invoke returns, so registry is never seen partly filled.
        registry = module;
    }
}
