/*
 * Computes the size of a badge and draws it on a host view's canvas as a dot, a circle with one
 * character, or a rounded box around longer text. The constructor builds the paints, and each text
 * change then goes through refreshBadge, which normalizes the text, sizes the badge, sets the
 * host's padding and invalidates the host. draw paints only while visible is true, and it centers
 * the badge using the width stored by setWidth or setWidthOffset, so one of those must be called
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class BadgeView {
    public View hostView;//宿主视图
    public Paint bgPaint;//背景画笔
    public Paint textPaint;//文本画笔
    /**
     * Read only by initPaints; setPaintColor later changes bgPaint directly and leaves this field
     * as it was.
     */
    public int backgroundColor = -1358546;//背景颜色
    /**
     * After refreshBadge this is never null; an empty string means draw a dot.
     */
    public String text;//显示文本
    public int badgeWidth;//徽标宽度
    public int radius;//背景半径
    public Context context;//上下文
    public int textPadding;//文本与边缘的间隙
    public boolean visible = false;//是否可见
    public int offsetX = 0;//偏移x
    /**
     * Added to each side of the text box and to the radius of the single-character circle.
     */
    public float gap;//间隙
    public int badgeHeight;//徽标高度
    public int verticalPadding = 0;
    public int horizontalPadding = 0;
    public int viewWidth;
    /**
     * Shifts the text baseline down and adds to the height of the text box.
     */
    public int verticalOffset = 6;//上边距
    public RectF badgeRect;//徽标矩形区域
    public float centerX;
    /**
     * Only matters for empty text, where it picks the 8dp size over the 6dp dot.
     */
    public boolean compact = false;//是否紧凑模式

    public BadgeView(View targetView, Context context) {
        this(targetView, context, null);
    }

    public int getDotSize(Context context) {
        return DensityUtil.dpToPxInt(6);
    }


    public boolean isVisible() {
        return visible;
    }


    /**
     * Must run before refreshBadge, which reads textPaint's size and measures text with it.
     */
    public final void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);//文本颜色
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DensityUtil.spToPx(9));//字体大小
        horizontalPadding = DensityUtil.dpToPxInt(12);//徽标文本 左右边距
        gap = DensityUtil.dpToPxInt(2);
        refreshBadge();
    }


    /**
     * Normalizes the text, for example null or "0" to "" (a dot), "120" to "99+", "5" to a 13dp
     * square, and non-digit text over 10 characters to its first 9.
     */
    public final void refreshBadge() {
        if (TextUtils.isEmpty(text)) {
            text = "";//如果文本为空 则显示一个小圆点
        } else if (TextUtils.isDigitsOnly(text)) {
            if (Integer.valueOf(text) == 0) {
                text = "";//如果文本== 0显示为小圆点
            } else if (Integer.valueOf(text) > 99) {
                text = "99+";//如果文本数字>99 则显示99+
            }
        } else {
            if (text.length() > 10) {//截取 文本字符串
                text = text.substring(0, 9);
            }
        }
        float textHeight = textPaint.getTextSize();  //文本的高度
        // Works out to 3/8 of the text size, for example 24px text gives (24 - 6) / 2 = 9.
        textPadding = (int) (Math.abs(textHeight - textHeight / 4) / 2);//设置文本间隔 保证等距离
        if (text.length() >= 2) {//如果字符数不少于2
            float textWidth = textPaint.measureText(text); //得到字体的width
            badgeWidth = (int) (textWidth + textPadding);//赋初值
            badgeHeight = (int) (textHeight + textPadding);//赋初值
        } else if (text.length() >= 1) {
            badgeWidth = badgeHeight = getSingleCharSize(context);
        } else {
            if (compact) {
                badgeHeight = badgeWidth = getCompactSize(context);//紧凑模式
            } else {
                badgeHeight = badgeWidth = getDotSize(context);//一般模式 显示为点
            }
        }
        // For example, a 33px-high badge gives 11px.
        verticalPadding = badgeHeight / 3; //间隙值
        radius = badgeWidth / 2;//设置半径
        // Overwrites whatever padding the host had, on every refresh.
        hostView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        hostView.invalidate();
    }

    /**
     * Host padding keeps its old value until the next refreshBadge.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        hostView.invalidate();
    }

    public int getCompactSize(Context context) {
        return DensityUtil.dpToPxInt(8);//紧凑模式 8个dp
    }

    public int getSingleCharSize(Context context) {
        return DensityUtil.dpToPxInt(13);//单字符 13个dp
    }

    public void draw(Canvas canvas) {

        if (!visible) {
            return;
        }
        // With no offset the center is the right edge; with offsetX 100 and width 300 it is 100 +
        // 100 = 200.
        centerX = offsetX != 0 ? offsetX + ((viewWidth - offsetX) / 2) : viewWidth;
        if (text.length() >= 2) {
            float textWidth = textPaint.measureText(text);
            // 限制文字宽度，防止绘制超出范围
            if (textWidth > centerX - horizontalPadding) {
                textWidth = centerX - horizontalPadding;
            }
            badgeRect = new RectF(centerX - textWidth / 2 - textPadding - gap, 0, centerX + textWidth / 2 + textPadding + gap, textPaint.getTextSize() + verticalOffset + DensityUtil.dpToPxInt(3.5f));
            // Corner radius is 0.6 of the box's bottom, or of its right edge when that is smaller.
            float corner = (float) (badgeRect.bottom * .6);
            if (badgeRect.right < badgeRect.bottom) {
                corner = (float) (badgeRect.right * .6);
            }
            canvas.drawRoundRect(badgeRect, corner, corner, bgPaint);
        } else if (text.length() >= 1) {
            // Same x as the single-character text below, so the glyph sits in the circle.
            canvas.drawCircle(centerX - badgeWidth + horizontalPadding, badgeHeight * 2 / 3, radius + gap, bgPaint);
        } else {
            canvas.drawCircle(centerX + badgeWidth / 4, badgeHeight / 2, radius, bgPaint);
        }
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // top is negative, so this places the baseline so that the glyph is centered within
            // badgeHeight.
            int baseY = (int) ((badgeHeight - fm.bottom - fm.top) / 2);
            if (text.length() <= 1) {
                canvas.drawText("" + text, centerX - badgeWidth + horizontalPadding, baseY + verticalOffset, textPaint);
            } else {
                canvas.drawText("" + text, centerX, baseY + verticalOffset / 2, textPaint);
            }
        }
    }

    public void setWidth(int viewWidth, int viewHeight) {
        setWidthOffset(viewWidth, viewHeight, 0, 0);
    }


    /**
     * viewHeight and offsetY are not stored.
     */
    public void setWidthOffset(int viewWidth, int viewHeight, int offsetX, int offsetY) {
        this.viewWidth = viewWidth;
        this.offsetX = offsetX;
    }


    /**
     * hostView must be set before initPaints, because the refresh it triggers sets the host's
     * padding.
     */
    public BadgeView(final View hostView, Context context, AttributeSet attriBute) {
        this.hostView = hostView;
        this.context = context;
        initPaints();
    }

    public void setText(String text) {
        this.text = text;
        refreshBadge();
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
        hostView.invalidate();
    }

    public void setPaintColor(int color) {
        bgPaint.setColor(color);
        hostView.invalidate();
    }
}
