/*
 * Strokes a Lottie shape with a linear or radial gradient whose start point, end point and colors
 * are animated. The constructor passes the stroke style to BaseStroke and registers three keyframe
 * animations with the layer. On each frame, draw picks a shader, sets it on the inherited paint
 * and lets BaseStroke draw. Shaders are cached per instance under a key from computeHash, which
 * uses the animations' rounded progress. An optional GRADIENT_COLOR value callback, set through
 * addValueCallback, can replace the colors whenever a shader is built.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.LottieValueCallback;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

/**
 * 渐变描边内容，用于将渐变颜色应用到描边上
 */
public class GradientStrokeContent extends BaseStroke {
    /**
     * 渐变效果的名称
     */
    public final String name;
    /**
     * 是否隐藏渐变效果
     */
    public final boolean hidden;
    /**
     * 线性渐变着色器缓存，以哈希值为键
     */
    public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray();
    /**
     * 径向渐变着色器缓存，以哈希值为键
     */
    public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray();
    /**
     * 渐变效果的开始点关键帧动画对象
     */
    public final KeyframeAnimation<PointF, PointF> startPointAnimation;
    /**
     * 渐变效果的结束点关键帧动画对象
     */
    public final KeyframeAnimation<PointF, PointF> endPointAnimation;
    /**
     * 描边需要绘制的区域
     */
    public final RectF rect;
    /**
     * 渐变类型
     */
    public final GradientType gradientType;
    /**
     * 渐变颜色的关键帧动画
     */
    public final KeyframeAnimation<GradientColor, GradientColor> colorAnimation;
    /**
     * 渐变颜色回调
     */
    @Nullable
    public ColorCallbackHolder colorInterpolator;
    /**
     * 计算缓存哈希时使用的步数
     */
    public final int cacheSteps;

    public GradientStrokeContent(LottieDrawable sink, BaseLayer baseLayer, StrokeSpec strokeSpec) {
        super(
                sink,
                baseLayer,
                strokeSpec.getCapType().toPaintCap(),
                strokeSpec.getJoinType().toPaintJoin(),
                strokeSpec.getMiterLimit(),
                strokeSpec.getOpacity(),
                strokeSpec.getWidth(),
                strokeSpec.getLineDashPattern(),
                strokeSpec.getDashOffset()
        );

        rect = new RectF();
        name = strokeSpec.getName();
        gradientType = strokeSpec.getGradientType();
        hidden = strokeSpec.isHidden();
        // Sets the number of cache steps per animation: the composition duration divided by 32,
        // truncated. A duration of 3200 gives 100, so progress is bucketed in steps of 0.01. A
        // duration below 32 gives 0, which makes every hash 17 and reuses one shader for the whole
        // run.
        cacheSteps = (int) (sink.getComposition().getDuration() / 32.0F);
        colorAnimation = strokeSpec.getGradientColor().createAnimation();
        // Each animation is added to the layer so the layer advances its progress, and each gets
        // this content as update listener so value changes reach it.
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
        startPointAnimation = strokeSpec.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        baseLayer.addAnimation(startPointAnimation);
        endPointAnimation = strokeSpec.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        baseLayer.addAnimation(endPointAnimation);
    }

    /**
     * 使渐变效果呈现在描边上的方法
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // 如果隐藏则直接结束方法
        if (hidden) {
            return;
        }
        // 计算描边的边界
        getBounds(rect, parentMatrix, false);
        // 设置渐变效果的着色器对象，线性为 LinearGradient ，径向为 RadialGradient
        Shader shader;
        // The type is fixed at construction, so an instance only ever fills one of the two caches.
        // The chosen shader, which may come from cache, then gets the current parentMatrix as its
        // local matrix before going on the paint, so a reused shader never keeps an earlier
        // frame's transform.
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // 为着色器设置矩阵
        shader.setLocalMatrix(parentMatrix);
        // 为画笔设置着色器
        paint.setShader(shader);
        // 调用父类的绘制方法
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    /**
     * 根据各动画的进度计算缓存用的哈希值
     *
     * @return 哈希值
     */
    public final int computeHash() {
        // Each progress in 0..1 becomes a step in 0..cacheSteps, and a step of 0 is skipped
        // instead of multiplied in. Example with cacheSteps 100 and progress 0.5, 0.25 and 0: the
        // steps are 50, 25 and 0. That gives 527*50 = 26350, then 31*26350*25 = 20421250, and the
        // zero color step leaves it unchanged. If all steps are 0, the result is 17.
        int progress1 = Math.round(startPointAnimation.getProgress() * (float) this.cacheSteps);
        int progress2 = Math.round(endPointAnimation.getProgress() * (float) this.cacheSteps);
        int progress3 = Math.round(colorAnimation.getProgress() * (float) this.cacheSteps);
        int data;
        if (progress1 != 0) {
            data = 527 * progress1;
        } else {
            data = 17;
        }
        if (progress2 != 0) {
            data = 31 * data * progress2;
        }
        if (progress3 != 0) {
            data = 31 * data * progress3;
        }
        return data;
    }

