/*
 * Implements the connection notifier by calling the given listener's onConnected method.
 */
package app.radiomap.api;

public class ConnectedCallback implements IndoorPositioner.ConnectionNotifier {

    @Override
    public void notifyListener(IndoorPositioner.ConnectionListener listener) {
        listener.onConnected();
    }
}
