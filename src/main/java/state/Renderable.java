/*
 * Contract for something drawable onto an Android Canvas, reporting readiness, width, height and a
 * long size.
 */
package state;

import android.graphics.Canvas;

/**
 * Interface for renderable objects.
 */
public interface Renderable {
    boolean isReady();

    void draw(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();
}
