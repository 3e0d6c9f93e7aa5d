/*
 * Holds one ant's state for a tour: the visited path, the distance so far, the current node and
 * whether every city has been visited.
 */
package algorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is ACO Individual class<br>
 * 
 * 
 *
 */
public class AcoIndividual {
	private List<Integer> path;
	private double distance;
	private int currentNode;
	private boolean visitAllCities;
	
	AcoIndividual(int start) {
		path = new ArrayList<>();
		distance = 0.0;
		currentNode = start;
		visitAllCities = false;
	}
	
	public static void main(String[] args) {
		
	}
}
