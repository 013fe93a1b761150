/*
 * Shows two result rows, mt and error, for three constituents. Labels and units come from EQ_DATA,
 * and setters overwrite one row at table column col.
 */
import javax.swing.SwingConstants;

class EqTableModel extends FugacityTableModel implements FugacityConstants {

	EqTableModel(FugacityData data) {
		super(2, 5);

		for (int row=0; row<2; row++) {
			for (int col=0; col<5; col++) {
				super.setValueAt(EQ_DATA[row][col], row, col);
			}
		}

		for (int col=0; col<3; col++) {
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	/**
	 * mt uses precision argument 3 in Fugacity.round, while setError uses 8, which keeps more
	 * digits for the smaller error values.
	 */
	void setMt(float mt, int col) {
		super.setValueAt(new Float(Fugacity.round(mt, 3)), 0, col);
	}

	void setError(float error, int col) {
		super.setValueAt(new Float(Fugacity.round(error, 8)), 1, col);
	}

	void setMt(String mt, int col) {
		super.setValueAt(mt, 0, col);
	}

	void setError(String error, int col) {
		super.setValueAt(error, 1, col);
	}
}
