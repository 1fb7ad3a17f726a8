/*
 * Stores a ConfigRepository in the userRepository field and throws an exception named for
 * userRepository when the argument is null.
 */
package app.sync.usecase;

import app.repository.ConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserUseCase {
    public final ConfigRepository userRepository;

    public UserUseCase(ConfigRepository configRepository) {
        if (configRepository != null) {
            this.userRepository = configRepository;
        } else {
            Intrinsics.checkNotNullParameter(configRepository, "userRepository");
            throw null;
        }
    }
}
