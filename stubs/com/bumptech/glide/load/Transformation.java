// Stand-in for Glide 4's Transformation type (only passed around by the app).
package com.bumptech.glide.load;

/**
 * Glide's Transformation declares transform(), while this one has no methods.
 */
public interface Transformation<T> {
}
