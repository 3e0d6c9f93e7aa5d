/*
 * Orders individuals by ascending distance, so sortPop puts the shortest first.
 */
import java.util.Comparator;

/*
 * 個体を距離の短い順に並べる
 */

public class TspComparator implements Comparator<Individual> {

	@Override
	public int compare(Individual o1, Individual o2) {
		return (o1.distance > o2.distance) ? 1
				: (o1.distance == o2.distance) ? 0 : -1;
	}
}
