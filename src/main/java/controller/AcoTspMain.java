package controller;

/**
 * This class is Main in ACO for TSP problem.<br>
 * 
 *
 */
public class AcoTspMain {
	/**
	 * Entry point; starts the ant colony demo of package tsp and reads no arguments.
	 */
	public static void main(String[] args) {
		tsp.AppletTspByAcoMain.main(args);
	}
}
