package transit.response.parse

/** Which eco score a details screen shows, as FenlanorViewModel.selectedType holds it. */
object ParseKind {
    const val DRIVER = 1
    const val VEHICLE = 2
    const val fleet = 4
}
