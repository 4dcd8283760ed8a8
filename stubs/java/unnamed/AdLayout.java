/*
 * Stand-in for the native-ad layout kinds of the maker's own app/ad base library (not served by any
 * registry).
 */
package unnamed;

public enum AdLayout {
    NATIVE_LARGE
}
