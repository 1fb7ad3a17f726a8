/*
 * Builds one Koin module when this class is first initialized, runs RegistryInitializer on it, and
 * exposes the result as registry.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class FeatureRegistry {
    public static final Module registry;

    static {
        Function1 initializer = RegistryInitializer.INSTANCE;
        Module module = new Module(true, false);
        initializer.invoke(module);
        registry = module;
    }
}
