/*
 * Checks, through the running desktop program, how the zone buttons bring the air phase and
 * Henry's constant in and out, and how a mole fraction of 1 completes a constituent. Before each
 * test, Default.xml is copied with the zone set to saturated and the 6.64 Henry's constant and
 * 0.04 mole fraction set to -1. The copy is loaded through startMain, and the tables are found by
 * their model class. Edits and clicks go through answering, so the event thread is never left
 * stuck in a dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The zone buttons, and a mole fraction of 1 entered last, on a saturated-zone model in which
 * Toluene has no Henry's constant and o-Xylene no mole fraction.
 */
public class ZoneTest extends FugacityTestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Fugacity fugacity;
	private JTable calc1, calc2, massMol, molFract;

	@Before
	public void start() throws Exception {
		// With -1 in place of these values, calc2 shows Incomplete input until they are entered
		// again.
		String model = new String(Files.readAllBytes(new File("Default.xml").toPath()))
				.replace("<zone>vadose</zone>", "<zone>saturated</zone>")
				.replace("<kH>6.64</kH>", "<kH>-1</kH>").replace("<x0>0.04</x0>", "<x0>-1</x0>");
		File file = folder.newFile("saturated.xml");
		Files.write(file.toPath(), model.getBytes());
		fugacity = startMain(file.getPath());
		calc1 = table(fugacity, Calc1TableModel.class, null);
		calc2 = table(fugacity, Calc2TableModel.class, null);
		// The unit "mol" in cell (0, last column) picks this mass table out from other
		// MassTableModel tables.
		massMol = table(fugacity, MassTableModel.class, "mol");
		molFract = fugacity.getMolFractTable();
	}

	@Test
	public void theZoneButtonsBringTheAirPhaseAndHenrysConstantInAndOut() throws Exception {
		assertTrue(onEdt(() -> button("Saturated Zone").isSelected()));
		assertEquals(" ", cell(calc1, 3, 1));
		assertEquals(1.5, number(calc2, 1, 2), 1e-6);

		// With no answers, answering fails if the click opens a dialog, because the action then
		// does not end within 10 seconds.
		answering(() -> button("Vadose Zone").doClick());
		assertEquals(245.0, number(calc1, 3, 1), 1e-3);
		assertEquals(0.010514, number(massMol, 3, 1), 2e-6);
		assertEquals(1.382, number(molFract, 3, 1), 2e-3);
		assertEquals("Incomplete input", cell(calc2, 1, 2));
		answering(() -> edit(fugacity.getChemTable(), 4, 2, "6.64"));
		assertEquals(1.5, number(calc2, 1, 2), 1e-6);
		assertEquals(0.426, number(molFract, 3, 2), 2e-3);

		answering(() -> button("Saturated Zone").doClick());
		assertEquals(" ", cell(calc1, 3, 1));
		assertEquals(" ", cell(massMol, 3, 1));
		assertEquals(" ", cell(molFract, 3, 2));
		// Once the air row is blank, the total in row 4 is the sum of rows 0 to 2.
		assertEquals(number(massMol, 0, 1) + number(massMol, 1, 1) + number(massMol, 2, 1), number(massMol, 4, 1), 4e-6);
		assertEquals(100.0, number(molFract, 4, 1), 2e-3);

		answering(() -> fugacity.loadModel("Default.xml"));
		assertTrue(onEdt(() -> button("Vadose Zone").isSelected()));
	}

	@Test
	public void aMoleFractionOfOneEnteredLastCompletesTheConstituent() throws Exception {
		assertEquals("Incomplete input", cell(calc2, 2, 3));
		answering(() -> edit(fugacity.getChemTable(), 3, 3, "1"));
		// Mt0 = 75 mol x 1 x 106.17 g/mol
		assertEquals(7962.75, number(calc2, 2, 3), 1e-1);
		assertEquals(0.0, number(calc2, 2, 1), 0);
	}

	private JRadioButton button(String text) {
		// get(0) throws if no radio button has this text.
		return find(fugacity, JRadioButton.class, b -> b.getText().equals(text)).get(0);
	}
}
