/*
 * Models one sprite in a falling or rising particle effect. A Builder holds the shared bitmap and
 * motion settings, and the (builder, width, height) constructor turns them into a particle with a
 * random start point, alpha, speed, scale and swing inside a width-by-height area. Each draw call
 * runs update, which sways posX and moves posY by fallSpeed and resets the particle to an edge
 * once it leaves the area, then paints the bitmap rotated about its center and advances the angle.
 * rotationSpeed is static, so every particle rotates at the value rolled by the most recently
 * constructed one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * 描述: 飘落物的各种状态
 */
public class FallingParticle {
    public float posX; // 位置
    public float posY;
    public Paint paint; // 画笔
    public float fallSpeed; // 飘落速度
    public Bitmap bitmap; // 飘落物图片
    public int rotationAngle; // 旋转角度
    public static int rotationSpeed; // 旋转速度
    public boolean randomSpeed; // 是否随机速度
    public boolean randomScale; // 是否随机缩放
    public boolean randomSwingDir; // 是否随机摆动方向
    public boolean swinging; // 是否摆动
    public float height; // 高度
    public int areaHeight; // 掉落物应该分布的屏幕范围高度
    public int areaWidth; // 掉落物应该分布的屏幕范围宽度
    public boolean reverse; // 是否反向
    public int swingRange; // 摆动范围
    public int baseSpeed; // 基础下落速度
    public Random random; // 随机数对象
    public int startX;
    public int startY;
    public Builder builder; // bitmap、速度、是否随机速度、是否随机缩放、是否随机摆动方向、是否摆动
    public float swingAngle; // 摇摆角度
    public boolean noRotation; // 图片是否不旋转

    /**
     * 构造函数
     *
     * @param builder
     */
    public FallingParticle(Builder builder) {
        // Copies only the builder's speed, bitmap and flags; position, area, paint, random source
        // and swing stay at their defaults, unlike in the area constructor.
        this.builder = builder; // 构建器
        this.baseSpeed = Builder.getSpeed(builder); // 基础速度
        this.bitmap = Builder.getBitmap(builder); // 图片
        this.randomSpeed = Builder.isRandomSpeed(builder); // 是否随机速度
        this.randomScale = Builder.isRandomScale(builder); // 是否随机缩放
        this.randomSwingDir = Builder.isRandomSwingDir(builder); // 是否随机摆动方向
        this.swinging = Builder.isSwinging(builder); // 是否摆动
    }

