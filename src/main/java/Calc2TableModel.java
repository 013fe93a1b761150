/*
 * Shows three computed rows for three constituents. CALC2_DATA fills every cell at construction,
 * constituent names head columns 1 to 3, and each setter replaces the cell of one fixed row at
 * table column col.
 */
import javax.swing.SwingConstants;

class Calc2TableModel extends FugacityTableModel implements FugacityConstants {

	Calc2TableModel(FugacityData data) {
		super(3, 5);
		for (int row=0; row<3; row++) {
			for (int col=0; col<5; col++) {
				super.setValueAt(CALC2_DATA[row][col], row, col);
			}
		}

		for (int col=0; col<3; col++) {
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	/**
	 * The float overloads store a Float passed through Fugacity.round with 2 as its precision
	 * argument. The String overloads store the text unchanged. In both, col is the table column
	 * itself, not a constituent index.
	 */
	void setKoc(float koc, int col) {
		super.setValueAt(new Float(Fugacity.round(koc, 2)), 0, col);
	}

	void setKd(float kd, int col) {
		super.setValueAt(new Float(Fugacity.round(kd, 2)), 1, col);
	}

	void setMt0(float mt0, int col) {
		super.setValueAt(new Float(Fugacity.round(mt0, 2)), 2, col);
	}

	void setKoc(String koc, int col) {
		super.setValueAt(koc, 0, col);
	}

	void setKd(String kd, int col) {
		super.setValueAt(kd, 1, col);
	}

	void setMt0(String mt0, int col) {
		super.setValueAt(mt0, 2, col);
	}
}
