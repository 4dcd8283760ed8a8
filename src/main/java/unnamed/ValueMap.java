/*
 * A raw Map, also marked with MapMarker, that adds unwrap to turn a stored value back into another
 * object.
 */
package unnamed;

import java.util.Map;

interface ValueMap
  extends Map,MapMarker {
  Object unwrap(Object value);
}
