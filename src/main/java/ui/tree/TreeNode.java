/*
 * Generic tree node holding content, a parent link, an optional child list and an expand flag.
 * addChild keeps the parent link in step with the child list, and depth is worked out lazily from
 * the parent chain.
 */
package ui.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends TreeItemType> implements Cloneable {
  public TreeNode parent;
  public List<TreeNode> children;
  public int level = -1;
  public T content;
  public boolean expanded;

  public TreeNode(T content) {
    this.content = content;
  }

  public TreeNode addChild(TreeNode child) {
    if (children == null)
      children = new ArrayList<>();
    children.add(child);
    child.parent = this;
    return this;
  }

  public boolean isLeaf() {return children == null || children.isEmpty();}

  public boolean toggleExpand() {
    return expanded = !expanded;
  }

  /**
   * Roots always report 0. Other nodes compute the parent's depth plus one on the first call and
   * reuse that cached value afterwards; for example, a grandchild of a root gets 2.
   */
  public int getLevel() {
    if (parent == null) {
      level = 0;
    } else if (level == -1) {
      level = parent.getLevel() + 1;
    }
    return level;
  }

  @Override
  public Object clone() {
    // Copies only content and expanded, so the clone has no parent, no children and a level still
    // to be computed.
    TreeNode<T> node = new TreeNode<>(content);
    node.expanded = expanded;
    return node;
  }

    @Override
  public String toString() {
    return "TreeNode{" +
        "content=" + content +
        ", parent=" + (parent == null ? "null" : parent.content.toString()) +
      ", childList=" + (children == null ? "null" : children.toString()) +
        ", isExpand=" + expanded +
        '}';
  }
}
