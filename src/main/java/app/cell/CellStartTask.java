package app.cell;

/** Starts a cell manager on its handler's thread. */
public class CellStartTask implements Runnable {
    public final CellManagerImpl manager;

    public CellStartTask(CellManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (manager) {
            manager.started = true;
        }
    }
}
