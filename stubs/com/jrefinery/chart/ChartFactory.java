// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

import com.jrefinery.data.CategoryDataset;
import com.jrefinery.data.DefaultPieDataset;

import org.jfree.chart.plot.PlotOrientation;

/**
 * Makes the pie and vertical bar charts, with tool tips, through JFreeChart 1.5's factory.
 */
public class ChartFactory {

	public static JFreeChart createPieChart(String title, DefaultPieDataset data, boolean legend) {
		return new JFreeChart(org.jfree.chart.ChartFactory.createPieChart(title, data, legend, true, false));
	}

	public static JFreeChart createVerticalBarChart(String title, String categoryAxisLabel,
			String valueAxisLabel, CategoryDataset data, boolean legend) {
		return new JFreeChart(org.jfree.chart.ChartFactory.createBarChart(title, categoryAxisLabel,
				valueAxisLabel, data, PlotOrientation.VERTICAL, legend, true, false));
	}
}
