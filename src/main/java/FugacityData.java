import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * The model read from a model file (see Default.xml): its description, the zone, the soil and
 * NAPL properties and the properties of three constituents. A constituent property of -1 is not
 * known yet.
 */
class FugacityData {

	String modelDescr;
	String studentName;
	boolean vadose;

	// soil
	float n, foc, theta, vc, rho, tSoil;

	// NAPL
	float mwNapl, vNaplVc, rhoNapl;

	// constituents
	String[] constituentName = new String[3];
	float[] mWt = new float[3];
	float[] s0 = new float[3];
	float[] koc = new float[3];
	float[] x0 = new float[3];
	float[] kH = new float[3];
	boolean[] dataComplete = new boolean[3];

	/**
	 * Reads the model from fileURL when it is not null (applet mode), else from the file of that
	 * name in the working folder.
	 */
	FugacityData(String fugacityFile, URL fileURL) throws JDOMException {
		Document document;
		try {
			if (fileURL != null) {
				document = new SAXBuilder().build(fileURL);
			}
			else {
				document = new SAXBuilder().build(new File(fugacityFile));
			}
		}
		catch (IOException e) {
			throw new JDOMException("cannot read " + fugacityFile, e);
		}

		Element root = document.getRootElement();
		modelDescr = root.getChildTextTrim("modelDescr");
		studentName = root.getChildTextTrim("studentName");
		vadose = "vadose".equals(root.getChildTextTrim("zone"));

		Element soil = child(root, "soil");
		n = value(soil, "n");
		foc = value(soil, "foc");
		theta = value(soil, "theta");
		vc = value(soil, "vc");
		rho = value(soil, "rho");
		tSoil = value(soil, "tSoil");

		Element napl = child(root, "napl");
		mwNapl = value(napl, "mwNapl");
		vNaplVc = value(napl, "vNaplVc");
		rhoNapl = value(napl, "rhoNapl");

		List constituents = root.getChildren("constituent");
		if (constituents.size() != 3) {
			throw new JDOMException("the model needs 3 constituents, not " + constituents.size());
		}
		for (int i=0; i<3; i++) {
			Element constituent = (Element) constituents.get(i);
			constituentName[i] = constituent.getChildTextTrim("name");
			mWt[i] = value(constituent, "mWt");
			s0[i] = value(constituent, "s0");
			koc[i] = value(constituent, "koc");
			x0[i] = value(constituent, "x0");
			kH[i] = value(constituent, "kH");
			dataComplete[i] = (mWt[i] >= 0f) && (s0[i] >= 0f) && (koc[i] >= 0f) && (x0[i] >= 0f) && (!vadose || (kH[i] >= 0f));
		}
	}

	private static Element child(Element parent, String name) throws JDOMException {
		Element child = parent.getChild(name);
		if (child == null) {
			throw new JDOMException("missing element " + name);
		}
		return child;
	}

	private static float value(Element parent, String name) throws JDOMException {
		try {
			return Float.parseFloat(child(parent, name).getTextTrim());
		}
		catch (NumberFormatException e) {
			throw new JDOMException(name + " is not a number");
		}
	}
}
