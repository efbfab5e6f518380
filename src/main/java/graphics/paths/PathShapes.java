/*
 * Static helpers that append line commands to a Compose PathBuilder so that several calls can be
 * chained on one builder. The create methods make a new builder, move to a start point and draw
 * the first edges. The methods that take a builder extend its current subpath from wherever the
 * pen was left, and some of them end with close. The reopen ones close the subpath and moveTo a
 * new start, and those returning a List close and return getNodes. Absolute To commands set one
 * coordinate, while Relative ones add an offset to the current point.
 */
package graphics.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Declared abstract, with only static methods and no fields, so all state lives in the PathBuilder
 * the caller passes in or gets back.
 */
public abstract class PathShapes {

    /**
     * Absolute y first, then two relative legs. From (0,0) with steps=5, verticalSteps=3 and
     * horizontalSteps=2 the pen visits (0,5), (3,5) and (3,7), so verticalSteps acts as the x
     * offset and horizontalSteps as the y offset.
     */
    public static void strokeVerticalSteps(PathBuilder builder, float steps, float verticalSteps, float horizontalSteps) {
        builder.verticalLineTo(steps);
        builder.horizontalLineToRelative(verticalSteps);
        builder.verticalLineToRelative(horizontalSteps);
    }

    /**
     * A relative diagonal, then two absolute legs. From (1,1) with 2, 3, 0, 8 the pen goes to
     * (3,4), then to x=0 giving (0,4), then to y=8 giving (0,8); verticalTop is used as an x and
     * verticalBottom as a y.
     */
    public static void strokeDiagonalHorizontal(PathBuilder builder, float horizontalSteps, float horizontalRight, float verticalTop, float verticalBottom) {
        builder.lineToRelative(horizontalSteps, horizontalRight);
        builder.horizontalLineTo(verticalTop);
        builder.verticalLineTo(verticalBottom);
    }

    /**
     * Draws three edges and lets close add the last one back to the current subpath's start; top
     * is an absolute y and bottom an absolute x.
     */
    public static void closeHorizontalSquare(PathBuilder builder, float horizontalSteps, float top, float bottom) {
        builder.horizontalLineToRelative(horizontalSteps);
        builder.verticalLineTo(top);
        builder.horizontalLineTo(bottom);
        builder.close();
    }

    /**
     * The close ends the open subpath, and the moveTo starts a new one whose start point later
     * close calls return to. The new subpath is left with a single horizontal edge for following
     * calls to extend.
     */
    public static void reopenHorizontalEdge(PathBuilder builder, float destinationX, float originX, float originY, float endX) {
        builder.horizontalLineTo(destinationX);
        builder.close();
        builder.moveTo(originX, originY);
        builder.horizontalLineTo(endX);
    }

