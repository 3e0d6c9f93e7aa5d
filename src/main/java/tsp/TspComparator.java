/*
 * Orders individuals by ascending distance, so sorting puts the shortest tour first.
 */
package tsp;

import java.util.Comparator;

public class TspComparator implements Comparator<Individual>{
	public int compare(Individual o1,Individual o2){
		if(o1.distance>o2.distance) return 1;
		else if(o1.distance==o2.distance) return 0;
		else return -1;
			
	}

}
