/*
 * onDraw clips the image to a circle centred in the view, then strokes two rings of
 * borderThickness around it, outer in outsideColor and inner in insideColor; all three come from
 * XML attributes.
 */
package com.melteza.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melteza.epark.RoundedImageViewStyleable;

//圆形头像控件，可带内外两圈边框
public class RoundImageView extends ImageView {

	private int borderThickness = 0;
	private int insideColor = 0;
	private int outsideColor = 0;
	private final Path clipPath = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Built from code, it keeps thickness 0 and draws the clipped image without rings.
	 */
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, RoundedImageViewStyleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(RoundedImageViewStyleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(RoundedImageViewStyleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(RoundedImageViewStyleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Example with thickness 4 in a 100x80 view: radius 40, image circle 32, outer ring
		// centred at 38 covering 36 to 40, inner at 34 covering 32 to 36, so the rings meet edge
		// to edge.
		float radius = Math.min(cx, cy);
		// A view of zero size, not yet laid out, draws nothing, image included.
		if (radius <= 0) {
			return;
		}
		// The picture is clipped to the circle inside both borders.
		clipPath.reset();
		// Clamped at 0, so a border over a quarter of the smaller side hides the image instead of
		// passing a negative radius.
		clipPath.addCircle(cx, cy, Math.max(radius - 2 * borderThickness, 0), Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderThickness > 0) {
			borderPaint.setStrokeWidth(borderThickness);
			borderPaint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
			borderPaint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness * 1.5f, borderPaint);
		}
	}
}
