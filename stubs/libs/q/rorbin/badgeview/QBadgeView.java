// Stand-in for QBadgeView 1.1 (q.rorbin:badgeview, not served by any registry): a view that, once bound to a target,
// wraps the target in a FrameLayout and draws a count badge (or a dot) over one of its corners.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect area = new Rect();
    private final Rect badge = new Rect();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(11));
        offsetX = offsetY = dp(1);
    }

    /** Puts the target and this badge into one FrameLayout that takes the target's place in its parent. */
    public Badge bindTarget(View view) {
        if (view == null) throw new IllegalStateException("targetView can not be null");
        if (view == target) return this;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        target = view;
        // A target without a parent is kept but is not wrapped, and this badge is not attached
        // anywhere, whereas QBadgeView throws IllegalStateException for such a target.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is accepted and handed to Gravity.apply in onDraw, whereas QBadgeView throws
        // IllegalStateException for gravities other than its supported corner, edge and centre
        // combinations.
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    /** Takes no room of its own; the container stretches it over the target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float pad = textPaint.getTextSize() * 0.4f;
        int h = text.isEmpty() ? Math.round(dp(8)) : Math.round(textHeight + pad);
        int w = text.isEmpty() ? h : Math.max(h, Math.round(textPaint.measureText(text) + pad * 2));
        area.set(0, 0, getWidth(), getHeight());
        Gravity.apply(gravity, w, h, area, Math.round(offsetX), Math.round(offsetY), badge, getLayoutDirection());
        if (showShadow) backgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        else backgroundPaint.clearShadowLayer();
        canvas.drawRoundRect(new RectF(badge), h / 2f, h / 2f, backgroundPaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, badge.exactCenterX(), badge.exactCenterY() - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}
