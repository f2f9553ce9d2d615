/*
 * Coroutine body that reads the drawing view's brush mask and hands the caller either a copy
 * scaled to the view's display bounds or null. It scans the mask for any non-empty pixel, and a
 * mask with none, or no mask at all, yields null. Each run that completes invokes the callback
 * exactly once, and the body never suspends.
 */
package app.overlay;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.customview.SnapDrawingView;

public final class DrawingBitmapProcessor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnapDrawingView drawingView;

    public final Function1 callback;

    public DrawingBitmapProcessor(SnapDrawingView drawingView, Function1 callback, Continuation completion) {
        super(2, completion);
        this.drawingView = drawingView;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new DrawingBitmapProcessor(drawingView, callback, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        DrawingBitmapProcessor processor = (DrawingBitmapProcessor) create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        processor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        SnapDrawingView view = this.drawingView;
        // The mask is changed in place below, so setPixel needs a mutable bitmap; Android throws
        // IllegalStateException otherwise.
        Bitmap bitmap = view.getBrushMask();
        Unit unit = Unit.INSTANCE;

        Function1 callback = this.callback;
        Unit unit2 = null;
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int x = 0;
            boolean hasTransparency = false;

            // Scans column by column; the first non-empty pixel is made black and the scan stops.
            scan:
            while (x < width) {
                int y = 0;
                boolean rowProcessed = false;

                // Walks one column from top to bottom; reaching the bottom without a hit advances
                // x and returns to the outer loop.
                while (true) {
                    if (y < height) {
                        if (bitmap.getPixel(x, y) != 0) {
                            bitmap.setPixel(x, y, -16777216);
                            hasTransparency = true;
                            rowProcessed = true;
                        } else {
                            y++;
                            continue;
                        }
                    }
                    if (rowProcessed) {
                        break scan;
                    }
                    x++;
                    break;
                }
            }

            // hasTransparency is true exactly when a non-empty pixel was found.
            if (!hasTransparency) {
                callback.invoke(null);
            } else {
                // Display bounds are truncated to int; createScaledBitmap throws
                // IllegalArgumentException if either size ends up 0 or less.
                callback.invoke(Bitmap.createScaledBitmap(bitmap, (int) view.getDisplayBounds().width(), (int) view.getDisplayBounds().height(), true));
            }
            unit2 = unit;
        }
        // unit2 stays null only when there was no mask, so this branch gives that case its null
        // result.
        if (unit2 == null) {
            callback.invoke(null);
        }
        return unit;
    }
}
