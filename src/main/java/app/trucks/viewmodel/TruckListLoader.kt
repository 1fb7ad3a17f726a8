/*
 * Groups the fleet's trucks by lowercased group name, stores that map on the view model, then
 * applies an empty filter and clears the loading flag.
 */
package app.trucks.viewmodel

import app.fleet.model.Truck
import app.model.ListResult

internal class TruckListLoader(private val viewModel: TruckListViewModel) {
	@Suppress("INACCESSIBLE_TYPE")
	suspend operator fun invoke() {
		val groups = mutableMapOf<String, ListResult<Truck>>()
		viewModel.trucksInteractor.fleetRepository.getTrucks().forEach {
			val truckGroups = it.groups
			// Trucks with no groups collect under the empty-string key. A truck in several groups
			// is added to each of them.
			if (truckGroups.isNullOrEmpty()) {
				if (!groups.containsKey("")) {
					groups[""] = ListResult(mutableListOf(), false)
				}
				groups[""]!!.items.add(it)
			} else {
				it.groups.forEach { group ->
					if (!groups.containsKey(group.toLowerCase())) {
						groups[group.toLowerCase()] = ListResult(mutableListOf(), false)
					}
					groups[group.toLowerCase()]!!.items.add(it)
				}
			}
		}

		viewModel.groups = groups
		// With exactly one group, for example when every truck is ungrouped, its hasMore flag is
		// set.
		if (viewModel.groups.size == 1) {
			viewModel.groups.values.single().hasMore = true
		}

		viewModel.filterList("")
		viewModel.loading.postValue(false)
	}
}
