import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The one text cell editor of every table; its value is the typed String.
 */
class TextCellEditor extends DefaultCellEditor {

	TextCellEditor() {
		super(new JTextField());
	}
}
