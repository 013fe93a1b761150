import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the chem table's header: the column title, and on the constituent columns the tool tip
 * that a right-click renames the constituent.
 */
class HeaderToolTipRenderer extends DefaultTableCellRenderer implements FugacityConstants {

	HeaderToolTipRenderer(Fugacity fugacity) {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
		setBackground(HDR_BG_COLOR);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) {
		setText(String.valueOf(value));
		if ((col >= 1) && (col <= 3)) {
			setToolTipText("Right-click to rename this constituent");
		}
		else {
			setToolTipText(null);
		}
		return this;
	}
}