    /**
     * 构造函数
     *
     * @param builder
     * @param width
     * @param height
     */
    public FallingParticle(Builder builder, int width, int height) {
        this.random = new Random();
        this.reverse = Builder.isReverse(builder); // 是否反向
        this.areaWidth = width;
        this.areaHeight = height;
        // width must be positive, because Random.nextInt rejects a bound of zero or less; startX
        // lands in [0, width).
        this.startX = random.nextInt(width); // 随机起始横坐标
        // When reverse is set, startY lies in [-height, -1], above the area, because posY then
        // grows. Otherwise this.height is still 0 at this point, so startY is height minus a roll
        // in [0, 0.8*height): height 1000 gives 201..1000, and height must be at least 2 for the
        // bound to stay positive.
        this.startY = reverse ? random.nextInt(height) - height : (int) (height - this.height - random.nextInt((int) (height * 0.8))); // 随机起始纵坐标
        this.posX = startX;
        this.posY = startY; // 设置位置
        this.builder = builder; // 构建器
        this.randomSpeed = Builder.isRandomSpeed(builder); // 是否随机速度
        this.randomScale = Builder.isRandomScale(builder); // 是否随机缩放
        this.randomSwingDir = Builder.isRandomSwingDir(builder); // 是否随机摆动方向
        this.swinging = Builder.isSwinging(builder); // 是否摆动
        this.noRotation = Builder.isNoRotation(builder); // 图片是否不旋转
        this.baseSpeed = Builder.getSpeed(builder); // 基础速度
        this.swingRange = builder.swingRange; // 摆动范围
        // Alpha is between 100 and 199 out of 255, so each particle is partly transparent by a
        // different amount.
        int alpha = random.nextInt(100) + 100; // 透明度
        paint = new Paint(); // 画笔
        paint.setAlpha(alpha); // 设置透明度
        paint.setFilterBitmap(true); // 设置过滤
        paint.setDither(true); // 设置防抖动

        // 1 or 2 degrees per frame, or 0 when rotation is switched off.
        rotationSpeed = this.noRotation ? 0 : random.nextInt(2) + 1; // 旋转速度

        // All three calls read fields copied from the builder above, so they must stay after those
        // assignments.
        updateSpeed();
        updateBitmap();
        updateSwing();
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    public void draw(Canvas canvas) {
        // The particle moves first, so the frame shows its new position; it is drawn at the
        // current angle, and the angle is advanced only afterwards.
        update();
        drawRotated(canvas, paint, bitmap, rotationAngle, posX, posY); // 画飘落物
        rotationAngle += rotationSpeed;
        // Keeps the angle within [0, 360); at 360 or more it restarts at 0 instead of carrying the
        // excess over.
        if (rotationAngle >= 360) {
            rotationAngle = 0;
        }
    }

    /**
     * 更新摇摆
     */
    public final void updateSway() {
        // Horizontal drift is 10*sin(swingAngle) pixels per frame, so a swingAngle of 0.5 gives
        // about 4.79 px; sin keeps every step within ±10 px.
        posX += 10 * Math.sin(swingAngle);
        if (swinging) {
            // When swinging, the angle random-walks by at most ±0.0025 radians per frame, so the
            // sideways drift changes slowly.
            swingAngle += (random.nextBoolean() ? -1 : 1) * Math.random() * 0.0025;
        }
    }

    /**
     * 更新下落
     */
    public final void updateFall() {
        // reverse raises posY, which moves the particle down the canvas; otherwise posY shrinks
        // and the particle moves toward the top edge.
        if (reverse) {
            posY += fallSpeed;
        } else {
            posY -= fallSpeed;
        }
    }

    /**
     * 更新图片
     */
    public final void updateBitmap() {
        if (randomScale) {
            // Scale runs from 0.5 to 1.4 in steps of 0.1, so a 100x60 builder bitmap becomes about
            // 50x30 at the smallest and 140x84 at the largest.
            float scale = 0.1f * (5 + random.nextInt(10));
            // Scaling always starts from the builder's bitmap, not the current one, so repeated
            // calls don't compound.
            float width = scale * Builder.getBitmap(builder).getWidth();
            float height = scale * Builder.getBitmap(builder).getHeight();
            bitmap = scaleBitmap(Builder.getBitmap(builder), (int) width, (int) height);
        } else {
            bitmap = Builder.getBitmap(builder);
        }

        bitmap.getWidth();
        // height feeds reset, which places the particle at -height when reverse is set and at
        // areaHeight - height otherwise.
        height = bitmap.getHeight();
    }

    /**
     * 更新速度
     */
    public final void updateSpeed() {
        if (randomSpeed) {
            // A random speed is 1.1, 1.2 or 1.3 times baseSpeed; with the default of 10 that is
            // 11, 12 or 13 pixels per frame.
            fallSpeed = (float) (1 + 0.1 * (1 + random.nextInt(3))) * baseSpeed;
        } else {
            fallSpeed = baseSpeed;
        }
    }

    /**
     * 更新摇摆角度
     */
    public final void updateSwing() {
        if (randomSwingDir) {
            // A random direction gives a uniform value in (-range/50, range/50), so a swingRange
            // of 50 yields up to ±1 radian.
            swingAngle = (float) ((random.nextBoolean() ? -1 : 1) * Math.random() * swingRange / 50.0);
        } else {
            // Without a random direction the angle is always range/50, so every particle drifts
            // the same way.
            swingAngle = swingRange / 50.0F;
        }

        // Clamped to ±π/2: a swingRange of 100 gives 2.0, which is stored as about 1.5708.
        if (swingAngle > Math.PI / 2) {
            swingAngle = (float) (Math.PI / 2);
        } else if (swingAngle < -Math.PI / 2) {
            swingAngle = (float) (-Math.PI / 2);
        }
    }

    /**
     * 更新位置
     */
    public final void update() {
        // Sway comes before the fall. A particle is reset once it passes the far edge for its
        // direction (beyond areaHeight when reverse is set, at or above 0 otherwise) or drifts
        // more than one bitmap width past either side.
        updateSway();
        updateFall();

        // Reset position if particle goes off-screen
        if ((reverse && posY > areaHeight) || (!reverse && posY <= 0) || (posX < -bitmap.getWidth() || posX > areaWidth + bitmap.getWidth())) {
            // reset re-places x and y and re-rolls speed and swing.
            reset();
        }
    }

    /**
     * 重置
     */
    public final void reset() {
        // Reverse particles re-enter at -height, just above the top; the others restart at
        // areaHeight - height, inside the bottom edge.
        posY = reverse ? -height : areaHeight - height;
        // Needs areaWidth > 0. Speed and swing are rolled again, but scale, alpha and rotation are
        // kept.
        posX = random.nextInt(areaWidth);
        updateSpeed();
        updateSwing();
    }

    /**
     * drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size, so a drawable without one makes createBitmap throw.
        // Opaque drawables get RGB_565, at 2 bytes per pixel instead of 4; all others get
        // ARGB_8888, which keeps alpha.
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // Bounds must be set before draw; otherwise the drawable paints into whatever bounds it
        // already had, which are empty by default.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bm;
    }

    /**
     * 缩放位图。
     *
     * @param bitmap  要缩放的位图。
     * @param width   目标宽度。
     * @param height  目标高度。
     * @return        缩放后的位图。
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int originalWidth = bitmap.getWidth(); // 获取原始位图的宽度
        int originalHeight = bitmap.getHeight(); // 获取原始位图的高度
        Matrix matrix = new Matrix(); // 创建一个Matrix实例
        // The x and y factors are independent, so aspect ratio is not kept: scaling 200x100 to
        // 100x100 uses 0.5 and 1.0.
        matrix.postScale(width / (float) originalWidth, height / (float) originalHeight); // 使用Matrix实例来缩放位图
        // The final true turns on filtering, which smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true); // 创建并返回缩放后的位图
    }

    /**
     * 绘制方法，实现图像的旋转
     *
     * @param canvas 画布对象，用于在画布上绘制图像
     * @param paint 传入的绘制对象
     * @param bitmap 传入的位图对象，需要进行旋转的图像
     * @param angle 旋转的角度
     * @param x 图像绘制的左上角 x 坐标
     * @param y 图像绘制的左上角 y 坐标
     */
    public final void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float x, float y) {
        Matrix matrix = new Matrix();  // 创建一个 Matrix 对象，用于设置画布变换
        int offsetX = bitmap.getWidth() / 2; // 计算位图中心点的 x 坐标偏移量
        int offsetY = bitmap.getHeight() / 2; // 计算位图中心点的 y 坐标偏移量
        // The three post-steps rotate about the bitmap's center. For a 40x20 bitmap at (100, 50),
        // the center moves to the origin, turns, then lands at (120, 60), so the unrotated
        // top-left stays at (x, y).
        matrix.postTranslate(-offsetX, -offsetY); // 在 Matrix 中设置平移变换，将图像中心点移动到坐标原点
        matrix.postRotate(angle);  // 在 Matrix 中设置旋转变换，使图像绕中心点旋转
        matrix.postTranslate(x + offsetX, y + offsetY); // 在 Matrix 中设置平移变换，将图像中心点移回到指定位置
        canvas.drawBitmap(bitmap, matrix, paint); // 使用 Canvas 的 drawBitmap 方法绘制旋转后的图像
    }

