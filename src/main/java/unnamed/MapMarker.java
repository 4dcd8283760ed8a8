package unnamed;

/**
 * Marks a map type; it declares no members.
 */
interface MapMarker {
}
