/*
 * Keeps the loaded truck groups and turns them into tree nodes for the list. fetchData sets
 * loading and runs TruckListLoader on an IO coroutine. filterList rebuilds the group nodes from
 * groups, filtered by name, and posts them to trucks. filterExpanded stores a group's expanded
 * state in hasMore of its ListResult, and the next filterList reads it back.
 */
package app.trucks.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.driver.ui.GroupTitleItem
import app.fleet.model.Truck
import app.model.ListResult
import app.sync.usecase.ActiveTruckCounter
import com.daldator.optifleet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import ui.tree.TreeNode

class TruckListViewModel(
    private val context: Context,
    val trucksInteractor: ActiveTruckCounter
) : ViewModel() {

    /**
     * Keyed by group name, with the empty string for trucks without a group; filterList reads it
     * on an IO thread.
     */
    var groups = mutableMapOf<String, ListResult<Truck>>()

    /**
     * Observable list of [TreeNode]
     */
    val trucks = MutableLiveData<List<TreeNode<*>>>()

    /**
     * Observable boolean
     */
    val loading = MutableLiveData<Boolean>()

    private var filterGeneration = 0


    fun filterList(f: String?) {
        // Each call takes a new generation number under the lock, and a result is posted only if
        // no later call has started. If calls 1 and 2 overlap and call 1 finishes last, it sees
        // filterGeneration 2 and drops its list.
        val generation = synchronized(this) { ++filterGeneration }
        CoroutineScope(Dispatchers.IO).launch {
            groups.takeUnless { it.isEmpty() }?.map { (groupName, truckListResult) ->
                val groupNode: TreeNode<*> = TreeNode(GroupTitleItem(groupName))
                // hasMore true means the group was last reported expanded, so the fresh node is
                // toggled once to match.
                if(truckListResult.hasMore){
                    groupNode.toggleExpand()
                }

                groups[groupName]?.items.let { group ->
                    group?.filter {
                        // Case-insensitive substring match in the default locale: "ck 1" matches
                        // "Truck 12"; a null or empty query keeps every truck.
                        if(!f.isNullOrEmpty()) it.name.lowercase(Locale.getDefault()).contains(f.lowercase(Locale.getDefault())) else true
                    }?.forEach{ truck ->
                        groupNode.addChild(TreeNode(TruckListItem(truck)))
                    }
                }

                // A group with no matching truck is still returned, so it shows with a count of 0.
                groupNode
            }?.sortedWith(GroupNameComparator)?.also { trucksList ->
                trucksList.firstOrNull { (it.content as GroupTitleItem).groupName == "" }?.let {
                    (it.content as GroupTitleItem?)?.groupName = context.getString(R.string.my_trucks_no_group)
                }
            }?.also {
                synchronized(this@TruckListViewModel) { if (generation == filterGeneration) trucks.postValue(it) }
            } ?: run {
                // An empty groups map posts an empty list, under the same generation check.
                synchronized(this@TruckListViewModel) { if (generation == filterGeneration) trucks.postValue(listOf()) }
            }
        }
    }

    /**
     * Records whether a group is expanded; a label equal to my_trucks_no_group updates the
     * empty-key group.
     */
    fun filterExpanded(groupName: String, hasMore: Boolean){
        val key = groupName
        val group = groups[key]
        if(group != null){
            group.hasMore = hasMore
        }else if(key == context.getString(R.string.my_trucks_no_group)){
            groups[""]?.hasMore = hasMore
        }
    }

    /**
     * Sets [loading] and starts loading the trucks in the background.
     */
    fun fetchData() {

        loading.value = true

        CoroutineScope(Dispatchers.IO).launch {
            // loading is set on the calling thread before the loader starts in the background.
            TruckListLoader(this@TruckListViewModel)()
        }
    }
}
