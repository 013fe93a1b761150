/*
 * Holds the NAPL property table and writes each accepted edit back into the shared FugacityData,
 * so column 1 and the data fields stay in step. Refused edits change neither.
 */
import javax.swing.SwingConstants;

class NAPLTableModel extends FugacityTableModel implements FugacityConstants {

	private Fugacity fugacity = null;
	private FugacityData data = null;

	NAPLTableModel(FugacityData data, Fugacity fugacity) {
		super(3, 3);
		this.fugacity = fugacity;

		for (int row=0; row<3; row++) {
			super.setValueAt(NAPL_DATA[row][0], row, 0);
			super.setValueAt(NAPL_DATA[row][2], row, 2);
		}

		// This sets data, which setValueAt writes into, so it has to run before any edit. Its
		// values go in as Floats, while an edited cell holds the typed String.
		setDataValues(data);

		setColumnData(0, "NAPL Property", 91, SwingConstants.LEFT);
		setColumnData(1, "Value", 85, SwingConstants.LEFT);
		setColumnData(2, "Units", 97, SwingConstants.LEFT);
	}

	void setDataValues(FugacityData data) {
		this.data = data;

		super.setValueAt(new Float(data.mwNapl), 0, 1);
		super.setValueAt(new Float(data.vNaplVc), 1, 1);
		super.setValueAt(new Float(data.rhoNapl), 2, 1);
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

		// f is null when the text is not a number or is negative. The message has already been
		// shown, so the data field and the cell both keep their last accepted value.
		if (f != null) {
			switch(row) {
				// Rows follow NAPL_DATA, so row 1 is the residual loading.
				case 0: {
					data.mwNapl = f;
					break;
				}
				case 1: {
					data.vNaplVc = f;
					break;
				}
				case 2: {
					data.rhoNapl = f;
					break;
				}
			}

			// The cell stores the typed String, not f, so the user sees the text as typed.
			super.setValueAt(value, row, col);
		}
	}
}
