// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

import com.jrefinery.data.DefaultPieDataset;

import org.jfree.chart.plot.PiePlot;

/**
 * A chart's plot; a pie plot takes a new dataset through setDataset.
 */
public class Plot {

	final org.jfree.chart.plot.Plot plot;

	Plot(org.jfree.chart.plot.Plot plot) {
		this.plot = plot;
	}

	public void setDataset(DefaultPieDataset data) {
		((PiePlot<String>) plot).setDataset(data);
	}
}
