/*
 * One start per touch, at its first move, and one finish at that touch's up or cancel.
 */
package com.melteza.epark.view.wheel;

/**
 * Told when a drag, fling or tap on the wheel starts moving it and when it stops.
 */
public interface WheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

}
