import javax.swing.table.AbstractTableModel;

/**
 * Base of every table model: a rows x columns grid of cell values with a title, width and
 * alignment for each column. Cells are not editable unless a subclass says so.
 */
class FugacityTableModel extends AbstractTableModel {

	private Object[][] cells;
	private ColumnData[] columns;

	FugacityTableModel(int rows, int cols) {
		cells = new Object[rows][cols];
		columns = new ColumnData[cols];
	}

	public int getRowCount() {
		return cells.length;
	}

	public int getColumnCount() {
		return columns.length;
	}

	public Object getValueAt(int row, int col) {
		return cells[row][col];
	}

	/**
	 * Stores the value and fires a cell-updated event.
	 */
	public void setValueAt(Object value, int row, int col) {
		cells[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	/**
	 * The typed value of an input cell as a number; null, after fugacity has told the user, when
	 * it is not a number or is negative, so that nothing changes.
	 */
	Float positiveNumber(Object value, Fugacity fugacity) {
		try {
			float f = new Float((String)value).floatValue();
			if (f >= 0f) {
				return f;
			}
		}
		catch (NumberFormatException ex) {
		}
		fugacity.invalidInput(this);
		return null;
	}

	void setColumnData(int col, String title, int width, int alignment) {
		columns[col] = new ColumnData(title, width, alignment);
	}

	public String getColumnName(int col) {
		return columns[col].getTitle();
	}

	int getColumnWidth(int col) {
		return columns[col].getWidth();
	}

	int getColumnAlignment(int col) {
		return columns[col].getAlignment();
	}
}
