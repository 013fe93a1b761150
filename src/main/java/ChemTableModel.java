/*
 * Shows and edits five properties for three constituents, keeping the table and the shared
 * FugacityData arrays in step. Column 0 holds labels, column 4 units, and columns 1 to 3 one
 * constituent each, so table column equals constituent index plus one. User edits go through the
 * overridden setValueAt, which validates, writes the data array and then the cell. Internal
 * updates call super.setValueAt to skip that validation. A negative array value marks a missing
 * input and keeps that constituent's dataComplete flag false.
 */
import javax.swing.SwingConstants;

class ChemTableModel extends FugacityTableModel implements FugacityConstants {

	private Fugacity fugacity = null;
	private FugacityData data = null;

	/**
	 * Holds the 1-based column whose mole fraction was last set to 1, or 0 when none is recorded;
	 * it decides which later mole-fraction edits are kept.
	 */
	private int singleContaminant = 0;

	ChemTableModel (FugacityData data, Fugacity fugacity) {
		super(5,5);
		this.fugacity = fugacity;
		this.data = data;

		for (int row=0; row<5; row++) {
			for (int col=0; col<5; col++) {
				switch(col) {
					case (0): {
						super.setValueAt(CHEM_PROPERTY[row], row, col);
						break;
					}
					case (4): {
						super.setValueAt(CHEM_UNIT[row], row, col);
						break;
					}
					default: {
						break;
					}
				}
			}
		}

		setDataValues(data);

		for (int col=0; col<3; col++) {
			setColumnData(col+1, this.data.constituentName[col], 85, SwingConstants.LEFT);
		}

		setColumnData(0, "Constituent Property", 91, SwingConstants.LEFT);
		setColumnData(4, "Units", 97, SwingConstants.LEFT);
	}

	void setDataValues(FugacityData data) {
		this.data = data;

		for (int col=0; col<3; col++) {
			super.setValueAt(new Float(this.data.mWt[col]), 0, col+1);
			super.setValueAt(new Float(this.data.s0[col]), 1, col+1);
			super.setValueAt(new Float(this.data.koc[col]), 2, col+1);
			super.setValueAt(new Float(this.data.x0[col]), 3, col+1);
			super.setValueAt(new Float(this.data.kH[col]), 4, col+1);
		}
	}

	/**
	 * col is a 0-based constituent index. The -1 values fail the non-negative tests in setValueAt,
	 * so the constituent stays incomplete until every required field is entered again.
	 */
	void resetDataValues(int col) {
		super.setValueAt(" ", 0, col+1);
		super.setValueAt(" ", 1, col+1);
		super.setValueAt(" ", 2, col+1);
		super.setValueAt(" ", 3, col+1);
		super.setValueAt(" ", 4, col+1);

		data.mWt[col] = -1f;
		data.s0[col] = -1f;
		data.koc[col] = -1f;
		data.x0[col] = -1f;
		data.kH[col] = -1f;
		data.dataComplete[col] = false;
	}

	/**
	 * Rows 0 to 3 of the constituent columns are always editable, and row 4, the kH row, only when
	 * data.vadose is set.
	 */
	public boolean isCellEditable(int row, int col) {
		int maxRow = 3;

		if (data.vadose) {
			maxRow = 4;
		}

		if ((col >= 1) && (col <= 3) && (row >= 0) && (row <= maxRow)) {
			return true;
		}

		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		float f = 0f;
		float difference = 0.00000001f;

		if ((col >= 1) && (col <= 3)) {
			try {
				f = new Float((String)value).floatValue();
			}
			catch (NumberFormatException ex) {
				fugacity.invalidInput(this);
				return;
			}

			if (f < 0f) {
				fugacity.invalidInput(this);
				return;
			}

			// From here col indexes the data arrays from 0; the final cell write adds one back.
			col--;

			switch(row) {
				case 0: {
					data.mWt[col] = f;
					break;
				}
				case 1: {
					data.s0[col] = f;
					break;
				}
				case 2: {
					data.koc[col] = f;
					break;
				}
				case 3: {
					// While a sole contaminant is recorded, values near 1 or 0 snap to those
					// numbers, and any other value is dropped silently unless it is typed in that
					// same column. Example: after column 2 is set to 1, entering 0.5 in column 1
					// is ignored, while 0.5 in column 2 is stored and clears the record.
					if (singleContaminant > 0) {
						if (Math.abs(1f-f) <= difference) {
							f = 1f;
						}
						else if (Math.abs(0f-f) <= difference) {
							f = 0f;
						}
						else if ((singleContaminant) != (col+1)) {
							return;
						}
					}

					if (Math.abs(0f-f) <= difference) {
						f = 0f;
						value = new Float(f);
					}

					// Entering 1 in column 2 yields x0 = {0, 1, 0} in data and display; the
					// completeness check below still runs for column 2.
					if ((f < 0f) || (f >= 1f)) {
						if (Math.abs(1f-f) <= difference) {
							f = 1f;
							data.x0[col] = f;
							value = new Float(f);

							f = 0f;
							Float Ff = new Float(f);

							for (int i=1; i<=3; i++) {
								if (i != (col+1)) {
									data.x0[i-1] = f;
									super.setValueAt(Ff, row, i);
								}
							}

							// Breaking here skips the else branch, so the completeness check and
							// the final cell write still run with the Float 1.
							singleContaminant = col+1;
							break;
						}
						else {
							fugacity.invalidInput("Value must be >= 0.0 and <= 1.0", this);
							return;
						}
					}
					else {
						data.x0[col] = f;
						singleContaminant = 0;
					}
					break;
				}
				case 4: {
					data.kH[col] = f;
					break;
				}
			}

			// Sets the flag once mWt, s0, koc and x0 are all non-negative, plus kH when vadose is
			// set. It never clears the flag; resetDataValues and checkKhComplete do that.
			if (!data.dataComplete[col]) {
				if ((data.mWt[col] >= 0f) && (data.s0[col] >= 0f) && (data.koc[col] >= 0f) && (data.x0[col] >= 0f) && (!data.vadose || (data.kH[col] >= 0f))) {
					data.dataComplete[col] = true;
				}
			}

			super.setValueAt(value, row, col+1);
		}
	}

	/**
	 * Clears dataComplete for each constituent whose kH is still negative, such as the -1 left by
	 * resetDataValues.
	 */
	void checkKhComplete() {
		for (int col=0; col<3; col++) {
			if (data.kH[col] < 0f) {
				data.dataComplete[col] = false;
			}
		}

	}
}