    /**
     * Starts a fresh builder, so nothing drawn earlier is included; vertical is the absolute x of
     * the first edge. Start (2,2) with vertical 6 and steps 4 gives (6,2), then (6,6).
     */
    public static PathBuilder createVerticalStepPath(float startX, float startY, float vertical, float steps) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(vertical);
        builder.verticalLineToRelative(steps);
        return builder;
    }

    /**
     * From (0,0) with 2, 3, 7 the relative diagonal reaches (2,3), and the absolute vertical then
     * ends at (2,7).
     */
    public static PathBuilder createDiagonalPath(float startX, float startY, float horizontalSteps, float horizontal, float vertical) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(horizontalSteps, horizontal);
        builder.verticalLineTo(vertical);
        return builder;
    }

    /**
     * getNodes returns every command recorded on this builder, including those from earlier calls,
     * not just the three added here; the close draws the edge back to the subpath start.
     */
    public static List<PathNode> nodesTriangleA(PathBuilder builder, float startX, float startY, float horizontal) {
        builder.lineTo(startX, startY);
        builder.horizontalLineToRelative(horizontal);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> nodesTriangleB(PathBuilder builder, float startX, float startY, float vertical, float horizontal) {
        builder.lineTo(startX, startY);
        builder.verticalLineToRelative(vertical);
        builder.horizontalLineToRelative(horizontal);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Adds the same three commands as nodesTriangleA without reading the node list; bottom is a
     * relative x offset.
     */
    public static void strokeTriangle(PathBuilder builder, float left, float top, float bottom) {
        builder.lineTo(left, top);
        builder.horizontalLineToRelative(bottom);
        builder.close();
    }

    /**
     * Ends on an absolute x, so the final x is vertical whatever steps came before. From (0,0)
     * with 1, 2, 3, 9 the pen visits (0,1), (2,1), (2,4) and (9,4).
     */
    public static void strokeStepsEnd(PathBuilder builder, float steps, float horizontalSteps, float horizontal, float vertical) {
        builder.verticalLineToRelative(steps);
        builder.horizontalLineToRelative(horizontalSteps);
        builder.verticalLineToRelative(horizontal);
        builder.horizontalLineTo(vertical);
    }

    /**
     * horizontal is used as a relative y offset, and the diagonal that follows moves by (vertical,
     * diagonal).
     */
    public static PathBuilder createStepDiagonalPath(float startX, float startY, float horizontal, float vertical, float diagonal) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(horizontal);
        builder.lineToRelative(vertical, diagonal);
        return builder;
    }

    public static List<PathNode> nodesHorizontalTriangle(PathBuilder builder, float steps, float left, float top) {
        builder.horizontalLineTo(steps);
        builder.lineTo(left, top);
        builder.close();
        return builder.getNodes();
    }

    /**
     * One relative leg, then absolute legs: top is an absolute x and right an absolute y, and the
     * close then joins back to the subpath start.
     */
    public static List<PathNode> nodesStepSquare(PathBuilder builder, float horizontal, float vertical, float top, float right) {
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineTo(vertical);
        builder.horizontalLineTo(top);
        builder.verticalLineTo(right);
        builder.close();
        return builder.getNodes();
    }

    public static void strokeDiagonalClose(PathBuilder builder, float steps, float right, float top) {
        builder.lineToRelative(steps, right);
        builder.verticalLineToRelative(top);
        builder.close();
    }

    /**
     * Two relative steps, then an absolute y, so only the last vertical edge is fixed in place.
     * From (0,0) with 2, 3, 4, 0 the pen visits (2,0), (2,3), (6,3) and (6,0), then closes to the
     * start.
     */
    public static void strokeStaircaseClose(PathBuilder builder, float steps, float verticalNext, float stepSize, float top) {
        builder.horizontalLineToRelative(steps);
        builder.verticalLineToRelative(verticalNext);
        builder.horizontalLineToRelative(stepSize);
        builder.verticalLineTo(top);
        builder.close();
    }

    /**
     * Every target after the start point is absolute, so only the first edge depends on startX and
     * startY.
     */
    public static PathBuilder createLinePath(float startX, float startY, float left, float top, float bottom) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineTo(left, top);
        builder.verticalLineTo(bottom);
        return builder;
    }

    public static List<PathNode> nodesVerticalRect(PathBuilder builder, float vertical, float horizontal, float top) {
        builder.verticalLineTo(vertical);
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineTo(top);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From (0,0) with 4, 2, 3, 5 the pen visits (4,0), (4,2), (7,2) and (7,5), then closes; only
     * the third leg is relative.
     */
    public static List<PathNode> nodesStaircase(PathBuilder builder, float steps, float verticalSteps, float horizontalSteps, float verticalEnd) {
        builder.horizontalLineTo(steps);
        builder.verticalLineTo(verticalSteps);
        builder.horizontalLineToRelative(horizontalSteps);
        builder.verticalLineTo(verticalEnd);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Leaves the pen at (originX, originY), with a new subpath begun but no edge drawn yet; later
     * relative commands measure from that point.
     */
    public static void reopenVertical(PathBuilder builder, float destinationY, float originX, float originY) {
        builder.verticalLineTo(destinationY);
        builder.close();
        builder.moveTo(originX, originY);
    }

    /**
     * Unlike strokeStepDiagonal in PathShapesAlt, both straight legs here are relative offsets.
     */
    public static void strokeStepDiagonal(PathBuilder builder, float steps, float horizontal, float diagonalSteps, float diagonal) {
        builder.horizontalLineToRelative(steps);
        builder.verticalLineToRelative(horizontal);
        builder.lineToRelative(diagonalSteps, diagonal);
    }

    public static PathBuilder createStaircasePath(float startX, float startY, float verticalSteps, float horizontal, float vertical) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineTo(vertical);
        return builder;
    }

    public static List<PathNode> nodesVerticalTriangle(PathBuilder builder, float vertical, float horizontal, float top) {
        builder.verticalLineTo(vertical);
        builder.lineTo(horizontal, top);
        builder.close();
        return builder.getNodes();
    }

    public static void strokeVerticalHorizontal(PathBuilder builder, float verticalSteps, float horizontal, float vertical) {
        builder.verticalLineToRelative(verticalSteps);
        builder.horizontalLineToRelative(horizontal);
        builder.verticalLineTo(vertical);
    }

    /**
     * horizontal is used as an absolute y and vertical as an absolute x; the two middle legs are
     * relative offsets.
     */
    public static void closeStaircaseVertical(PathBuilder builder, float horizontal, float verticalSteps, float horizontalNext, float vertical) {
        builder.verticalLineTo(horizontal);
        builder.horizontalLineToRelative(verticalSteps);
        builder.verticalLineToRelative(horizontalNext);
        builder.horizontalLineTo(vertical);
        builder.close();
    }

    public static void closeDiagonalHorizontal(PathBuilder builder, float verticalSteps, float horizontal, float vertical) {
        builder.lineToRelative(verticalSteps, horizontal);
        builder.horizontalLineTo(vertical);
        builder.close();
    }

    public static void closeStepSquare(PathBuilder builder, float verticalSteps, float horizontal, float verticalInner, float horizontalInner) {
        builder.horizontalLineToRelative(verticalSteps);
        builder.verticalLineTo(horizontal);
        builder.horizontalLineToRelative(verticalInner);
        builder.verticalLineTo(horizontalInner);
        builder.close();
    }

    /**
     * The relative edge is the last one before close, so its length decides where the closing edge
     * begins; the moveTo then starts a subpath at (destinationX, destinationY).
     */
    public static void reopenHorizontalRel(PathBuilder builder, float horizontalSteps, float destinationX, float destinationY) {
        builder.horizontalLineToRelative(horizontalSteps);
        builder.close();
        builder.moveTo(destinationX, destinationY);
    }

    /**
     * Relative step, then absolute line, then absolute x. From (1,1) with 2, 5, 6, 0 the pen goes
     * to (3,1), (5,6) and (0,6).
     */
    public static void strokeHorizontalLine(PathBuilder builder, float vertical, float horizontal, float vertical2, float horizontal2) {
        builder.horizontalLineToRelative(vertical);
        builder.lineTo(horizontal, vertical2);
        builder.horizontalLineTo(horizontal2);
    }

    public static void closeLineHorizontal(PathBuilder builder, float horizontal, float vertical, float vertical2) {
        builder.lineTo(horizontal, vertical);
        builder.horizontalLineTo(vertical2);
        builder.close();
    }

    /**
     * Unlike reopenVertical, this also draws the new subpath's first edge, relativeVertical units
     * along y from (originX, originY); verticalSteps is used as an absolute y.
     */
    public static void reopenVerticalRel(PathBuilder builder, float verticalSteps, float originX, float originY, float relativeVertical) {
        builder.verticalLineTo(verticalSteps);
        builder.close();
        builder.moveTo(originX, originY);
        builder.verticalLineToRelative(relativeVertical);
    }
}
