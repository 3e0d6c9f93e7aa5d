/*
 * Checks the ant colony's building blocks with no window: an ant's walk and choice of next city,
 * the closed tour length, sorting by distance, the evaporation clamp, and each generation's
 * pheromone update. The last test rebuilds the expected pheromone table by hand from the first ant
 * of each generation and compares it entry by entry.
 */
package tsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The rules the ant colony demo rests on. */
public class TspRulesTest {

	@Test
	public void walkRefusesAVisitedOrUnknownCity() throws Exception {
		Individual ant = new Individual(3);
		// After the walk to 1, walking to 1 again or to 5, outside 0..2, must throw and leave the
		// tour as [1].
		ant.walk(1);
		for (int city : new int[] {1, 5}) {
			try {
				ant.walk(city);
				fail("walked to " + city);
			} catch (Exception expected) {
			}
		}
		assertEquals(Arrays.asList(1), ant.tour);
	}

	@Test
	public void goNextOnlyEverPicksAnUnvisitedCity() throws Exception {
		int n = 6;
		double[][] dist = new double[n][n], random = new double[n][n], none = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				// Distances grow with the gap between indices, starting from 1, so none is zero.
				dist[i][j] = 1 + Math.abs(i - j);
				random[i][j] = Math.random();
			}
		}
		// With no pheromone and alpha 1 every weight is 0, and the ant takes the last unvisited city.
		for (double[][] pheromone : new double[][][] {random, none}) {
			// Each trial starts a fresh ant and steps until all cities are visited, after which
			// the tour must hold each of the n cities exactly once.
			for (int trial = 0; trial < 50; trial++) {
				Individual ant = new Individual(n);
				ant.init(n);
				while (!ant.visitedAllCity()) ant.goNext(pheromone, dist, 1, 1);
				assertEquals(n, new HashSet<>(ant.tour).size());
				assertEquals(n, ant.tour.size());
			}
		}
	}

	@Test
	public void calcDistanceClosesTheTour() throws Exception {
		double[][] d = {{0, 1, 2}, {1, 0, 4}, {2, 4, 0}};
		Individual ant = new Individual(3);
		ant.walk(0);
		ant.walk(2);
		ant.walk(1);
		// Tour 0, 2, 1 adds 0 to 2 (2), 2 to 1 (4) and the closing leg 1 back to 0 (1), giving 7.
		ant.calcDistance(d);
		assertEquals(2 + 4 + 1, ant.distance, 0);
	}

	@Test
	public void comparatorPutsTheShortestFirst() {
		List<Individual> ppl = new ArrayList<>();
		for (double d : new double[] {5, 1, Double.POSITIVE_INFINITY, 3}) {
			Individual ant = new Individual(1);
			ant.distance = d;
			ppl.add(ant);
		}
		// Shorter distances sort first and infinity sorts last.
		ppl.sort(new TspComparator());
		assertEquals(1, ppl.get(0).distance, 0);
		assertEquals(3, ppl.get(1).distance, 0);
		assertEquals(Double.POSITIVE_INFINITY, ppl.get(3).distance, 0);
	}

	@Test
	public void evaporationRateIsClampedToAtMostOne() {
		// A rate above 1 reads back as 1, while one below it is kept as given.
		TSP t = new TSP(3, 1, 1, 0.5);
		t.setEvaporationRate(1.5);
		assertEquals(1, t.getEvaporationRate(), 0);
		t.setEvaporationRate(0.3);
		assertEquals(0.3, t.getEvaporationRate(), 0);
	}

	@Test
	public void eachGenerationEvaporatesThePheromoneAndDepositsOnTheStepsWalked() {
		TSP t = new TSP(4, 1, 1, 0.5);
		// A 30 by 40 rectangle, so its sides are 30 and 40 and its diagonals 50.
		int[][] cities = {{0, 0}, {30, 0}, {30, 40}, {0, 40}};
		for (int i = 0; i < 4; i++) t.setCord(i, cities[i][0], cities[i][1]);
		t.initDist();
		t.initPheromoneTable();
		double[][] expected = new double[4][4];
		for (int generation = 0; generation < 2; generation++) {
			t.genNewPop(0.5);
			// The first ant in the population is the one whose steps get pheromone, and the
			// overall best must be no longer than it.
			Individual ant = t.getPpl().get(0);
			assertTrue(t.getOverallBest().distance <= ant.distance);
			// The expected table is halved each generation before the first ant's steps are added.
			for (double[] row : expected) {
				for (int j = 0; j < 4; j++) row[j] *= 0.5;
			}
			// Only the steps tour[i] to tour[i+1] get q/distance; the closing leg gets nothing.
			for (int i = 0; i < 3; i++) expected[ant.tour.get(i)][ant.tour.get(i + 1)] += 1 / ant.distance;
			// Each row must match exactly, with no rounding allowed.
			for (int i = 0; i < 4; i++) assertTrue(Arrays.equals(expected[i], t.getPheromoneTable()[i]));
		}
	}
}
