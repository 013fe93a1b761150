import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import netscape.javascript.JSObject;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The page's jobs, through FugacityApplet as the page calls it, with the page in a folder of the
 * test's own beside a copy of Default.xml.
 */
public class FugacityAppletTest extends FugacityTestSupport {

	/**
	 * Gives each test a folder of its own, deleted afterwards, to act as the page's folder.
	 */
	@Rule
	public TemporaryFolder page = new TemporaryFolder();

	private FugacityApplet applet;
	private Fugacity fugacity;
	private JTable calc1;

	@Before
	public void open() throws Exception {
		// Default.xml is read from the working folder, and the applet resolves files beside the
		// page, so the copy must sit in the page folder.
		Files.copy(new File("Default.xml").toPath(), new File(page.getRoot(), "Default.xml").toPath());
		applet = onEdt(() -> AppletBrowser.open(page.getRoot().toURI().toURL()));
		fugacity = find(applet, Fugacity.class, f -> true).get(0);
		calc1 = table(fugacity, Calc1TableModel.class, null);
	}

	@Test
	public void loadingAnotherModelReplacesInputsHeadersAndOutputs() throws Exception {
		// Plain text replace, so each searched string must appear in Default.xml exactly as
		// written here, or the second model would equal the first.
		String model = new String(Files.readAllBytes(new File("Default.xml").toPath()))
				.replace("<n>0.35</n>", "<n>0.4</n>").replace("Toluene", "Ethylbenzene")
				.replace("Gasoline spill in a sandy soil", "Second model");
		Files.write(new File(page.getRoot(), "second.xml").toPath(), model.getBytes());

		answering(() -> applet.loadModel("second.xml"));
		assertEquals("0.4", cell(fugacity.getSoilTable(), 0, 1));
		// The first text field holds the model description.
		assertEquals("Second model", onEdt(() -> find(fugacity, JTextField.class, t -> true).get(0).getText()));
		assertEquals("Ethylbenzene", onEdt(() -> fugacity.getChemTable().getColumnModel().getColumn(2).getHeaderValue()));
		assertEquals("Ethylbenzene", onEdt(() -> fugacity.getMolFractTable().getColumnModel().getColumn(2).getHeaderValue()));
		// Pie 1 belongs to the second constituent and is titled by its name.
		assertEquals("Ethylbenzene", charts(fugacity).get(1).getTitle().getText());
		// Vw = 1000 L x 0.3 x 0.4
		assertEquals(120.0, number(calc1, 0, 1), 1e-3);
	}

	@Test
	public void aMissingModelFileIsReportedAndTheModelGoesOn() throws Exception {
		// OK_OPTION dismisses the error message, which must name the missing file.
		List<String> messages = answering(() -> applet.loadModel("missing.xml"), JOptionPane.OK_OPTION);
		assertTrue(messages.get(0), messages.get(0).contains("missing.xml"));
		// The previous model stays in place: porosity is still 0.35, so Vw = 1000 x 0.3 x 0.35 =
		// 105.
		assertEquals("0.35", cell(fugacity.getSoilTable(), 0, 1));
		assertEquals(105.0, number(calc1, 0, 1), 1e-3);

		// Editing still re-solves after the failed load: porosity 0.4 gives Vw = 120.
		answering(() -> edit(fugacity.getSoilTable(), 0, 1, "0.4"));
		assertEquals(120.0, number(calc1, 0, 1), 1e-3);
	}

