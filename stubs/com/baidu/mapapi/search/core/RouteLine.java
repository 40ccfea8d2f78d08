// Stand-in for the Baidu search SDK's route (Baidu's search servers are not rebuilt here): its steps.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T> {

	private List<T> steps = new ArrayList<T>();

	public List<T> getAllStep() {
		return steps;
	}

	public void setSteps(List<T> steps) {
		this.steps = steps;
	}
}
