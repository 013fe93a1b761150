/*
 * Builds a Swing panel that reads a model through FugacityData, which is parsed with JDOM, lets
 * the user edit soil, NAPL and three-constituent chemical inputs in tables, and computes how each
 * constituent partitions among water, soil, NAPL and, in the vadose zone, air. Either constructor
 * runs initFugacity, which calls loadData, defineTables and setupTable, lays out the input,
 * solution and chart tab panes, and calls solve once. After that, UPDATE events from the input
 * table models, the zone radio buttons and a constituent rename all lead back to solve. solve
 * refills the output table models, the pie and bar chart datasets and the per-constituent float
 * arrays. The sampleLoaded flag keeps tableChanged from solving while loadModel swaps in a new
 * file, and print turns the arrays from the latest solve into HTML lines sent through a browser
 * JSObject.
 */
import com.jrefinery.chart.CategoryPlot;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Plot;
import com.jrefinery.chart.TextTitle;
import com.jrefinery.data.DefaultPieDataset;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import netscape.javascript.JSObject;

import org.jdom.JDOMException;

/**
 * Implementation of Fugacity Model
 *
 * Contains three groups of inputs.  Soil variables are specific to the soil
 * environment.  NAPL variables are specific to the NAPL mixture of interest.
 * Chemical parameters are specific to a particular constituent.
 *
 * Any input field may be updated, which forces recalculation.
 *
 */
