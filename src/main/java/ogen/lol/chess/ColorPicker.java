package ogen.lol.chess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour field the user touches to pick a colour: the hue runs from left to right and the
 * brightness falls from top to bottom. getColor returns the colour under the last touch.
 */
public class ColorPicker extends View {

    private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Hue, saturation and value of the picked colour; red until the first touch.
    private final float[] hsv = { 0f, 1f, 1f };

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);

        // Marks the picked colour with a white ring.
        float x = hsv[0] / 360f * w;
        float y = (1f - hsv[2]) * h;
        paint.setColor(getColor());
        canvas.drawCircle(x, y, 20, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 20, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        hsv[0] = Math.min(x * 360f, 359.9f);
        hsv[2] = 1f - y;
        invalidate();
        return true;
    }
}