    /**
     * 获取线性渐变着色器，优先使用缓存
     *
     * @return 包含渐变效果的线性着色器对象
     */
    public final LinearGradient getLinearGradient() {
        int hash = computeHash();
        // The int hash is widened to a long key. On a miss, the shader is built from the
        // animations' current values and stored, so later frames with the same hash reuse it
        // without allocating.
        LinearGradient linearGradient = linearCache.get(hash);
        // 对比缓存中是否有相同渐变
        // 有相同的则直接返回
        if (linearGradient != null) {
            return linearGradient;
        }

        PointF pointF1 = startPointAnimation.getValue();
        PointF pointF2 = endPointAnimation.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        int[] colors = applyColorInterpolator(gradientColor.getColors());

        float[] values = gradientColor.getPositions();
        // CLAMP extends the first and last colors past the end points, and positions come from the
        // same GradientColor as the colors.
        linearGradient = new LinearGradient(pointF1.x, pointF1.y, pointF2.x, pointF2.y, colors, values, Shader.TileMode.CLAMP);

        linearCache.put(hash, linearGradient);
        return linearGradient;
    }

    /**
     * 获取径向渐变着色器，优先使用缓存
     *
     * @return 包含渐变效果的径向着色器对象
     */
    public final RadialGradient getRadialGradient() {
        int hash = this.computeHash();
        // 是否有可以复用的渐变着色器
        RadialGradient radialGradient = this.radialCache.get(hash);
        // 有直接返回
        if (radialGradient != null) {
            return radialGradient;
        }
        // 获取渐变的起点、终点和颜色
        PointF pointF1 = this.startPointAnimation.getValue();
        PointF pointF2 = this.endPointAnimation.getValue();
        GradientColor gradientColor = this.colorAnimation.getValue();
        // 获取渐变的颜色数组
        int[] colors = applyColorInterpolator(gradientColor.getColors());
        // 获取渐变数组
        float[] values = gradientColor.getPositions();
        // Centered on the start point, with a radius equal to the distance to the end point. For
        // example, start (0,0) and end (3,4) give radius 5.
        radialGradient = new RadialGradient(
                pointF1.x,
                pointF1.y,
                (float) Math.hypot(pointF2.x - pointF1.x,
                        pointF2.y - pointF1.y),
                colors,
                values,
                Shader.TileMode.CLAMP
        );
        // 加入缓存
        this.radialCache.put(hash, radialGradient);
        return radialGradient;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * 用颜色回调提供的值替换颜色数组
     *
     * @param colors 颜色数组
     * @return 替换后的颜色数组
     */
    public final int[] applyColorInterpolator(int[] colors) {
        // With no callback, the array comes back untouched. With one, the callback's boxed colors
        // win: if the counts match, they are written into the passed-in array and that array is
        // returned. Otherwise a new array sized to the callback's values is returned, so the
        // result's length follows the callback.
        if (colorInterpolator != null) {
            Integer[] values = (Integer[]) colorInterpolator.getValue();
            if (colors.length == values.length) {
                for (int i = 0; i < colors.length; ++i) {
                    colors[i] = values[i];
                }
            } else {
                colors = new int[values.length];
                for (int i = 0; i < values.length; ++i) {
                    colors[i] = values[i];
                }
            }
        }
        return colors;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // The superclass handles its own properties first. For GRADIENT_COLOR, the previous holder
        // is taken off animations before a new one is added, so at most one color callback is
        // registered; a null callback only removes it.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorInterpolator != null) {
                animations.removeAnimation(colorInterpolator);
            }
            if (callback == null) {
                this.colorInterpolator = null;
            } else {
                this.colorInterpolator = new ColorCallbackHolder(callback);
                this.colorInterpolator.addUpdateListener(this);
                animations.addAnimation(colorInterpolator);
            }
        }
    }
}
