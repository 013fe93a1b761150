import com.jrefinery.data.CategoryDataset;

/**
 * The bar chart's data: one series a phase (Water, Soil, NAPL, and Air when fv is given), one
 * category a constituent, each value the % mol fraction of that constituent in that phase.
 */
class MolFractCategoryDataset extends CategoryDataset {

	private static final String[] PHASE = {"Water", "Soil", "NAPL", "Air"};

	/**
	 * Copies of the fractions at construction, indexed [phase][constituent].
	 */
	private float[][] fractions;

	MolFractCategoryDataset(FugacityData data, float[] fw, float[] fs, float[] fn) {
		fractions = new float[][] {fw.clone(), fs.clone(), fn.clone()};
		setCategories(data);
	}

	MolFractCategoryDataset(FugacityData data, float[] fw, float[] fs, float[] fn, float[] fv) {
		fractions = new float[][] {fw.clone(), fs.clone(), fn.clone(), fv.clone()};
		setCategories(data);
	}

	/**
	 * Refills the dataset under the current constituent names.
	 */
	void setCategories(FugacityData data) {
		clear();
		for (int phase=0; phase<fractions.length; phase++) {
			for (int i=0; i<3; i++) {
				addValue(fractions[phase][i], PHASE[phase], data.constituentName[i]);
			}
		}
	}
}
