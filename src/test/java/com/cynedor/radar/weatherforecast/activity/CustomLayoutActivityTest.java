/*
 * Exercises the screen that lists the stored cards and edits their order and visibility. The store
 * holds one string of ';'-terminated entries of the form id|name|flag, and the tests compare that
 * string after each action. A change made on the screen must come back as RESULT_OK, and leaving
 * with no change must come back as RESULT_CANCELED. When nothing has been saved, the screen lists
 * eleven cards.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CustomLayoutStore;
import unnamed.R;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * The custom layout screen over the card store the main page reads its order from.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLayoutActivityTest {
    /**
     * Each Robolectric test gets a fresh application, so a save made in one test isn't seen in the
     * other.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheStoredCards_uncheckingAndMovingSaveTheOrderTheMainPageReads() {
        // Four cards are seeded: air_quality carries flag 0 and is expected to show unchecked,
        // while the others carry 1.
        CustomLayoutStore.save(app, "1|current|1;2|hourly|1;9|radar|1;6|air_quality|0;");
        CustomLayoutActivity activity = Robolectric.buildActivity(CustomLayoutActivity.class).setup().get();
        // The list is filled from posted work, so the main looper is drained before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.item_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(app.getString(StringResourceIds.radar_maps),
                ((TextView) row(list, 2).itemView.findViewById(ViewIds.title)).getText().toString());
        assertFalse(((CheckBox) row(list, 3).itemView.findViewById(R.id.check_box)).isChecked());

        // the current conditions card is fixed; the radar card is hidden, then moved below air quality
        row(list, 0).itemView.performClick();
        // Clicking row 0 leaves the current entry at 1, while clicking row 2 turns radar's flag
        // from 1 to 0; the rest of the string stays in place.
        row(list, 2).itemView.performClick();
        assertEquals("1|current|1;2|hourly|1;9|radar|0;6|air_quality|0;", CustomLayoutStore.getThemeKey(app));
        // The drag callback is taken from the ItemTouchHelper attached as the list's first item
        // decoration, through its mCallback field.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        // Row 1 is expected to report no movement flags.
        assertEquals(0, callback.getMovementFlags(list, row(list, 1)));
        // Moving row 2 onto row 3 swaps radar and air_quality in the saved string, keeping each
        // entry's flag.
        assertTrue(callback.onMove(list, row(list, 2), row(list, 3)));
        assertEquals("1|current|1;2|hourly|1;6|air_quality|0;9|radar|0;", CustomLayoutStore.getThemeKey(app));

        activity.findViewById(ViewIds.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // The changes above must be reported as RESULT_OK on the way out.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingWithoutAChangeReturnsNoResult() {
        CustomLayoutActivity activity = Robolectric.buildActivity(CustomLayoutActivity.class).setup().get();
        // No order was saved in this test, so the screen shows its full default list of eleven
        // cards.
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.item_list)).getAdapter().getItemCount());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
