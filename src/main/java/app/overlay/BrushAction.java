/*
 * Immutable record of one brush stroke: its tool type, shapes, size, the drawn Path and its
 * sampled points, with value equality, hashing and a text form. copy builds a new action from an
 * existing one, taking each field either from the old action or from its own arguments, as chosen
 * by a bit mask.
 */
package app.overlay;

import android.graphics.Path;
import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BrushAction {
    public final ManualToolType brushType;
    public final List<BrushShape> brushShapes;
    public final float brushSize;
    public final Path path;
    public final List<PointF> pathPoints;

    /**
     * brushShapes is not null-checked here, unlike in copy; the other object arguments must be
     * non-null.
     */
    public BrushAction(ManualToolType brushType, List<BrushShape> brushShapes, float brushSize, Path path, List<PointF> pathPoints) {
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathPoints, "pathPoints");

        this.brushType = brushType;
        this.brushShapes = brushShapes;
        this.brushSize = brushSize;
        this.path = path;
        this.pathPoints = pathPoints;
    }

    // Each set bit in flags keeps the matching field of brushAction instead of the argument.
    public static BrushAction copy(BrushAction brushAction, ArrayList shapes, float size, Path path, ArrayList points, int flags) {
        List pathPointsArg = points;
        List brushShapesArg = shapes;
        // copy takes no brush type, so the type is always kept.
        ManualToolType newBrushType = brushAction.brushType;

        // Example: flags 0x12 keeps the old shapes (bit 2) and points (bit 0x10) and takes size
        // and path from the arguments. Flags 0 takes all four from the arguments, and bit 1
        // changes nothing.
        List newBrushShapes = (flags & 2) != 0 ? brushAction.brushShapes : brushShapesArg;
        float newBrushSize = (flags & 4) != 0 ? brushAction.brushSize : size;
        Path newPath = (flags & 8) != 0 ? brushAction.path : path;
        List newPathPoints = (flags & 0x10) != 0 ? brushAction.pathPoints : pathPointsArg;

        // Checked after merging, so a null argument is fine when its flag keeps the old field, but
        // a null that reaches the new action fails here.
        Intrinsics.checkNotNullParameter(newBrushType, "brushType");
        Intrinsics.checkNotNullParameter(newBrushShapes, "brushShapes");
        Intrinsics.checkNotNullParameter(newPath, "path");
        Intrinsics.checkNotNullParameter(newPathPoints, "pathPoints");

        return new BrushAction(newBrushType, newBrushShapes, newBrushSize, newPath, newPathPoints);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrushAction)) {
            return false;
        }
        BrushAction other = (BrushAction) o;

        ManualToolType brushType = other.brushType;
        // Brush types are compared by reference, shapes, path and points by null-safe equals, and
        // size by Float.compare, so NaN sizes match each other.
        if (this.brushType != brushType) {
            return false;
        }
        if (!Intrinsics.areEqual(brushShapes, other.brushShapes)) {
            return false;
        }
        if (Float.compare(brushSize, other.brushSize) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(path, other.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(pathPoints, other.pathPoints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the same five fields that equals compares, so equal actions
        // hash alike.
        int result = brushType.hashCode() * 31;
        int shapesHash = (brushShapes.hashCode() + result) * 31;
        int sizeHash = (Float.hashCode(brushSize) + shapesHash) * 31;
        int pathHash = (path.hashCode() + sizeHash) * 31;
        return pathPoints.hashCode() + pathHash;
    }

    @Override
    public final String toString() {
        return "BrushAction(brushType=" + brushType + ", brushShapes=" + brushShapes + ", brushSize=" + brushSize + ", path=" + path + ", pathPoints=" + pathPoints + ")";
    }
}
