/*
 * Stand-in for the DrawableBadge library, which no registry here serves: only the members this
 * app calls.
 */
package com.minibugdev.drawablebadge;

/** Where DrawableBadge draws the badge on the base drawable. */
public enum BadgePosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER
}
