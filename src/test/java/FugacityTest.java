/*
 * Main-window tests on the model Default.xml describes. startMain gives a Fugacity that has
 * already solved, and the output tables are found by their model class, with the mol mass table
 * picked by "mol". Tests edit input cells or right-click chem headers, answer any dialogs through
 * answering, and check the re-solved tables and charts against traced numbers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window's jobs, on Default.xml as shipped (vadose zone; Benzene, Toluene, o-Xylene).
 */
public class FugacityTest extends FugacityTestSupport {

	private Fugacity fugacity;
	private JTable calc1, calc2, coeff, massMol, molFract;

	@Before
	public void start() throws Exception {
		fugacity = startMain();
		calc1 = table(fugacity, Calc1TableModel.class, null);
		calc2 = table(fugacity, Calc2TableModel.class, null);
		coeff = table(fugacity, CoeffTableModel.class, null);
		massMol = table(fugacity, MassTableModel.class, "mol");
		molFract = fugacity.getMolFractTable();
	}

	@Test
	public void startSolvesTheModelIntoEveryTableAndChart() throws Exception {
		// Vw = 1000 L x 0.3 x 0.35; Xs = 1.7 kg/L x 1000 L; NAPL = 75 mol x 100 g/mol; Vv = 1000 x 0.35 x 0.7
		assertEquals(105.0, number(calc1, 0, 1), 1e-3);
		assertEquals(1700.0, number(calc1, 1, 1), 1e-3);
		assertEquals(7500.0, number(calc1, 2, 1), 1e-2);
		assertEquals(245.0, number(calc1, 3, 1), 1e-3);
		// Toluene: Kd = 300 L/kg x 0.005; Mt0 = 75 mol x 0.05 x 92.14 g/mol
		assertEquals(1.5, number(calc2, 1, 2), 1e-6);
		assertEquals(345.53, number(calc2, 2, 2), 1e-2);
		// Benzene: x = 0.75 / (S x 105 + 0.415 x S x 1700 + 75), S = 1780 / 78110 mol/L
		assertEquals(0.008024, number(coeff, 2, 1), 2e-6);
		// Benzene's mass in water in mols; pie 0's Water slice below must show the same value.
		assertEquals(0.0192, number(massMol, 0, 1), 2e-6);
		assertEquals(2.525, number(molFract, 0, 1), 2e-3);
		// Row 3 is the air fraction, filled only because Default.xml is in the vadose zone.
		assertEquals(1.382, number(molFract, 3, 1), 2e-3);
		// o-Xylene's fractions sum to 100%.
		assertEquals(100.0, number(molFract, 4, 3), 2e-3);

		List<JFreeChart> charts = charts(fugacity);
		assertEquals(7, charts.size());
		PieDataset pie = ((PiePlot) charts.get(0).getPlot()).getDataset();
		// Four slices, including Air, because the zone is vadose.
		assertEquals(Arrays.asList("Water", "Soil", "NAPL", "Air"), pie.getKeys());
		assertEquals(0.0192, pie.getValue("Water").doubleValue(), 2e-6);
		CategoryDataset bars = ((CategoryPlot) charts.get(6).getPlot()).getDataset();
		assertEquals(Arrays.asList("Water", "Soil", "NAPL", "Air"), bars.getRowKeys());
		assertEquals(Arrays.asList("Benzene", "Toluene", "o-Xylene"), bars.getColumnKeys());
		assertEquals(2.525, bars.getValue("Water", "Benzene").doubleValue(), 2e-3);
	}

	@Test
	public void editingSoilNaplAndChemValuesResolves() throws Exception {
		// theta 0.5 gives Vw = 1000 x 0.5 x 0.35 = 175.
		answering(() -> edit(fugacity.getSoilTable(), 2, 1, "0.5"));
		assertEquals(175.0, number(calc1, 0, 1), 1e-3);
		// A residual loading of 0.02 takes Xnapl from 7500 g to 15000 g.
		answering(() -> edit(fugacity.getNAPLTable(), 1, 1, "0.02"));
		assertEquals(15000.0, number(calc1, 2, 1), 1e-2);
		// Toluene's Koc of 600 gives Kd = 600 x 0.005 = 3.0.
		answering(() -> edit(fugacity.getChemTable(), 2, 2, "600"));
		assertEquals(3.0, number(calc2, 1, 2), 1e-6);
	}

