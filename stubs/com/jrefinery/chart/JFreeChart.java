// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

import java.awt.Paint;

/**
 * A chart, drawn by the JFreeChart 1.5 chart it wraps.
 */
public class JFreeChart {

	final org.jfree.chart.JFreeChart chart;
	private final Plot plot;

	JFreeChart(org.jfree.chart.JFreeChart chart) {
		this.chart = chart;
		if (chart.getPlot() instanceof org.jfree.chart.plot.CategoryPlot) {
			plot = new CategoryPlot((org.jfree.chart.plot.CategoryPlot) chart.getPlot());
		}
		else {
			plot = new Plot(chart.getPlot());
		}
	}

	public Plot getPlot() {
		return plot;
	}

	public void setBackgroundPaint(Paint paint) {
		chart.setBackgroundPaint(paint);
	}

	/**
	 * Index 0 is the chart's main title, the only title the factory's charts have.
	 */
	public Object getTitle(int index) {
		return new TextTitle(chart.getTitle());
	}
}
