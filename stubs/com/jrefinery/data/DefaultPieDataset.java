// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.data;

/**
 * A pie chart's data: one value a named section, kept by JFreeChart 1.5's own dataset.
 */
public class DefaultPieDataset extends org.jfree.data.general.DefaultPieDataset<String> {
}