	@Test
	public void aValueThatIsNotAPositiveNumberIsRefused() throws Exception {
		// A non-number and a negative number get the same message in each of the three input
		// tables.
		for (String typed : new String[] {"abc", "-1"}) {
			for (JTable input : new JTable[] {fugacity.getSoilTable(), fugacity.getNAPLTable(), fugacity.getChemTable()}) {
				String before = cell(input, 1, 1);
				assertEquals(Arrays.asList("Must be positive number"),
						answering(() -> edit(input, 1, 1, typed), JOptionPane.OK_OPTION));
				assertEquals(before, cell(input, 1, 1));
			}
		}
		// Refused input must not re-solve with changed values, so the start-up outputs still hold.
		assertEquals(105.0, number(calc1, 0, 1), 1e-3);
		assertEquals(7500.0, number(calc1, 2, 1), 1e-2);
		assertEquals(0.008024, number(coeff, 2, 1), 2e-6);
	}

	@Test
	public void moleFractionAboveOneIsRefusedAndOneLeavesTheOthersNone() throws Exception {
		JTable chem = fugacity.getChemTable();
		// Row 3 is the mole fraction in the NAPL, which must lie between 0 and 1.
		assertEquals(Arrays.asList("Value must be >= 0.0 and <= 1.0"),
				answering(() -> edit(chem, 3, 2, "1.5"), JOptionPane.OK_OPTION));
		assertEquals("0.05", cell(chem, 3, 2));

		// A mole fraction of 1 sets the other two to 0, so Toluene's Mt0 = 75 mol x 1 x 92.14
		// g/mol = 6910.5 g and the others' Mt0 is 0.
		answering(() -> edit(chem, 3, 2, "1"));
		assertEquals(Arrays.asList("0.0", "1.0", "0.0"), Arrays.asList(cell(chem, 3, 1), cell(chem, 3, 2), cell(chem, 3, 3)));
		assertEquals(0.0, number(calc2, 2, 1), 0);
		assertEquals(6910.5, number(calc2, 2, 2), 1e-1);
		assertEquals(0.0, number(calc2, 2, 3), 0);
	}

	@Test
	public void rightClickOnAChemHeaderRenamesTheConstituent() throws Exception {
		// Answering YES keeps the properties, so Toluene's Kd stays 1.5 under the new name.
		assertEquals(Arrays.asList("Enter new constituent name", "Retain current constituent properties?"),
				answering(() -> rightClick(2), "Ethylbenzene", JOptionPane.YES_OPTION));
		for (JTable table : new JTable[] {fugacity.getChemTable(), calc2, coeff, massMol, molFract}) {
			assertEquals("Ethylbenzene", onEdt(() -> table.getColumnModel().getColumn(2).getHeaderValue()));
		}
		List<JFreeChart> charts = charts(fugacity);
		assertEquals("Ethylbenzene", charts.get(1).getTitle().getText());
		assertEquals("Ethylbenzene", ((CategoryPlot) charts.get(6).getPlot()).getDataset().getColumnKey(1));
		assertEquals(1.5, number(calc2, 1, 2), 1e-6);

		// A name already in use is refused, and column 1 keeps Benzene.
		assertEquals(Arrays.asList("Enter new constituent name", "Constituent name already exists"),
				answering(() -> rightClick(1), "Ethylbenzene", JOptionPane.OK_OPTION));
		assertEquals("Benzene", onEdt(() -> fugacity.getChemTable().getColumnModel().getColumn(1).getHeaderValue()));

		// Answering NO drops the old properties. The name still reaches pie 2's title, but column
		// 3 shows Incomplete input in the calc2 and mole fraction tables.
		answering(() -> rightClick(3), "Naphthalene", JOptionPane.NO_OPTION);
		assertEquals("Naphthalene", charts.get(2).getTitle().getText());
		assertEquals("Incomplete input", cell(calc2, 1, 3));
		assertEquals("Incomplete input", cell(molFract, 0, 3));
	}

	private void rightClick(int column) {
		JTableHeader header = fugacity.getChemTable().getTableHeader();
		Rectangle r = header.getHeaderRect(column);
		// A synthetic right-button click 5 px inside the header cell, dispatched straight to the
		// header so no real mouse is needed.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				MouseEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
	}
}
