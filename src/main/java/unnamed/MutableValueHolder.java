/*
 * A value holder that combines reading and listening, and adds a setter and a value-equality test.
 */
package unnamed;

public interface MutableValueHolder extends ValueSource, ValueListener {
	boolean isEqualValue(Object a, Object b);

	@Override
	Object getValue();

	void setValue(Object v);
}
