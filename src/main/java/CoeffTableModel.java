/*
 * Shows four computed coefficient rows for three constituents. COEFF_DATA supplies labels and
 * units, constituent names head columns 1 to 3, and each setter overwrites one fixed row at table
 * column col.
 */
import javax.swing.SwingConstants;

class CoeffTableModel extends FugacityTableModel implements FugacityConstants {

	CoeffTableModel(FugacityData data) {
		super(4, 5);

		for (int row=0; row<4; row++) {
			for (int col=0; col<5; col++) {
				super.setValueAt(COEFF_DATA[row][col], row, col);
			}
		}

		for (int col=0; col<3; col++) {
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	/**
	 * The float overloads store a Float passed through Fugacity.round with precision argument 6.
	 * The String overloads store the text as given.
	 */
	void setCw(float cw, int col) {
		super.setValueAt(new Float(Fugacity.round(cw, 6)), 0, col);
	}

	void setCs(float cs, int col) {
		super.setValueAt(new Float(Fugacity.round(cs, 6)), 1, col);
	}

	void setX(float x, int col) {
		super.setValueAt(new Float(Fugacity.round(x, 6)), 2, col);
	}

	/**
	 * Row 3 shows a value only when vadose is true. Otherwise it is blanked with a space, whatever
	 * cv holds.
	 */
	void setCv(float cv, int col, boolean vadose) {
		if (vadose) {
			super.setValueAt(new Float(Fugacity.round(cv,6)), 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}

	void setCw(String cw, int col) {
		super.setValueAt(cw, 0, col);
	}

	void setCs(String cs, int col) {
		super.setValueAt(cs, 1, col);
	}

	void setX(String x, int col) {
		super.setValueAt(x, 2, col);
	}

	void setCv(String cv, int col, boolean vadose) {
		if (vadose) {
			super.setValueAt(cv, 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}
}
