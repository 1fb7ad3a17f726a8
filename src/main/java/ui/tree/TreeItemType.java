/*
 * Lets tree content report the view type that the tree adapter uses to pick its row layout and
 * binder.
 */
package ui.tree;

public interface TreeItemType {
    int getViewType();
}
