/*
 * Fills a five-by-five mass table: column 0 holds descriptions, columns 1 to 3 the three
 * constituents named from the model, column 4 the units. The constructor copies the mol or gram
 * label grid, and each setter then overwrites the cell for one quantity (rows 0 to 4) in the given
 * constituent column. Float setters store the value passed through Fugacity.round with 6; String
 * setters store the text as given.
 */
import javax.swing.SwingConstants;

class MassTableModel extends FugacityTableModel implements FugacityConstants {

	/**
	 * mols picks the mol or gram label set once, as in ConcTableModel.
	 */
	MassTableModel(FugacityData data, boolean mols) {
		super(5, 5);

		for (int row=0; row<5; row++) {
			for (int col=0; col<5; col++) {
				if (mols) {
					super.setValueAt(MASS_MOL_DATA[row][col], row, col);
				}
				else {
					super.setValueAt(MASS_GRAM_DATA[row][col], row, col);
				}
			}
		}

		// Column titles for 1 to 3 come from the model's constituent names at construction.
		for (int col=0; col<3; col++) {
			setColumnData(col+1, data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	void setMw(float mw, int col) {
		super.setValueAt(new Float(Fugacity.round(mw, 6)), 0, col);
	}

	void setMs(float ms, int col) {
		super.setValueAt(new Float(Fugacity.round(ms, 6)), 1, col);
	}

	void setMn(float mn, int col) {
		super.setValueAt(new Float(Fugacity.round(mn, 6)), 2, col);
	}

	/**
	 * Outside the vadose zone, row 3 always gets a single space, whatever value is passed.
	 */
	void setMv(float mv, int col, boolean vadose) {
		if (vadose) {
			super.setValueAt(new Float(Fugacity.round(mv, 6)), 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}

	void setSigma(float sigma, int col) {
		super.setValueAt(new Float(Fugacity.round(sigma, 6)), 4, col);
	}

	void setMw(String mw, int col) {
		super.setValueAt(mw, 0, col);
	}

	void setMs(String ms, int col) {
		super.setValueAt(ms, 1, col);
	}

	void setMn(String mn, int col) {
		super.setValueAt(mn, 2, col);
	}

	void setMv(String mv, int col, boolean vadose) {
		if (vadose) {
			super.setValueAt(mv, 3, col);
		} else {
			super.setValueAt(" ", 3, col);
		}
	}

	void setSigma(String sigma, int col) {
		super.setValueAt(sigma, 4, col);
	}
}
