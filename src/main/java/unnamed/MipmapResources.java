/*
 * Exposes the launcher icon's mipmap id as a static field copied from R.mipmap.
 */
package unnamed;

/**
 * Mipmap ids, read from the R class of this package.
 */
public abstract class MipmapResources {
    public static int ic_launcher = R.mipmap.ic_launcher;
}
