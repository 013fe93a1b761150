import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.junit.After;

/**
 * Drives the program as a user would: tables, editors, charts and the modal dialogs, which are
 * answered from the test thread while the event thread waits in them.
 */
class FugacityTestSupport {

	static <T> T onEdt(Callable<T> call) throws Exception {
		List<T> result = new ArrayList<>();
		List<Exception> thrown = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.add(call.call());
			}
			catch (Exception e) {
				thrown.add(e);
			}
		});
		if (!thrown.isEmpty()) {
			throw thrown.get(0);
		}
		return result.get(0);
	}

	/**
	 * Starts the desktop program as its start class does and returns its panel.
	 */
	static Fugacity startMain(String... args) throws Exception {
		FugacityApplet.main(args);
		return onEdt(() -> {
			for (Frame frame : Frame.getFrames()) {
				if (frame.isShowing() && (frame.getComponentCount() > 0)) {
					List<Fugacity> found = find(frame, Fugacity.class, c -> true);
					if (!found.isEmpty()) {
						return found.get(0);
					}
				}
			}
			throw new AssertionError("no window shows the model");
		});
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type, test));
			}
		}
		return found;
	}

	/**
	 * The table whose model is of the given class and whose cell (0, last column) holds unit.
	 */
	static JTable table(Container root, Class<? extends TableModel> model, String unit) {
		List<JTable> tables = find(root, JTable.class, t -> model.isInstance(t.getModel())
				&& ((unit == null) || unit.equals(t.getModel().getValueAt(0, t.getModel().getColumnCount() - 1))));
		assertTrue(model + " " + unit, tables.size() == 1);
		return tables.get(0);
	}

	static String cell(JTable table, int row, int col) throws Exception {
		return onEdt(() -> String.valueOf(table.getModel().getValueAt(row, col)));
	}

	static double number(JTable table, int row, int col) throws Exception {
		return Double.parseDouble(cell(table, row, col));
	}

	static List<JFreeChart> charts(Container root) throws Exception {
		return onEdt(() -> {
			List<JFreeChart> charts = new ArrayList<>();
			for (ChartPanel panel : find(root, ChartPanel.class, p -> true)) {
				charts.add(panel.getChart());
			}
			return charts;
		});
	}

	/**
	 * Shows the table's tab, types text into a cell through the table's editor and ends the
	 * edit, as a user does.
	 */
	static void edit(JTable table, int row, int col, String text) {
		JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
		((JTabbedPane) scrollPane.getParent()).setSelectedComponent(scrollPane);
		table.editCellAt(row, col);
		((JTextField) table.getEditorComponent()).setText(text);
		table.getCellEditor().stopCellEditing();
	}

	/**
	 * Runs action on the event thread and answers each dialog it opens in turn: a String is typed
	 * into an input dialog and confirmed, an Integer is the option chosen. Returns the dialogs'
	 * messages; fails unless the action ends after the last answer.
	 */
	static List<String> answering(Runnable action, Object... answers) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		EventQueue.invokeLater(() -> {
			try {
				action.run();
			}
			finally {
				done.countDown();
			}
		});
		List<String> messages = new ArrayList<>();
		for (Object answer : answers) {
			JOptionPane pane = waitForDialog();
			messages.add(String.valueOf(pane.getMessage()));
			Window dialog = SwingUtilities.getWindowAncestor(pane);
			while (onEdt(() -> dialog.isShowing())) {
				EventQueue.invokeAndWait(() -> {
					if (answer instanceof String) {
						pane.setInputValue(answer);
						pane.setValue(JOptionPane.OK_OPTION);
					}
					else {
						pane.setValue(answer);
					}
				});
				Thread.sleep(50);
			}
		}
		assertTrue("the action did not end", done.await(10, TimeUnit.SECONDS));
		return messages;
	}

	private static JOptionPane waitForDialog() throws Exception {
		for (int tries=0; tries<200; tries++) {
			JOptionPane pane = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if ((window instanceof JDialog) && window.isShowing()) {
						List<JOptionPane> panes = find(window, JOptionPane.class, p -> true);
						if (!panes.isEmpty()) {
							return panes.get(0);
						}
					}
				}
				return null;
			});
			if (pane != null) {
				return pane;
			}
			Thread.sleep(50);
		}
		fail("no dialog opened");
		return null;
	}
}
