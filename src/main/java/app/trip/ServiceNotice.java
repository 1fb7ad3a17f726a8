package app.trip;

/** A message of the service about the plan, such as a limit it applied. */
public class ServiceNotice {
    public final String code;
    public final String text;

    public ServiceNotice(String code, String text) {
        this.code = code;
        this.text = text;
    }
}
