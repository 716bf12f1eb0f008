package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's custom target: what a load is handed to.
 */
public abstract class CustomTarget<T> {

    /** Takes the loaded T; the stand-in hands no transition. */
    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    /** The resource is let go; the stand-in never lets one go. */
    public abstract void onLoadCleared(Drawable placeholder);
}
