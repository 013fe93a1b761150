// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

/**
 * The Swing component that shows a chart.
 */
public class ChartPanel extends org.jfree.chart.ChartPanel {

	public ChartPanel(JFreeChart chart, boolean properties, boolean save, boolean print,
			boolean zoom, boolean tooltips) {
		super(chart.chart, properties, save, print, zoom, tooltips);
	}
}
