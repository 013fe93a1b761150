/*
 * Shared colours, pie titles, row labels, units and tool tips, which the table models copy into
 * their cells and the renderers show; a class reaches them by implementing the interface. Each
 * array's row order is its table's row order. InputToolTipRenderer indexes the tip arrays by row,
 * so each tip array must keep the length and order of its label array, and the models' setters
 * write fixed row numbers against these layouts.
 */
import java.awt.Color;

/**
 * Colours and the fixed cells of every table: column 0 holds the description, the last column the
 * units, and the middle cells start empty until solve or the model file fills them.
 */
interface FugacityConstants {

	/**
	 * Background for panels and for input cells that can't be edited now.
	 */
	Color BG_COLOR = new Color(236, 240, 248);
	/**
	 * Header background that HeaderToolTipRenderer paints behind the chem table's column titles.
	 */
	Color HDR_BG_COLOR = new Color(184, 200, 224);
	Color GRAD_COLOR = new Color(160, 184, 224);

	/**
	 * Index 0 is the title for mols and index 1 the title for grams.
	 */
	String[] PIE_TITLE = {"Mass in each phase (mols)", "Mass in each phase (grams)"};

	/**
	 * Rows are {description, value, units}; SoilTableModel copies only columns 0 and 2 and fills
	 * column 1 from the model data in this order, so row 5 is tSoil.
	 */
	String[][] SOIL_DATA = {
		{"Porosity (n)", "", "L/L"},
		{"Fraction of organic carbon (foc)", "", "decimal fraction"},
		{"Water saturation ratio (theta)", "", "L/L"},
		{"Control volume size (Vc)", "", "L"},
		{"Bulk density (rho)", "", "kg/L"},
		{"Temperature", "", "degrees C"}};

	/**
	 * Same layout as SOIL_DATA: NAPLTableModel maps row 0 to mwNapl, row 1 to vNaplVc and row 2 to
	 * rhoNapl.
	 */
	String[][] NAPL_DATA = {
		{"Molecular weight of NAPL (MWnapl)", "", "g/mol"},
		{"Residual loading (Vnapl/Vc)", "", "L/L"},
		{"NAPL density (rho napl)", "", "kg/L"}};

	/**
	 * CHEM_PROPERTY and CHEM_UNIT are parallel, one entry per chem table row, so row 2 is Koc and
	 * row 4 is the Henry's constant row.
	 */
	String[] CHEM_PROPERTY = {"Molecular weight", "Intrinsic solubility", "Koc",
		"Mole fraction in NAPL", "Henry's constant"};
	String[] CHEM_UNIT = {"g/mol", "mg/L", "L/kg", "mol/mol", "L-atm/mol"};

	String[][] CALC1_DATA = {
		{"Volume of water (Vw)", "", "L"},
		{"Mass of soil (Xs)", "", "kg"},
		{"Mass of NAPL (Xnapl)", "", "g"},
		{"Volume of air (Vv)", "", "L"}};

	/**
	 * Five columns: description, one column per constituent (1 to 3), and units in column 4.
	 */
	String[][] CALC2_DATA = {
		{"Koc", "", "", "", "L/kg"},
		{"Kd", "", "", "", "L/kg"},
		{"Total mass added (Mt0)", "", "", "", "g"}};

	String[][] COEFF_DATA = {
		{"Concentration in water (Cw)", "", "", "", "mol/L"},
		{"Concentration in soil (Cs)", "", "", "", "mol/kg"},
		{"Mol fraction in NAPL (X)", "", "", "", "mol/mol"},
		{"Concentration in air (Cv)", "", "", "", "mol/L"}};

	String[][] EQ_DATA = {
		{"Equilibrium total mass (Mt)", "", "", "", "g"},
		{"Error", "", "", "", "relative"}};

	/**
	 * MASS_MOL_DATA and MASS_GRAM_DATA share one row layout, and MassTableModel picks one by its
	 * mols flag; row 4 holds the total.
	 */
	String[][] MASS_MOL_DATA = {
		{"Mass in water", "", "", "", "mol"},
		{"Mass in soil", "", "", "", "mol"},
		{"Mass in NAPL", "", "", "", "mol"},
		{"Mass in air", "", "", "", "mol"},
		{"Total", "", "", "", "mol"}};

	String[][] MASS_GRAM_DATA = {
		{"Mass in water", "", "", "", "g"},
		{"Mass in soil", "", "", "", "g"},
		{"Mass in NAPL", "", "", "", "g"},
		{"Mass in air", "", "", "", "g"},
		{"Total", "", "", "", "g"}};

	/**
	 * Row 3 is the air row, which the models blank with a space outside the vadose zone.
	 */
	String[][] MOLE_FRACT_DATA = {
		{"Fraction in water", "", "", "", "%"},
		{"Fraction in soil", "", "", "", "%"},
		{"Fraction in NAPL", "", "", "", "%"},
		{"Fraction in air", "", "", "", "%"},
		{"Total", "", "", "", "%"}};

	/**
	 * No air row here, so the concentration tables have three rows.
	 */
	String[][] CONC_MOL_DATA = {
		{"Concentration in water", "", "", "", "mol/L"},
		{"Concentration in soil", "", "", "", "mol/kg"},
		{"Concentration in NAPL", "", "", "", "mol/L NAPL"}};

	String[][] CONC_MASS_DATA = {
		{"Concentration in water", "", "", "", "mg/L"},
		{"Concentration in soil", "", "", "", "mg/kg"},
		{"Concentration in NAPL", "", "", "", "mg/L NAPL"}};

	// tool tips of column 0, by row, for the tables that InputToolTipRenderer tells apart
	String[] SOIL_TIP = {"Volume of pores per volume of soil",
		"Mass of organic carbon per mass of soil",
		"Share of the pore volume filled with water",
		"Volume of soil that the model takes in",
		"Mass of dry soil per volume of soil",
		"Soil temperature, used for the air phase"};
	/**
	 * Must keep the length of NAPL_DATA, or the renderer's row index runs past the end.
	 */
	String[] NAPL_TIP = {"Mean molecular weight of the NAPL mixture",
		"Volume of NAPL per volume of soil",
		"Mass of NAPL per volume of NAPL"};
	String[] CHEM_TIP = {"Mass of one mol of the constituent",
		"Solubility of the pure constituent in water",
		"Organic carbon partition coefficient",
		"Share of the NAPL's mols that are this constituent",
		"Henry's law constant, needed in the vadose zone only"};
	String[] MOLE_FRACT_TIP = {"Percent of the constituent's mols dissolved in water",
		"Percent of the constituent's mols sorbed to soil",
		"Percent of the constituent's mols left in the NAPL",
		"Percent of the constituent's mols in soil air (vadose zone)",
		"Sum of the fractions"};
}
