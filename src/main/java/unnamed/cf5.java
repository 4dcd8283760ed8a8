package unnamed;

/**
 * A provider in ServiceGraph: zza() returns the provided object.
 */
interface cf5 {
    Object zza();
}
