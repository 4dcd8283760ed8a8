/*
 * One-method contract that turns a Uri into an Android database Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

interface CursorSource {
    Cursor query(Uri uri);
}
