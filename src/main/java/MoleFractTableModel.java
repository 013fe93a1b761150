/*
 * Holds the % mole fraction table: five rows (water, soil, NAPL, air, total) by description, three
 * constituent columns and units. The constructor copies the fixed labels from MOLE_FRACT_DATA and
 * names the constituent columns once. Each setter then overwrites one cell of a constituent
 * column, either with a rounded number or with text as given, and the inherited setValueAt fires
 * the cell update.
 */
import javax.swing.SwingConstants;

class MoleFractTableModel extends FugacityTableModel implements FugacityConstants {

	MoleFractTableModel(FugacityData data) {
		// The 5 x 5 size must match MOLE_FRACT_DATA, which the loop below copies cell by cell.
		super(5, 5);

		for (int row=0; row<5; row++) {
			for (int col=0; col<5; col++) {
				super.setValueAt(MOLE_FRACT_DATA[row][col], row, col);
			}
		}

		for (int col=0; col<3; col++) {
			// Column col+1 is titled with constituent col, so constituent 0 becomes table column
			// 1.
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	/**
	 * col is the table column, 1 to 3; percentages are rounded to 3 places.
	 */
	void setFw(float fw, int col) {
		super.setValueAt(new Float(Fugacity.round(fw, 3)), 0, col);
	}

	void setFs(float fs, int col) {
		super.setValueAt(new Float(Fugacity.round(fs, 3)), 1, col);
	}

	void setFn(float fn, int col) {
		super.setValueAt(new Float(Fugacity.round(fn, 3)), 2, col);
	}

	/**
	 * Both overloads blank row 3 with a space unless vadose is true.
	 */
	void setFv(float fv, int col, boolean vadose) {
		if (vadose) {
			// Stored as a Float, so the cell keeps a number for the table and the charts to read.
			super.setValueAt(new Float(Fugacity.round(fv, 3)), 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}

	void setSigma(float sigma, int col) {
		super.setValueAt(new Float(Fugacity.round(sigma, 3)), 4, col);
	}

	/**
	 * String overloads store the text as given, without rounding.
	 */
	void setFw(String fw, int col) {
		super.setValueAt(fw, 0, col);
	}

	void setFs(String fs, int col) {
		super.setValueAt(fs, 1, col);
	}

	void setFn(String fn, int col) {
		super.setValueAt(fn, 2, col);
	}

	void setFv(String fv, int col, boolean vadose) {
		if (vadose) {
			super.setValueAt(fv, 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}

	void setSigma(String sigma, int col) {
		super.setValueAt(sigma, 4, col);
	}
}
