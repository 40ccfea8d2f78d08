// Stand-in for the Baidu map SDK's map view (the SDK is a renderer and is not rebuilt here): a plain view group
// with no map tiles. It shows each marker's bitmap and the info window as child views placed by the map's
// Projection, draws polylines and the location dot, and turns taps into the map's listener calls: a tap on a
// marker calls the marker listener, on the info window its listener, anywhere else the map click listener.
// Each marker is described as 标记1, 标记2, ... in the order added.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.IdentityHashMap;
import java.util.Map;

public class MapView extends ViewGroup {

	private final BaiduMap map;
	private final Map<View, Object> anchors = new IdentityHashMap<View, Object>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean scaleControl = true;
	private boolean zoomControls = true;
	private float tapX = -1;
	private float tapY = -1;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		setWillNotDraw(false);
		setClickable(true);
		setBackgroundColor(0xFFEDEAE2);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Only stored here; this stub draws no scale bar or zoom buttons, unlike the SDK's map view,
	 * which shows or hides them with these calls.
	 */
	public void showScaleControl(boolean show) {
		scaleControl = show;
	}

	public void showZoomControls(boolean show) {
		zoomControls = show;
	}

	/**
	 * Empty in this stub, unlike the SDK's map view, which uses onPause and onResume for its own
	 * map lifecycle handling.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		anchors.clear();
		removeAllViews();
	}

	/** Rebuilds the child views from the map's markers and info window. */
	void showOverlays() {
		anchors.clear();
		removeAllViews();
		for (Overlay overlay : map.overlays) {
			if (overlay instanceof Marker) {
				final Marker marker = (Marker) overlay;
				ImageView icon = new ImageView(getContext());
				if (marker.icon != null && marker.icon.bitmap != null) {
					icon.setImageBitmap(marker.icon.bitmap);
				}
				icon.setTag(marker);
				icon.setContentDescription("标记" + (anchors.size() + 1)); // markers are numbered in the order added
				icon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						map.markerTapped(marker);
					}
				});
				anchors.put(icon, marker);
				addView(icon);
			}
		}
		final InfoWindow window = map.infoWindow;
		if (window != null) {
			View content = window.icon.view;
			if (content == null) {
				content = new ImageView(getContext());
				((ImageView) content).setImageBitmap(window.icon.bitmap);
			} else if (content.getParent() != null) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (window.listener != null) {
						window.listener.onInfoWindowClick();
					}
				}
			});
			anchors.put(content, window);
			addView(content);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(unspecified, unspecified);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/** Each child stands with its bottom centre on its point (the info window lifted by its offset). */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Object anchor = anchors.get(child);
			Point p;
			int offset = 0;
			if (anchor instanceof Marker) {
				p = map.getProjection().toScreenLocation(((Marker) anchor).position);
			} else if (anchor instanceof InfoWindow) {
				p = map.getProjection().toScreenLocation(((InfoWindow) anchor).position);
				offset = ((InfoWindow) anchor).yOffset;
			} else {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			child.layout(p.x - w / 2, p.y - h + offset, p.x - w / 2 + w, p.y + offset);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : map.overlays) {
			if (overlay instanceof Polyline) {
				Polyline line = (Polyline) overlay;
				paint.setColor(line.color);
				paint.setStrokeWidth(line.width);
				for (int i = 1; i < line.points.size(); i++) {
					Point a = map.getProjection().toScreenLocation(line.points.get(i - 1));
					Point b = map.getProjection().toScreenLocation(line.points.get(i));
					canvas.drawLine(a.x, a.y, b.x, b.y, paint);
				}
			}
		}
		if (map.myLocationEnabled && map.myLocationData != null) {
			Point p = map.getProjection().toScreenLocation(new com.baidu.mapapi.model.LatLng(map.myLocationData.latitude,
					map.myLocationData.longitude));
			paint.setColor(Color.rgb(40, 120, 240));
			canvas.drawCircle(p.x, p.y, 12, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger's lift counts, as a tap; a drag or pinch neither pans nor zooms the map
		// here, unlike the SDK's map view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tapX = event.getX();
			tapY = event.getY();
			performClick();
			tapX = tapY = -1;
		}
		return true;
	}

	/** A tap away from the markers and the info window; without a touch point, a tap at the centre. */
	@Override
	public boolean performClick() {
		super.performClick();
		map.mapTapped(new Point(tapX < 0 ? getWidth() / 2 : (int) tapX, tapY < 0 ? getHeight() / 2 : (int) tapY));
		return true;
	}
}
