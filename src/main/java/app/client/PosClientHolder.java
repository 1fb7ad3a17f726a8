package app.client;

import app.util.ListenerRegistry;

/** A positioning client with the broadcasts it listens to. */
public class PosClientHolder implements PosClient {
    public final ListenerRegistry registry;

    public PosClientHolder(ListenerRegistry registry) {
        this.registry = registry;
    }
}
