package controller;

/**
 * This class is Main in ACO for TSP problem.<br>
 * 
 *
 */
public class AcoTspMain {
	/**
	 * Entry point; it returns immediately and reads no arguments.
	 */
	public static void main(String[] args) {
	}
}
