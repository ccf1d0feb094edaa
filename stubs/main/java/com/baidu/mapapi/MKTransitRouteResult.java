package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKTransitRouteResult: the plans between a start and an end.
 */
public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final List<MKTransitRoutePlan> plans;

	MKTransitRouteResult(MKPlanNode start, List<MKTransitRoutePlan> plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}


	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
