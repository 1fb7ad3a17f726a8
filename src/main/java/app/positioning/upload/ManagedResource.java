/*
 * Resource with a single close method, implemented by both upload schedulers.
 */
package app.positioning.upload;

public interface ManagedResource {
    public void close();
}
