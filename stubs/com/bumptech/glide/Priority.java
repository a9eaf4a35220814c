/*
 * Stand-in for the image loader's request priority.
 */
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
