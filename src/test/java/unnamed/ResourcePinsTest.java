/*
 * Checks by reflection that every static int in each holder class equals the id that the
 * application's resource table assigns to the same name and type, looked up at run time with
 * getIdentifier. The assertion message names the holder and field, so a mismatch points straight
 * at the stale value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The numeric holders name resources by value: each value must be the id of the same name in the
 * packed resource table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    private static void assertPinned(Class<?> holder, String type) throws Exception {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int checked = 0;
        for (Field f : holder.getDeclaredFields()) {
            // Only static int fields are compared; instance fields and other types are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                continue;
            }
            assertEquals(holder.getSimpleName() + "." + f.getName(),
                    res.getIdentifier(f.getName(), type, pkg), f.getInt(null));
            checked++;
        }
        // At least one field must have been compared, so a holder with no matching fields cannot
        // pass with nothing checked.
        assertEquals(true, checked > 0);
    }

    @Test
    public void holdersMatchTheResourceTable() throws Exception {
        assertPinned(LayoutIds.class, "layout");
        assertPinned(StringResourceIds.class, "string");
        assertPinned(DrawableResources.class, "drawable");
        assertPinned(SrlClassicsIds.class, "id");
        assertPinned(ViewIds.class, "id");
    }
}
