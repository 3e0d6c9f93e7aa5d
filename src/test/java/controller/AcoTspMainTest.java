package controller;

import static org.junit.Assert.assertTrue;
import static test.GuiDriver.disposeAll;
import static test.GuiDriver.frame;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/** Job 3: "Main in ACO for TSP" opens the ant colony demo. */
public class AcoTspMainTest {

	@After
	public void close() {
		disposeAll();
	}

	@Test
	public void mainOpensTheAntColonyWindow() {
		AcoTspMain.main(new String[0]);
		JFrame f = (JFrame) frame("Demonstration of TSP by Ant Colony Optimization");
		assertTrue(f.getContentPane().getComponent(0) instanceof tsp.OperatePane);
	}
}
