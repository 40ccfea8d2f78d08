package com.baidu.navisdk.ui.routeguide.subview;

/**
 * What a sub-view may call back on the guidance (written here for IllegalParkSubView, which only keeps
 * it).
 */
public interface RouteGuideCallback {
}
