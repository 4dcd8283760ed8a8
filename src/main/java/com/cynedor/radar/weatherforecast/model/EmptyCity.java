/*
 * Adds nothing to City; create returns an instance with every field unset.
 */
package com.cynedor.radar.weatherforecast.model;

/**
 * The placeholder row at the top of the city list; it has no key and cannot be picked.
 */
public class EmptyCity extends City {

    public static EmptyCity create() {
        return new EmptyCity();
    }
}
