/*
 * Builds a searchable two-level tree of group headers and driver rows for a list screen.
 * loadDrivers reads drivers from the repository, buckets them by group into driverGroups, then
 * calls filterList with an empty filter. filterList rebuilds the tree from driverGroups and posts
 * it to groupedDrivers, so it posts an empty list until loadDrivers has run.
 */
package app.driver.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fleet.model.Driver
import app.model.ListResult
import app.sync.usecase.FleetSearchUseCase
import com.daldator.optifleet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.tree.TreeNode
import java.util.Locale

class DriverListViewModel(
    var context: Context,
    private val getDriversInteractor: FleetSearchUseCase,
) : ViewModel() {

    /**
     * Keyed by lowercased group name, with the empty key holding drivers that have no groups;
     * replaced whole by loadDrivers.
     */
    var driverGroups: Map<String, ListResult<Driver>> = mutableMapOf()
    var groupedDrivers: MutableLiveData<List<TreeNode<*>>> = MutableLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    fun filterList(filter: String?) {
        // Unconfined starts the block on the calling thread, and nothing in it suspends, so the
        // whole body runs before filterList returns. Results are posted, so any caller
        // thread works.
        CoroutineScope(Dispatchers.Unconfined).launch {
            if (driverGroups.isEmpty()) {
                groupedDrivers.postValue(ArrayList<TreeNode<*>>())
                return@launch
            }
            val groupNodes = ArrayList<TreeNode<*>>(driverGroups.size)

            for (key in driverGroups.keys) {
                val groupTree = TreeNode<GroupHeaderItem>(GroupHeaderItem(key))
                // loadDrivers sets hasMore only when there is a single group, so a lone group's
                // header is toggled once.
                if (driverGroups[key]!!.hasMore) {
                    groupTree.toggleExpand()
                }
                val filteredListItems: MutableList<Driver> = mutableListOf<Driver>()

                driverGroups[key]?.items?.forEach { vehicle ->
                    var isMatched = true

                    // A null or empty filter keeps every driver; otherwise it is a
                    // case-insensitive substring test, e.g. "AN" matches any full name containing
                    // "an".
                    if (!filter.isNullOrEmpty()) {
                        isMatched = vehicle.fullName().lowercase().contains(filter.lowercase(Locale.getDefault()))
                    }

                    if (isMatched) {
                        filteredListItems.add(vehicle)
                    }
                }

                filteredListItems.forEach { vehicle ->
                    groupTree.addChild(TreeNode(DriverItem(vehicle)))
                }
                groupNodes.add(groupTree)
            }
            // Sorting happens before the empty name is replaced, so the ungrouped bucket stays
            // last whatever its label would sort as.
            groupNodes.sortWith(GroupComparator)
            // The group without a name collects drivers that belong to no group
            val ungroupedNode = groupNodes.firstOrNull { (it.content as GroupHeaderItem).groupName == "" }
            if (ungroupedNode != null) {
                (ungroupedNode.content as GroupHeaderItem).groupName = context.getString(R.string.my_drivers_no_group)
            }
            groupedDrivers.postValue(groupNodes)
        }
    }



    fun loadDrivers() {
        // The repository is read on the caller's thread; drivers with neither first nor last name,
        // or outside my fleet, are dropped.
        val drivers: List<Driver> = getDriversInteractor.fleetRepository.getDrivers()
                .filter { (it.firstName != null || it.lastName != null)
                        && it.isInMyFleet }
        val driverGroups = mutableMapOf<String, ListResult<Driver>>()

        drivers.forEach { vehicle ->
            if (vehicle.groups.isNullOrEmpty()) {
                val result = driverGroups.getOrPut("") {
                    ListResult(mutableListOf(), false) }
                result.items.add(vehicle)
            } else {
                // A driver in several groups is added to each, so it appears under more than one
                // header; names differing only in case share one bucket.
                vehicle.groups!!.forEach { group ->
                    if (!driverGroups.containsKey(group.lowercase(Locale.getDefault()))) {
                        driverGroups[group.lowercase(Locale.getDefault())] = ListResult(mutableListOf(), false)
                    }

                    driverGroups[group.lowercase(Locale.getDefault())]!!.items.add(vehicle)
                }
            }
        }

        this.driverGroups = driverGroups
        if (this.driverGroups.size == 1) this.driverGroups.values.first().hasMore = true
        filterList("")
        isLoading.postValue(false)
    }

    object GroupComparator : Comparator<TreeNode<*>> {
        override fun compare(o1: TreeNode<*>, o2: TreeNode<*>): Int {
            val left = (o1.content as GroupHeaderItem).groupName
            val right = (o2.content as GroupHeaderItem).groupName

            // Named groups sort ascending and go before the empty name: "b" vs "" gives -1, "a" vs
            // "b" gives -1, "b" vs "a" gives 1.
            when {
                left != "" && right == "" -> return -1
                left != "" && left < right -> return -1
                left != "" && left == right -> return 0
                else -> return 1
            }
        }
    }
}
