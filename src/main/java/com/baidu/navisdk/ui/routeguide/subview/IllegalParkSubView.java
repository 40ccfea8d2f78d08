/*
 * A route-guidance overlay panel that lets the user pick one of four search catalogs, runs a
 * nearby POI search around the vehicle position or the screen center, shows a chosen result on a
 * card and can add that result as a via point. The constructor inflates the layout, wires the
 * click listeners, registers an observer with the shared POI searcher and attaches the view to the
 * parent; release undoes the attach and the registration. Each catalog click in onClick sets
 * searchCatalog and searchType before calling startSearch, which builds searchCircle;
 * centerMapOnCircle later reads that circle, so a search has to run first. showPoiDetail reads
 * results from the shared PoiSearchModel and stores selectedPoi, which a click on the card passes
 * to addViaPoint. fullViewActive is set by enterFullView and cleared by returnToRouteGuide, and it
 * decides which bottom button is shown and what a back press does.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.melteza.epark.R;

import java.util.ArrayList;
import java.util.Iterator;

public class IllegalParkSubView extends SubView
        implements View.OnClickListener
{
    /**
     * POI last picked by showPoiDetail. Each call first replaces it with a new empty SearchPoi,
     * and only an in-range index replaces that with a list entry.
     */
    private SearchPoi selectedPoi = null;
    /**
     * Index 0..3 of the last catalog tile clicked, or -1 before any click. Type 3 widens the
     * search radius in startSearch, and the value is also passed to updateBkgCache.
     */
    private int searchType = -1;
    /**
     * Numeric catalog id parsed in onClick from a hex string in searchCatalogs, then sent to
     * asynSpaceSearchByCatalog.
     */
    int searchCatalog;
    /**
     * searchIfPending calls startSearch only while this is true; the constructor sets it to false.
     */
    boolean pendingSearch;
    Activity activity;
    SearchCircle searchCircle;
    /**
     * 0 centers the search on the vehicle position, falling back to the screen center when that
     * position is invalid; any other value always uses the screen center.
     */
    int centerMode = 0;
    private boolean fullViewActive = false;
    /**
     * Registered with the shared searcher in the constructor and removed from it in release.
     */
    private BNPoiSearcherObserver poiSearcherObserver = new PoiSearcherObserver(this);

    private ViewGroup container = null;
    private View rootView = null;
    private LinearLayout backButtonLayout;
    private TextView titleText;
    private LinearLayout nextStepLayout;
    private RelativeLayout catalogLayout0;
    private RelativeLayout catalogLayout1;
    private RelativeLayout catalogLayout2;
    private ImageView topIcon;
    private TextView completeText;
    private TextView stepThreeText;
    private RelativeLayout poiCardLayout;
    private TextView invalidDataText;
    private TextView poiNameText;
    ImageButton returnButton;
    private RelativeLayout catalogLayout3;
    private ImageView cardCloseIcon;
    private TextView codeText;
    private ImageView usernameIcon;
    private ImageView pwdIcon;
    private LinearLayout returnToGuideLayout;
    private TextView pwdTwoText;
    private ImageView stepTwoIcon;
    /**
     * Three divider views that applyTheme recolors; applyTheme skips any entry that is null.
     */
    private View[] dividers;
    /**
     * Entries 0..3 are read as hex catalog ids by onClick, so the loaded array needs at least four
     * entries.
     */
    private String[] searchCatalogs;
    private String[] searchCatalogsBackup;

    /**
     * Order matters: every view is looked up first, the card is hidden and the bottom buttons set
     * to the normal state, and only then are listeners attached and the root view added to the
     * parent.
     */
    public IllegalParkSubView(Activity activity, ViewGroup parent, RouteGuideCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
        this.container = parent;
        this.rootView = JarUtils.inflate(activity, R.layout.activity_illegal_park, null);
        this.backButtonLayout = ((LinearLayout)this.rootView.findViewById(R.string.forgetpwd_default_text));
        this.titleText = ((TextView)this.rootView.findViewById(R.string.forgetpwd_default_code));
        this.nextStepLayout = ((LinearLayout)this.rootView.findViewById(R.string.forgetpwd_next_step));
        this.catalogLayout0 = ((RelativeLayout)this.rootView.findViewById(R.string.forgetpwd_complete));
        this.topIcon = ((ImageView)this.rootView.findViewById(R.string.forgetpwd_default_complete_top));
        this.completeText = ((TextView)this.rootView.findViewById(R.string.register_default_complete_down));
        this.catalogLayout1 = ((RelativeLayout)this.rootView.findViewById(R.string.register_one_step));
        this.stepTwoIcon = ((ImageView)this.rootView.findViewById(R.string.register_two_step));
        this.stepThreeText = ((TextView)this.rootView.findViewById(R.string.register_third_step));
        this.catalogLayout2 = ((RelativeLayout)this.rootView.findViewById(R.string.register_agreement_name));
        this.usernameIcon = ((ImageView)this.rootView.findViewById(R.string.register_username));
        this.codeText = ((TextView)this.rootView.findViewById(R.string.register_code));
        this.catalogLayout3 = ((RelativeLayout)this.rootView.findViewById(R.string.register_next));
        this.pwdIcon = ((ImageView)this.rootView.findViewById(R.string.register_pwd));
        this.pwdTwoText = ((TextView)this.rootView.findViewById(R.string.register_pwd_two));
        this.dividers = new View[3];
        this.dividers[0] = this.rootView.findViewById(R.string.register_title);
        this.dividers[1] = this.rootView.findViewById(R.string.register_agreement);
        this.dividers[2] = this.rootView.findViewById(R.string.register_getcode);
        this.poiCardLayout = ((RelativeLayout)this.rootView.findViewById(R.string.register_complete));
        this.invalidDataText = ((TextView)this.rootView.findViewById(R.string.invalid_data));
        this.poiNameText = ((TextView)this.rootView.findViewById(R.string.input_empty));
        this.cardCloseIcon = ((ImageView)this.rootView.findViewById(R.string.invalid_location));
        this.returnToGuideLayout = ((LinearLayout)this.rootView.findViewById(R.string.forgetpwd_get_code));
        this.poiCardLayout.setVisibility(View.GONE);
        // Starts outside full view, so the back button is visible and the return-to-guide button
        // is invisible.
        switchBottomButtons(false);
        this.returnButton = ((ImageButton)this.rootView.findViewById(R.string.input_pwd_different));
        // INVISIBLE keeps the button's layout space while it is hidden.
        // setReturnButtonVisible hides it with GONE instead.
        this.returnButton.setVisibility(View.INVISIBLE);
        this.returnButton.setClickable(false);
        // The return button must already be looked up here, because setReturnButtonIcon
        // dereferences it.
        setReturnButtonIcon(2130837772);
        this.returnButton.setOnClickListener(new ReturnClickListener(this));
        this.searchCatalogs = JarUtils.getResources().getStringArray(R.style.AppTheme);
        this.searchCatalogsBackup = JarUtils.getResources().getStringArray(R.style.AppBaseTheme);

        this.backButtonLayout.setOnClickListener(this);
        this.catalogLayout0.setOnClickListener(this);
        this.catalogLayout1.setOnClickListener(this);
        this.catalogLayout2.setOnClickListener(this);
        this.catalogLayout3.setOnClickListener(this);
        this.cardCloseIcon.setOnClickListener(this);
        this.poiCardLayout.setOnClickListener(this);
        this.returnToGuideLayout.setOnClickListener(this);

        // Each instance registers its own observer here, so each instance must be released to
        // remove it.
        BNPoiSearcher.getInstance().setObserver(this.poiSearcherObserver);
        pendingSearch = false;
        this.container.addView(this.rootView);
    }

    /**
     * Pushes the result points into the background cache of map layer 4. An empty list sends an
     * empty list to the cache, clears the cache and refreshes the layer so old markers go.
     * Otherwise it collects each result's mViewPoint, shows the layer, fills the cache and then
     * recenters the map on the search circle.
     */
    private void updateBkgLayer(ArrayList<SearchPoi> poiList)
    {
        LogUtil.e("RouteGuide", "updateBkgLayer()");
        ArrayList geoPoiList = new ArrayList();
        geoPoiList.clear();

        if (poiList.size() == 0) {
            BNPoiSearcher.getInstance().updateBkgCache(geoPoiList, this.searchType);
            BNPoiSearcher.getInstance().clearBkgCache();
            RouteGuideMapController.getInstance().updateLayer(4);
        } else {
            Iterator it = poiList.iterator();
            while (it.hasNext()) {
                SearchPoi poi = (SearchPoi)it.next();
                geoPoiList.add(poi.mViewPoint);
            }
            BNMapController.getInstance().showLayer(4, true);
            BNPoiSearcher.getInstance().updateBkgCache(geoPoiList, this.searchType);
            BNMapController.getInstance().updateLayer(4);

            // Depends on searchCircle having been built by an earlier startSearch.
            centerMapOnCircle(poiList);
        }
    }

    /**
     * Moves the map to the center of searchCircle at zoom level 15 with rotation 1, no tilt and
     * zero offsets, animated over 500 ms. The center's E6 fields are divided by 100000.0 and
     * converted by LL2MC to map coordinates, which come back in the "MCx" and "MCy" bundle keys.
     */
    private void centerMapOnCircle(ArrayList<SearchPoi> poiList)
    {
        MapStatus mapStatus = RouteGuideMapController.getInstance().getMapStatus();
        if (mapStatus != null) {
            // The division is plain arithmetic on the E6 fields; for example, 11600000 / 100000.0
            // gives 116.0, and that value is passed to LL2MC.
            Bundle bundle = JNITools.LL2MC(this.searchCircle.mCenter.getLongitudeE6() / 100000.0D, this.searchCircle.mCenter.getLatitudeE6() / 100000.0D);
            mapStatus._CenterPtX = bundle.getInt("MCx");
            mapStatus._CenterPtY = bundle.getInt("MCy");
            mapStatus._Level = 15.0F;
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0L;
            mapStatus._Yoffset = 0L;
        }
        RouteGuideMapController.getInstance().setMapStatus(mapStatus, 500);
    }

    /**
     * In full view the bottom-right button (return to guidance) is shown and the back button is
     * hidden; otherwise the reverse. INVISIBLE keeps both buttons' space. Does
     * nothing if either view is missing.
     */
    private void switchBottomButtons(boolean inFullView)
    {
        if ((this.returnToGuideLayout == null) || (this.backButtonLayout == null))
            return;
        if (inFullView) {
            this.returnToGuideLayout.setVisibility(View.VISIBLE);
            this.backButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            this.returnToGuideLayout.setVisibility(View.INVISIBLE);
            this.backButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the card, shows a progress dialog and cancels any running query, then picks the
     * center, radius, network mode and page size. It then either shows a no-network toast or
     * starts an asynchronous catalog search. The progress dialog is dismissed here only when a
     * search cannot start.
     */
    private void startSearch()
    {
        if (this.poiCardLayout != null) {
            this.poiCardLayout.setVisibility(View.GONE);
        }
        RouteGuideViewController.getInstance().showProgress(JarUtils.getResources().getString(2131230758));
        // Cancelling first keeps an earlier query from still running alongside the new one.
        BNPoiSearcher.getInstance().cancelQuery();

        GeoPoint geoPoint = new GeoPoint();
        // The status bar height is removed from the screen height so the fallback point sits in
        // the middle of the area below the bar; for example, 1920 − 60 = 1860, halved gives y =
        // 930.
        int statusHeight = ScreenUtil.getStatusBarHeight(activity);
        if (this.centerMode == 0) {
            geoPoint = RouteGuideController.getInstance().getCurrentPosition();
            if (!geoPoint.isValid()) {
                geoPoint = RouteGuideMapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(this.activity) / 2, (ScreenUtil.getHeight(this.activity) - statusHeight) / 2);
            }
        }
        else
        {
            geoPoint = RouteGuideMapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(this.activity) / 2, (ScreenUtil.getHeight(this.activity) - statusHeight) / 2);
        }
        // The radius is 5000 for catalog tiles 0 to 2 and 60000 for tile 3.
        int radius = 5000;
        if (this.searchType == 3)
            radius = 60000;
        this.searchCircle = new SearchCircle(geoPoint, radius);

        // search offline when the local search engine is available, otherwise online
        boolean isSupportLocalSearch = BNPoiSearcher.getInstance().isCreateSuccess(0);
        LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
        int netMode = 1;
        if (isSupportLocalSearch) {
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
            netMode = 0;
        } else {
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
            netMode = 1;
        }
        // An offline search asks for 100 results per page and an online search for 20.
        int pageSize = 0;
        if (netMode == 0)
            pageSize = 100;
        else if (netMode == 1)
            pageSize = 20;
        // Only online mode needs the network, so a missing connection cancels the search only when
        // netMode is 1.
        if ((!NetworkUtils.isNetworkAvailable(this.activity)) && (netMode == 1)) {
            TipTool.onCreateToastDialog(this.activity, JarUtils.getResources().getString(2131230757));
            RouteGuideViewController.getInstance().dismissProgress();
        } else {
            LogUtil.e("RouteGuide", "searchSpace by catalog:" + this.searchCatalog + " center:" + this.searchCircle + " in netMode:" + netMode);
            // A false return means the search did not start, so the progress dialog is closed
            // here.
            if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(this.searchCatalog, this.searchCircle, pageSize, netMode))
                RouteGuideViewController.getInstance().dismissProgress();
        }
    }

    /**
     * Passes the POI last picked by showPoiDetail to the route controller; a failure is only
     * logged.
     */
    private void addViaPoint() {
        boolean success = RouteGuideController.getInstance().addViaPoint(this.selectedPoi);
        if (!success) {
            LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
        }
    }

    private void zoomToRoute() {
        BNRoutePlaner.getInstance().zoomToRouteBound();
    }

    /**
     * Sends the back event to the state machine first, then restores the guide and map views. The
     * flag is cleared last so the next back press takes the branch outside full view.
     */
    private void returnToRouteGuide() {
        RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_BACK);
        RouteGuideViewController.getInstance().restoreGuideView();
        RouteGuideViewController.getInstance().restoreMapView();
        this.fullViewActive = false;
    }

    /**
     * resId is a drawable id resolved through JarUtils resources.
     */
    public void setReturnButtonIcon(int resId)
    {
        this.returnButton.setImageDrawable(JarUtils.getResources().getDrawable(resId));
    }

    /**
     * Hides the button with GONE, which frees its layout space; the constructor hides it with
     * INVISIBLE instead.
     */
    public void setReturnButtonVisible(boolean visible) {
        if (this.returnButton == null) {
            return;
        }
        if (visible)
            this.returnButton.setVisibility(View.VISIBLE);
        else
            this.returnButton.setVisibility(View.GONE);
    }

    /**
     * Looks up the result at poiIndex in the shared PoiSearchModel. It returns early when the list
     * is null or the index is past the end; for example, with 3 results, index 3 fails the check
     * because 3 > 2. Otherwise it centers the map on the POI over 300 ms, shows the card with the
     * POI's name and sets the bottom buttons for the current mode.
     */
    @SuppressWarnings("unchecked")
	public void showPoiDetail(int poiIndex)
    {
        LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
        PoiSearchModel poiSearchModel = (PoiSearchModel)NaviDataEngine.getInstance().getModel("PoiSearchModel");
        this.selectedPoi = new SearchPoi();
        if ((poiSearchModel.getPoiList() == null) || (poiIndex > poiSearchModel.getPoiList().size() - 1)) {
            return;
        }
        this.selectedPoi = ((SearchPoi)poiSearchModel.getPoiList().get(poiIndex));

        // Unlike centerMapOnCircle, this does not set _Level, so the current zoom level is kept.
        MapStatus mapStatus = RouteGuideMapController.getInstance().getMapStatus();
        if (mapStatus != null) {
            Bundle bundle = JNITools.LL2MC(this.selectedPoi.mViewPoint.getLongitudeE6() / 100000.0D, this.selectedPoi.mViewPoint.getLatitudeE6() / 100000.0D);
            mapStatus._CenterPtX = bundle.getInt("MCx");
            mapStatus._CenterPtY = bundle.getInt("MCy");
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0L;
            mapStatus._Yoffset = 0L;
        }
        RouteGuideMapController.getInstance().setMapStatus(mapStatus, 300);
        this.poiCardLayout.setVisibility(View.VISIBLE);
        // Passes the current mode so the bottom buttons stay correct while the card is shown.
        switchBottomButtons(this.fullViewActive);
        this.cardCloseIcon.setVisibility(View.VISIBLE);
        this.poiNameText.setText(this.selectedPoi.mName);
    }

    /**
     * Returns without changing anything if any view in the check is null. Otherwise it picks a
     * night or day drawable or color for each view in turn.
     */
    public void applyTheme(boolean nightMode)
    {
        if ((this.backButtonLayout == null) || (this.returnButton == null) || (this.returnButton == null) || (this.nextStepLayout == null) || (this.poiCardLayout == null) || (this.completeText == null) || (this.stepThreeText == null) || (this.pwdTwoText == null) || (this.codeText == null) || (this.invalidDataText == null) || (this.poiNameText == null) || (this.titleText == null)) {
            return;
        }
        this.backButtonLayout.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_dialog_selector) : JarUtils.getResources().getDrawable(R.drawable.bg_dialog));
        this.returnButton.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_dialog_selector) : JarUtils.getResources().getDrawable(R.drawable.bg_dialog));

        if (this.returnButton.isClickable()) {
            this.returnButton.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837773) : JarUtils.getResources().getDrawable(2130837772));
        } else {
            this.returnButton.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837773) : JarUtils.getResources().getDrawable(2130837772));
        }

        this.nextStepLayout.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_dialog_selector) : JarUtils.getResources().getDrawable(R.drawable.bg_dialog));
        this.poiCardLayout.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_dialog_selector) : JarUtils.getResources().getDrawable(R.drawable.bg_dialog));
        this.catalogLayout0.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_back) : JarUtils.getResources().getDrawable(R.drawable.ic_bill));
        this.catalogLayout1.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_back) : JarUtils.getResources().getDrawable(R.drawable.ic_bill));
        this.catalogLayout3.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_back) : JarUtils.getResources().getDrawable(R.drawable.ic_bill));
        this.catalogLayout2.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.ic_back) : JarUtils.getResources().getDrawable(R.drawable.ic_bill));

        this.completeText.setTextColor(nightMode ? -12629941 : -7825762);
        this.stepThreeText.setTextColor(nightMode ? -12629941 : -7825762);
        this.pwdTwoText.setTextColor(nightMode ? -12629941 : -7825762);
        this.codeText.setTextColor(nightMode ? -12629941 : -7825762);

        this.invalidDataText.setTextColor(nightMode ? -12629941 : -8551289);
        this.poiNameText.setTextColor(nightMode ? -13421773 : -5055039);

        this.stepTwoIcon.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837777) : JarUtils.getResources().getDrawable(2130837776));
        this.topIcon.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837769) : JarUtils.getResources().getDrawable(2130837768));

        this.usernameIcon.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837771) : JarUtils.getResources().getDrawable(2130837770));
        this.pwdIcon.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837775) : JarUtils.getResources().getDrawable(2130837774));

        this.titleText.setTextColor(nightMode ? -12629941 : -7825762);
        // Divider lookups can return null, and those entries are skipped.
        for (int i = 0; i < this.dividers.length; i++)
            if (this.dividers[i] != null)
                this.dividers[i].setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(2130837755) : JarUtils.getResources().getDrawable(2130837756));
    }

    /**
     * Removes the root view once and then sets rootView to null, so a second call skips removal,
     * and onShow and onHide no longer change visibility after release. The observer is removed on
     * every call.
     */
    public void release()
    {
        if ((this.container != null) && (this.rootView != null)) {
            this.container.removeView(this.rootView);
            this.rootView = null;
        }

        BNPoiSearcher.getInstance().deleteObserver(this.poiSearcherObserver);
    }

    @Override
    protected void onShow()
    {
        // The view is made visible before the base class runs its own show handling.
        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
        }
        super.onShow();
    }

    @Override
    protected void onHide()
    {
        if (this.rootView != null) {
            this.rootView.setVisibility(View.GONE);
        }
        super.onHide();
    }

    /**
     * Runs a search with the current catalog and type only when pendingSearch is set.
     */
    public void searchIfPending() {
        if (this.pendingSearch)
            startSearch();
    }

    /**
     * Sets the flag first so a back press or a card shown later sees full view. It then swaps the
     * bottom buttons, zooms to the route bounds, clears and shows layer 3, shows layer 4 and hides
     * layer 14.
     */
    public void enterFullView()
    {
        this.fullViewActive = true;
        switchBottomButtons(true);
        zoomToRoute();

        RouteGuideMapController.getInstance().clearLayer(3);
        RouteGuideMapController.getInstance().showLayer(3, true);
        RouteGuideMapController.getInstance().showLayer(4, true);
        RouteGuideMapController.getInstance().showLayer(14, false);
    }

    /**
     * In full view this also restores the guide and map views and clears the flag; otherwise it
     * only sends the back event.
     */
    public void onBackPressed() {
        if (this.fullViewActive)
            returnToRouteGuide();
        else
            RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_BACK);
    }

    /**
     * Dispatches on the clicked view's id. The four catalog tiles each set searchCatalog from
     * their entry in searchCatalogs and set searchType to their index before searching; the card
     * adds its POI as a via point, and the close icon hides the card. For example, an entry "1a"
     * is decoded as "0x1a" = 26; a string that is not hex throws NumberFormatException.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // catalog ids are stored as hex strings in the resource array
        if (R.string.forgetpwd_default_text == id) {
            onBackPressed();
        } else if (R.string.forgetpwd_complete == id) {
            this.searchCatalog = Integer.decode("0x" + this.searchCatalogs[0]).intValue();
            this.searchType = 0;
            startSearch();
        } else if (R.string.register_one_step == id) {
            this.searchCatalog = Integer.decode("0x" + this.searchCatalogs[1]).intValue();
            this.searchType = 1;
            startSearch();
        } else if (R.string.register_agreement_name == id) {
            this.searchCatalog = Integer.decode("0x" + this.searchCatalogs[2]).intValue();
            this.searchType = 2;
            startSearch();
        } else if (R.string.register_next == id) {
            this.searchCatalog = Integer.decode("0x" + this.searchCatalogs[3]).intValue();
            this.searchType = 3;
            startSearch();
        } else if (R.string.invalid_location == id) {
            // Only the card is hidden; selectedPoi keeps the last picked POI.
            this.poiCardLayout.setVisibility(View.GONE);
        } else if (R.string.register_complete == id) {
            addViaPoint();
        } else if (R.string.forgetpwd_get_code == id) {
            returnToRouteGuide();
        }
    }
}
