package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult: the walking plans between a start and an
 * end. The stand-in's MKSearch offers no walking search, so nothing makes one.
 */
public class MKWalkingRouteResult {
	private final MKPlanNode start;
	private final List<MKRoutePlan> plans;

	MKWalkingRouteResult(MKPlanNode start, List<MKRoutePlan> plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
