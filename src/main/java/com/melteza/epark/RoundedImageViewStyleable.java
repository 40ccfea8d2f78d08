/*
 * Holds a fixed array of three attribute ids, plus constants giving each border attribute's index
 * inside that array, in array order.
 */
package com.melteza.epark;

/**
 * roundedimageview 自定义属性的 id 与下标
 */
public final class RoundedImageViewStyleable {

	public static final int[] roundedimageview = { 2130771968, 2130771969,
			2130771970 };
	public static final int roundedimageview_border_thickness = 0;
	public static final int roundedimageview_border_inside_color = 1;
	public static final int roundedimageview_border_outside_color = 2;
}
