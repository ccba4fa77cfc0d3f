/*
 * Fills a fixed outline with a shrunken bitmap. The constructor builds the outline once from
 * dimension resources. setBitmap scales the image, wraps it in a clamping BitmapShader and
 * schedules a redraw. onDraw paints the outline only after a bitmap has been set.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.game.R;

public class LauncherImageView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Path path = new Path();
    private Bitmap bitmap;
    private Shader shader;

    public LauncherImageView(Context context) {
        this(context, null);
    }

    public LauncherImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LauncherImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPaint.setAntiAlias(true);
        float stepY = getContext().getResources().getDimension(R.dimen.launcher_line_1);
        float stepEndX = getContext().getResources().getDimension(R.dimen.launcher_line_2);
        float curveControlX = getContext().getResources().getDimension(R.dimen.launcher_line_3);
        float curveControlY = getContext().getResources().getDimension(R.dimen.launcher_line_4);
        float curveEndX = getContext().getResources().getDimension(R.dimen.launcher_line_5);
        float curveEndY = getContext().getResources().getDimension(R.dimen.launcher_line_6);
        float rightX = getContext().getResources().getDimension(R.dimen.launcher_line_7);
        // The path has no moveTo, so it starts at the view origin (0,0). It runs down the left
        // edge, across, along a curve, right, then back up to the top.
        path.lineTo(0, stepY);
        path.lineTo(stepEndX, stepY);
        // The first control point equals the current point, so the bend comes from the second
        // control point alone.
        path.cubicTo(stepEndX, stepY, curveControlX, curveControlY, curveEndX, curveEndY);
        path.lineTo(rightX, curveEndY);
        path.lineTo(rightX, 0);
        path.close();
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix mtx = new Matrix();
        // Both axes use the same factor; for 0.17 a 1000 by 600 bitmap comes back about 170 by
        // 102, and the false flag turns off filtering while resampling.
        mtx.preScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, mtx, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap != null)
        {
            if(shader != null) {
                mPaint.setShader(shader);
                canvas.drawPath(path, mPaint);
            }

        }
    }

    public void setBitmap(Bitmap bitmap)
    {
        // A null bitmap is ignored, so the previous image and shader stay in use.
        if(bitmap == null)
            return;
        this.bitmap = scaleBitmap(bitmap, 0.17f);
        // The shader is anchored at the view's top-left corner, and CLAMP repeats the edge pixels
        // wherever the path reaches past the small bitmap.
        shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        postInvalidate();
    }
}
