/*
 * Shows three concentration rows for three constituents. Its labels and units come from one of two
 * constant tables, and each setter overwrites one fixed row at table column col.
 */
import javax.swing.SwingConstants;

class ConcTableModel extends FugacityTableModel implements FugacityConstants {

	ConcTableModel(FugacityData data, boolean molar) {
		super(3, 5);

		for (int row=0; row<3; row++) {
			for (int col=0; col<5; col++) {
				// molar picks CONC_MOL_DATA over CONC_MASS_DATA. The chosen array is read as 3 by
				// 5.
				if (molar) {
					super.setValueAt(CONC_MOL_DATA[row][col], row, col);
				}
				else {
					super.setValueAt(CONC_MASS_DATA[row][col], row, col);
				}
			}
		}

		for (int col=0; col<3; col++) {
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	/**
	 * Each float passes through Fugacity.round with precision argument 6 before storing. The
	 * String overloads write the text unchanged.
	 */
	void setConcw(float concw, int col) {
		super.setValueAt(new Float(Fugacity.round(concw, 6)), 0, col);
	}

	void setConcs(float concs, int col) {
		super.setValueAt(new Float(Fugacity.round(concs, 6)), 1, col);
	}

	void setConcn(float concn, int col) {
		super.setValueAt(new Float(Fugacity.round(concn, 6)), 2, col);
	}

	void setConcw(String concw, int col) {
			super.setValueAt(concw, 0, col);
	}

	void setConcs(String concs, int col) {
			super.setValueAt(concs, 1, col);
	}

	void setConcn(String concn, int col) {
			super.setValueAt(concn, 2, col);
	}
}
