/*
 * Declares an empty public class in the problem package.
 */
package problem;

public class Tsp {
	
}
