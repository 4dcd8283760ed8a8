/*
 * Single-method interface returning a current value of unspecified type.
 */
package unnamed;

/**
 * Something that has a current value.
 */
public interface ValueSource {
    Object getValue();
}
