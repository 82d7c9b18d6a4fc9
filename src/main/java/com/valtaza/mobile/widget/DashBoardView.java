/*
 * Draws a circular dial of tick lines with a pointer bitmap that rotates about the center.
 * onMeasure works out the size, the center and the radii, fills the four angle-keyed point maps
 * through computePoint, and scales the pointer bitmap and its rectangles. onDraw reads those maps
 * and currentAngle, so the dial draws nothing correct until a measure pass has run.
 * setCurrentAngle stores a new angle and invalidates the view. Ticks whose angle is at or below
 * currentAngle take activePaint, and the pointer is rotated to that angle. Angles are degrees
 * measured clockwise from straight up.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sofo.ttclean.R;

import java.util.LinkedHashMap;

public final class DashBoardView extends View {

  /**
   * Stroke paint for ticks whose key angle is greater than currentAngle; colour and width are
   * applied in init.
   */
  public final Paint inactivePaint = new Paint();
  /**
   * Stroke paint for ticks already passed by currentAngle.
   */
  public final Paint activePaint = new Paint();
  public final Paint indicatorPaint = new Paint();

  public int inactiveColor = Color.parseColor("#FFCFCFCE");

  public int activeColor = Color.parseColor("#FF1C7BDC");

  /**
   * Size chosen in onMeasure, also used to derive centerX, centerY and radius.
   */
  public int measuredWidth;

  public int measuredHeight;

  /**
   * 仪表大半径
   */
  public float radius = 50f;

  /**
   * 大刻度的长度
   */
  public int tickLength = 30;

  /**
   * 小刻度的偏移量
   */
  public int tickInset = 20;

  /**
   * (大刻度) key：刻度旋转角度 value：大刻度刻度线开始点
   */
  public final LinkedHashMap<Float, PointF> majorOuterPoints = new LinkedHashMap<>();

  /**
   * (大刻度) key：刻度旋转角度 value：大刻度刻度线结束点
   */
  public final LinkedHashMap<Float, PointF> majorInnerPoints = new LinkedHashMap<>();

  /**
   * (小刻度) key：刻度旋转角度 value：小刻度刻度线开始点
   */
  public final LinkedHashMap<Float, PointF> minorOuterPoints = new LinkedHashMap<>();

  /**
   * (小刻度) key：刻度旋转角度 value：小刻度刻度线结束点
   */
  public final LinkedHashMap<Float, PointF> minorInnerPoints = new LinkedHashMap<>();

  /**
   * 刻度数量
   */
  public int tickCount = 4;

  /**
   * 小刻度间隔角度
   */
  public float minorStep = 3f;

  /**
   * 刻度线宽度
   */
  public float strokeWidth = 4f;

  /**
   * Dial center in view pixels, set in onMeasure and used by computePoint and as the pointer
   * rotation pivot.
   */
  public float centerX;

  public float centerY;

  /** 指针 */
  public Bitmap indicatorBitmap;

  /**
   * Covers the whole scaled pointer bitmap.
   */
  public final Rect indicatorSrcRect = new Rect();

  /**
   * Where the pointer is drawn before rotation: centred horizontally and standing upward from the
   * dial center.
   */
  public final Rect indicatorDstRect = new Rect();

  /** 指针缩放后的高度 */
  public float indicatorSize = 90f;

  /**
   * Pointer angle in degrees clockwise from top; a tick is active when its key is less than or
   * equal to this value.
   */
  public float currentAngle;

  public DashBoardView(Context context) {
    super(context);
    init();
  }

  /**
   * Colour and stroke width are read from the fields at call time, so the attribute constructor
   * must fill those fields before calling this.
   */
  public final void init() {
    inactivePaint.setAntiAlias(true);
    inactivePaint.setStrokeCap(Paint.Cap.ROUND);
    inactivePaint.setColor(inactiveColor);
    inactivePaint.setStrokeWidth(strokeWidth);

    activePaint.setAntiAlias(true);
    activePaint.setStrokeCap(Paint.Cap.ROUND);
    activePaint.setColor(activeColor);
    activePaint.setStrokeWidth(strokeWidth);

    indicatorPaint.setAntiAlias(true);
    indicatorPaint.setDither(true);

    indicatorBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ic_dash_board_indicator);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) {
      return;
    }
    // Both maps are filled with the same Float keys in onMeasure, so the inner point is looked up
    // by the outer map's key. Insertion order makes the ticks draw clockwise from the top.
    for (Float angle : majorOuterPoints.keySet()) {
      PointF outerPoint = majorOuterPoints.get(angle);
      PointF innerPoint = majorInnerPoints.get(angle);
      // Example: with currentAngle 100 and four major ticks, the ticks at 0 and 90 are active and
      // the ticks at 180 and 270 are inactive.
      Paint paint = currentAngle >= angle ? activePaint : inactivePaint;
      // 画大刻度线
      canvas.drawLine(
          outerPoint.x, outerPoint.y,
          innerPoint.x, innerPoint.y,
          paint);
    }
    // Minor ticks are drawn after major ones, so where both share an angle the shorter minor line
    // is painted over the outer part of the major line.
    for (Float angle : minorOuterPoints.keySet()) {
      PointF outerPoint = minorOuterPoints.get(angle);
      PointF innerPoint = minorInnerPoints.get(angle);
      Paint paint = currentAngle >= angle ? activePaint : inactivePaint;
      // 画小刻度线
      canvas.drawLine(
          outerPoint.x, outerPoint.y,
          innerPoint.x, innerPoint.y,
          paint);
    }
    canvas.save();
    // The pointer bitmap is laid out pointing up, so rotating the canvas about the center by
    // currentAngle swings it to the current value.
    canvas.rotate(currentAngle, centerX, centerY);
    // 画指针
    canvas.drawBitmap(indicatorBitmap, indicatorSrcRect, indicatorDstRect, indicatorPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // When the width is not exact, it falls back to tickLength + 50 (80 px with defaults), and the
    // height then copies the width so the dial stays square.
    measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : tickLength + 50;
    measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : measuredWidth;

    centerX = measuredWidth / 2.0f;
    centerY = measuredHeight / 2.0f;

    // With tickCount 4 the step is 90, so major ticks sit at 0, 90, 180 and 270.
    float equalAngle = 360.0f / tickCount;
    // The integer halving happens before the float conversion. Example: a 400×400 view gives 200,
    // so radius is 192, the major inner radius is 154 and the minor inner radius is 164 with
    // default sizes.
    float minRadius = Math.min(measuredWidth, measuredHeight) / 2;
    radius = minRadius - (strokeWidth * 2);
    float majorInnerRadius = radius - tickLength - (strokeWidth * 2);
    float minorInnerRadius = radius - tickInset - (strokeWidth * 2);

    // 计算刻度线两个端点
    float angle = 0.0f;
    while (angle < 360.0f) {
      majorOuterPoints.put(angle, computePoint(radius, angle));
      majorInnerPoints.put(angle, computePoint(majorInnerRadius, angle));
      angle += equalAngle;
    }
    // Minor ticks start one step past zero. With the default step of 3, the keys are 3, 6, and so
    // on up to 357. The do-while places at least one minor tick even if the step is 360 or more.
    float minorAngle = minorStep;
    do {
      minorOuterPoints.put(minorAngle, computePoint(radius, minorAngle));
      minorInnerPoints.put(minorAngle, computePoint(minorInnerRadius, minorAngle));
      minorAngle += minorStep;
    } while (minorAngle < 360.0f);

    // 缩放指针
    final int bpWidth = indicatorBitmap.getWidth();
    final int bpHeight = indicatorBitmap.getHeight();
    // Scales the bitmap so its height becomes indicatorSize. Example: a 60×180 bitmap with
    // indicatorSize 90 gives a factor of 0.5 and a 30×90 result.
    float mul = indicatorSize / bpHeight;
    Matrix matrix = new Matrix();
    matrix.setScale(mul, mul);
    indicatorBitmap = Bitmap.createBitmap(indicatorBitmap, 0, 0, bpWidth, bpHeight, matrix, false);
    indicatorSrcRect.set(0, 0, indicatorBitmap.getWidth(), indicatorBitmap.getHeight());
    // The bottom edge sits half the bitmap width below the center, so the rotation pivot lies that
    // far above the bitmap's lower end. Example: a 30×90 bitmap at center (200,200) gives the rect
    // (185,125,215,215).
    indicatorDstRect.set(
        (int) (centerX - indicatorBitmap.getWidth() / 2),
        (int) ((centerY - indicatorBitmap.getHeight()) + indicatorBitmap.getWidth() / 2),
        (int) (centerX + indicatorBitmap.getWidth() / 2),
        (int) (centerY + indicatorBitmap.getWidth() / 2));

    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  public final void setCurrentAngle(float angle) {
    this.currentAngle = angle;
    // Requests a redraw so onDraw repaints the ticks and pointer for the new angle.
    invalidate();
  }

  /**
   * 通过角度与半径计算点
   */
  public final PointF computePoint(float radius, float angle) {
    PointF pf =  new PointF();
    // Every branch yields x = centerX + r·sin(a) and y = centerY − r·cos(a), which moves clockwise
    // from the top because screen y grows downward. The exact-angle branches skip the
    // trigonometry. Example: angle 30, r 100 and center (200,200) give about (250, 113.4).
    double tempSin = Math.toRadians((double) angle - 90);
    if (angle == 0) { // 正上
      pf.x = centerX;
      pf.y = centerY - radius;
    } else if (angle < 90) { // 正上右偏
      // Adding 270 differs from subtracting 90 by a full turn, so this branch gives the same point
      // as the others.
      tempSin = Math.toRadians((double) angle + 270);
      pf.x = (float) (centerX + (Math.cos(tempSin) * radius));
      pf.y = (float) (centerY + (Math.sin(tempSin) * radius));
    } else if (angle == 90) { // 右
      pf.x = centerX + radius;
      pf.y = centerY;
    } else if (angle > 90 && angle < 180) { // 右下偏
      pf.x = (float) (centerX + (Math.cos(tempSin) * radius));
      pf.y = (float) (centerY + (Math.sin(tempSin) * radius));
    } else if (angle == 180) { // 正下
      pf.x = centerX;
      pf.y = centerY + radius;
    } else if (angle > 180 && angle < 270) { // 左下偏
      pf.x = (float) (centerX + (Math.cos(tempSin) * radius));
      pf.y = (float) (centerY + (Math.sin(tempSin) * radius));
    } else if (angle == 270) { // 左
      pf.x = centerX - radius;
      pf.y = centerY;
    } else { // 正上左偏
      pf.x = (float) (centerX + (Math.cos(tempSin) * radius));
      pf.y = (float) (centerY + (Math.sin(tempSin) * radius));
    }
    return pf;
  }

  /**
   * Attributes are read by position in the DashBoardView styleable array, and any missing
   * attribute keeps the listed default. The default pointer height comes from a dimension resource
   * rather than the 90f field value. The array is recycled before init applies the values to the
   * paints.
   */
  public DashBoardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    final TypedArray typedArray = context.getResources()
        .obtainAttributes(attrs, R.styleable.DashBoardView);
    inactiveColor = typedArray.getColor(2, inactiveColor);
    activeColor = typedArray.getColor(0, activeColor);
    tickLength = typedArray.getDimensionPixelSize(1, 30);
    tickInset = typedArray.getDimensionPixelSize(5, 20);
    indicatorSize = typedArray
        .getDimension(3,
            getResources().getDimension(R.dimen.dp_30));
    strokeWidth = typedArray.getDimension(4, 4f);
    typedArray.recycle();
    init();
  }
}
