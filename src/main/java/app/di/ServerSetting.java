package app.di;

/**
 * The one setting that points the app's back ends at another server, such as the fleet server
 * stand-in on this machine: the system property optifleet.server (for example
 * "http://127.0.0.1:8089/") replaces the scheme and host of every base URL and keeps its path.
 * Unset, each client uses the URL the code names.
 */
public final class ServerSetting {
    private ServerSetting() {
    }

    public static String url(String named) {
        String server = System.getProperty("optifleet.server");
        if (server == null || server.isEmpty() || named == null) {
            return named;
        }
        int path = named.indexOf('/', named.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : named.substring(path));
    }
}
