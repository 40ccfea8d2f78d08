/*
 * Holds the zoom-in, zoom-out and full-view buttons of the route-guidance map panel and keeps
 * their images in step with the zoom level and the day or night theme. The constructor finds the
 * views inside the given container and attaches one click listener and one touch listener to all
 * three buttons; those listeners and a handler are each built with a reference to this object.
 * updateZoomButtons reads the map zoom level and stores, in topState and bottomState, whether each
 * button can still act. setNightMode redraws both buttons from those stored states, so a theme
 * switch keeps their current look.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.melteza.epark.R;

public class ZoomButtonsView
{
    private View fullViewDivider;
    private View zoomDivider;
    ImageView topButton;
    private RelativeLayout layout;
    ZoomStateListener listener;
    ImageView bottomButton;
    ImageView starButton;
    /**
     * Starts as true, so any image drawn before the first setNightMode call uses the night
     * drawables.
     */
    private boolean nightMode;
    /**
     * Whether zoom-in can still act, stored so setNightMode can redraw the top button without
     * reading the map again.
     */
    private boolean topState;
    private boolean bottomState;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    Handler handler;
    Context context;

    public ZoomButtonsView(Context context, View container)
    {
        this.layout = null;
        this.topButton = null;
        this.bottomButton = null;
        this.starButton = null;
        this.zoomDivider = null;
        this.fullViewDivider = null;

        this.nightMode = true;
        this.topState = true;
        this.bottomState = true;
        this.clickListener = new ButtonClickListener(this);
        this.touchListener = new ButtonTouchListener(this);
        this.handler = new UiHandler(this);

        this.context = context;
        this.layout = ((RelativeLayout)container.findViewById(R.id.navi_zoom_panel));
        this.topButton = ((ImageView)container.findViewById(R.id.navi_zoom_in));
        this.bottomButton = ((ImageView)container.findViewById(R.id.navi_zoom_out));
        this.starButton = ((ImageView)container.findViewById(R.id.navi_full_view));
        this.zoomDivider = container.findViewById(R.id.navi_zoom_divider);
        this.fullViewDivider = container.findViewById(R.id.navi_full_view_divider);
        this.topButton.setOnClickListener(this.clickListener);
        this.bottomButton.setOnClickListener(this.clickListener);
        this.starButton.setOnClickListener(this.clickListener);
        this.topButton.setOnTouchListener(this.touchListener);
        this.bottomButton.setOnTouchListener(this.touchListener);
        this.starButton.setOnTouchListener(this.touchListener);
    }

    /**
     * Stores the state and picks one of four drawables from the state and the current nightMode.
     */
    private void updateTopButton(boolean hasMoreLevels) {
        this.topState = hasMoreLevels;
        if (hasMoreLevels)
            this.topButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_list) : JarUtils.getResources().getDrawable(R.drawable.ic_location));
        else
            this.topButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_invoice) : JarUtils.getResources().getDrawable(R.drawable.ic_launcher));
    }

    private void updateBottomButton(boolean hasMoreLevels)
    {
        this.bottomState = hasMoreLevels;
        if (hasMoreLevels)
            this.bottomButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_location_three) : JarUtils.getResources().getDrawable(R.drawable.ic_location_two));
        else
            this.bottomButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_location_null) : JarUtils.getResources().getDrawable(R.drawable.ic_location_ok));
    }

    public RelativeLayout getLayout()
    {
        return this.layout;
    }

    public void setStateListener(ZoomStateListener listener) {
        this.listener = listener;
    }

    /**
     * The field is set first because updateTopButton and updateBottomButton read this.nightMode
     * rather than the argument. The star image depends on whether the guidance state machine is in
     * its full-view state.
     */
    public void setNightMode(boolean nightMode)
    {
        this.nightMode = nightMode;
        this.topButton.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_circle_ok) : JarUtils.getResources().getDrawable(R.drawable.ic_close));

        this.bottomButton.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_green) : JarUtils.getResources().getDrawable(R.drawable.ic_heart));
        updateBottomButton(this.bottomState);
        updateTopButton(this.topState);
        this.starButton.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_mark_blannk) : JarUtils.getResources().getDrawable(R.drawable.ic_mark_blannk_dian_normal));

        if (RouteGuideFSM.STATE_FULLVIEW.equals(RouteGuideFSM.getInstance().getCurrentState()))
            this.starButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_star_ok) : JarUtils.getResources().getDrawable(R.drawable.ic_supplementary_payment));
        else {
            this.starButton.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_sreach) : JarUtils.getResources().getDrawable(R.drawable.ic_star_null));
        }
        this.zoomDivider.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837755) : JarUtils.getResources().getDrawable(2130837756));
        this.fullViewDivider.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837755) : JarUtils.getResources().getDrawable(2130837756));
    }

    /**
     * At level 3 or below only zoom-in stays active, and at level 19 or above only zoom-out does.
     * For example, level 2 sets top true and bottom false, and level 10 sets both true.
     */
    public void updateZoomButtons()
    {
        int level = RouteGuideMapController.getInstance().getZoomLevel();
        LogUtil.e("Map", "updateZoomButton. level = " + level);
        if (level <= 3) {
            updateTopButton(true);
            updateBottomButton(false);
        } else if (level >= 19) {
            updateTopButton(false);
            updateBottomButton(true);
        } else {
            updateTopButton(true);
            updateBottomButton(true);
        }
    }

    /**
     * Uses the same two image pairs as setNightMode, and does nothing if starButton is null.
     */
    public void setStarState(boolean starEnabled) {
        if (this.starButton != null)
            if (starEnabled)
                starButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_star_ok) : JarUtils.getResources().getDrawable(R.drawable.ic_supplementary_payment));
            else
                starButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_sreach) : JarUtils.getResources().getDrawable(R.drawable.ic_star_null));
    }

    public void show()
    {
        this.layout.setVisibility(View.VISIBLE);
        // After the panel becomes visible, this asks the top button's parent to recompute its
        // transparent region for that button.
        this.topButton.getParent().requestTransparentRegion(this.topButton);
    }

    public void hide()
    {
        // GONE frees the panel's layout space, unlike INVISIBLE.
        this.layout.setVisibility(View.GONE);
    }
}