//**********************************************************************
public class Fugacity extends JPanel implements FugacityConstants,
    ActionListener, MouseListener, ChangeListener, TableModelListener
{
   //**  variables  ********************************************************
   // parent component to display error messages in
   private Component fugacityParent = null;

   // model filename and location
   private String fugacityFile = "Default.xml";
   /**
    * fugacityURL is the base passed to the applet constructor and stays null otherwise. loadData
    * resolves fileURL against it on each load, or sets fileURL to null outside an applet, and
    * FugacityData receives it along with the file name.
    */
   private URL fugacityURL = null, fileURL = null;
   /**
    * Set only by the constructors. It decides whether loadData builds a URL or passes null, so it
    * must be set before initFugacity runs.
    */
   private boolean inApplet = false;

   // model data
   private FugacityData data;

   /**
    * Stays false until the models exist and while loadModel pushes a new file into them.
    * tableChanged checks it so that cell-update events fired during setup do not start a solve
    * against a half-filled model.
    */
   private boolean sampleLoaded = false;
   /**
    * A single pane, created in initFugacity and shared by every invalidInput overload and by
    * renameConstituent. Each caller replaces its message before showing a new dialog from it, so a
    * message never carries over between uses.
    */
   private JOptionPane errorPane;
   /**
    * The generic text restored by the overloads without a message argument, after
    * renameConstituent or a message-taking overload has changed the pane.
    */
   private String errorMsg = "Must be positive number";
   private int msgType = JOptionPane.ERROR_MESSAGE;
   private int optType = JOptionPane.DEFAULT_OPTION;

   // renderers for table cells
   private InputColorRenderer colorRenderer;
   /**
    * Shared by column 0 of every table that setupTable builds, so every row label goes through
    * this one renderer instance.
    */
   private InputToolTipRenderer inputToolTipRenderer;
   /**
    * Installed by setupTable only as the header renderer of the chem table's columns; the other
    * tables use the header's default renderer.
    */
   private HeaderToolTipRenderer headerToolTipRenderer;

   // editor for table cells
   private TextCellEditor cellEditor;

   // tab panel components
   private JLabel descrLabel;
   private JTextField descrText;
   private JPanel descrPanel;

   private JLabel studentLabel;
   private JTextField studentText;
   private JPanel studentPanel;

   /**
    * A three-row grid. The description and student panels fill the first two rows and zonePanel
    * the third, and loadModel selects this tab again after a reload.
    */
   private JPanel modelDescrPanel;

   private SoilTableModel soilTableModel;
   private JTable soilTable;
   private JScrollPane soilScrollPane;

   /**
    * Makes the two zone buttons mutually exclusive, so selecting one in loadModel clears the other
    * without an explicit deselect.
    */
   private ButtonGroup zoneButtons;
   private JRadioButton vadoseButton;
   private JRadioButton saturatedButton;

   private JPanel zonePanel;

   private NAPLTableModel naplTableModel;
   private JTable naplTable;
   private JScrollPane naplScrollPane;

   private ChemTableModel chemTableModel;
   private JTable chemTable;
   /**
    * Kept so that mouseClicked can compare an event's source against it and react only to clicks
    * on the chem table's header.
    */
   private JTableHeader chemTableHeader;
   private JScrollPane chemScrollPane;

   // output tab panel components
   private JPanel calcsPanel;
   private Calc1TableModel calc1TableModel;
   private JTable calc1Table;
   private JScrollPane calc1ScrollPane;
   private Calc2TableModel calc2TableModel;
   private JTable calc2Table;
   private JScrollPane calc2ScrollPane;

   private JPanel coeffEqPanel;
   private CoeffTableModel coeffTableModel;
   private JTable coeffTable;
   private JScrollPane coeffScrollPane;
   private EqTableModel eqTableModel;
   private JTable eqTable;
   private JScrollPane eqScrollPane;

   private JPanel massPanel;
   /**
    * The mol and gram mass tables share the MassTableModel class. defineTables builds this one
    * with true and massGramTableModel with false, and solve fills them with mols and grams
    * respectively.
    */
   private MassTableModel massMolTableModel;
   private JTable massMolTable;
   private JScrollPane massMolScrollPane;
   private MoleFractTableModel molFractTableModel;
   private JTable molFractTable;
   private JScrollPane molFractScrollPane;
   /**
    * Built with false in defineTables; solve fills it with grams, which are the mols multiplied by
    * each constituent's molecular weight.
    */
   private MassTableModel massGramTableModel;
   private JTable massGramTable;
   private JScrollPane massGramScrollPane;

   private JPanel concPanel;
   /**
    * The mass-based and mol-based concentration tables share ConcTableModel. This one is built
    * with false and is filled with mg per litre or per kilogram.
    */
   private ConcTableModel concMassTableModel;
   private JTable concMassTable;
   private JScrollPane concMassScrollPane;
   /**
    * Built with true and filled with mol-based concentrations in the mol-concentration loop of
    * solve.
    */
   private ConcTableModel concMolTableModel;
   private JTable concMolTable;
   private JScrollPane concMolScrollPane;

   // tabbed panes in GUI
   private JTabbedPane propertiesTabbedPane;
   private JTabbedPane outputTabbedPane;
   private JTabbedPane chartsTabbedPane;

   /**
    * Used for the titles of the Inputs, Solution and Charts borders only; table section titles use
    * the default titled-border font.
    */
   private Font sectionFont = new Font(null, Font.BOLD, 16);

   // pie charts specific to this application
   private JFreeChart[][] pieChart = new JFreeChart[2][3];
   /**
    * All pie arrays are indexed [i][constituent]. i = 0 holds the mol pies and i = 1 the gram
    * pies, matching the order of the two pie tabs added to chartsTabbedPane, and constituent runs
    * from 0 to 2.
    */
   private ChartPanel[][] pieChartPanel = new ChartPanel[2][3];
   private Plot[][] piePlot = new Plot[2][3];
   /**
    * A scratch reference that is reassigned for every pie built in initFugacity and in solve; the
    * datasets stay reachable through the plots and printPieData.
    */
   private DefaultPieDataset pieData;
   /**
    * Holds the datasets most recently handed to the pie plots by solve, so printCharts can pass
    * the same values to its own frame.
    */
   private DefaultPieDataset[][] printPieData = new DefaultPieDataset[2][3];
   private JPanel[] piePanel = new JPanel[2];
   private JScrollPane[] pieScrollPane = new JScrollPane[2];

   // barChart displayed
   private JFreeChart barChart;
   private ChartPanel barChartPanel;
   /**
    * Starts as null, so the bar chart is created empty. Every solve builds a new dataset, and
    * renameConstituent and print use whichever one the last solve left here.
    */
   private MolFractCategoryDataset barChartDataset = null;
   private CategoryPlot barPlot;

   // bar chart frame for printing
   private FugacityBarChartFrame printChartFrame = null;

   /**
    * emptyPanel is the thin spacer placed between the input and output tab panes in the main
    * layout.
    */
   private JPanel emptyPanel, emptyChartPanel;

   /**
    * One GridBagLayout serves this panel and the four output subpanels, and the single constraints
    * object is refilled by buildConstraints before every setConstraints call. GridBagLayout stores
    * a copy of the constraints per component, so the later refills do not move components that
    * were placed earlier.
    */
   private GridBagLayout gridBag = new GridBagLayout();
   private GridBagConstraints constraints = new GridBagConstraints();
   /**
    * Zero insets shared by every constraint set, so no component gets an outer margin; spacing
    * comes from the ipad values instead.
    */
   private Insets insets = new Insets(0, 0, 0, 0);

   /**
    * The HDR_BG_COLOR line, the raised and lowered bevels, and their combination outlinedBorder
    * are used for nearly every pane, table and chart panel.
    */
   private Border borderOutline = BorderFactory.createLineBorder(HDR_BG_COLOR);
   private Border compoundBorder = BorderFactory.createCompoundBorder(
        BorderFactory.createRaisedBevelBorder(),
        BorderFactory.createLoweredBevelBorder());
   private Border outlinedBorder = BorderFactory.createCompoundBorder(borderOutline,
        compoundBorder);

   // calculations
   private float vw; // volume of water (L)
   /**
    * These four scalars, like the arrays below, are overwritten at the start of each solve and
    * read again by print, so printed values are those of the latest solve.
    */
   private float xs; // mass of soil (kg)
   private float xNapl; // mol of NAPL in control volume
   private float vv; // volume of air in control volume

   /**
    * Every per-constituent array uses index 0 to 2. The table setters receive i + 1 because column
    * 0 of each output table holds row labels.
    */
   private float[] kd = new float[3]; // distribution coefficient (L/kg)
   private float[] mt0 = new float[3]; // total mols added to control volume
   private float[] cw = new float[3]; // equilibrium concentration in water (mol/L)
   private float[] cs = new float[3]; // equilibrium concentration in soil (mol/kg)
   private float[] x = new float[3]; // equilibrium mol fraction
   private float[] cv = new float[3]; // equilibrium concentration in air (mol/L);
                                      // Cv is converted to moles in Mv below
   private float[] mt = new float[3]; // total mass in control volume
   private float[] error = new float[3]; // error in total mass balance

   private float[] mw = new float[3]; // mols of constituent in water
   private float[] ms = new float[3]; // mols of constituent in soil
   private float[] mn = new float[3]; // mols of constituent in NAPL
   private float[] mv = new float[3]; // mols of constituent in air
   private float[] sigmaMols = new float[3]; // total mols of constituent in all phases

   private float[] fw = new float[3]; // % mol fraction in water
   private float[] fs = new float[3]; // % mol fraction in soil
   private float[] fn = new float[3]; // % mol fraction in NAPL
   private float[] fv = new float[3]; // % mol fraction in air
   private float[] sigmaPercent = new float[3]; // total percent constituent in all phases

   private float[] mwGrams = new float[3]; // grams of constituent in water
   private float[] msGrams = new float[3]; // grams of constituent in soil
   private float[] mnGrams = new float[3]; // grams of constituent in NAPL
   private float[] mvGrams = new float[3]; // grams of constituent in air
   private float[] sigmaGrams = new float[3]; // total grams of constituent in all phases

   private float[] concW = new float[3]; // concentration in water (mol/L water)
   private float[] concS = new float[3]; // concentration in soil (mol/kg soil)
   private float[] concN = new float[3]; // concentration in NAPL (mol/L NAPL)

   private float[] massConcW = new float[3]; // concentration in water (mg/L water)
   private float[] massConcS = new float[3]; // concentration in soil (mg/kg soil)
   private float[] massConcN = new float[3]; // concentration in NAPL (mg/L NAPL)

   //**********************************************************************
   public Fugacity(Component fugacityParent, URL fugacityURL)
   {
      // The applet entry point: keeping the base URL and setting inApplet makes loadData resolve
      // the default file name against that base.
      this.fugacityParent = fugacityParent;
      this.fugacityURL = fugacityURL;
      this.inApplet = true;
      initFugacity();
   }

   //**********************************************************************
   public Fugacity(Component fugacityParent)
   {
      // The standalone entry point: fugacityURL stays null, so loadData hands FugacityData a null
      // URL and only the file name.
      this.fugacityParent = fugacityParent;
      this.inApplet = false;
      initFugacity();
   }

   //**********************************************************************
   void initFugacity()
   {
      // Builds the whole panel in a fixed order. Data is loaded first, the renderers are created,
      // the tables are defined with them, and the panels, tab panes and charts are built. solve
      // runs before the four top-level components are added, so the first display already shows
      // computed values.
      int i, constituent;

      // Created once here. Later validation dialogs only change its message and call createDialog
      // on it.
      errorPane = new JOptionPane(errorMsg, msgType, optType);

      // The panel itself uses the shared GridBagLayout, whose constraints are set for each
      // top-level component before the add calls at the end.
      setLayout(gridBag);
      setBackground(BG_COLOR);

      // On a failed load, loadData has already shown the error, and the panel is left with only
      // its layout and background: no tables, tabs or charts are created.
      if (!loadData(fugacityFile))
         return;

      // table cell renderers and editors
      colorRenderer = new InputColorRenderer(this);
      // The renderers and the shared cell editor must exist before defineTables, because
      // setupTable passes them to every TableColumn it creates.
      inputToolTipRenderer = new InputToolTipRenderer(this);
      headerToolTipRenderer = new HeaderToolTipRenderer(this);
      cellEditor = new TextCellEditor();

      defineTables();

      // Set after the models exist. The first solve is called directly below, so it does not
      // depend on this flag.
      sampleLoaded = true;

      // The description and student panels each pair a label with a 15-column text field. Typed
      // text reaches data only through actionPerformed when Enter is pressed, or through print,
      // which copies both fields.
      descrPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      descrPanel.setBackground(BG_COLOR);
      descrPanel.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Model Description"));
      descrLabel = new JLabel("Model Description:   ");
      descrText = new JTextField(15);
      descrText.setToolTipText(
          "Enter model description and press the ENTER key");
      descrText.setText(data.modelDescr);
      descrText.setForeground(Color.black);
      descrText.setBackground(Color.white);
      descrText.addActionListener(this);
      descrPanel.add(descrLabel);
      descrPanel.add(descrText);

      studentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      studentPanel.setBackground(BG_COLOR);
      studentPanel.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Student Name"));
      studentLabel = new JLabel("Student Name:   ");
      studentText = new JTextField(15);
      studentText.setToolTipText(
          "Enter student name and press the ENTER key");
      studentText.setText(data.studentName);
      studentText.setForeground(Color.black);
      studentText.setBackground(Color.white);
      studentText.addActionListener(this);
      studentPanel.add(studentLabel);
      studentPanel.add(studentText);

      // The third grid row is filled by zonePanel further down, after the radio buttons are built.
      modelDescrPanel = new JPanel(new GridLayout(3, 1));
      modelDescrPanel.add(descrPanel);
      modelDescrPanel.add(studentPanel);

      zoneButtons = new ButtonGroup();
      vadoseButton = new JRadioButton("Vadose Zone");
      vadoseButton.setBackground(BG_COLOR);
      saturatedButton = new JRadioButton("Saturated Zone");
      saturatedButton.setBackground(BG_COLOR);
      // The initial selection mirrors data.vadose from the loaded file. Both buttons are set
      // explicitly because the ButtonGroup is not attached until after this step.
      if (data.vadose)
      {
         vadoseButton.setSelected(true);
         saturatedButton.setSelected(false);
      }
      else
      {
         vadoseButton.setSelected(false);
         saturatedButton.setSelected(true);
      }
      zoneButtons.add(vadoseButton);
      zoneButtons.add(saturatedButton);

      zonePanel = new JPanel(new GridLayout(2, 1));
      zonePanel.setBackground(BG_COLOR);
      zonePanel.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Relation to Water Table"));
      zonePanel.add(vadoseButton);
      zonePanel.add(saturatedButton);
      // Choosing a zone is handled in actionPerformed.
      vadoseButton.addActionListener(this);
      saturatedButton.addActionListener(this);
      modelDescrPanel.add(zonePanel);

      // The four input tabs each hold a table scroll pane, except the first, which holds
      // modelDescrPanel.
      propertiesTabbedPane = new JTabbedPane();
      propertiesTabbedPane.setBorder(outlinedBorder);
      propertiesTabbedPane.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Inputs", TitledBorder.CENTER, TitledBorder.TOP, sectionFont, Color.blue));
      propertiesTabbedPane.setBackground(HDR_BG_COLOR);
      propertiesTabbedPane.setForeground(Color.black);
      propertiesTabbedPane.addTab("Model Description", modelDescrPanel);
      propertiesTabbedPane.addTab("Soil Properties", soilScrollPane);
      propertiesTabbedPane.addTab("NAPL Properties", naplScrollPane);
      propertiesTabbedPane.addTab("Chemical Properties", chemScrollPane);
      // Switching input tabs calls stateChanged, which ends any cell edit in progress before the
      // visible table changes.
      propertiesTabbedPane.addChangeListener(this);
      // Main layout: inputs at (0,0), a thin spacer at (0,1), outputs at (0,2), and charts at
      // (1,0) spanning three rows.
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 1, 1, 0, 10, insets, 50.0, 15.0);
      // In column 0 the vertical weights are 15 for the inputs, 5 for the spacer and 80 for the
      // outputs, so 100 pixels of spare height split 15/5/80. The charts sit in column 1 with
      // equal horizontal weight 50, so the two columns share spare width evenly.
      gridBag.setConstraints(propertiesTabbedPane, constraints);

      // little bit of background space
      emptyPanel = new JPanel();
      // The spacer gets an ipady of 0 and a vertical weight of 5, so it only grows when the panel
      // has spare height.
      emptyPanel.setBackground(BG_COLOR);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 1, 1, 1, 0, 0, insets, 50.0, 5.0);
      gridBag.setConstraints(emptyPanel, constraints);

      // The calculations subpanel reuses gridBag with its own rows: calc1 gets weight 40 and calc2
      // weight 60 of the spare height.
      calcsPanel = new JPanel(gridBag);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 1, 1, 0, 10, insets, 100.0, 40.0);
      gridBag.setConstraints(calc1ScrollPane, constraints);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 1, 1, 1, 0, 10, insets, 100.0, 60.0);
      gridBag.setConstraints(calc2ScrollPane, constraints);
      calcsPanel.add(calc1ScrollPane);
      calcsPanel.add(calc2ScrollPane);

      // Coefficients above equations, weighted 60 to 40.
      coeffEqPanel = new JPanel(gridBag);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 1, 1, 0, 10, insets, 100.0, 60.0);
      gridBag.setConstraints(coeffScrollPane, constraints);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 1, 1, 1, 0, 10, insets, 100.0, 40.0);
      gridBag.setConstraints(eqScrollPane, constraints);
      coeffEqPanel.add(coeffScrollPane);
      coeffEqPanel.add(eqScrollPane);

      // Grams above mols, with equal weight, so the two tables split the height evenly.
      massPanel = new JPanel(gridBag);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 1, 1, 0, 10, insets, 100.0, 50.0);
      gridBag.setConstraints(massGramScrollPane, constraints);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 1, 1, 1, 0, 10, insets, 100.0, 50.0);
      gridBag.setConstraints(massMolScrollPane, constraints);
      massPanel.add(massGramScrollPane);
      massPanel.add(massMolScrollPane);

      // Mass-based concentrations above mol-based ones, with equal weight.
      concPanel = new JPanel(gridBag);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 1, 1, 0, 10, insets, 100.0, 50.0);
      gridBag.setConstraints(concMassScrollPane, constraints);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 1, 1, 1, 0, 10, insets, 100.0, 50.0);
      gridBag.setConstraints(concMolScrollPane, constraints);
      concPanel.add(concMassScrollPane);
      concPanel.add(concMolScrollPane);

      // The five solution tabs. The mol-fraction tab holds its scroll pane directly because it has
      // only one table.
      outputTabbedPane = new JTabbedPane();
      outputTabbedPane.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Solution", TitledBorder.CENTER, TitledBorder.TOP, sectionFont, Color.blue));
      outputTabbedPane.setBackground(HDR_BG_COLOR);
      outputTabbedPane.setForeground(Color.black);
      outputTabbedPane.addTab("Calculations", calcsPanel);
      outputTabbedPane.addTab("Coefficients and Equations", coeffEqPanel);
      outputTabbedPane.addTab("Mass in each phase", massPanel);
      outputTabbedPane.addTab("% Mol fraction in each phase", molFractScrollPane);
      outputTabbedPane.addTab("Concentrations", concPanel);
      buildConstraints(constraints, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 2, 1, 1, 0, 10, insets, 50.0, 80.0);
      gridBag.setConstraints(outputTabbedPane, constraints);

      // Builds the two pie columns, mols for i = 0 and grams for i = 1. Each column is a three-row
      // grid of chart panels inside a scroll pane titled from PIE_TITLE[i].
      for (i = 0; i < 2; i++)
      {
         piePanel[i] = new JPanel(new GridLayout(3, 1));
         piePanel[i].setBackground(BG_COLOR);
         pieScrollPane[i] = new JScrollPane(piePanel[i]);
         pieScrollPane[i].setOpaque(true);
         pieScrollPane[i].setBackground(Color.white);
         pieScrollPane[i].getViewport().setBackground(BG_COLOR);
         pieScrollPane[i].setBorder(BorderFactory.createTitledBorder(outlinedBorder, PIE_TITLE[i]));

         for (constituent = 0; constituent < 3; constituent++)
         {
            // Each pie starts with an empty dataset, titled with the constituent name. solve
            // installs the real data, and setChartTitles rewrites title 0 after a rename or
            // reload.
            pieData = new DefaultPieDataset();
            pieChart[i][constituent] = ChartFactory.createPieChart(data.constituentName[constituent], pieData, true);
            piePlot[i][constituent] = pieChart[i][constituent].getPlot();
            pieChart[i][constituent].setBackgroundPaint(new GradientPaint(0.0f, 0.0f,
                     Color.white, 0.0f, 1000.0f, GRAD_COLOR));
            pieChartPanel[i][constituent] = new ChartPanel(pieChart[i][constituent], false, false,
                                                     false, false, true);
            // With three stacked panels at a preferred height of 420 pixels each, a column asks
            // for 1260 pixels, so the scroll pane scrolls when less height is available.
            pieChartPanel[i][constituent].setPreferredSize(new Dimension(400,420));
            pieChartPanel[i][constituent].setBorder(outlinedBorder);
            piePanel[i].add(pieChartPanel[i][constituent]);
         }
      }

      // The bar chart is created with the still-null barChartDataset; solve installs a dataset on
      // barPlot before anything is shown.
      barChart = ChartFactory.createVerticalBarChart("% Mol Fraction", "Constituents", "",
                                              barChartDataset, true);
      barChart.setBackgroundPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f,
                                  1000.0f, GRAD_COLOR));
      barPlot = (CategoryPlot)barChart.getPlot();
      // The value axis is fixed at 0 to 100 because the bars are percent mol fractions. A fixed
      // range also keeps bar heights comparable across solves.
      barPlot.getRangeAxis().setRange(0, 100.0);
      // A small gap between constituent groups and none between the phase bars within a group.
      barPlot.setCategoryGapsPercent(0.1);
      barPlot.setItemGapsPercent(0.0);
      barChartPanel = new ChartPanel(barChart, false, false, false, false, true);
      barChartPanel.setBorder(outlinedBorder);


      // Chart tab order is mol pies, gram pies, then the bar chart; loadModel reselects the first
      // of these after a reload.
      chartsTabbedPane = new JTabbedPane();
      chartsTabbedPane.setBorder(outlinedBorder);
      chartsTabbedPane.setBorder(BorderFactory.createTitledBorder(outlinedBorder,
          "Charts", TitledBorder.CENTER, TitledBorder.TOP, sectionFont, Color.blue));
      chartsTabbedPane.setBackground(HDR_BG_COLOR);
      chartsTabbedPane.setForeground(Color.black);
      chartsTabbedPane.addTab("Mass (mols)", pieScrollPane[0]);
      chartsTabbedPane.addTab("Mass (grams)", pieScrollPane[1]);
      chartsTabbedPane.addTab("% Mol Fraction", barChartPanel);
      // Anchored north at column 1, row 0, spanning three rows so it runs alongside the inputs,
      // spacer and outputs, with 10 pixels of horizontal internal padding.
      buildConstraints(constraints, GridBagConstraints.NORTH, GridBagConstraints.BOTH, 1, 0, 1, 3, 10, 0, insets, 50.0, 100.0);
      gridBag.setConstraints(chartsTabbedPane, constraints);

      // Filling the output models, chart datasets and column widths here means the components
      // added next are displayed with values rather than empty cells.
      solve();

      add(propertiesTabbedPane);
      add(emptyPanel);
      add(outputTabbedPane);
      add(chartsTabbedPane);
      setBorder(outlinedBorder);
      setVisible(true);
   }

   //**********************************************************************
   boolean loadData(String fugacityFile)
   {
      // The name is stored in the field so that initFugacity and loadModel share one current file
      // name, even when the load fails.
      this.fugacityFile = fugacityFile;

      // check for a URL if running in an applet
      if (inApplet)
         try
         {
            // java.net.URL resolves a relative name against the base URL's directory, so a plain
            // name such as the default file name is looked up beside the applet's base.
            fileURL = new URL(fugacityURL, this.fugacityFile);
         } catch (MalformedURLException e)
         {
            JOptionPane.showMessageDialog(fugacityParent, "MalformedURLException",
                                          "Error occurred", JOptionPane.ERROR_MESSAGE);
            // Returning false makes initFugacity stop building and makes loadModel keep the
            // current model.
            return false;
         }
      else
         fileURL = null;

      // load model data from the file
      try
      {
         // data is replaced only after FugacityData returns. On a JDOMException the previous model
         // object stays in place, so an existing display keeps working.
         data = new FugacityData(this.fugacityFile, fileURL);
         return true;
      } catch (JDOMException e)
      {
         // The parser's own message is shown in a dialog over fugacityParent, and the caller
         // learns of the failure from the false result.
         String message = "JDOM Exception: " + e.getMessage();
         JOptionPane.showMessageDialog(fugacityParent, message,
                                       "Error occurred", JOptionPane.ERROR_MESSAGE);
         return false;
      }
   }

   //**********************************************************************
   void defineTables()
   {
      // define input tables
      soilTableModel = new SoilTableModel(data, this);
      // This panel listens to each input model. Only their UPDATE events, passed through
      // tableChanged, trigger solve and repaintAll.
      soilTableModel.addTableModelListener(this);
      soilTable = new JTable();
      soilTable.setCellSelectionEnabled(true);
      soilTable.setRowSelectionAllowed(false);
      soilTable.setColumnSelectionAllowed(false);

      naplTableModel = new NAPLTableModel(data, this);
      naplTableModel.addTableModelListener(this);
      naplTable = new JTable();
      naplTable.setCellSelectionEnabled(true);
      naplTable.setRowSelectionAllowed(false);
      naplTable.setColumnSelectionAllowed(false);

      chemTableModel = new ChemTableModel(data, this);
      chemTableModel.addTableModelListener(this);
      chemTable = new JTable();
      chemTable.setCellSelectionEnabled(true);
      chemTable.setRowSelectionAllowed(false);
      chemTable.setColumnSelectionAllowed(false);
      // The chem header gets this panel as its mouse listener, which allows a constituent to be
      // renamed with a right-click.
      chemTableHeader = chemTable.getTableHeader();
      chemTableHeader.addMouseListener(this);

      // define calculation tables
      calc1TableModel = new Calc1TableModel();
      // The output models receive no listener. solve writes into them through setters and then
      // repaints the tables, so no table event is needed for them.
      calc1Table = new JTable();

      // calc2 and the later output models take data at construction, while calc1 does not.
      calc2TableModel = new Calc2TableModel(data);
      calc2Table = new JTable();

      coeffTableModel = new CoeffTableModel(data);
      coeffTable = new JTable();
      eqTableModel = new EqTableModel(data);
      eqTable = new JTable();

      // true and false here select mol versus gram behaviour in MassTableModel, matching which
      // arrays solve writes into each model.
      massMolTableModel = new MassTableModel(data, true);
      massMolTable = new JTable();
      molFractTableModel = new MoleFractTableModel(data);
      molFractTable = new JTable();

      // Separate JTable instances let the same model class appear in two tabs with different
      // contents.
      massGramTableModel = new MassTableModel(data, false);
      massGramTable = new JTable();

      // The same true and false pattern applies to the two ConcTableModel instances.
      concMassTableModel = new ConcTableModel(data, false);
      concMassTable = new JTable();
      concMolTableModel = new ConcTableModel(data, true);
      concMolTable = new JTable();


      // build table scroll panes
      soilScrollPane = setupTable(soilTable, soilTableModel, "General Soil Properties", 1, 1);
      // The last two arguments give the range of columns drawn with the input colour renderer. The
      // soil and NAPL tables colour column 1 only; the chem table colours columns 1 to 3, one per
      // constituent.
      naplScrollPane = setupTable(naplTable, naplTableModel, "Non-Aqueous Phase Liquid (NAPL) Properties", 1, 1);
      chemScrollPane = setupTable(chemTable, chemTableModel, "Properties of NAPL Constituents", 1, 3);

      // A range of -1 to -1 never matches a column index of 1 or more, so output tables get a
      // plain renderer on every column after the label column.
      calc1ScrollPane = setupTable(calc1Table, calc1TableModel, null, -1, -1);
      calc2ScrollPane = setupTable(calc2Table, calc2TableModel, null, -1, -1);
      coeffScrollPane = setupTable(coeffTable, coeffTableModel, "Coefficients", -1, -1);
      eqScrollPane = setupTable(eqTable, eqTableModel, "Equations", -1, -1);
      massMolScrollPane = setupTable(massMolTable, massMolTableModel,
                                          "Mass in each phase (in mols)", -1, -1);
      molFractScrollPane = setupTable(molFractTable, molFractTableModel,
                                             "% Mole fraction in each phase", -1, -1);
      massGramScrollPane = setupTable(massGramTable, massGramTableModel,
                                          "Mass in each phase (in grams)", -1, -1);
      concMolScrollPane = setupTable(concMolTable, concMolTableModel,
                                             "Concentrations (mol based)", -1, -1);
      concMassScrollPane = setupTable(concMassTable, concMassTableModel,
                                             "Concentrations (mass based)", -1, -1);


   }

   //**********************************************************************
   JScrollPane setupTable(JTable table, FugacityTableModel model, String title,
                                      int firstRendered, int lastRendered)
   {
      // Builds the table's columns by hand from the model's column count, widths and alignments,
      // then styles the header and wraps the table in a titled or plainly outlined scroll pane.
      int i;
      TableColumn column;

      // Automatic column creation is turned off before setModel; otherwise JTable would build
      // default columns from the model and the loop below would add a second set.
      table.setAutoCreateColumnsFromModel(false);
      table.setModel(model);
      // Example: for the chem table with range 1 to 3 and four columns, column 0 gets the tool-tip
      // renderer, and columns 1, 2 and 3 get the colour renderer.
      for (i = 0; i < model.getColumnCount(); i++)
      {
         DefaultTableCellRenderer renderer;

         // create column renderer and set alignment
         if (i == 0)
            renderer = inputToolTipRenderer;
         else if ((i >= firstRendered) && (i <= lastRendered))
            renderer = colorRenderer;
         else
            renderer = new DefaultTableCellRenderer();

         // Every column of every table shares the single TextCellEditor, which is why stateChanged
         // can end editing with one stopCellEditing call.
         column = new TableColumn(i, model.getColumnWidth(i), renderer, cellEditor);
         // The tool-tip and colour renderers are shared instances, so this alignment applies to
         // every column that uses them, and the last column set wins. Only the fresh
         // DefaultTableCellRenderer gets an alignment of its own.
         renderer.setHorizontalAlignment(model.getColumnAlignment(i));

         // chem table headers get their own tool tip renderer
         if (table == chemTable)
            column.setHeaderRenderer(headerToolTipRenderer);

         // Columns are added in model order, so view index and model index start out equal.
         table.addColumn(column);
      }

      JTableHeader header = table.getTableHeader();
      // With reordering off, view and model column indexes stay equal, which mouseClicked relies
      // on when it maps a clicked header column straight to a constituent.
      header.setReorderingAllowed(false);
      header.setBorder(BorderFactory.createRaisedBevelBorder());
      header.setForeground(Color.black);
      header.setBackground(HDR_BG_COLOR);

      // The viewport background shows BG_COLOR below the last row, while the scroll pane itself is
      // opaque white.
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setOpaque(true);
      scrollPane.setBackground(Color.white);
      scrollPane.getViewport().setBackground(BG_COLOR);
      // A null title, used for calc1 and calc2, gives the outlined border without a caption.
      if (title != null)
         scrollPane.setBorder(BorderFactory.createTitledBorder(outlinedBorder,title));
      else
         scrollPane.setBorder(outlinedBorder);

      return scrollPane;
   }

   //**********************************************************************
   void loadModel(String fugacityFile)
   {
      // If loadData fails, it has shown the error and the previous model stays, so edits still
      // trigger solve.
      if (!loadData(fugacityFile))
         return;

      // The flag is cleared so that the table events fired by setDataValues below do not each
      // start a solve on a half-updated model; solve runs once at the end.
      sampleLoaded = false;

      // update tables
      descrText.setText(data.modelDescr);
      // The text fields and zone button are updated directly. Selecting one button clears the
      // other through the ButtonGroup and does not fire actionPerformed, so no extra solve happens
      // here.
      studentText.setText(data.studentName);
      if (data.vadose)
         vadoseButton.setSelected(true);
      else
         saturatedButton.setSelected(true);
      // The three input models receive the new values while sampleLoaded is false, so their update
      // events are ignored by tableChanged.
      soilTableModel.setDataValues(data);
      naplTableModel.setDataValues(data);
      chemTableModel.setDataValues(data);

      // Columns 1 to 3 of every table with per-constituent columns take the new constituent names;
      // calc1 has no such columns and is skipped.
      setConstituentHeaders(chemTable, 1, 3);
      setConstituentHeaders(calc2Table, 1, 3);
      setConstituentHeaders(coeffTable, 1, 3);
      setConstituentHeaders(eqTable, 1, 3);
      setConstituentHeaders(massGramTable, 1, 3);
      setConstituentHeaders(massMolTable, 1, 3);
      setConstituentHeaders(molFractTable, 1, 3);
      setConstituentHeaders(concMassTable, 1, 3);
      setConstituentHeaders(concMolTable, 1, 3);

      // The pie titles are set before the single solve so that the charts and tables change
      // together.
      setChartTitles();

      // Resets all three tab panes to their first tab so a reload always starts from the
      // description, the calculations and the mol pies.
      propertiesTabbedPane.setSelectedComponent(modelDescrPanel);
      outputTabbedPane.setSelectedComponent(calcsPanel);
      chartsTabbedPane.setSelectedComponent(pieScrollPane[0]);

      // Restored before solve and before any further edit, so user changes after the reload
      // recalculate again.
      sampleLoaded = true;

      // solve must come after all setDataValues calls, because it reads every field of data in one
      // pass.
      solve();

      // Repainting the parent refreshes everything around this panel as well; solve only repaints
      // the tables.
      fugacityParent.repaint();
   }

   //**********************************************************************
   void solve()
   {
      // solve runs in dependent stages, each a loop over the three constituents: control-volume
      // quantities, then distribution coefficients, mol fraction and phase concentrations, mass
      // balance, mols per phase, concentrations, percentages, grams and mass concentrations. Later
      // stages read arrays filled by earlier ones, so the loops cannot be reordered.
      int i; // in array coefficient of constituents, i = 0, 1, 2 for the
             // three constituents

      float tolerance = 0.00000001f;
      // Derived in the concentration loop and recomputed for each constituent, so no value carries
      // between loops.
      float molarSolubility;

      // update control volume solve fields
      vw = data.vc * data.theta * data.n;
      // Example: vc = 1000 L, n = 0.3 and theta = 0.5 give vw = 150 L of water, and rho = 1.6 kg/L
      // gives xs = 1600 kg of soil.
      xs = data.rho * data.vc;
      // NAPL mols are litres of NAPL times density in kg/L, times 1000 g/kg, over the NAPL
      // molecular weight. Example: 0.8 × 1000 × 0.01 × 1000 / 100 = 80 mol.
      xNapl = data.rhoNapl * data.vc * data.vNaplVc * 1000.0f / data.mwNapl;
      // Air volume is the pore space not filled with water, and it exists only in the vadose zone.
      // Example: 1000 × 0.3 × (1 − 0.5) = 150 L, or 0 L when the saturated zone is selected.
      if (data.vadose)
         vv = data.vc * data.n * (1.0f - data.theta);
      else
         vv = 0.0f;

      // update calculations at top of calcsPanel
      //   (constituent specific values in individual tables)
      calc1TableModel.setVw(vw);
      // Results are pushed into the calc1 model here, but the table repaints only at the end of
      // solve, in repaintTables.
      calc1TableModel.setXs(xs);
      // The table shows NAPL mass in grams by multiplying the mols back by mwNapl; the example's
      // 80 mol shows as 8000 g.
      calc1TableModel.setXnapl(xNapl * data.mwNapl);
      // The zone flag goes along with vv so the model can decide how to present the air volume.
      calc1TableModel.setVv(vv, data.vadose);

      // calculate constituent specific intermediate values
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // Example: koc = 100 L/kg and foc = 0.01 give kd = 1 L/kg. With x0 = 0.5, mt0 = 80 ×
            // 0.5 = 40 mol.
            kd[i] = data.koc[i] * data.foc;
            mt0[i] = xNapl * data.x0[i];

            // Columns are i + 1 because column 0 holds row labels. mt0 is shown in grams, so 40
            // mol at mWt = 78 appears as 3120.
            calc2TableModel.setKoc(data.koc[i], i + 1);
            calc2TableModel.setKd(kd[i], i + 1);
            calc2TableModel.setMt0(mt0[i] * data.mWt[i], i + 1);
         }
         else
         {
            // An incomplete constituent is zeroed here and in every later loop. Tables show text
            // for it, while print and the charts read the zeros.
            kd[i] = 0.0f;
            mt0[i] = 0.0f;

            calc2TableModel.setKoc("Incomplete input", i + 1);
            calc2TableModel.setKd("Incomplete input", i + 1);
            calc2TableModel.setMt0("Incomplete input", i + 1);
         }

      // calculate equilibrium concentrations and mol fractions
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // Solubility is converted from mg/L to mol/L by dividing by the molecular weight in mg
            // per mol. Example: 1780 / (78 × 1000) ≈ 0.02282 mol/L.
            molarSolubility = data.s0[i] / (data.mWt[i] * 1000.0f);
            // Solves mt0 = x·S·vw + x·kd·S·xs + x·xNapl for the shared mol fraction x. Example:
            // 3.42 + 36.5 + 80 ≈ 119.9, so x = 40 / 119.9 ≈ 0.3335.
            x[i] = mt0[i] / (molarSolubility * vw + kd[i] * molarSolubility * xs + xNapl);
            // Water concentration is the mol fraction times molar solubility: 0.3335 × 0.02282 ≈
            // 0.00761 mol/L.
            cw[i] = x[i] * (molarSolubility);
            // Soil concentration scales the same product by kd; with kd = 1 it equals cw
            // numerically, at 0.00761 mol/kg.
            cs[i] = x[i] * (kd[i] * molarSolubility);
            // In the vadose zone, kH × cw is divided by the Celsius temperature converted to
            // kelvin times the gas constant in L·atm/(mol·K). Example: kH = 5.5 and tSoil = 25
            // give 5.5 × 0.00761 / (298.15 × 0.08207) ≈ 0.00171 mol/L. In the saturated zone cv is
            // 0.
            if (data.vadose)
               cv[i] = data.kH[i] * cw[i] / ((data.tSoil + 273.15f) * 0.08207f);
            else
               cv[i] = 0.0f;

            // The coefficient table receives cv together with the zone flag, so the air row can be
            // shown differently in the saturated zone.
            coeffTableModel.setX(x[i], i + 1);
            coeffTableModel.setCw(cw[i], i + 1);
            coeffTableModel.setCs(cs[i], i + 1);
            coeffTableModel.setCv(cv[i], i + 1, data.vadose);
         }
         else
         {
            // All four outputs are zeroed together so later loops multiply zeros instead of stale
            // values from an earlier solve.
            molarSolubility = 0.0f;
            x[i] = cw[i] = cs[i] = cv[i] = 0.0f;
            coeffTableModel.setX("Incomplete input", i + 1);
            coeffTableModel.setCw("Incomplete input", i + 1);
            coeffTableModel.setCs("Incomplete input", i + 1);
            coeffTableModel.setCv("Incomplete input", i + 1, data.vadose);
         }

      // calculate total mass balance and the error
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // mt recomputes the same three terms that defined x. The relative error therefore
            // reflects only float rounding; in the example, 1.14 + 12.18 + 26.68 ≈ 40.0 against
            // mt0 = 40.
            mt[i] = cw[i] * vw + cs[i] * xs + x[i] * xNapl;
            // When mt0 is within 1e-8 of zero, as when x0 is 0, the error is reported as 0 instead
            // of dividing by nearly nothing.
            if (Math.abs(0.0f - mt0[i]) > tolerance)
               error[i] = (mt0[i] - mt[i]) / mt0[i];
            else
               error[i] = 0.0f;

            // The total is shown in grams like mt0, while the error is a unitless ratio.
            eqTableModel.setMt(mt[i] * data.mWt[i], i + 1);
            eqTableModel.setError(error[i], i + 1);
         }
         else
         {
            mt[i] = error[i] = 0.0f;
            eqTableModel.setMt("Incomplete input", i + 1);
            eqTableModel.setError("Incomplete input", i + 1);
         }

      // fill mass table with mols and fill pie charts with mols
      for (i = 0; i < 3; i++)
      {
         // Each pass both fills the mol table and builds the mol pie for the same constituent, so
         // the pie always matches the row values.
         if (data.dataComplete[i])
         {
            // Example mols: water 0.00761 × 150 ≈ 1.14, soil 0.00761 × 1600 ≈ 12.18, NAPL 0.3335 ×
            // 80 ≈ 26.68.
            mw[i] = cw[i] * vw;
            ms[i] = cs[i] * xs;
            mn[i] = x[i] * xNapl;
            sigmaMols[i] = mw[i] + ms[i] + mn[i];
            // The air mols of 0.00171 × 150 ≈ 0.257 are added to the total only in the vadose
            // zone; otherwise mv is 0 and is left out.
            if (data.vadose)
            {
               mv[i] = cv[i] * vv;
               sigmaMols[i] += mv[i];
            }
            else
               mv[i] = 0.0f;

            // setMv takes the zone flag, as setCv does, so the air row's display can depend on the
            // zone.
            massMolTableModel.setMw(mw[i], i + 1);
            massMolTableModel.setMs(ms[i], i + 1);
            massMolTableModel.setMn(mn[i], i + 1);
            massMolTableModel.setMv(mv[i], i + 1, data.vadose);
            massMolTableModel.setSigma(sigmaMols[i], i + 1);
         }
         else
         {
            mw[i] = ms[i] = mn[i] = sigmaMols[i] = mv[i] = sigmaMols[i] = 0.0f;
            massMolTableModel.setMw( "Incomplete input", i + 1);
            massMolTableModel.setMs("Incomplete input", i + 1);
            massMolTableModel.setMn("Incomplete input", i + 1);
            massMolTableModel.setMv( "Incomplete input", i + 1, data.vadose);
            massMolTableModel.setSigma( "Incomplete input", i + 1);
         }

         // fill pie dataset with mol amounts
         pieData = new DefaultPieDataset();
         // A new dataset is built on every solve, with zeros for an incomplete constituent. The
         // Air slice appears only in the vadose zone, so saturated-zone pies have three slices.
         pieData.setValue("Water", new Float(mw[i]));
         pieData.setValue("Soil", new Float(ms[i]));
         pieData.setValue("NAPL", new Float(mn[i]));
         if (data.vadose)
            pieData.setValue("Air", new Float(mv[i]));
         // The plot shows the new dataset, and the same object is kept in printPieData for
         // printCharts.
         piePlot[0][i].setDataset(pieData);
         printPieData[0][i] = pieData;
      }

      // calculate mol concentrations
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // concW divides mw back by vw, so it reproduces cw; concS likewise reproduces cs.
            concW[i] = mw[i] / vw;
            concS[i] = ms[i] / xs;
            // The NAPL concentration is per litre of NAPL, with the volume taken as vNaplVc × vc.
            // Example: 26.68 mol / 10 L ≈ 2.67 mol/L.
            concN[i] = mn[i] / (data.vNaplVc * data.vc);

            concMolTableModel.setConcw(concW[i], i + 1);
            concMolTableModel.setConcs(concS[i], i + 1);
            concMolTableModel.setConcn(concN[i], i + 1);
         }
         else
         {
            // Zeroed for print; the table shows "Incomplete input" instead.
            concW[i] = concS[i] = concN[i] = 0.0f;

            concMolTableModel.setConcw( "Incomplete input", i + 1);
            concMolTableModel.setConcs( "Incomplete input", i + 1);
            concMolTableModel.setConcn( "Incomplete input", i + 1);
         }

      // fill % mol fraction table and collect data for bar chart
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // The positive-total guard avoids dividing by zero, for instance when x0 is 0, and
            // reports all phases as 0 percent with a total of 0.
            if (sigmaMols[i] > 0.0f)
            {
               // Example with the vadose total of 40.26 mol: water 1.14 / 40.26 × 100 ≈ 2.8 %,
               // soil ≈ 30.2 %, NAPL ≈ 66.3 %, air ≈ 0.6 %, summing to 100.
               fw[i] = mw[i] / sigmaMols[i] * 100.0f;
               fs[i] = ms[i] / sigmaMols[i] * 100.0f;
               fn[i] = mn[i] / sigmaMols[i] * 100.0f;
               sigmaPercent[i] = fw[i] + fs[i] + fn[i];
               if (data.vadose)
               {
                  fv[i] = mv[i] / sigmaMols[i] * 100.0f;
                  sigmaPercent[i] += fv[i];
               }
               else
                  fv[i] = 0.0f;
            }
            else
            {
               // All four fractions are zeroed first so that the total computed from them is 0.
               fw[i] = fs[i] = fn[i] = fv[i] = 0.0f;
               sigmaPercent[i] = fw[i] + fs[i] + fn[i];
            }

            // sigmaPercent is shown as the sum of the rounded-off floats, so it can differ
            // slightly from 100 due to float rounding.
            molFractTableModel.setFw(fw[i], i + 1);
            molFractTableModel.setFs(fs[i], i + 1);
            molFractTableModel.setFn(fn[i], i + 1);
            molFractTableModel.setFv(fv[i], i + 1, data.vadose);
            molFractTableModel.setSigma(sigmaPercent[i],i + 1);
         }
         else
         {
            // An incomplete constituent contributes zero-height bars, because the bar dataset
            // below is built from these same arrays.
            fw[i] = fs[i] = fn[i] = fv[i] = 0.0f;
            sigmaPercent[i] = 0.0f;
            molFractTableModel.setFw( "Incomplete input", i + 1);
            molFractTableModel.setFs( "Incomplete input", i + 1);
            molFractTableModel.setFn( "Incomplete input", i + 1);
            molFractTableModel.setFv("Incomplete input", i + 1, data.vadose);
            molFractTableModel.setSigma("Incomplete input", i + 1);
         }

      // Only the vadose constructor receives fv, so the bar chart shows an air series only in that
      // zone.
      if (data.vadose)
         barChartDataset = new MolFractCategoryDataset(data, fw, fs, fn, fv);
      else
         barChartDataset = new MolFractCategoryDataset(data, fw, fs, fn);
      // Replacing the dataset on the plot refreshes the bar chart; renameConstituent and print
      // later use this same dataset object.
      barPlot.setDataset(barChartDataset);

      // fill mass table with grams and fill pie charts with grams
      for (i = 0; i < 3; i++)
      {
         // Each gram value is the mol value times the constituent's molecular weight. Example:
         // 1.14 mol × 78 ≈ 89.1 g in water.
         if (data.dataComplete[i])
         {
            mwGrams[i] = mw[i] * data.mWt[i];
            msGrams[i] = ms[i] * data.mWt[i];
            mnGrams[i] = mn[i] * data.mWt[i];
            // The gram total follows the same rule as the mol total: air is included only in the
            // vadose zone.
            sigmaGrams[i] = mwGrams[i] + msGrams[i] + mnGrams[i];
            if (data.vadose)
            {
               mvGrams[i] = mv[i] * data.mWt[i];
               sigmaGrams[i] += mvGrams[i];
            }
            else
               mvGrams[i] = 0.0f;

            massGramTableModel.setMw( mwGrams[i], i + 1);
            massGramTableModel.setMs( msGrams[i], i + 1);
            massGramTableModel.setMn( mnGrams[i], i + 1);
            massGramTableModel.setMv( mvGrams[i], i + 1, data.vadose);
            massGramTableModel.setSigma(sigmaGrams[i], i + 1);
         }
         else
         {
            // Zeroed so the gram pie and print show zero for an incomplete constituent.
            mwGrams[i] = msGrams[i] = mnGrams[i] = sigmaGrams[i] = mvGrams[i] = 0.0f;
            massGramTableModel.setMw("Incomplete input", i + 1);
            massGramTableModel.setMs("Incomplete input", i + 1);
            massGramTableModel.setMn("Incomplete input", i + 1);
            massGramTableModel.setMv("Incomplete input", i + 1, data.vadose);
            massGramTableModel.setSigma("Incomplete input", i + 1);
         }

         // fill pie dataset with gram amounts
         pieData = new DefaultPieDataset();
         // Gram pies mirror the mol pies but use gram values, so a heavier constituent's slices
         // keep the same proportions as its mol slices.
         pieData.setValue("Water", new Float(mwGrams[i]));
         pieData.setValue("Soil", new Float(msGrams[i]));
         pieData.setValue("NAPL", new Float(mnGrams[i]));
         if (data.vadose)
            pieData.setValue("Air", new Float(mvGrams[i]));
         // The pie in row 1 is the gram chart for this constituent, and its dataset is kept in
         // printPieData[1].
         piePlot[1][i].setDataset(pieData);
         printPieData[1][i] = pieData;
      }

      // calculate mass concentrations
      for (i = 0; i < 3; i++)
         if (data.dataComplete[i])
         {
            // Grams times 1000 gives mg, divided by litres of water. Example: 89.1 × 1000 / 150 ≈
            // 594 mg/L, equal to cw × mWt × 1000.
            massConcW[i] = mwGrams[i] * 1000.0f / vw;
            // Soil is per kilogram of soil: about 950 g × 1000 / 1600 ≈ 594 mg/kg when kd is 1.
            massConcS[i] = msGrams[i] * 1000.0f / xs;
            // NAPL mass concentration uses the same NAPL volume as the mol version, vNaplVc × vc
            // litres.
            massConcN[i] = mnGrams[i] * 1000.0f / (data.vNaplVc * data.vc);

            concMassTableModel.setConcw(massConcW[i], i + 1);
            concMassTableModel.setConcs(massConcS[i], i + 1);
            concMassTableModel.setConcn(massConcN[i], i + 1);
         }
         else
         {
            massConcW[i] = massConcS[i] = massConcN[i] = 0.0f;

            concMassTableModel.setConcw("Incomplete input", i + 1);
            concMassTableModel.setConcs("Incomplete input", i + 1);
            concMassTableModel.setConcn("Incomplete input", i + 1);
         }

      // calculate column widths
      calcColumnWidths(soilTable);
      // Widths are recomputed after every solve because new values can be wider or narrower than
      // the old ones.
      calcColumnWidths(naplTable);
      calcColumnWidths(chemTable);
      calcColumnWidths(calc1Table);
      calcColumnWidths(calc2Table);
      calcColumnWidths(coeffTable);
      calcColumnWidths(eqTable);
      calcColumnWidths(massMolTable);
      calcColumnWidths(massGramTable);
      calcColumnWidths(molFractTable);
      calcColumnWidths(concMassTable);
      calcColumnWidths(concMolTable);

      // Only tables are repainted here. Callers that also need charts or tab panes redrawn, such
      // as tableChanged and actionPerformed, follow solve with repaintAll.
      repaintTables();

   }

   //**********************************************************************
   /** Calculates column widths for a table, based on the contents.
    *
    *  All rows are scanned for the maximum preferred width and the size of
    *  the header.  The column width is set to the maximum of these
    *  two numbers.
    *
    */
   void calcColumnWidths(JTable table)
   {
    // The header may be null, and then only cell contents decide each width.
    JTableHeader tableHeader = table.getTableHeader();
    TableCellRenderer headerRenderer = null;
    TableColumnModel columnModel = table.getColumnModel();
    TableModel tableModel = table.getModel();
    Dimension preferredSize;
    int row, column, ncols, width, totalWidth = 0;
    // Rows come from the model, so every row counts, not only the visible ones.
    int rowLimit = tableModel.getRowCount();

    // The header's default renderer is the fallback for columns without their own header renderer;
    // only the chem table sets its own.
    if (tableHeader != null)
      headerRenderer = tableHeader.getDefaultRenderer();

    // Columns are walked from last to first. The order does not change the result, because each
    // width is independent and totalWidth is a sum.
    ncols = columnModel.getColumnCount();
    for (column = ncols - 1; column >= 0; column--)
    {
     // The model index reads values, while the view index is what the renderers receive as the
     // column argument.
     TableColumn tableColumn = columnModel.getColumn(column);
     int columnModelIndex = tableColumn.getModelIndex();
     TableCellRenderer cellRenderer;
     Component component;

     // Initialize the width with the size of the header value.
     TableCellRenderer renderer = tableColumn.getHeaderRenderer();
     // A column's own header renderer takes precedence over the header's default.
     if (renderer == null)
      renderer = headerRenderer;
     // With no renderer at all, width starts at -1, meaning not yet measured.
     if (renderer != null)
     {
      // Row -1 tells the renderer it is drawing a header, not a cell.
      component = renderer.getTableCellRendererComponent(table,
          tableColumn.getHeaderValue(), false, false, -1, column);
      width = component.getPreferredSize().width;
     }
     else
      width = -1;

     // Now loop through rows and take the biggest preferred width
     cellRenderer = tableColumn.getCellRenderer();
     // Without a column renderer, the table's default renderer for the model's column class is
     // used.
     if (cellRenderer == null)
      cellRenderer = table.getDefaultRenderer(
         tableModel.getColumnClass(columnModelIndex));

     // Every cell is rendered off screen to measure its preferred width, and the widest value or
     // header wins.
     if (cellRenderer != null)
     {
      for (row = rowLimit - 1; row >= 0; row--)
      {
       Object cellValue = tableModel.getValueAt(row, columnModelIndex);

       component = cellRenderer.getTableCellRendererComponent(
          table, cellValue, false, false, row, column);

       // Example: a header 60 pixels wide and cells of 45, 72 and 50 pixels give a width of 72.
       width = Math.max(width, component.getPreferredSize().width);
      }
     }

     // A column whose width was never measured keeps its current preferred width.
     if (width >= 0)
      tableColumn.setPreferredWidth(width);

     // The total includes unmeasured columns at their existing width.
     totalWidth += tableColumn.getPreferredWidth();
    }

    // Adds one column margin per column. Example: widths 120, 90 and 90 with a margin of 1 give a
    // viewport width of 303.
    width = totalWidth + ncols * columnModel.getColumnMargin();

    // Only the width of the preferred viewport size changes; its height is kept.
    preferredSize = table.getPreferredScrollableViewportSize();
    preferredSize.width = width;
    table.setPreferredScrollableViewportSize(preferredSize);
    // Spreads any difference between the table's current width and the preferred widths across all
    // columns.
    table.sizeColumnsToFit(-1);

    // The header is repainted so new header widths appear at once, even when no data cell changed.
    if (tableHeader != null)
     tableHeader.repaint();
 }

   //**********************************************************************
   void buildConstraints(GridBagConstraints constraints, int anchor,
                         int fill, int gridx, int gridy, int gridWidth,
                         int gridHeight, int ripadx, int ripady,
                         Insets insets, double rweightx, double rweighty)
   {
      // Copies each argument onto the shared constraints object, overwriting every field, so no
      // setting leaks between components. The ripadx, ripady, rweightx and rweighty parameters map
      // onto ipadx, ipady, weightx and weighty.
      constraints.anchor = anchor;
      constraints.fill = fill;
      constraints.gridx = gridx;
      constraints.gridy = gridy;
      constraints.gridwidth = gridWidth;
      constraints.gridheight = gridHeight;
      constraints.ipadx = ripadx;
      constraints.ipady = ripady;
      constraints.insets = insets;
      constraints.weightx = rweightx;
      constraints.weighty = rweighty;
   }

   //**********************************************************************
   // Methods to fetch tables for renderer and editor
   //**********************************************************************

   //**********************************************************************
   FugacityData getFugacityData()
   {
      // Returns the object loaded most recently. loadModel replaces it, so a reference fetched
      // before a reload still points at the previous model.
      return data;
   }

   //**********************************************************************
   JTable getSoilTable()
   {
      return soilTable;
   }

   //**********************************************************************
   JTable getNAPLTable()
   {
      return naplTable;
   }

   //**********************************************************************
   JTable getChemTable()
   {
      return chemTable;
   }

   //**********************************************************************
   JTable getMolFractTable()
   {
      return molFractTable;
   }

   //**********************************************************************
   ChemTableModel getChemTableModel()
   {
      return chemTableModel;
   }

   //**********************************************************************
   // Methods for listeners
   //**********************************************************************

   //**********************************************************************
   /** Listens for change in input table models.
    *
    */
   public void tableChanged(TableModelEvent tme)
   {
      // recalculate and redisplay if table model value is changed
      // (unless the sample file is being loaded)
      if (sampleLoaded && (tme.getType() == TableModelEvent.UPDATE))
      {
         // Only UPDATE events count, so inserts or deletes in the input models do not recalculate.
         // solve refills the outputs, and repaintAll redraws charts and tab panes that solve does
         // not repaint.
         solve();
         repaintAll();
      }
   }

   //**********************************************************************
   /** Listens for typing of Enter key.
    *
    * Saves the text of the edited text field into the model data.
    */
   public void actionPerformed(ActionEvent ae)
   {
      // One listener serves both text fields and both radio buttons, so the source decides which
      // branch runs.
      Object field = ae.getSource();

      // The text branches only store the text; the description and student name take no part in
      // solve, so nothing is recalculated.
      if (field instanceof JTextField)
      {
         if (field == descrText)
            data.modelDescr = descrText.getText();
         else if (field == studentText)
            data.studentName = studentText.getText();
      }
      else if ((field == vadoseButton) || (field == saturatedButton))
      {
         // Henry's constant is required in the vadose zone, so a constituent without it becomes
         // incomplete there; then recalculate and redisplay as tableChanged does.
         data.vadose = vadoseButton.isSelected();
         // checkKhComplete runs only when the vadose zone is selected; the saturated zone does not
         // use Henry's constant.
         if (data.vadose)
            chemTableModel.checkKhComplete();
         // solve reads data.vadose, so the flag must be stored first.
         solve();
         repaintAll();
      }
   }

   //**********************************************************************
   /**  Stops cell editing when the selected input tab changes.
    */
   public void stateChanged(ChangeEvent ce)
   {
      // Because every column shares one editor, this single call commits or ends whichever cell is
      // being edited when the tab changes.
      cellEditor.stopCellEditing();
   }

   //**********************************************************************
   /**  Renames a constituent when its chem table header is right-clicked.
    */
   public void mouseClicked(MouseEvent me)
   {
      // mouseClicked reacts only to right-clicks, which MouseEvent reports as BUTTON3.
      Object source = me.getSource();

      // Only the chem header is registered, but the source check keeps other header clicks out if
      // more listeners are added.
      if ((source instanceof JTableHeader) && (source == chemTableHeader)
          && (me.getButton() == MouseEvent.BUTTON3))
      {
         // columnAtPoint returns -1 outside any column, which the range test below rejects.
         int column = chemTableHeader.columnAtPoint(me.getPoint());

         // allow renaming of chem constituents by selecting header
         if (column >= 1 && column <= 3)
         {
            // Header columns 1 to 3 map to constituents 0 to 2, so clicking the third data column,
            // column 3, renames constituent 2.
            renameConstituent(column - 1);
            // solve runs even when the rename was cancelled or rejected, and it refreshes the
            // tables but not the charts through repaintAll.
            solve();
         }
      }
   }

   /**
    * The remaining MouseListener methods are required by the interface and do nothing.
    */
   public void mousePressed(MouseEvent me)  {}
   public void mouseReleased(MouseEvent me) {}
   public void mouseEntered(MouseEvent me)  {}
   public void mouseExited(MouseEvent me)   {}

   //**********************************************************************
   //    Methods related to interpreting changes in user input
   //**********************************************************************

   //**********************************************************************
   void renameConstituent(int whichConstituent)
   {
      // display input dialog to allow renaming of a constituent
      String newName = JOptionPane.showInputDialog(fugacityParent,
                                                   "Enter new constituent name");
      // A null name means the dialog was cancelled, and nothing changes.
      if (newName != null)
      {
         // check for a duplicate names
         for (int i = 0; i < 3; i++)
            if (newName.equals(data.constituentName[i]))
            {
               // All three names are checked, including the one being renamed, so entering the
               // constituent's current name is rejected as a duplicate.
               errorPane.setMessage("Constituent name already exists");
               Toolkit.getDefaultToolkit().beep();
               errorPane.createDialog(fugacityParent, "Invalid Input")
                   .setVisible(true);
               // A rejected name leaves every header, title and property unchanged.
               return;
            }

         // set the new constituent name in data structure
         data.constituentName[whichConstituent] = newName;

         // update all tables needing constituent names
         setConstituentHeaders(chemTable, 1, 3);
         // Same header refresh as loadModel: columns 1 to 3 of each constituent table take the new
         // names.
         setConstituentHeaders(calc2Table, 1, 3);
         setConstituentHeaders(coeffTable, 1, 3);
         setConstituentHeaders(eqTable, 1, 3);
         setConstituentHeaders(massGramTable, 1, 3);
         setConstituentHeaders(massMolTable, 1, 3);
         setConstituentHeaders(molFractTable, 1, 3);
         setConstituentHeaders(concMassTable, 1, 3);
         setConstituentHeaders(concMolTable, 1, 3);

         // update titles of all charts
         setChartTitles();

         // update bar chart
         barChartDataset.setCategories(data);

         // open dialog asking if existing fields are to be retained
         Toolkit.getDefaultToolkit().beep();
         // The property question comes after the name is already stored, so the rename sticks
         // whatever the answer.
         int option = JOptionPane.showConfirmDialog(
             fugacityParent, "Retain current constituent properties?",
             "Select an Option", JOptionPane.YES_NO_OPTION);
         // Only NO clears the constituent's properties. YES and closing the dialog both fall to
         // default and keep the values.
         switch (option)
         {
               // discard the properties of the renamed constituent
             case JOptionPane.NO_OPTION:
                // Clearing the properties can make the constituent incomplete; the solve that
                // mouseClicked runs next then shows "Incomplete input" for it.
                chemTableModel.resetDataValues(whichConstituent);
                break;
             default:
                break;
         }
      }
   }

   //**********************************************************************
   /** Sets the constituent names as headers of the given table columns.
    *
    */
   void setConstituentHeaders(JTable table, int startColumn, int endColumn)
   {
      // Maps model columns startColumn to endColumn onto constituent names starting at index 0.
      int viewColumn;

      for (int i = startColumn; i <= endColumn; i++)
      {
         // The model index is converted to a view index before the column is fetched, so the right
         // header changes even if view and model order differ.
         viewColumn = table.convertColumnIndexToView(i);
         TableColumn col = table.getColumnModel().getColumn(viewColumn);

         // Example: with startColumn 1, model column 3 takes constituentName[2]. The range may
         // span at most three columns, because there are three names.
         col.setHeaderValue(data.constituentName[i - startColumn]);
      }
   }

   //**********************************************************************
   /** Sets the pie chart titles to the constituent names.
    *
    */
   void setChartTitles()
   {
      // Title 0 of each pie is the TextTitle created by createPieChart. Both the mol and gram pies
      // of constituent j take name j.
      for (int i = 0; i < 2; i++)
         for (int j = 0; j < 3; j++)
            ((TextTitle)pieChart[i][j].getTitle(0)).setText(data.constituentName[j]);
   }

   //**********************************************************************
   /** Redisplays all the data entered in the input and output tables
    *
    */
   void repaintTables()
   {
      // redisplay input tables
      soilTable.repaint();
      // Repaints the three input tables and the nine output tables; neither the charts nor the tab
      // panes are included.
      naplTable.repaint();
      chemTable.repaint();

      // redisplay output tables
      calc1Table.repaint();
      calc2Table.repaint();
      coeffTable.repaint();
      eqTable.repaint();
      massMolTable.repaint();
      massGramTable.repaint();
      molFractTable.repaint();
      concMassTable.repaint();
      concMolTable.repaint();

   }

   //**********************************************************************
   /** Redisplays all the data entered in the input table
    *
    */
   void repaintAll()
   {
      // redisplay the soil table header and the zone panel
      soilTable.getTableHeader().resizeAndRepaint();
      // resizeAndRepaint also re-lays out the soil header, not only repaints it.
      zonePanel.repaint();

      // The spacer, tab panes, pie panels, chart panels and bar chart are all repainted so every
      // visible region reflects the latest solve.
      emptyPanel.repaint();

      // redisplay the input and output tables
      repaintTables();

      // redisplay the tabbed panes containing the tables
      propertiesTabbedPane.repaint();
      outputTabbedPane.repaint();

      // redisplay all the charts
      for (int i = 0; i < 2; i++)
      {
         piePanel[i].repaint();
         pieScrollPane[i].repaint();
         for (int j = 0; j < 3; j++)
            pieChartPanel[i][j].repaint();
      }

      barChartPanel.repaint();
      chartsTabbedPane.repaint();

   }

   //**********************************************************************
   /** Round a double to a given decimal place.
    *
    * @param x double value
    * @param maxDecimalPlaces number of decimal places
    */
   static double round(double x, int maxDecimalPlaces)
   {
      // Rounds half upward at the given number of decimal places; a negative count returns x
      // unchanged.
      double p;
      int pow10;
      if (maxDecimalPlaces < 0)
         return x;
      else
         pow10 = 1;
      // Builds 10 to the power of maxDecimalPlaces as an int, so 2 places gives 100 and 0 places
      // gives 1.
      int i = 0;
      while (i < maxDecimalPlaces)
      {
         pow10 *= 10;
         i++;
      }
      p = pow10;
      // Adding 0.5 before floor rounds halves toward positive infinity: round(2.5, 0) is 3.0,
      // while round(-2.5, 0) is -2.0.
      return Math.floor(x * p + 0.5) / p;
   }

   //**********************************************************************
   /** Round a float to a given decimal place.
    *
    * @param x float value
    * @param maxDecimalPlaces number of decimal places
    */
   static float round(float x, int maxDecimalPlaces)
   {
      // Same rounding as the double version, used by print so each value prints at a fixed
      // precision.
      float p;
      int pow10;
      if (maxDecimalPlaces < 0)
         return x;
      else
         pow10 = 1;
      int i = 0;
      while (i < maxDecimalPlaces)
      {
         pow10 *= 10;
         i++;
      }
      p = pow10;
      // The floor runs in double and is cast to float before the division. Example:
      // round(0.0076113f, 6) gives 7611.3 + 0.5, floored to 7611, over 1000000, so 0.007611.
      return (float)Math.floor(x * p + 0.5) / p;
   }

   //**********************************************************************
   //    Methods related to displaying error messages
   //**********************************************************************
   //**********************************************************************
   // Method to display a generic error message
   void invalidInput()
   {
      // The message is reset to errorMsg because the shared pane may still hold text from
      // renameConstituent or another overload.
      errorPane.setMessage(errorMsg);
      Toolkit.getDefaultToolkit().beep();
      errorPane.createDialog(fugacityParent, "Invalid Input").setVisible(true);
   }

   //**********************************************************************
   void invalidInput(FugacityTableModel tableModel)
   {
      // select the tab containing the offending table
      if (tableModel == soilTableModel)
         propertiesTabbedPane.setSelectedComponent(soilScrollPane);
      else if (tableModel == naplTableModel)
         propertiesTabbedPane.setSelectedComponent(naplScrollPane);
      else if (tableModel == chemTableModel)
         propertiesTabbedPane.setSelectedComponent(chemScrollPane);

      // display generic error message
      errorPane.setMessage(errorMsg);
      // Same generic dialog as the no-argument form, shown after the tab holding the rejected
      // table has been brought forward.
      Toolkit.getDefaultToolkit().beep();
      errorPane.createDialog(fugacityParent, "Invalid Input").setVisible(true);
   }

   //**********************************************************************
   void invalidInput(String message)
   {
      // Like the generic form, but with the caller's text; the next generic call resets it.
      errorPane.setMessage(message);
      Toolkit.getDefaultToolkit().beep();
      errorPane.createDialog(fugacityParent, "Invalid Input").setVisible(true);
   }

   //**********************************************************************
   void invalidInput(String message, FugacityTableModel tableModel)
   {
      // select the tab containing the offending table
      if (tableModel == soilTableModel)
         propertiesTabbedPane.setSelectedComponent(soilScrollPane);
      else if (tableModel == naplTableModel)
         propertiesTabbedPane.setSelectedComponent(naplScrollPane);
      else if (tableModel == chemTableModel)
         propertiesTabbedPane.setSelectedComponent(chemScrollPane);

      // Combines both: the input tab is selected first, then the caller's message is shown.
      errorPane.setMessage(message);
      Toolkit.getDefaultToolkit().beep();
      errorPane.createDialog(fugacityParent, "Invalid Input").setVisible(true);
   }

   //**********************************************************************
   // Methods related to printing
   //**********************************************************************
   void print(JSObject browserObject)
   {
      // Builds HTML for the inputs and the solution of the latest solve, writes it line by line
      // through the page's writePrintWindow function, then opens a fresh bar chart frame.
      String zone;

      // The zone text goes into the zone table of the printout.
      if (data.vadose)
         zone = "Vadose zone";
      else
         zone = "Saturated zone";

      // Save model description and student name
      data.modelDescr = descrText.getText();
      // Copying both text fields here picks up text typed without pressing Enter, which
      // actionPerformed would not have stored.
      data.studentName = studentText.getText();

      // put information into print window
      String[] modelDescrLines = {"<p align=\"left\"><font size=\"5\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
                                 data.modelDescr + "</font></p>",
                                 "<p align=\"left\">&nbsp;</p>"};

      // Header blocks use leading non-breaking spaces to indent their titles.
      String[] inputHeaderLines = {"<p align=\"left\"><font size=\"4\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
                                   "Input Parameters</font></p>"};

      // Every value block repeats the same centred 80-percent-wide table markup with the value
      // concatenated in.
      String[] modelDescrRows = {"<p>&nbsp;</p>",
                                 "<div align=\"center\">",
                                 "   <center>",
                                 "   <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                                 "     <tr>",
                                 "       <td width=\"50%\">Model Description:</td>",
                                 "       <td width=\"50%\"><font size=\"2\">" + data.modelDescr + "</font></td>",
                                 "     </tr>",
                                 "   </table>",
                                 "   </center>",
                                 " </div>"};

      String[] studentRows = {"<p>&nbsp;</p>",
                              "<div align=\"center\">",
                              "   <center>",
                              "   <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                              "     <tr>",
                              "       <td width=\"50%\">Student Name:</td>",
                              "       <td width=\"50%\"><font size=\"2\">" + data.studentName + "</font></td>",
                              "     </tr>",
                              "   </table>",
                              "   </center>",
                              " </div>"};

      String[] zoneRows = {"<p>&nbsp;</p>",
                           "<div align=\"center\">",
                           "   <center>",
                           "   <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                           "     <tr>",
                           "       <td width=\"50%\">Relation to water table:</td>",
                           "       <td width=\"50%\"><font size=\"2\">" + zone + "</font></td>",
                           "     </tr>",
                           "   </table>",
                           "   </center>",
                           " </div>"};

      // Written only in the vadose zone, by the branch that checks data.vadose further down;
      // soilRows carries the temperature in both zones.
      String[] tempRows = {" <div align=\"center\">",
                           "   <center>",
                           "   <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                           "     <tr>",
                           "       <td width=\"50%\">Temperature (Degrees Centigrade):</td>",
                           "       <td width=\"50%\"><font size=\"2\">" + Float.toString(data.tSoil) + "&nbsp;&deg" + "</font></td>",
                           "     </tr>",
                           "   </table>",
                           "   </center>",
                           " </div>"};

      // Soil inputs are printed straight from data with Float.toString, so they are not rounded.
      String[] soilRows = {"<p>&nbsp;</p>",
                           "<div align=\"center\">",
                           "<table border=\"0\" width=\"80%\" cellpadding=\"4\">",
                           "<tr>",
                           "  <td width=\"60%\" colspan=\"2\">General Soil Properties:</td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Porosity (n)</font></td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.n) + "</font></td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Fraction of organic Carbon (f<sub>OC</sub></font>)</td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.foc) + " decimal fraction" + "</font></td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Water saturation ratio (<font face=\"Symbol\">q</font>)</font></td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.theta) + "</font></td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Control volume size(V<sub>C</sub>)</font></td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.vc) + " L</font></td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Bulk density (<font face=\"Symbol\">r</font><sub>bulk</sub>)</font></td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.rho) + " kg/L" + "</font></td>",
                           "</tr>",
                           "<tr>",
                           "  <td width=\"30%\"><font size=\"2\">Temperature</font></td>",
                           "  <td width=\"70%\"><font size=\"2\">" + Float.toString(data.tSoil) + "&nbsp;&deg C" + "</font></td>",
                           "</tr>",
                           "</table>",
                           "</center></div>"};

      String[] naplRows = {"<p>&nbsp;</p>",
                           "<div align=\"center\">",
                           " <table border=\"0\" width=\"80%\" cellpadding=\"4\">",
                           "   <tr>",
                           "     <td width=\"53%\" colspan=\"2\">Non-Aqueous Phase Liquid (NAPL) Properties:</td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"19%\"><font size=\"2\">Molecular weight of NAPL (MW<sub>NAPL</sub>)</font></td>",
                           "     <td width=\"34%\"><font size=\"2\">" + Float.toString(data.mwNapl) + " g/mol" + "</font></td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"19%\"><font size=\"2\">Residual Loading (V<sub>NAPL</sub>/V<sub>C</sub>)</font></td>",
                           "     <td width=\"34%\"><font size=\"2\">" + Float.toString(data.vNaplVc) + " L/L" + "</font></td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"19%\"><font size=\"2\">NAPL Density (<font face=\"Symbol\">r</font><sub>NAPL</sub>)</font></td>",
                           "     <td width=\"34%\"><font size=\"2\">" + Float.toString(data.rhoNapl) + " kg/L" + "</font></td>",
                           "   </tr>",
                           " </table>",
                           " </div>"};
      // The chemical inputs go through chemProperty, so a negative value prints as UNDEFINED
      // instead of a number.
      String[] chemRows = {"<p>&nbsp;</p>",
                           "<div align=\"center\">",
                           " <center>",
                           " <table border=\"0\" width=\"80%\" cellpadding=\"4\">",
                           "   <tr>",
                           "     <td width=\"100%\" colspan=\"4\">Properties of NAPL Constituents:</td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"25%\"></td>",
                           "   </center>",
                           "   <td width=\"25%\">",
                           "     <p align=\"left\">" + data.constituentName[0] + "</td>",
                           "   <td width=\"25%\">",
                           "     <p align=\"left\">" + data.constituentName[1] + "</td>",
                           "   <td width=\"25%\">",
                           "     <p align=\"left\">" + data.constituentName[2] + "</td>",
                           " </tr>",
                           " <center>",
                           " <tr>",
                           "   <td width=\"25%\"><font size=\"2\">Molecular weight</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.mWt[0]) + " g/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.mWt[1]) + " g/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.mWt[2]) + " g/mol" + "</font></td>",
                           " </tr>",
                           " <tr>",
                           "   <td width=\"25%\"><font size=\"2\">Intrinsic solubility</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.s0[0]) + " mg/L" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.s0[1]) + " mg/L" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.s0[2]) + " mg/L" + "</font></td>",
                           " </tr>",
                           " <tr>",
                           "   <td width=\"25%\"><font size=\"2\">K<sub>OC</sub></font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.koc[0]) + " L/kg</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.koc[1]) + " L/kg</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.koc[2]) + " L/kg</font></td>",
                           " </tr>",
                           " <tr>",
                           "   <td width=\"25%\"><font size=\"2\">Mole Fraction in NAPL</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.x0[0]) + " mol/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.x0[1]) + " mol/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.x0[2]) + " mol/mol" + "</font></td>",
                           " </tr>",
                           " <tr>",
                           "   <td width=\"25%\"><font size=\"2\">Henrys constant</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.kH[0]) + " L-atm/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.kH[1]) + " L-atm/mol" + "</font></td>",
                           "   <td width=\"25%\"><font size=\"2\">" + chemProperty(data.kH[2]) + " L-atm/mol" + "</font></td>",
                           " </tr>",
                           " </table>",
                           " </center>",
                           " </div>"};

      // Separates the input section from the solution section with empty paragraphs before the
      // Solution title.
      String[] solutionHeaderLines = {" <p align=\"left\">&nbsp;</p>",
                                      " <p align=\"left\">&nbsp;</p>",
                                      " <p align=\"left\"></p>",
                                      " <p align=\"left\"><font size=\"4\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
                                      " Solution</font></p>"};

      // Prints the control-volume quantities unrounded and the NAPL mass in grams, then koc, kd
      // and mt0 rounded to 2 places. Unlike the on-screen table, mt0 is printed in mol.
      String[] calcRows = {" <div align=\"center\">",
                           " <center>",
                           " <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                           "   <tr>",
                           "     <td width=\"100%\" colspan=\"2\">Calculations:</td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"50%\"><font size=\"2\">Volume of water in control volume (V<sub>W</sub>)</font></td>",
                           "     <td width=\"50%\"><font size=\"2\">" + Float.toString(vw) + " L</font></td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"50%\"><font size=\"2\">Mass of soil in control volume&nbsp; (X<sub>S</sub>)</font></td>",
                           "     <td width=\"50%\"><font size=\"2\">" + Float.toString(xs) + " kg</font></td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"50%\"><font size=\"2\">Mass of NAPL in control volume (X<sub>NAPL</sub>)</font></td>",
                           "     <td width=\"50%\"><font size=\"2\">" + Float.toString(xNapl * data.mwNapl) + " </font><font size=\"2\">grams</font></td>",
                           "   </tr>",
                           "   <tr>",
                           "     <td width=\"50%\"><font size=\"2\">Volume of air in control volume (V<sub>V</sub>)</font></td>",
                           "     <td width=\"50%\"><font size=\"2\">" + Float.toString(vv) + " L</font></td>",
                           "   </tr>",
                           " </table>",
                           " </center>",
                           " </div>",
                           " <br>",
                           " <div align=\"center\">",
                           "   <center>",
                           "   <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                           "     <tr>",
                           "       <td width=\"15%\"></td>",
                           "   <td width=\"23%\">",
                           "     <p align=\"left\">" + data.constituentName[0] + "</td>",
                           "   <td width=\"24%\">",
                           "     <p align=\"left\">" + data.constituentName[1] + "</td>",
                           "   <td width=\"38%\">",
                           "     <p align=\"left\">" + data.constituentName[2] + "</td>",
                           "     </tr>",
                           "     <tr>",
                           "       <td width=\"15%\"><font size=\"2\">K<sub>OC</sub></font></td>",
                           "       <td width=\"23%\"><font size=\"2\">" + Float.toString(round(data.koc[0], 2)) + " L/kg</font></td>",
                           "       <td width=\"24%\"><font size=\"2\">" + Float.toString(round(data.koc[1], 2)) + " L/kg</font></td>",
                           "       <td width=\"38%\"><font size=\"2\">" + Float.toString(round(data.koc[2], 2)) + " L/kg</font></td>",
                           "     </tr>",
                           "     <tr>",
                           "       <td width=\"15%\"><font size=\"2\">K<sub>d</sub></font></td>",
                           "       <td width=\"23%\"><font size=\"2\">" + Float.toString(round(kd[0], 2)) + " L/kg</font></td>",
                           "       <td width=\"24%\"><font size=\"2\">" + Float.toString(round(kd[1], 2)) + " L/kg</font></td>",
                           "       <td width=\"38%\"><font size=\"2\">" + Float.toString(round(kd[2], 2)) + " L/kg</font></td>",
                           "     </tr>",
                           "     <tr>",
                           "       <td width=\"15%\"><font size=\"2\">Total mass added</font></td>",
                           "       <td width=\"23%\"><font size=\"2\">" + Float.toString(round(mt0[0], 2)) + " mol</font></td>",
                           "       <td width=\"24%\"><font size=\"2\">" + Float.toString(round(mt0[1], 2)) + " mol</font></td>",
                           "       <td width=\"38%\"><font size=\"2\">" + Float.toString(round(mt0[2], 2)) + " mol</font></td>",
                           "     </tr>",
                           "   </table>",
                           "   </center>",
                           " </div>"};

      // Coefficients are rounded to 6 places; an incomplete constituent prints 0.0, because solve
      // zeroed its arrays.
      String[] coeffRows = {"<p>&nbsp;</p>",
                            "<div align=\"center\">",
                            "  <center>",
                            "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                            "    <tr>",
                            "      <td width=\"100%\" colspan=\"4\">Coefficients:</td>",
                            "    </tr>",
                            "    <tr>",
                            "      <td width=\"12%\"></td>",
                            "    <td width=\"23%\">",
                            "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                            "    <td width=\"25%\">",
                            "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                            "    <td width=\"50%\">",
                            "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                            "    </tr>",
                            "    <tr>",
                            "      <td width=\"12%\"><font size=\"2\">Equilibrium Concentration in Water</font></td>",
                            "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(cw[0], 6)) + " mol/L</font></td>",
                            "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(cw[1], 6)) + " mol/L</font></td>",
                            "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(cw[2], 6)) + " mol/L</font></td>",
                            "    </tr>",
                            "    <tr>",
                            "      <td width=\"12%\"><font size=\"2\">Equilibrium Concentration in Soil</font></td>",
                            "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(cs[0], 6)) + " mol/kg</font></td>",
                            "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(cs[1], 6)) + " mol/kg</font></td>",
                            "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(cs[2], 6)) + " mol/kg</font></td>",
                            "    </tr>",
                            "    <tr>",
                            "      <td width=\"12%\"><font size=\"2\">Equilibrium Mol Fraction</font></td>",
                            "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(x[0], 6)) + " mol/mol</font></td>",
                            "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(x[1], 6)) + " mol/mol</font></td>",
                            "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(x[2], 6)) + " mol/mol</font></td>",
                            "    </tr>",
                            "    <tr>",
                            "      <td width=\"12%\"><font size=\"2\">Equilibrium Concentration in Air</font></td>",
                            "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(cv[0], 6)) + " mol/L</font></td>",
                            "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(cv[1], 6)) + " mol/L</font></td>",
                            "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(cv[2], 6)) + " mol/L</font></td>",
                            "    </tr>",
                            "  </table>",
                            "  </center>",
                            "</div>"};

      // Total mass is rounded to 3 places and the relative error to 8, so rounding-level errors
      // remain visible.
      String[] eqRows = {"<p>&nbsp;</p>",
                         "<div align=\"center\">",
                         " <center>",
                         "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                         "    <tr>",
                         "      <td width=\"100%\" colspan=\"4\">Equations:</td>",
                         "    </tr>",
                         "    <tr>",
                         "      <td width=\"12%\"></td>",
                         "    <td width=\"23%\">",
                         "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                         "    <td width=\"25%\">",
                         "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                         "    <td width=\"50%\">",
                         "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                         "    </tr>",
                         "    <tr>",
                         "      <td width=\"12%\"><font size=\"2\">Equilibrium Total Mass</font></td>",
                         "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mt[0], 3)) + " mol</font></td>",
                         "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mt[1], 3)) + " mol</font></td>",
                         "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mt[2], 3)) + " mol</font></td>",
                         "    </tr>",
                         "    <tr>",
                         "      <td width=\"12%\"><font size=\"2\">Error</font></td>",
                         "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(error[0], 8)) + " </font></td>",
                         "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(error[1], 8)) + " </font></td>",
                         "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(error[2], 8)) + " </font></td>",
                         "    </tr>",
                         "  </table>",
                         "  </center>",
                         "</div>"};

      // Mols per phase at 6 places. The air row prints 0.0 in the saturated zone, because mv was
      // zeroed there.
      String[] massMolRows = {"<p>&nbsp;</p>",
                              "<div align=\"center\">",
                              "  <center>",
                              "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                              "    <tr>",
                              "      <td width=\"100%\" colspan=\"4\">Mass in each phase (in mols):</td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"></td>",
                              "    <td width=\"23%\">",
                              "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                              "    <td width=\"25%\">",
                              "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                              "    <td width=\"50%\">",
                              "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"><font size=\"2\">Mass in Water</font></td>",
                              "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mw[0], 6)) + " mol</font></td>",
                              "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mw[1], 6)) + " mol</font></td>",
                              "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mw[2], 6)) + " mol</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"><font size=\"2\">Mass in Soil</font></td>",
                              "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(ms[0], 6)) + " mol</font></td>",
                              "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(ms[1], 6)) + " mol</font></td>",
                              "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(ms[2], 6)) + " mol</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"><font size=\"2\">Mass in NAPL</font></td>",
                              "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mn[0], 6)) + " mol</font></td>",
                              "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mn[1], 6)) + " mol</font></td>",
                              "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mn[2], 6)) + " mol</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"><font size=\"2\">Mass in Air</font></td>",
                              "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mv[0], 6)) + " mol</font></td>",
                              "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mv[1], 6)) + " mol</font></td>",
                              "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mv[2], 6)) + " mol</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"12%\"><font size=\"2\">Total</font></td>",
                              "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(sigmaMols[0], 6)) + " mol</td>",
                              "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(sigmaMols[1], 6)) + " mol</td>",
                              "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(sigmaMols[2], 6)) + " mol</td>",
                              "    </tr>",
                              "  </table>",
                              "  </center>",
                              "</div>"};

      // Percentages at 3 places; the total is the sum computed in solve, not a recomputed one.
      String[] molFractRows = {"<p>&nbsp;</p>",
                               "<div align=\"center\">",
                               "  <center>",
                               "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                               "    <tr>",
                               "      <td width=\"100%\" colspan=\"4\">% Mole fraction in each phase:</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"></td>",
                               "    <td width=\"23%\">",
                               "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                               "    <td width=\"25%\">",
                               "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                               "    <td width=\"50%\">",
                               "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Fraction in Water</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(fw[0], 3)) + "</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(fw[1], 3)) + "</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(fw[2], 3)) + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Fraction in Soil</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(fs[0], 3)) + "</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(fs[1], 3)) + "</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(fs[2], 3)) + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Fraction in NAPL</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(fn[0], 3)) + "</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(fn[1], 3)) + "</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(fn[2], 3)) + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Fraction in Air</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(fv[0], 3)) + "</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(fv[1], 3)) + "</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(fv[2], 3)) + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Total</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(sigmaPercent[0], 3)) + "</td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(sigmaPercent[1], 3)) + "</td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(sigmaPercent[2], 3)) + "</td>",
                               "    </tr>",
                               "  </table>",
                               "  </center>",
                               "</div>"};

      // Gram amounts use the same layout and precision as the mol table.
      String[] massGramRows = {"<p>&nbsp;</p>",
                               "<div align=\"center\">",
                               "  <center>",
                               "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                               "    <tr>",
                               "      <td width=\"100%\" colspan=\"4\">Mass in each phase (in grams):</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"></td>",
                               "    <td width=\"23%\">",
                               "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                               "    <td width=\"25%\">",
                               "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                               "    <td width=\"50%\">",
                               "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Mass in Water</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mwGrams[0], 6)) + " grams</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mwGrams[1], 6)) + " grams</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mwGrams[2], 6)) + " grams</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Mass in Soil</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(msGrams[0], 6)) + " grams</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(msGrams[1], 6)) + " grams</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(msGrams[2], 6)) + " grams</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Mass in NAPL</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mnGrams[0], 6)) + " grams</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mnGrams[1], 6)) + " grams</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mnGrams[2], 6)) + " grams</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Mass in Air</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(mvGrams[0], 6)) + " grams</font></td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(mvGrams[1], 6)) + " grams</font></td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(mvGrams[2], 6)) + " grams</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"12%\"><font size=\"2\">Total</font></td>",
                               "      <td width=\"25%\"><font size=\"2\">" + Float.toString(round(sigmaGrams[0], 6)) + " grams</td>",
                               "      <td width=\"26%\"><font size=\"2\">" + Float.toString(round(sigmaGrams[1], 6)) + " grams</td>",
                               "      <td width=\"37%\"><font size=\"2\">" + Float.toString(round(sigmaGrams[2], 6)) + " grams</td>",
                               "    </tr>",
                               "  </table>",
                               "  </center>",
                               "</div>"};
      // Mass-based concentrations in mg/L, mg/kg and mg per litre of NAPL, at 6 places.
      String[] massConcRows = {"<p>&nbsp;</p>",
                               "<div align=\"center\">",
                               "  <center>",
                               "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                               "    <tr>",
                               "      <td width=\"100%\" colspan=\"4\">Concentrations (mass based):</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"18%\"></td>",
                               "    <td width=\"17%\">",
                               "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                               "    <td width=\"25%\">",
                               "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                               "    <td width=\"50%\">",
                               "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"18%\"><font size=\"2\">Concentration in Water</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcW[0], 6)) + " mg/L" + "</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcW[1], 6)) + " mg/L" + "</font></td>",
                               "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(massConcW[2], 6)) + " mg/L" + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"18%\"><font size=\"2\">Concentration in Soil</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcS[0], 6)) + " mg/kg" + "</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcS[1], 6)) + " mg/kg" + "</font></td>",
                               "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(massConcS[2], 6)) + " mg/kg" + "</font></td>",
                               "    </tr>",
                               "    <tr>",
                               "      <td width=\"18%\"><font size=\"2\">Concentration in NAPL</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcN[0], 6)) + " mg/L NAPL" + "</font></td>",
                               "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(massConcN[1], 6)) + " mg/L NAPL" + "</font></td>",
                               "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(massConcN[2], 6)) + " mg/L NAPL" + "</font></td>",
                               "    </tr>",
                               "  </table>",
                               "  </center>",
                               "</div> "};

      // Mol-based concentrations with the same layout as the mass-based block.
      String[] concMolRows = {"<p>&nbsp;</p>",
                              "<div align=\"center\">",
                              "  <center>",
                              "  <table border=\"0\" cellpadding=\"4\" width=\"80%\">",
                              "    <tr>",
                              "      <td width=\"100%\" colspan=\"4\">Concentrations (mol based):</td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"18%\"></td>",
                              "    <td width=\"17%\">",
                              "      <p align=\"left\">" + data.constituentName[0] + "</td>",
                              "    <td width=\"25%\">",
                              "      <p align=\"left\">" + data.constituentName[1] + "</td>",
                              "    <td width=\"50%\">",
                              "      <p align=\"left\">" + data.constituentName[2] + "</td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"18%\"><font size=\"2\">Concentration in Water</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concW[0], 6)) + " mol/L" + "</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concW[1], 6)) + " mol/L" + "</font></td>",
                              "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(concW[2], 6)) + " mol/L" + "</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"18%\"><font size=\"2\">Concentration in Soil</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concS[0], 6)) + " mol/kg" + "</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concS[1], 6)) + " mol/kg" + "</font></td>",
                              "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(concS[2], 6)) + " mol/kg" + "</font></td>",
                              "    </tr>",
                              "    <tr>",
                              "      <td width=\"18%\"><font size=\"2\">Concentration in NAPL</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concN[0], 6)) + " mol/L NAPL" + "</font></td>",
                              "      <td width=\"27%\"><font size=\"2\">" + Float.toString(round(concN[1], 6)) + " mol/L NAPL" + "</font></td>",
                              "      <td width=\"28%\"><font size=\"2\">" + Float.toString(round(concN[2], 6)) + " mol/L NAPL" + "</font></td>",
                              "    </tr>",
                              "  </table>",
                              "  </center>",
                              "</div> "};

      // Each line becomes a separate JavaScript call, so writePrintWindow must already exist in
      // the hosting page and receives the markup in this order.
      for (int i = 0; i < inputHeaderLines.length; i++)
         browserObject.call("writePrintWindow", inputHeaderLines[i]);

      for (int i = 0; i < modelDescrRows.length; i++)
         browserObject.call("writePrintWindow", modelDescrRows[i]);

      for (int i = 0; i < studentRows.length; i++)
         browserObject.call("writePrintWindow", studentRows[i]);

      for (int i = 0; i < zoneRows.length; i++)
         browserObject.call("writePrintWindow", zoneRows[i]);

      // The temperature block is written only in the vadose zone.
      if (data.vadose)
         for (int i = 0; i < tempRows.length; i++)
            browserObject.call("writePrintWindow", tempRows[i]);

      for (int i = 0; i < soilRows.length; i++)
         browserObject.call("writePrintWindow", soilRows[i]);

      for (int i = 0; i < naplRows.length; i++)
         browserObject.call("writePrintWindow", naplRows[i]);

      for (int i = 0; i < chemRows.length; i++)
         browserObject.call("writePrintWindow", chemRows[i]);

      for (int i = 0; i < solutionHeaderLines.length; i++)
         browserObject.call("writePrintWindow", solutionHeaderLines[i]);

      for (int i = 0; i < calcRows.length; i++)
         browserObject.call("writePrintWindow", calcRows[i]);

      for (int i = 0; i < coeffRows.length; i++)
         browserObject.call("writePrintWindow", coeffRows[i]);

      for (int i = 0; i < eqRows.length; i++)
         browserObject.call("writePrintWindow", eqRows[i]);

      for (int i = 0; i < massGramRows.length; i++)
         browserObject.call("writePrintWindow", massGramRows[i]);

      for (int i = 0; i < massMolRows.length; i++)
         browserObject.call("writePrintWindow", massMolRows[i]);

      for (int i = 0; i < molFractRows.length; i++)
         browserObject.call("writePrintWindow", molFractRows[i]);

      for (int i = 0; i < massConcRows.length; i++)
         browserObject.call("writePrintWindow", massConcRows[i]);

      for (int i = 0; i < concMolRows.length; i++)
         browserObject.call("writePrintWindow", concMolRows[i]);

      // The frame from a previous print is disposed first, so only one print chart frame stays
      // open.
      if (printChartFrame != null)
         printChartFrame.dispose();

      // The frame receives the bar dataset from the latest solve, matching the printed numbers.
      printChartFrame = new FugacityBarChartFrame(this, data, barChartDataset);

   }

   //**********************************************************************
   String chemProperty(float property)
   {
      // A negative property prints as UNDEFINED; zero and positive values print through
      // Float.toString, so 0 appears as 0.0.
      if (property < 0)
         return "UNDEFINED";
      else
         return Float.toString(property);
   }

   //**********************************************************************
   void printCharts()
   {
      // All six pies and the bar chart of the latest solve, in a frame of their own.
      new FugacityChartFrame(this, data, printPieData, barChartDataset);
   }

   //**********************************************************************
   void closePrintChartFrame()
   {
      // Disposes the frame opened by the last print, if any. The field keeps its reference, and
      // print disposes it again before replacing it.
      if (printChartFrame != null)
         printChartFrame.dispose();
   }
}
