/*
 * Names three alternative modes as constants, with no fields or behavior.
 */
package unnamed;

public enum TlsMode {
    FAKE,
    MTLS,
    CUSTOM_MANAGERS
}
