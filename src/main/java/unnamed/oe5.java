package unnamed;

/**
 * A component that hands out the ServiceResult its graph builds.
 */
interface oe5 {
    ServiceResult zza();
}
