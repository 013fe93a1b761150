// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.chart;

/**
 * A chart's text title.
 */
public class TextTitle {

	private final org.jfree.chart.title.TextTitle title;

	TextTitle(org.jfree.chart.title.TextTitle title) {
		this.title = title;
	}

	public void setText(String text) {
		title.setText(text);
	}
}
