/*
 * Static fields holding a few dimension resource ids, copied from R.dimen when the class is
 * initialized, so other code can refer to them by these names.
 */
package unnamed;

/**
 * Dimension resource ids.
 */
public abstract class DimenRes {
    public static int font_size_12sp = R.dimen.font_size_12sp;
    public static int m3_back_progress_side_container_max_scale_x_distance_grow = R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow;
    public static int m3_back_progress_side_container_max_scale_x_distance_shrink = R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink;
    public static int m3_back_progress_side_container_max_scale_y_distance = R.dimen.m3_back_progress_side_container_max_scale_y_distance;
}
