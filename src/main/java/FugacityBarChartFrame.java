/*
 * Builds and shows a standalone window. Its left side stacks three text panels, taken from data's
 * model description and student name, above a spacer, and a bar chart of dataset sits beside them.
 * Fugacity.buildConstraints fills one shared GridBagConstraints for each component before the
 * layout records it. All components are added once every constraint is set, and the frame makes
 * itself visible at the end of the constructor.
 */
import com.jrefinery.chart.CategoryPlot;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.data.CategoryDataset;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class FugacityBarChartFrame extends JFrame implements FugacityConstants {

	private JLabel titleLabel, descrLabel, studentLabel;

	private JPanel titlePanel, descrPanel, studentPanel;
	private JPanel emptyPanel;

	private JFreeChart barChart;
	private ChartPanel barChartPanel;
	private CategoryPlot barPlot;

	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints constraints = new GridBagConstraints();
	private Insets insets = new Insets(0,0,0,0);

	/**
	 * The chart's border nests a raised bevel inside a lowered one, wrapped in a one-pixel line of
	 * HDR_BG_COLOR.
	 */
	private Border borderOutline = BorderFactory.createLineBorder(HDR_BG_COLOR);
	private Border compoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createLoweredBevelBorder());
	private Border outlinedBorder = BorderFactory.createCompoundBorder(borderOutline, compoundBorder);

	FugacityBarChartFrame(Fugacity fugacity, FugacityData data, CategoryDataset dataset) {
		super();

		// Closing this window disposes only this frame; the rest of the application keeps running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		getContentPane().setLayout(gridBag);
		setBackground(BG_COLOR);

		titleLabel = new JLabel("Equilibrium Partitioning Model");
		descrLabel = new JLabel("Model Description:  " + data.modelDescr);
		studentLabel = new JLabel("Student Name:       " + data.studentName);

		titlePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		descrPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		studentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		titlePanel.setBackground(BG_COLOR);
		descrPanel.setBackground(BG_COLOR);
		studentPanel.setBackground(BG_COLOR);

		titlePanel.add(titleLabel);
		descrPanel.add(descrLabel);
		studentPanel.add(studentLabel);

		emptyPanel = new JPanel();
		emptyPanel.setBackground(BG_COLOR);

		// The value axis is given an empty label and the legend is turned on.
		barChart = ChartFactory.createVerticalBarChart("% Mol Fraction", "Constituents", "", dataset, true);
		// The background fades vertically from white at y 0 to GRAD_COLOR at y 1000.
		barChart.setBackgroundPaint( new GradientPaint( 0f, 0f, Color.white, 0f, 1000f, GRAD_COLOR));
		barPlot = (CategoryPlot) barChart.getPlot();
		// The axis is fixed at 0 to 100 for percentages, so it does not rescale to fit the data.
		barPlot.getRangeAxis().setRange(0.,100.);
		barPlot.setCategoryGapsPercent(0.1);
		// With no item gap, the bars within one category touch each other.
		barPlot.setItemGapsPercent(0.0);

		// The menu options are turned off, leaving only tooltips enabled.
		barChartPanel = new ChartPanel(barChart, false, false, false, false, true);
		barChartPanel.setBorder(outlinedBorder);

		// initialize for title panel...
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,0,1,1,0,10,insets,25.,10.);

		// GridBagLayout.setConstraints stores a copy, which lets the same constraints object be
		// refilled for the next panel.
		gridBag.setConstraints(titlePanel,constraints);

		// initialize for description panel...
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,1,1,1,0,10,insets,25.,10.);

		gridBag.setConstraints(descrPanel,constraints);

		// initialize for student info panel...
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,2,1,1,0,10,insets,25.,10.);

		gridBag.setConstraints(studentPanel,constraints);

		// initialize for empty panel...
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,3,1,1,0,0,insets,25.,70.);

		gridBag.setConstraints(emptyPanel,constraints);

		// initialize for barChartPanel...
		fugacity.buildConstraints(constraints,GridBagConstraints.CENTER,GridBagConstraints.BOTH,1,0,1,4,0,10,insets,75.,100.);

		gridBag.setConstraints(barChartPanel,constraints);

		// add components to the parent panel...
		getContentPane().add(titlePanel);
		getContentPane().add(descrPanel);
		getContentPane().add(studentPanel);
		getContentPane().add(emptyPanel);
		getContentPane().add(barChartPanel);

		// The size is fixed at 900 by 700 with no pack call, and the window appears as soon as it
		// is constructed.
		setSize(900,700);
		setVisible(true);
	}

}
