/*
 * More static helpers in the same style, appending absolute and relative line commands to a
 * Compose PathBuilder so that calls can be chained on one builder. The create methods start a new
 * builder at a given point. nodesStepRect builds and closes a whole shape on a builder of its own,
 * while the other List-returning methods close the caller's subpath and return getNodes, which
 * holds every command recorded so far. The reopen helpers close the open subpath and then moveTo,
 * so the earlier subpath is finished before the next one begins.
 */
package graphics.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Abstract, with no fields, so each helper works only through the builder it creates or receives.
 */
public abstract class PathShapesAlt {

    /**
     * Only the third leg is relative; horizontalTop is an absolute x, while left and bottom are
     * absolute y values. From (0,0) with 4, 3, -2, 1 the pen visits (4,0), (4,3), (2,3) and (2,1),
     * then closes.
     */
    public static void closeHorizontalStepSquare(PathBuilder builder, float horizontalTop, float left, float horizontalStep, float bottom) {
        builder.horizontalLineTo(horizontalTop);
        builder.verticalLineTo(left);
        builder.horizontalLineToRelative(horizontalStep);
        builder.verticalLineTo(bottom);
        builder.close();
    }

    /**
     * Three absolute legs and a relative one with no close, so the subpath stays open for the next
     * call; bottom and right are x values and horizontalSteps is a y.
     */
    public static void strokeHorizontalVerticalRel(PathBuilder builder, float bottom, float horizontalSteps, float right, float bottomStep) {
        builder.horizontalLineTo(bottom);
        builder.verticalLineTo(horizontalSteps);
        builder.horizontalLineTo(right);
        builder.verticalLineToRelative(bottomStep);
    }

    /**
     * The diagonal is relative; right is then used as an absolute y and bottom as an absolute x
     * before the close.
     */
    public static void closeDiagonalVertical(PathBuilder builder, float verticalRel, float horizontalRel, float right, float bottom) {
        builder.lineToRelative(verticalRel, horizontalRel);
        builder.verticalLineTo(right);
        builder.horizontalLineTo(bottom);
        builder.close();
    }

    /**
     * Mostly absolute legs: horizontalTop and verticalEnd are y values, bottomInner is an x, and
     * only rel is an offset.
     */
    public static void strokeVerticalStepsEnd(PathBuilder builder, float horizontalTop, float rel, float verticalEnd, float bottomInner) {
        builder.verticalLineTo(horizontalTop);
        builder.horizontalLineToRelative(rel);
        builder.verticalLineTo(verticalEnd);
        builder.horizontalLineTo(bottomInner);
    }

