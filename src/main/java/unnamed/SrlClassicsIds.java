/*
 * Public static int view ids for the classics header's parts; not final, so they can be
 * reassigned.
 */
package unnamed;

public abstract class SrlClassicsIds {
    public static int srl_classics_arrow = 2131362862;
    public static int srl_classics_center = 2131362863;
    public static int srl_classics_progress = 2131362865;
    public static int srl_classics_title = 2131362866;
    public static int srl_classics_update = 2131362867;
}
