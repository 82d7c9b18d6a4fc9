/*
 * Lottie layer that holds its content in one ContentGroup built from a container ShapeGroup.
 * Bounds, drawing and key-path resolution all go to that group, after the base layer has done its
 * own part.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

public class CompositionLayer2 extends BaseLayer {
    public final ContentGroup contentGroup;

    public CompositionLayer2(LottieDrawable freshenUtil, Layer layerModel) {
        super(freshenUtil, layerModel);
        // The group is named "__container" and wraps the list returned by l(), with false as its
        // third argument.
        ShapeGroup shapeGroup = new ShapeGroup("__container", layerModel.l(), false);
        this.contentGroup = new ContentGroup(freshenUtil, this, shapeGroup);
        // Both lists are empty, so the group is wired with no contents before or after it.
        this.contentGroup.addContentsTo(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The base bounds are extended with the group's bounds, measured with this layer's own
        // matrix instead of the parent matrix.
        this.contentGroup.getBounds(outBounds, this.matrix, applyParents);
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // The base layer's draw applies the transform, masks and mattes and then calls this for
        // the content group.
        this.contentGroup.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        this.contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
