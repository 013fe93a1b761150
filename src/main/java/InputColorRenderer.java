import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the input value cells: white where the cell can be edited now, the background colour
 * where it can't (the chem table's kH row outside the vadose zone).
 */
class InputColorRenderer extends DefaultTableCellRenderer implements FugacityConstants {

	InputColorRenderer(Fugacity fugacity) {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		if (!isSelected) {
			setBackground(table.isCellEditable(row, col) ? Color.white : BG_COLOR);
		}
		return this;
	}
}
