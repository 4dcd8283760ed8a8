/*
 * Immutable description of one banner or native request: a size choice per network plus the
 * placement string. The size enums differ per network; only AdMob lists FLUID and SMART_BANNER,
 * and only Mad has NATIVE_BANNER. Requests are made through the nested Builder. build snapshots
 * the current setter values into a new Sizes and config, and a network whose size was never set
 * gets null.
 */
package unnamed;

/**
 * One banner/native request of the multi-network loader: the size to load from each network and
 * the placement (the screen slot) it is for.
 */
public class AdRequestConfig {

    public enum AdmSize {SMART_BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, FLUID, NATIVE_LARGE, NATIVE_SMALL, NATIVE_MEDIUM}

    public enum MadSize {BANNER, NATIVE_LARGE, NATIVE_BANNER}

    public enum PangleSize {BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, NATIVE_LARGE, NATIVE_MEDIUM}

    public enum UnitySize {BANNER, LARGE_BANNER, MEDIUM_RECTANGLE}

    public enum LiftoffSize {BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, NATIVE_LARGE, NATIVE_MEDIUM}

    private final Sizes sizes;
    private final String placement;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AdRequestConfig(Sizes sizes, String placement) {
        this.sizes = sizes;
        this.placement = placement;
    }

    public Sizes getSizes() {
        return sizes;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * The size per network; null where none was set.
     */
    public static class Sizes {
        private final AdmSize admSize;
        private final MadSize madSize;
        private final PangleSize pangleSize;
        private final UnitySize unitySize;
        private final LiftoffSize liftoffSize;

        /**
         * Package-private, so outside code gets Sizes only through the builder.
         */
        Sizes(AdmSize admSize, MadSize madSize, PangleSize pangleSize, UnitySize unitySize, LiftoffSize liftoffSize) {
            this.admSize = admSize;
            this.madSize = madSize;
            this.pangleSize = pangleSize;
            this.unitySize = unitySize;
            this.liftoffSize = liftoffSize;
        }

        public AdmSize getAdmSize() {
            return admSize;
        }

        public MadSize getMadSize() {
            return madSize;
        }

        public PangleSize getPangleSize() {
            return pangleSize;
        }

        public UnitySize getUnitySize() {
            return unitySize;
        }

        public LiftoffSize getLiftoffSize() {
            return liftoffSize;
        }
    }

    /**
     * Mutable and reusable, and each build takes a snapshot. For example, building with FLUID,
     * then calling admSize(NATIVE_SMALL) and building again gives two configs with different AdMob
     * sizes, and the first keeps FLUID.
     */
    public static class Builder {
        private AdmSize admSize;
        private MadSize madSize;
        private PangleSize pangleSize;
        private UnitySize unitySize;
        private LiftoffSize liftoffSize;
        private String placement;

        public Builder admSize(AdmSize size) {
            this.admSize = size;
            return this;
        }

        public Builder madSize(MadSize size) {
            this.madSize = size;
            return this;
        }

        public Builder pangleSize(PangleSize size) {
            this.pangleSize = size;
            return this;
        }

        public Builder unitySize(UnitySize size) {
            this.unitySize = size;
            return this;
        }

        public Builder liftoffSize(LiftoffSize size) {
            this.liftoffSize = size;
            return this;
        }

        /**
         * placement is not checked; null is kept and returned by getPlacement.
         */
        public Builder placement(String placement) {
            this.placement = placement;
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(new Sizes(admSize, madSize, pangleSize, unitySize, liftoffSize), placement);
        }
    }
}
