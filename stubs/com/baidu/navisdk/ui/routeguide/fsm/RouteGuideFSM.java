// Stand-in for the Baidu navigation SDK's guidance state machine (the SDK is not rebuilt here): two
// states, following the car ("Car3D") and the whole route in view ("Fullview").
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {

	public static final String STATE_CAR = "Car3D", STATE_FULLVIEW = "Fullview";
	public static final String EVENT_FULLVIEW = "[全览]按钮点击", EVENT_BACK = "[返回]按钮点击";

	private static RouteGuideFSM instance;

	private String state = STATE_CAR;

	public static synchronized RouteGuideFSM getInstance() {
		if (instance == null) {
			instance = new RouteGuideFSM();
		}
		return instance;
	}

	public String getCurrentState() {
		return state;
	}

	/** The full-view event enters "Fullview"; the back event returns to "Car3D". */
	public void run(String event) {
		if (EVENT_FULLVIEW.equals(event)) {
			state = STATE_FULLVIEW;
		} else if (EVENT_BACK.equals(event)) {
			state = STATE_CAR;
		}
	}
}
