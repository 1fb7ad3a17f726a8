package app.radiomap.api.callback;

// Only a marker interface.
public interface ApiProvider {
}