    /**
     * 静态内部类，用于创建 FallingParticle 对象，允许流式配置
     */
    public static final class Builder {
        public Bitmap bitmap; // 位图资源
        public boolean reverseFlag; // 标志是否反向
        /**
         * Applies unless setSpeed is called; it is the per-frame pixel step before any random
         * factor.
         */
        public int speed = 10; // 速度
        public boolean randomSpeedFlag; // 是否随机速度
        public boolean randomScaleFlag; // 是否随机缩放
        public boolean randomSwingDirFlag; // 是否随机摆动方向
        public boolean swingingFlag; // 是否摆动
        public boolean noRotationFlag; // 是否不旋转
        public int swingRange; // 摆动范围

        // 静态方法，获取反向标志
        public static boolean isReverse(Builder b) {
            return b.reverseFlag;
        }

        // 静态方法，获取是否随机速度
        public static boolean isRandomSpeed(Builder b) {
            return b.randomSpeedFlag;
        }

        // 静态方法，获取是否随机缩放
        public static boolean isRandomScale(Builder b) {
            return b.randomScaleFlag;
        }

        // 静态方法，获取是否随机摆动方向
        public static boolean isRandomSwingDir(Builder b) {
            return b.randomSwingDirFlag;
        }

        // 静态方法，获取是否摆动
        public static boolean isSwinging(Builder b) {
            return b.swingingFlag;
        }

        // 静态方法，获取是否不旋转
        public static boolean isNoRotation(Builder b) {
            return b.noRotationFlag;
        }

        // 静态方法，获取速度
        public static int getSpeed(Builder b) {
            return b.speed;
        }

        // 静态方法，获取位图资源
        public static Bitmap getBitmap(Builder b) {
            return b.bitmap;
        }

        // Builder 构造函数，接收一个Drawable并转换为Bitmap
        public Builder(Drawable drawable) {
            this.bitmap = drawableToBitmap(drawable);
            this.randomSpeedFlag = false;
            this.randomScaleFlag = false;
            this.randomSwingDirFlag = false;
            this.swingingFlag = false;
        }

        // 设置速度
        public Builder setSpeed(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeedFlag = randomSpeed;
            return this;
        }

        // 设置缩放，并进行位图缩放
        public Builder setScale(int width, int height, boolean flag) {
            // Replaces the builder's bitmap with a width-by-height copy, which any random scaling
            // later multiplies by 0.5 to 1.4.
            bitmap = scaleBitmap(bitmap, width, height);
            this.randomScaleFlag = flag;
            return this;
        }

        // 设置摆动方向
        public Builder setSwing(int angle, boolean randomSwingDir, boolean swinging) {
            // Stored as swingRange and divided by 50 in updateSwing, so 25 means a start angle of
            // 0.5 radians.
            this.swingRange = angle;
            this.randomSwingDirFlag = randomSwingDir;
            this.swingingFlag = swinging;
            return this;
        }

        // 设置是否不旋转
        public Builder setNoRotation(boolean rotation) {
            // Passing true makes each particle built with the area constructor set rotationSpeed
            // to 0.
            this.noRotationFlag = rotation;
            return this;
        }

        // 设置是否反向
        public Builder setReverse(boolean reverse) {
            this.reverseFlag = reverse;
            return this;
        }

        // 建立 FallingParticle 对象
        public FallingParticle build() {
            // Uses the single-argument constructor, so the result has no area, position or paint
            // yet.
            return new FallingParticle(this);
        }
    }
}
