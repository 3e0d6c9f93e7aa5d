package tsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static test.GuiDriver.assertClosedTour;
import static test.GuiDriver.disposeAll;
import static test.GuiDriver.find;
import static test.GuiDriver.frame;
import static test.GuiDriver.mouse;
import static test.GuiDriver.onEdt;
import static test.GuiDriver.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The ant colony demo as a user drives it. The default package and package tsp each hold a copy of
 * the demo; a subclass in each starts its own and reads its own TSP.
 */
public abstract class AcoDemoTestBase {
	private Container operate, visualize;
	private List<JTextField> inputs, shown;

	protected abstract void startDemo();

	protected abstract double[][] distMatrix(Container operatePane);

	protected abstract Point cord(Container operatePane, int city);

	protected abstract double evaporationRate(Container operatePane);

	protected abstract int delay(Container operatePane);

	@Before
	public void start() {
		startDemo();
		Container content = ((JFrame) frame("Demonstration of TSP by Ant Colony Optimization")).getContentPane();
		operate = (Container) content.getComponent(0);
		visualize = (Container) content.getComponent(1);
		// cities, population, generations, evaporation, alpha, beta, delay
		inputs = find(operate, JTextField.class);
		// generation, current best and its distance, overall best and its distance
		shown = find((Container) content.getComponent(2), JTextField.class);
	}

	@After
	public void close() {
		disposeAll();
	}

	private JButton button(String label) {
		for (JButton b : find(operate, JButton.class)) {
			if (b.getText().equals(label)) return b;
		}
		throw new AssertionError(label);
	}

	private void press(String label) {
		onEdt(() -> button(label).doClick());
	}

	private void initCities(String maxGeneration) {
		onEdt(() -> {
			inputs.get(0).setText("8");
			inputs.get(2).setText(maxGeneration);
			inputs.get(6).setText("0");
		});
		press("init cities");
	}

	private int generation() {
		String text = shown.get(0).getText();
		return text.isEmpty() ? -1 : Integer.parseInt(text);
	}

	private static void sleep(long ms) throws InterruptedException {
		Thread.sleep(ms);
	}

	@Test
	public void runShowsTheOverallBestAsAClosedTourOfEveryCity() {
		initCities("5");
		onEdt(() -> {
			// A count typed after init cities does not change the cities placed.
			inputs.get(0).setText("5");
			inputs.get(3).setText("-0.5");
			inputs.get(6).setText("-5");
		});
		press("run");
		waitFor(() -> button("run").isEnabled());
		double[][] d = distMatrix(operate);
		assertClosedTour(shown.get(3).getText(), 8, (i, j) -> d[i][j], shown.get(4).getText(), 1e-9);
		assertEquals(0, evaporationRate(operate), 0);
		assertEquals(0, delay(operate));
	}

	@Test
	public void stopPausesResumeGoesOnAndResetEndsTheRun() throws InterruptedException {
		initCities("100000");
		press("run");
		waitFor(() -> generation() >= 2);
		press("stop");
		sleep(300);
		int paused = generation();
		sleep(400);
		assertEquals(paused, generation());
		press("resume");
		waitFor(() -> generation() > paused);
		press("reset");
		waitFor(() -> generation() == -1);
		sleep(300);
		for (JTextField f : shown) assertEquals("", f.getText());
		assertTrue(button("run").isEnabled());
		assertFalse(button("stop").isEnabled());
	}

	@Test
	public void draggingACityMovesItInTheTsp() {
		initCities("5");
		Component[] cities = visualize.getComponents();
		// The cities of the last init cities are the last ones added.
		Component city = cities[cities.length - 8 + 3];
		Point before = cord(operate, 3);
		mouse(city, MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(city, MouseEvent.MOUSE_DRAGGED, 25, 35);
		assertEquals(new Point(before.x + 20, before.y + 30), cord(operate, 3));
	}
}
