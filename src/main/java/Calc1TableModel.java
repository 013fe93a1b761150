/*
 * Holds a fixed four-row, three-column table of labelled values. The constructor copies every cell
 * from CALC1_DATA, and each setter overwrites one cell of the Value column, column 1, with the
 * number's text.
 */
import javax.swing.SwingConstants;

class Calc1TableModel extends FugacityTableModel implements FugacityConstants {

	Calc1TableModel() {
		super(4, 3);

		for (int row=0; row<4; row++) {
			for (int col=0; col<3; col++) {
				super.setValueAt(CALC1_DATA[row][col], row, col);
			}
		}

		setColumnData(0, "Description", 91, SwingConstants.LEFT);
		setColumnData(1, "Value", 85, SwingConstants.LEFT);
		setColumnData(2, "Units", 97, SwingConstants.LEFT);
	}

	void setVw(float v) {
		super.setValueAt(Float.toString(v), 0, 1);
	}

	void setXs(float v) {
		super.setValueAt(Float.toString(v), 1, 1);
	}

	void setXnapl(float v) {
		super.setValueAt(Float.toString(v), 2, 1);
	}

	/**
	 * Row 3 shows a number only when vadose is true; otherwise the cell is blanked with a single
	 * space and v is ignored.
	 */
	void setVv(float v, boolean vadose) {
		if (vadose) {
			super.setValueAt(Float.toString(v), 3, 1);
		}
		else {
			super.setValueAt(" ", 3, 1);
		}
	}
}
