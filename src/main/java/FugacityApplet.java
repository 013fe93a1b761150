import java.awt.EventQueue;

import javax.swing.JApplet;
import javax.swing.JFrame;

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

	public void stop() {
		fugacity.closePrintChartFrame();
	}
}
