package algorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is basic solution class<br>
 * This class have not implemented yet
 * 
 *
 */
public class AbstIndividual {
	/**
	 * Genes are integer values, and the list starts empty.
	 */
	private List<Integer> chromosome;
	private double fitness;
	
	/**
	 * Package-private, so instances are created only within the algorithm package.
	 */
	AbstIndividual() {
		chromosome = new ArrayList<>();
		fitness = 0.0;
	}
	
	public static void main(String[] args) {
		
	}

}
