import java.awt.EventQueue;

import javax.swing.JApplet;
import javax.swing.JFrame;

import netscape.javascript.JSObject;

/**
 * Starts the model: as a desktop program through main, or as an applet in a web page.
 */
public class FugacityApplet extends JApplet {

	private Fugacity fugacity = null;

	/**
	 * Standalone mode: the model file is opened by name from the working folder.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(() -> {
			JFrame frame = new JFrame("Equilibrium Partitioning Model");
			Fugacity fugacity = new Fugacity(frame);
			frame.getContentPane().add(fugacity);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setBounds(frame.getBounds().intersection(frame.getGraphicsConfiguration().getBounds()));
			frame.setVisible(true);
			if (args.length > 0) {
				fugacity.loadModel(args[0]);
			}
		});
	}

	/**
	 * Applet mode: Default.xml is resolved beside the page.
	 */
	public void init() {
		fugacity = new Fugacity(this, getDocumentBase());
		getContentPane().add(fugacity);
	}

	/**
	 * The page's Load button: another model file, resolved beside the page.
	 */
	public void loadModel(String fugacityFile) {
		fugacity.loadModel(fugacityFile);
	}

	/**
	 * The page's Print button: writes the printable page through window's writePrintWindow and
	 * opens the bar chart print frame.
	 */
	public void print(JSObject window) {
		fugacity.print(window);
	}

	/**
	 * The page's Charts button: all six pies and the bar chart in a frame of their own.
	 */
	public void printCharts() {
		fugacity.printCharts();
	}

	public void stop() {
		fugacity.closePrintChartFrame();
	}
}
