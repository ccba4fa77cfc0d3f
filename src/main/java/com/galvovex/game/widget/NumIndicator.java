/*
 * Draws a banner page counter on a badge. The constructor zeroes the indicator margins and builds
 * the badge outline once. onMeasure forces a fixed 46dp square, and onDraw paints the outline and
 * then the counter. Both leave things alone when the banner has at most one page.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.galvovex.game.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

/**
 * Banner indicator that draws "current/total" over a fixed-shape badge, e.g. "3/5" when config.getCurrentPosition()
 * returns 2 and count is 5.
 */
public class NumIndicator extends BaseIndicator {
    private Path path;
    private int width;
    private int height;
    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins(0, 0, 0, 0);
        config.setMargins(margins);
        mPaint.setTextSize(BannerUtils.dp2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = (int) BannerUtils.dp2px(46);
        height = (int) BannerUtils.dp2px(46);
        path = new Path();
        // The offsets 50, 15 and 5 are used as given, unlike width and height, which come from
        // BannerUtils.dp2px.
        path.moveTo(width, 0);
        // With forceMoveTo false, arcTo joins the arc to the current point with a line. Start
        // angle 0 and sweep 90 trace the lower-right quarter of the given oval.
        path.arcTo(width - 50, 0, width, 50, 0, 90, false);
        path.lineTo(width/2f + 15, 50);
        path.cubicTo(width/2f + 15, 50, width/2f-5, height/2f - 15, width/2f - 5, height/2f + 15);
        path.arcTo(0f, height/2f + 15, width/2f -5, height, 0, 90, false);
        path.lineTo(width, height);
        path.close();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mPaint.setColor(Color.parseColor("#291B1A"));
        mPaint.setAntiAlias(true);
        canvas.drawPath(path, mPaint);
        // The position is zero-based, hence the plus one.
        int currentItem = config.getCurrentPosition() + 1;
        String viewText = currentItem + "/" + count;
        mPaint.setColor(getResources().getColor(R.color.text_bb730c, null));
        // With CENTER alignment, x is the middle of the text and y its baseline. This places the
        // counter 73% across and 78% down the badge; at 2 px per dp, 92 px gives about (67, 72).
        canvas.drawText(viewText, (float) (width*0.73), (float) (height*0.78), mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, the size measured by super stays. Otherwise the fixed badge size
        // replaces it, whatever the specs say.
        if (count <= 1) {
            return;
        }
        setMeasuredDimension(width, height);
    }
}
