// Stand-in for the web browser that hosts Fugacity.html: it shows FugacityApplet in a frame and
// reads the page's button presses from standard input. It is no browser and runs no JavaScript.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Paths;

import javax.swing.JFrame;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * Commands, one a line: load FILE, print FILE, charts, quit (or end of input).
 */
public class AppletBrowser {

	private static FugacityApplet applet;

	public static void main(String[] args) throws Exception {
		URL page = Paths.get("").toAbsolutePath().toUri().toURL();
		EventQueue.invokeAndWait(() -> applet = open(page));

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (((line = in.readLine()) != null) && !line.trim().equals("quit")) {
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].equals("load") && (words.length == 2)) {
				EventQueue.invokeAndWait(() -> applet.loadModel(words[1]));
			}
			else if (words[0].equals("print") && (words.length == 2)) {
				PrintWindow window = new PrintWindow(words[1]);
				EventQueue.invokeAndWait(() -> applet.print(window));
				window.out.close();
			}
			else if (words[0].equals("charts")) {
				EventQueue.invokeAndWait(() -> applet.printCharts());
			}
			else if (!words[0].isEmpty()) {
				System.err.println("commands: load FILE, print FILE, charts, quit");
			}
		}

		EventQueue.invokeAndWait(() -> {
			applet.stop();
			applet.destroy();
		});
		System.exit(0);
	}

	/**
	 * Shows a started applet whose document and code base are page, as the browser does.
	 */
	static FugacityApplet open(URL page) {
		FugacityApplet applet = new FugacityApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return page;
			}

			public URL getCodeBase() {
				return page;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		JFrame frame = new JFrame("Fugacity.html");
		frame.getContentPane().add(applet);
		frame.setSize(1200, 900);
		applet.init();
		applet.start();
		frame.setVisible(true);
		return applet;
	}

	/**
	 * The page's window object as the applet sees it: writePrintWindow writes a line of the
	 * printable page to a file; every other call is refused.
	 */
	static class PrintWindow extends JSObject {

		final PrintWriter out;

		PrintWindow(String file) throws IOException {
			out = new PrintWriter(new FileWriter(file));
		}

		public Object call(String methodName, Object... args) {
			if (!methodName.equals("writePrintWindow")) {
				return refuse(methodName);
			}
			out.println(args[0]);
			return null;
		}

		public Object eval(String s) {
			return refuse("eval");
		}

		public Object getMember(String name) {
			return refuse("getMember");
		}

		public void setMember(String name, Object value) {
			refuse("setMember");
		}

		public void removeMember(String name) {
			refuse("removeMember");
		}

		public Object getSlot(int index) {
			return refuse("getSlot");
		}

		public void setSlot(int index, Object value) {
			refuse("setSlot");
		}

		private Object refuse(String what) {
			throw new JSException(what + " is not available in this stand-in");
		}
	}
}
