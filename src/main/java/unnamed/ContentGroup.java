/*
 * Draws a group of animation contents as one unit. The constructor turns shape models into
 * contents, lets greedy contents absorb their neighbours, and wires an optional transform whose
 * changes repaint the drawable through invalidate. Drawing, bounds and path building all walk the
 * contents from last to first, so the first child ends up on top. matrix, path and contentBounds
 * are scratch objects shared by draw, getBounds, getPath and getTransformMatrix, so each of these
 * calls overwrites what the others left there.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.animation.content.GreedyContent;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, ShapeContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    public final List<Content> contents;
    public final LottieDrawable drawable;
    public final String name;
    @Nullable
    public TransformKeyframeAnimation transform;
    public final boolean hidden;
 
    public Paint paint = new XfermodePaint();
    @Nullable
    public List<ShapeContent> pathContents;
    public RectF layerBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF contentBounds = new RectF();

    public ContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup) {
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(drawable, layer, shapeGroup.getShapes()),
                findTransform(shapeGroup.getShapes()));
    }

    public ContentGroup(LottieDrawable drawable, BaseLayer layer, String name, boolean hidden,
                        List<Content> contents, @Nullable AnimatableTransform transformModel) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;
        // Registering this group as a listener makes every transform change call invalidate and
        // repaint the drawable. Without a transform model, the group draws with the parent matrix
        // and alpha only.
        if (transformModel != null) {
            transform = transformModel.createAnimation();
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        }

        // Greedy contents are collected from the end backwards. The later loop walks this list
        // backwards again, so it visits them in their original list order. Each one gets an
        // iterator placed after the last element.
        List<GreedyContent> greedyContents = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof GreedyContent) {
                greedyContents.add((GreedyContent) content);
            }
        }
        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            greedyContents.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    public static List<Content> createContents(LottieDrawable drawable, BaseLayer layer,
                                                    List<ContentModel> modifiers) {
        // Models whose toContent returns null are skipped, so the list can be shorter than
        // modifiers.
        List<Content> contents = new ArrayList<>(modifiers.size());
        for (int i = 0; i < modifiers.size(); i++) {
            Content content = modifiers.get(i).toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Nullable
    public static AnimatableTransform findTransform(List<ContentModel> contentModels) {
        // Only the first AnimatableTransform counts and later ones are ignored; null means the
        // group has no transform.
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel contentModel = contentModels.get(i);
            if (contentModel instanceof AnimatableTransform) {
                return (AnimatableTransform) contentModel;
            }
        }
        return null;
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    @Override
    public void addContentsTo(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Each child is visited from last to first. Its before list is the caller's contentsBefore
        // plus the children already visited, and its after list is the children with lower
        // indices; the child is then appended. For example, with children X, Y, Z: Z gets
        // before=[outer] and after=[X, Y]; Y gets before=[outer, Z] and after=[X].
        List<Content> myContentsBefore =
                new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.addContentsTo(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // A missing opacity animation counts as 100%. For example, parentAlpha 255 and opacity
            // 50 give 255 * 0.5 = 127.5, which the cast truncates to 127.
            int opacity =
                    transform.getOpacity() == null
                            ? 100
                            : (Integer) transform.getOpacity().getValue();
            parentAlpha = (int) (parentAlpha * (opacity / 100f) / 255f * 255);
        }

        boolean isRenderingWithOffscreenCanvas =  drawable.isApplyingOpacityToLayersEnabled();
        boolean rendered = false;
        // A layer is saved only when offscreen opacity is enabled, at least two drawing children
        // exist and the alpha is not 255. Otherwise each child receives the reduced alpha
        // directly.
        if (isRenderingWithOffscreenCanvas && hasMultipleContents() && parentAlpha != 255) {
            // Draws the contents into one layer so the group alpha is applied once
            rendered = true;
            layerBounds.set(0, 0, 0, 0);
            // getBounds recomputes the shared matrix from parentMatrix and the transform, giving
            // the same value set above, so the children below still draw with the right matrix.
            getBounds(layerBounds, parentMatrix, true);
            paint.setAlpha(parentAlpha);
            FloatParserFactory.saveLayerCompat(canvas, layerBounds, paint);
        }
        // Once the layer carries the alpha, children draw fully opaque so the alpha is not applied
        // twice.
        if (rendered) {
            parentAlpha = 255;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, parentAlpha);
            }
        }
        if (rendered) {
            // Runs only when a layer was saved above, which keeps save and restore balanced.
            canvas.restore();
        }
    }

    /**
     * Unions each drawing child's bounds, in the group's transformed space, into outBounds without
     * clearing it first. The caller must reset outBounds beforehand, as draw does.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        contentBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(contentBounds, matrix, applyParents);
                outBounds.union(contentBounds);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        // A group named "__container" still matches, but it adds no key of its own, so its
        // children are resolved against the caller's partial path.
        if (!keyPath.matches(getName(), depth)) {
            return;
        }
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            // Children are searched at depth plus whatever increment the key path reports for this
            // name.
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElementContent) {
                    ((KeyPathElementContent) content).resolveKeyPath(keyPath, newDepth, accumulator,
                            currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public <T> void setValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Builds the combined path of all shape children using only the group transform, not any
     * parent matrix. A hidden group returns the emptied path. The same Path object is returned and
     * rebuilt on every call.
     */
    @Override
    public Path getPath() {
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof ShapeContent) {
                path.addPath(((ShapeContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * With a transform, returns the transform's own matrix; without one, it resets the shared
     * scratch matrix to identity and returns that.
     */
    public Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    public List<ShapeContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Object content = contents.get(i);
                if (content instanceof ShapeContent) {
                    pathContents.add((ShapeContent) content);
                }
            }
        }
        return pathContents;
    }

    /**
     * Counts only drawing children and stops at the second, returning true as soon as two are
     * found.
     */
    public final boolean hasMultipleContents() {
        int total = 0;
        for (int i = 0; i < contents.size(); i++) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                total++;
                if (total >= 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
