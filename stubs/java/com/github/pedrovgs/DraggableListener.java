/*
 * Stand-in for the DraggablePanel library, which no registry here serves: only the members this
 * app calls.
 */
package com.github.pedrovgs;

/** Told when a DraggablePanel changes state. */
public interface DraggableListener {
    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();
}
