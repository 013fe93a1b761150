// Stand-in for the old com.jrefinery JFreeChart API, handing on to JFreeChart 1.5.
package com.jrefinery.data;

import org.jfree.data.category.DefaultCategoryDataset;

/**
 * A bar chart's data: values by series and category, kept by JFreeChart 1.5's own dataset.
 */
public class CategoryDataset extends DefaultCategoryDataset {
}
