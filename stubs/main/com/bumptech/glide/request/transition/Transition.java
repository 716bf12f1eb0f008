package com.bumptech.glide.request.transition;

/**
 * Stand-in for Glide's transition: how a loaded resource is shown (the stand-in shows it at once).
 */
public interface Transition<R> {
}
