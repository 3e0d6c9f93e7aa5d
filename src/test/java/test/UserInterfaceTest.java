/*
 * Drives the ant colony applet on tsp.TSP through its frame. Before each test main opens it, the
 * UserInterface panel is found, and population 20 and delay 0 are typed in. Each run starts from
 * random cities, and every frame is disposed afterwards.
 */
package test;

import static org.junit.Assert.assertEquals;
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

/** Job 5: the ant colony applet on tsp.TSP, started by its main. */
public class UserInterfaceTest {
	private UserInterface ui;

	@Before
	public void start() {
		UserInterface.main(new String[0]);
		ui = find(frame("TSP Frame"), UserInterface.class).get(0);
		ui.txtPop.setText("20");
		ui.txtDelay.setText("0");
	}

	@After
	public void close() {
		disposeAll();
	}

	/**
	 * Sets the generation limit, places random cities and starts a run, returning without waiting
	 * for it to end.
	 */
	private void run(String maxGeneration) {
		ui.txtGen.setText(maxGeneration);
		click(ui.cmdRandom);
		click(ui.cmdRun);
	}

	@Test
	public void runShowsTheOverallBestAsAClosedTourOfEveryCity() {
		run("30");
		waitFor(() -> ui.cmdRun.isEnabled());
		// 30 generations numbered from 0 end with 29 shown.
		assertEquals("29", ui.txtGenno.getText());
		double[][] d = ui.tsp.getDistMatrix();
		assertClosedTour(ui.txtBtour.getText(), 10, (i, j) -> d[i][j], ui.txtBdist.getText(), 1e-9);
	}

	@Test
	public void stopEndsALongRunEarly() {
		run("100000");
		waitFor(() -> Integer.parseInt(ui.txtGenno.getText()) >= 2);
		click(ui.cmdStop);
		waitFor(() -> ui.cmdRun.isEnabled());
		// Stopping after at least 2 generations must end a 100000-generation run early, checked
		// here as fewer than 1000.
		assertTrue(Integer.parseInt(ui.txtGenno.getText()) < 1000);
	}
}
