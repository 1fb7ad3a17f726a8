/*
 * Holds the error given at construction and passes that same error to every listener it notifies
 * through onConnectionFailed.
 */
package app.radiomap.api;

public class ConnectionFailedCallback implements IndoorPositioner.ConnectionNotifier {
    public final b.e.c.b_2.e m_error;

    public ConnectionFailedCallback(b.e.c.b_2.e error) {
        m_error = error;
    }

    @Override
    public void notifyListener(IndoorPositioner.ConnectionListener listener) {
        listener.onConnectionFailed(m_error);
    }
}
