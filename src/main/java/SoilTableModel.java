/*
 * Holds the soil property table and copies each accepted edit into the shared FugacityData. Labels
 * and units come from SOIL_DATA, and values from the data. Editing is limited to column 1, so
 * every accepted edit updates one soil field and the cell together.
 */
import javax.swing.SwingConstants;

class SoilTableModel extends FugacityTableModel implements FugacityConstants {

	private Fugacity fugacity = null;
	private FugacityData data = null;

	SoilTableModel(FugacityData data, Fugacity fugacity) {
		super(6, 3);
		this.fugacity = fugacity;

		for (int row=0; row<6; row++) {
			super.setValueAt(SOIL_DATA[row][0], row, 0);
			super.setValueAt(SOIL_DATA[row][2], row, 2);
		}

		// This sets data, which setValueAt writes into, so it must run before the first edit. Its
		// values go in as Floats.
		setDataValues(data);

		setColumnData(0, "Soil Property", 91, SwingConstants.LEFT);
		setColumnData(1, "Value", 85, SwingConstants.LEFT);
		setColumnData(2, "Units", 97, SwingConstants.LEFT);
	}

	void setDataValues(FugacityData data) {
		this.data = data;

		super.setValueAt(new Float(data.n), 0, 1);
		super.setValueAt(new Float(data.foc), 1, 1);
		super.setValueAt(new Float(data.theta), 2, 1);
		super.setValueAt(new Float(data.vc), 3, 1);
		super.setValueAt(new Float(data.rho), 4, 1);
		super.setValueAt(new Float(data.tSoil), 5, 1);
	}

	/**
	 * Only the value column is editable.
	 */
	public boolean isCellEditable(int row, int col) {
		return col == 1;
	}

	public void setValueAt(Object value, int row, int col) {
		// Only the value column is editable, so value is typed into column 1.
		Float f = positiveNumber(value, fugacity);

		// A null f means the input was refused and reported, so neither the data field nor the
		// cell changes.
		if (f != null) {
			switch(row) {
				// Rows follow SOIL_DATA: typing 0.5 in row 2 sets theta to 0.5.
				case 0: {
					data.n = f;
					break;
				}
				case 1: {
					data.foc = f;
					break;
				}
				case 2: {
					data.theta = f;
					break;
				}
				case 3: {
					data.vc = f;
					break;
				}
				case 4: {
					data.rho = f;
					break;
				}
				case 5: {
					data.tSoil = f;
					break;
				}
			}

			// Stores the typed String, not the parsed Float.
			super.setValueAt(value, row, col);
		}
	}
}
