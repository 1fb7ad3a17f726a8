package app.cell;

/** Source of cell measurements. */
public interface CellManager {
    interface CellListener {}
}