    /**
     * From (1,1) with 5, 4 the pen draws to (5,1), then to (5,4).
     */
    public static PathBuilder createHorizontalPath(float startX, float startY, float horizontal, float vertical) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(horizontal);
        builder.verticalLineTo(vertical);
        return builder;
    }

    public static PathBuilder createLineHorizontalPath(float startX, float startY, float horizontalTop, float verticalLeft, float rel) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineTo(horizontalTop, verticalLeft);
        builder.horizontalLineToRelative(rel);
        return builder;
    }

    /**
     * Builds on its own new builder, so the returned list holds only the commands added here. From
     * (0,0) with 3, 2, 0 the pen visits (3,0), (3,2) and (0,2), then closes back to (0,0).
     */
    public static List<PathNode> nodesStepRect(float startX, float startY, float horizontal, float vertical, float right) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineToRelative(vertical);
        builder.horizontalLineTo(right);
        builder.close();
        return builder.getNodes();
    }

    /**
     * vertical is a relative y offset and horizontal an absolute x; the close then joins back to
     * the subpath start.
     */
    public static List<PathNode> nodesVerticalHorizontal(PathBuilder builder, float vertical, float horizontal) {
        builder.verticalLineToRelative(vertical);
        builder.horizontalLineTo(horizontal);
        builder.close();
        return builder.getNodes();
    }

    /**
     * vertical is used as a relative x offset here, and (horizontal, vertical2) is the absolute
     * end of the line.
     */
    public static List<PathNode> nodesHorizontalLine(PathBuilder builder, float vertical, float horizontal, float vertical2) {
        builder.horizontalLineToRelative(vertical);
        builder.lineTo(horizontal, vertical2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * verticalNext is an absolute x and vertical an absolute y; the two middle legs are relative
     * offsets.
     */
    public static List<PathNode> nodesStaircaseSquare(PathBuilder builder, float verticalNext, float horizontalSteps, float stepSize, float vertical) {
        builder.horizontalLineTo(verticalNext);
        builder.verticalLineToRelative(horizontalSteps);
        builder.horizontalLineToRelative(stepSize);
        builder.verticalLineTo(vertical);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Calls close before anything else, so whatever subpath the builder has open is finished; the
     * new subpath gets one horizontal edge to the absolute x next.
     */
    public static void reopenHorizontal(PathBuilder builder, float originX, float originY, float next) {
        builder.close();
        builder.moveTo(originX, originY);
        builder.horizontalLineTo(next);
    }

    /**
     * finalX ends the old subpath on an absolute x before the close, and verticalSteps is a
     * relative x offset from (destX, destY).
     */
    public static void reopenHorizontalRelEnd(PathBuilder builder, float finalX, float destX, float destY, float verticalSteps) {
        builder.horizontalLineTo(finalX);
        builder.close();
        builder.moveTo(destX, destY);
        builder.horizontalLineToRelative(verticalSteps);
    }

    public static PathBuilder createDiagonalHorizontalPath(float startX, float startY, float horizontal, float vertical, float top) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(horizontal, vertical);
        builder.horizontalLineTo(top);
        return builder;
    }

    /**
     * Closes, moves, then draws a vertical edge to the absolute y end. From origin (2,3) with end
     * 7 the new edge runs from (2,3) to (2,7).
     */
    public static void reopenVerticalEnd(PathBuilder builder, float originX, float originY, float end) {
        builder.close();
        builder.moveTo(originX, originY);
        builder.verticalLineTo(end);
    }

    /**
     * With start (1,1), high 5 and horizontal 4, after closing the old subpath it draws from (1,1)
     * to (1,5), then to (4,5).
     */
    public static void reopenVerticalHorizontal(PathBuilder builder, float startX, float startY, float high, float horizontal) {
        builder.close();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(high);
        builder.horizontalLineTo(horizontal);
    }

    /**
     * Unlike strokeStepDiagonal in PathShapes, the middle leg here is absolute, so horizontal
     * fixes a y value.
     */
    public static void strokeStepDiagonalEnd(PathBuilder builder, float verticalSteps, float horizontal, float diagonalSteps, float diagonal) {
        builder.horizontalLineToRelative(verticalSteps);
        builder.verticalLineTo(horizontal);
        builder.lineToRelative(diagonalSteps, diagonal);
    }

    /**
     * All four legs are relative, so the shape keeps its form wherever the pen is. From (0,0) with
     * 2, 1, 3, 4 the pen visits (2,0), (2,1), (5,1) and (5,5), then closes.
     */
    public static void closeStaircaseRect(PathBuilder builder, float horizontal, float verticalSteps, float horizontalNext, float vertical) {
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineToRelative(horizontalNext);
        builder.verticalLineToRelative(vertical);
        builder.close();
    }

    /**
     * verticalSteps is an absolute y and horizontal an absolute x; only the last leg is relative.
     */
    public static PathBuilder createVerticalStaircasePath(float startX, float startY, float verticalSteps, float horizontal, float vertical) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(verticalSteps);
        builder.horizontalLineTo(horizontal);
        builder.verticalLineToRelative(vertical);
        return builder;
    }

    public static void closeHorizontalTriangle(PathBuilder builder, float verticalTop, float left, float vertical) {
        builder.horizontalLineTo(verticalTop);
        builder.lineTo(left, vertical);
        builder.close();
    }

    /**
     * Two relative legs, then an absolute line to (left, vertical), then close back to the subpath
     * start.
     */
    public static void closeStepTriangle(PathBuilder builder, float verticalSteps, float horizontal, float left, float vertical) {
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineToRelative(horizontal);
        builder.lineTo(left, vertical);
        builder.close();
    }

    public static PathBuilder createVerticalStepsPath(float startX, float startY, float horizontal, float rel, float vertical) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(horizontal);
        builder.horizontalLineToRelative(rel);
        builder.verticalLineTo(vertical);
        return builder;
    }

    public static void strokeVerticalHorizontalEnd(PathBuilder builder, float verticalSteps, float horizontal, float bottom) {
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineTo(horizontal);
        builder.verticalLineTo(bottom);
    }

    /**
     * The horizontal legs are absolute and the vertical legs relative. From (0,0) with 3, 2, 6, 1
     * the pen visits (3,0), (3,2), (6,2) and (6,3).
     */
    public static void strokeStaircase(PathBuilder builder, float horizontal, float verticalSteps, float horizontalNext, float vertical) {
        builder.horizontalLineTo(horizontal);
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineTo(horizontalNext);
        builder.verticalLineToRelative(vertical);
    }

    public static PathBuilder createHorizontalLinePath(float startX, float startY, float horizontalTop, float vertical, float left) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(horizontalTop);
        builder.lineTo(vertical, left);
        return builder;
    }

    /**
     * Shares its name with PathShapes.strokeVerticalSteps but not its commands: here the first and
     * last legs are relative and the middle one absolute.
     */
    public static void strokeVerticalSteps(PathBuilder builder, float verticalSteps, float horizontal, float vertical) {
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineTo(horizontal);
        builder.verticalLineToRelative(vertical);
    }

    public static void strokeStaircaseEnd(PathBuilder builder, float horizontalSteps, float verticalSteps, float horizontal, float vertical) {
        builder.horizontalLineToRelative(horizontalSteps);
        builder.verticalLineTo(verticalSteps);
        builder.horizontalLineTo(horizontal);
        builder.verticalLineToRelative(vertical);
    }

    /**
     * From (0,0) with 2, 5, 1 the pen visits (2,0), (2,5), then (1,5).
     */
    public static PathBuilder createStepPath(float startX, float startY, float horizontalSteps, float verticalSteps, float horizontal) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(horizontalSteps);
        builder.verticalLineTo(verticalSteps);
        builder.horizontalLineTo(horizontal);
        return builder;
    }

    /**
     * Everything is relative until the close. From (1,1) with right=2, verticalSteps=3 and
     * horizontalEnd=4 the pen reaches (3,4), then (7,4), then closes.
     */
    public static void closeDiagonalHorizontalRel(PathBuilder builder, float right, float verticalSteps, float horizontalEnd) {
        builder.lineToRelative(right, verticalSteps);
        builder.horizontalLineToRelative(horizontalEnd);
        builder.close();
    }

    /**
     * verticalUp is an absolute y while the other three values are offsets. From (0,0) with 1, 4,
     * 2, -1 the pen visits (1,0), (1,4), (3,4) and (3,3).
     */
    public static void strokeStepsRelative(PathBuilder builder, float horizontalStepSize, float verticalUp, float horizontalStepSize2, float verticalUpEnd) {
        builder.horizontalLineToRelative(horizontalStepSize);
        builder.verticalLineTo(verticalUp);
        builder.horizontalLineToRelative(horizontalStepSize2);
        builder.verticalLineToRelative(verticalUpEnd);
    }

    public static void closeVerticalTriangle(PathBuilder builder, float vertical, float horizontal, float bottom) {
        builder.verticalLineToRelative(vertical);
        builder.lineTo(horizontal, bottom);
        builder.close();
    }
}
