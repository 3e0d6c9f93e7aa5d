/*
 * Drives the genetic TSP applet through its frame as a user would. Before each test main opens the
 * frame and the GA panel is found in it, and after each test every frame is disposed. The tests
 * type into its fields, click its buttons and read its TSP directly.
 */
package genetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static test.GuiDriver.assertClosedTour;
import static test.GuiDriver.click;
import static test.GuiDriver.disposeAll;
import static test.GuiDriver.find;
import static test.GuiDriver.frame;
import static test.GuiDriver.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 4: the genetic TSP applet, started by its main. */
public class GATest {
	private GA ga;

	@Before
	public void start() {
		GA.main(new String[0]);
		ga = find(frame("Applet Frame"), GA.class).get(0);
	}

	@After
	public void close() {
		disposeAll();
	}

	@Test
	public void randomCityThenRunShowsTheBestTourAndItsDistance() {
		// Delay 0 keeps the 30 generations quick, and random cities are what enable run.
		ga.txtGen.setText("30");
		ga.txtDelay.setText("0");
		click(ga.cmdRandom);
		assertTrue(ga.cmdRun.isEnabled());
		click(ga.cmdRun);
		// The run is over once run is enabled again and stop is not.
		waitFor(() -> ga.cmdRun.isEnabled() && !ga.cmdStop.isEnabled());
		// The route must hold 10 cities, the count left at the applet's own setting, and the
		// distance shown must match the tour within a share of 1e-5.
		assertClosedTour(ga.txtBtour.getText(), 10, (i, j) -> ga.tsp.DistanceMatrix[i][j], ga.txtBdist.getText(), 1e-5);
	}

	@Test
	public void theBestTourIsShownInTheOverallBestRow() {
		click(ga.cmdRandom);
		// TourShow with false fills the current row and with true the overall best row, each
		// showing the float it is given as text.
		ga.TourShow(ga.tsp.tour[0], 7f, false);
		ga.TourShow(ga.tsp.GBtour, 5f, true);
		assertEquals("7.0", ga.txtCdist.getText());
		assertEquals("5.0", ga.txtBdist.getText());
	}

	@Test
	public void clickingThePanelPlacesCitiesUntilTheCountIsReached() {
		ga.txtnCity.setText("4");
		for (int i = 0; i < 4; i++) {
			assertFalse(ga.cmdRun.isEnabled());
			// Click i at (50+40i, 60+10i) must place city i at exactly that point, and run stays
			// disabled until the fourth city is placed.
			click(ga.DrawPanel, 50 + 40 * i, 60 + 10 * i);
			assertEquals(50 + 40 * i, ga.tsp.cityX[i]);
			assertEquals(60 + 10 * i, ga.tsp.cityY[i]);
		}
		assertTrue(ga.cmdRun.isEnabled());
		assertFalse(ga.cmdRandom.isEnabled());
	}
}