	@Test
	public void printWritesThePageAndOpensTheBarChartFrame() throws Exception {
		onEdt(() -> {
			List<JTextField> fields = find(fugacity, JTextField.class, t -> true);
			// Fields 0 and 1 are the description and the student name.
			fields.get(0).setText("Spill at the depot");
			fields.get(1).setText("A. Student");
			return null;
		});
		String page = String.join("\n", print());
		String[] inOrder = {"Input Parameters", "Spill at the depot", "A. Student", "Vadose zone",
			"Temperature (Degrees Centigrade)", "0.35", "Residual Loading", "Benzene",
			"83.0 L/kg", "Solution", "105.0 L", "7500.0", "Coefficients",
			"Equilibrium Total Mass</font></td>\n      <td width=\"25%\"><font size=\"2\">0.75 mol",
			"Mass in each phase (in grams)",
			"Mass in each phase (in mols)", "% Mole fraction", "Concentrations (mass based)",
			"Concentrations (mol based)", " mol/L NAPL"};
		// Each search starts at the previous match, so the texts must appear in this order, not
		// just somewhere on the page.
		int at = 0;
		for (String text : inOrder) {
			at = page.indexOf(text, at);
			assertTrue(text, at >= 0);
		}
		assertFalse(page.contains("log(L/kg)"));
		assertEquals(1, barChartFrames().size());

		// A second print must reuse the open bar chart frame, not add another.
		print();
		assertEquals(1, barChartFrames().size());
	}

	@Test
	public void printChartsShowsTheSixPiesAndTheBarChartOfTheLatestSolve() throws Exception {
		// Sets Toluene's Koc (chem row 2, column 2) to 600 first, so the charts must show the
		// latest solve rather than the start-up one.
		answering(() -> edit(fugacity.getChemTable(), 2, 2, "600"));
		onEdt(() -> {
			applet.printCharts();
			return null;
		});
		FugacityChartFrame frame = onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				if ((f instanceof FugacityChartFrame) && f.isShowing()) {
					return (FugacityChartFrame) f;
				}
			}
			return null;
		});
		List<JFreeChart> charts = charts(frame);
		// Six pies and the bar chart.
		assertEquals(7, charts.size());
		JTable massMol = table(fugacity, MassTableModel.class, "mol");
		for (int i=0; i<6; i++) {
			double soil = ((PiePlot) charts.get(i).getPlot()).getDataset().getValue("Soil").doubleValue();
			assertTrue(soil > 0);
			// Pie 1 is Toluene's pie in mols; its Soil slice must equal the mol mass table's soil
			// row in Toluene's column.
			if (i == 1) {
				assertEquals(number(massMol, 1, 2), soil, 2e-6);
			}
		}
		// The bar for Soil and Toluene must equal the % mole fraction table's soil row in column
		// 2.
		double bar = ((CategoryPlot) charts.get(6).getPlot()).getDataset().getValue("Soil", "Toluene").doubleValue();
		assertEquals(number(fugacity.getMolFractTable(), 1, 2), bar, 2e-3);
	}

	@Test
	public void stopClosesThePrintFrame() throws Exception {
		print();
		onEdt(() -> {
			applet.stop();
			return null;
		});
		// stop must close the bar chart frame that print opened.
		assertEquals(0, barChartFrames().size());
	}

	private List<String> print() throws Exception {
		List<String> lines = new ArrayList<>();
		JSObject window = new JSObject() {
			public Object call(String method, Object... args) {
				assertEquals("writePrintWindow", method);
				lines.add((String) args[0]);
				return null;
			}
			public Object eval(String s) { throw new AssertionError(s); }
			public Object getMember(String name) { throw new AssertionError(name); }
			public void setMember(String name, Object value) { throw new AssertionError(name); }
			public void removeMember(String name) { throw new AssertionError(name); }
			public Object getSlot(int index) { throw new AssertionError(index); }
			public void setSlot(int index, Object value) { throw new AssertionError(index); }
		};
		onEdt(() -> {
			applet.print(window);
			return null;
		});
		return lines;
	}

	/**
	 * Counts only frames still showing, so a frame that was closed does not count.
	 */
	private List<Frame> barChartFrames() throws Exception {
		return onEdt(() -> {
			List<Frame> frames = new ArrayList<>();
			for (Frame f : Frame.getFrames()) {
				if ((f instanceof FugacityBarChartFrame) && f.isShowing()) {
					frames.add(f);
				}
			}
			return frames;
		});
	}
}
