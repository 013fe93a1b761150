import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders column 0 of every table with a tool tip that explains the row; tables without tips of
 * their own show the row's description.
 */
class InputToolTipRenderer extends DefaultTableCellRenderer implements FugacityConstants {

	private Fugacity fugacity = null;

	InputToolTipRenderer(Fugacity fugacity) {
		super();
		this.fugacity = fugacity;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

		if (table == fugacity.getSoilTable()) {
			setToolTipText(SOIL_TIP[row]);
		}
		else if (table == fugacity.getNAPLTable()) {
			setToolTipText(NAPL_TIP[row]);
		}
		else if (table == fugacity.getChemTable()) {
			setToolTipText(CHEM_TIP[row]);
		}
		else if (table == fugacity.getMolFractTable()) {
			setToolTipText(MOLE_FRACT_TIP[row]);
		}
		else {
			setToolTipText(String.valueOf(value));
		}
		return this;
	}
}
