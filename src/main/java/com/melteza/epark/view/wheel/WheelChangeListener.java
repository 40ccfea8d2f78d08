/*
 * Called after the rows are rebuilt, with both indices already wrapped or clamped.
 */
package com.melteza.epark.view.wheel;

/**
 * Told when the wheel's current item changes, by a drag, a tap or setCurrentItem.
 */
public interface WheelChangeListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
