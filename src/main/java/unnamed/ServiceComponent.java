/*
 * Exposes the ServiceResult that the component's dependency graph assembles.
 */
package unnamed;

/**
 * A component that hands out the ServiceResult its graph builds.
 */
interface ServiceComponent {
    ServiceResult getServiceResult();
}
