/*
 * Checks the genetic TSP's operators on one setup built in the constructor: random cities,
 * distances, an initial population, its fitness and a sort. Each test then runs crossover, the
 * greedy swap or whole generations, and checks that every tour stays a permutation of the cities
 * and that fitness stays sorted and matching each tour.
 */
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

	/**
	 * A tour is valid when, sorted, it reads 0, 1, ..., n-1: each city once and none missing.
	 */
	private static void assertPermutation(int[] tour) {
		int[] sorted = tour.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < sorted.length; i++) assertEquals(i, sorted[i]);
	}

	private void assertSortedAndMatching() {
		for (int i = 0; i < tsp.MaxPop; i++) {
			assertPermutation(tsp.tour[i]);
			// Stored fitness must equal fitnessCal of the tour exactly and must not fall along the
			// array, so the last entry is the fittest.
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
			// A larger fitnessCal means a shorter tour, so the swap must not lower it, allowing a
			// relative slack of 1e-5 for float rounding.
			assertTrue(tsp.fitnessCal(p) >= before * (1 - 1e-5f));
		}
	}

	@Test
	public void bothReplacementsKeepThePopulationSorted() {
		for (byte selection = 0; selection < 2; selection++) {
			for (byte replacement = 0; replacement < 2; replacement++) {
				tsp.rFitnessAssignment();
				// Each of the four pairs of selection and replacement codes 0 and 1 runs one
				// generation on the population left by the previous one.
				tsp.GenNewPopCHC(selection, 0.7f, 0.5f, replacement, 20);
				assertSortedAndMatching();
			}
		}
	}

	@Test
	public void bothReplacementsRecordTheFittestIndividualAsTheGlobalBest() {
		// The last pass is elitism at 100%, which keeps every parent.
		for (int pass = 0; pass < 3; pass++) {
			// Roulette shares held by the two weakest alone, with no crossover or mutation, make
			// every offspring a copy of one of them, so no offspring beats the fittest parent.
			tsp.rfitness[0] = tsp.rfitness[1] = 0.5f;
			tsp.GenNewPopCHC(tsp.RW, 0, 0, (byte) Math.min(pass, 1), pass < 2 ? 20 : 100);
			assertEquals(tsp.fitness[tsp.MaxPop - 1], tsp.GBfitness, 0);
			assertEquals(tsp.GBfitness, tsp.fitnessCal(tsp.GBtour), 0);
		}
	}

	/**
	 * The 20 s limit fails the test if building a population for 1500 cities does not finish.
	 */
	@Test(timeout = 20000)
	public void anInitialPopulationOfMoreThanAThousandCitiesIsBuilt() {
		TSP big = new TSP();
		big.initialize(1500, 2, 1);
		big.GenerateInitPopulation();
		assertPermutation(big.tour[1]);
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
		// Unreadable or empty fields fall back to delay 100, crossover 0.7, mutation 0.01 and
		// elite 10, and the two checked boxes set SEL and REP to 1.
		ga.CheckForChange();
		assertEquals(100, ga.DELAY);
		assertEquals(0.7f, ga.cRate, 0);
		assertEquals(0.01f, ga.mRate, 0);
		assertEquals(10, ga.nElitePercent);
		assertEquals(1, ga.SEL);
		assertEquals(1, ga.REP);
	}
}
