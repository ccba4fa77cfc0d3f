// Stand-in for Glide 4's CustomTarget, the base class the app extends.
package com.bumptech.glide.request.target;

public abstract class CustomTarget<T> implements Target<T> {
}
