package algorithm;

/**
 * This class is ACO Algorithm System <br>
 * ACOによる最適化手法を実装する
 * 
 *
 */
public class Aco {
	private int popSize;//ant count
	private double evaporationRate;
	private double[][] pheromoneTable;//with use City matrix
	
	/**
	 * Sets nothing, so popSize is zero and pheromoneTable is null.
	 */
	Aco() {
		
	}
}
