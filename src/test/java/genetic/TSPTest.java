package genetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The rules the genetic TSP rests on. */
public class TSPTest {
	private final TSP tsp = new TSP();

	public TSPTest() {
		tsp.initialize(8, 20, 10);
		tsp.RandomCity(300, 200);
		tsp.DistanceInit();
		tsp.GenerateInitPopulation();
		tsp.FitnessInit();
		tsp.PopulationSorting();
	}

	private static void assertPermutation(int[] tour) {
		int[] sorted = tour.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < sorted.length; i++) assertEquals(i, sorted[i]);
	}

	private void assertSortedAndMatching() {
		for (int i = 0; i < tsp.MaxPop; i++) {
			assertPermutation(tsp.tour[i]);
			assertEquals(tsp.fitnessCal(tsp.tour[i]), tsp.fitness[i], 0);
			if (i > 0) assertTrue(tsp.fitness[i - 1] <= tsp.fitness[i]);
		}
	}

	@Test
	public void crossoverLeavesBothToursPermutations() {
		for (int trial = 0; trial < 200; trial++) {
			int[] a = tsp.tour[trial % tsp.MaxPop].clone(), b = tsp.tour[(trial + 1) % tsp.MaxPop].clone();
			tsp.PMC(a, b);
			assertPermutation(a);
			assertPermutation(b);
		}
	}

	@Test
	public void greedySwapNeverLengthensATour() {
		for (int trial = 0; trial < 200; trial++) {
			int[] p = tsp.tour[trial % tsp.MaxPop].clone();
			float before = tsp.fitnessCal(p);
			tsp.GreedySwap(p);
			assertPermutation(p);
			assertTrue(tsp.fitnessCal(p) >= before * (1 - 1e-5f));
		}
	}

	@Test
	public void bothReplacementsKeepThePopulationSorted() {
		for (byte selection = 0; selection < 2; selection++) {
			for (byte replacement = 0; replacement < 2; replacement++) {
				tsp.rFitnessAssignment();
				tsp.GenNewPopCHC(selection, 0.7f, 0.5f, replacement, 20);
				assertSortedAndMatching();
			}
		}
	}

	@Test
	public void checkForChangeFallsBackToItsDefaultsOnAFieldThatIsNotANumber() {
		GA ga = new GA();
		ga.init();
		ga.txtDelay.setText("x");
		ga.txtcRate.setText("x");
		ga.txtmRate.setText("");
		ga.txtElite.setText("?");
		ga.chkTour.setState(true);
		ga.chkElite.setState(true);
		ga.CheckForChange();
		assertEquals(100, ga.DELAY);
		assertEquals(0.7f, ga.cRate, 0);
		assertEquals(0.01f, ga.mRate, 0);
		assertEquals(10, ga.nElitePercent);
		assertEquals(1, ga.SEL);
		assertEquals(1, ga.REP);
	}
}
