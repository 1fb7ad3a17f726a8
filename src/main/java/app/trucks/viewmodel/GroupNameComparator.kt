/*
 * Sorts group tree nodes by name, placing a group with an empty name after named groups.
 */
package app.trucks.viewmodel

import app.driver.ui.GroupTitleItem
import ui.tree.TreeNode

object GroupNameComparator: Comparator<TreeNode<*>> {
    override fun compare(o1: TreeNode<*>, o2: TreeNode<*>): Int {
        // Names compare by case-sensitive String order, so "East" against "North" gives -1; any
        // node whose content is not a GroupTitleItem makes the cast throw.
        return when {
           (o1.content as GroupTitleItem).groupName == "" -> 1
            (o2.content as GroupTitleItem).groupName == "" -> -1
            (o1.content as GroupTitleItem).groupName > (o2.content as GroupTitleItem).groupName -> 1
            (o1.content as GroupTitleItem).groupName < (o2.content as GroupTitleItem).groupName -> -1
            else -> 0
        }
    }
}
