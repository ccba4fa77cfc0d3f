// Stand-in for Glide 4's Transition type (passed as null).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
