/*
 * Builds and shows a window with six pie charts, two rows of datasets for three constituents, plus
 * a bar chart of cdataset. The pies, the bar chart and an empty spacer are all laid out on
 * printChartPanel, which fills the content pane. Every position comes from
 * Fugacity.buildConstraints filling one reused GridBagConstraints, which the shared layout copies
 * for each component.
 */
import com.jrefinery.chart.CategoryPlot;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Plot;
import com.jrefinery.data.CategoryDataset;
import com.jrefinery.data.DefaultPieDataset;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class FugacityChartFrame extends JFrame implements FugacityConstants {

	private JPanel printChartPanel, emptyChartPanel;

	/**
	 * Arrays are indexed by [dataset row][constituent], matching the dataset argument and the
	 * PIE_TITLE entries.
	 */
	private JFreeChart[][] pieChart = new JFreeChart[2][3];
	private ChartPanel[][] pieChartPanel = new ChartPanel[2][3];
	private Plot[][] piePlot = new Plot[2][3];
	private JPanel[] piePanel = new JPanel[2];
	private JScrollPane[] pieScrollPane = new JScrollPane[2];

	private JFreeChart barChart;
	private ChartPanel barChartPanel;
	private CategoryPlot barPlot;

	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints constraints = new GridBagConstraints();
	private Insets insets = new Insets(0,0,0,0);

	private Border borderOutline = BorderFactory.createLineBorder(HDR_BG_COLOR);
	private Border compoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createLoweredBevelBorder());
	private Border outlinedBorder = BorderFactory.createCompoundBorder(borderOutline, compoundBorder);

	FugacityChartFrame(Fugacity fugacity, FugacityData data, DefaultPieDataset[][] dataset, CategoryDataset cdataset) {
		super();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// The same GridBagLayout also lays out printChartPanel. It keeps constraints per
		// component, so each container is arranged by its own children's entries.
		getContentPane().setLayout(gridBag);

		// set up the chart panel...
		printChartPanel = new JPanel(gridBag);

		for (int row=0; row<2; row++) {
			piePanel[row] = new JPanel(new GridLayout(3,1));
			piePanel[row].setBackground(BG_COLOR);
			pieScrollPane[row] = new JScrollPane(piePanel[row]);
			pieScrollPane[row].setOpaque(true);
			pieScrollPane[row].setBackground(Color.white);
			pieScrollPane[row].getViewport().setBackground(BG_COLOR);
			pieScrollPane[row].setBorder(BorderFactory.createTitledBorder(outlinedBorder, PIE_TITLE[row]));

			for (int col=0; col<3; col++) {
				// Each pie is titled with its constituent's name and drawn from dataset[row][col],
				// so dataset must be at least 2 by 3.
				pieChart[row][col] = ChartFactory.createPieChart(data.constituentName[col], dataset[row][col], true);
				piePlot[row][col] = pieChart[row][col].getPlot();
				pieChart[row][col].setBackgroundPaint( new GradientPaint( 0f, 0f, Color.white, 0f, 1000f, GRAD_COLOR));

				pieChartPanel[row][col] = new ChartPanel(pieChart[row][col], false, false, false, false, true);
				// Each pie panel asks for 400 by 420 pixels.
				pieChartPanel[row][col].setPreferredSize(new Dimension(400, 420));
				pieChartPanel[row][col].setBorder(outlinedBorder);

				piePanel[row].add(pieChartPanel[row][col]);
			}
		}

		barChart = ChartFactory.createVerticalBarChart("% Mol Fraction", "Constituents", "", cdataset, true);
		barChart.setBackgroundPaint( new GradientPaint( 0f, 0f, Color.white, 0f, 1000f, GRAD_COLOR));
		// Unlike the bar chart window, this chart does not fix the range axis, so it keeps the
		// library's default scaling.
		barPlot = (CategoryPlot) barChart.getPlot();
		barPlot.setCategoryGapsPercent(0.1);
		barPlot.setItemGapsPercent(0.0);

		barChartPanel = new ChartPanel(barChart, false, false, false, false, true);
		barChartPanel.setBorder(outlinedBorder);

		for (int row=0; row<2; row++) {
			for (int col=0; col<3; col++) {
				// row and col take the same argument slots as the pie arrays' indices, giving each
				// pie its own cell with equal 33 weights.
				fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,row,col,1,1,0,10,insets,33.,33.);

				gridBag.setConstraints(pieChartPanel[row][col],constraints);

				printChartPanel.add(pieChartPanel[row][col]);
			}
		}

		// In the same argument slots, the bar chart takes index 2 across two cells with double
		// weight, and the spacer fills the one remaining cell.
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,2,0,1,2,0,10,insets,33.,66.);
		gridBag.setConstraints(barChartPanel,constraints);
		printChartPanel.add(barChartPanel);

		emptyChartPanel = new JPanel();
		emptyChartPanel.setBackground(BG_COLOR);

		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,2,2,1,1,0,10,insets,33.,33.);
		gridBag.setConstraints(emptyChartPanel,constraints);

		printChartPanel.add(emptyChartPanel);

		// printChartPanel is the only child of the content pane, and the 100 weights let it take
		// all the space in the window.
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,0,1,1,0,10,insets,100.,100.);
		gridBag.setConstraints(printChartPanel,constraints);
		getContentPane().add(printChartPanel);

		// The window opens at a fixed 900 by 700 as soon as it is constructed.
		setSize(900,700);
		setVisible(true);
	}
}
