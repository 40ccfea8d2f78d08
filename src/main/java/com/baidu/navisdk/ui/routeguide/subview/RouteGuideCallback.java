package com.baidu.navisdk.ui.routeguide.subview;

/**
 * What a sub-view may call back on the guidance; IllegalParkSubView only keeps it.
 */
public interface RouteGuideCallback {
}
