// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

import com.jrefinery.data.CategoryDataset;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.category.BarRenderer;

/**
 * A bar chart's plot: categories along the domain axis, values along the range axis.
 */
public class CategoryPlot extends Plot {

	private final org.jfree.chart.plot.CategoryPlot categoryPlot;

	CategoryPlot(org.jfree.chart.plot.CategoryPlot categoryPlot) {
		super(categoryPlot);
		this.categoryPlot = categoryPlot;
	}

	public void setDataset(CategoryDataset data) {
		categoryPlot.setDataset(data);
	}

	public ValueAxis getRangeAxis() {
		return categoryPlot.getRangeAxis();
	}

	/**
	 * The share of the axis left between categories, 0.1 being a tenth.
	 */
	public void setCategoryGapsPercent(double percent) {
		categoryPlot.getDomainAxis().setCategoryMargin(percent);
	}

	/**
	 * The share of a category left between its bars.
	 */
	public void setItemGapsPercent(double percent) {
		((BarRenderer) categoryPlot.getRenderer()).setItemMargin(percent);
	}
}
