/*
 * An ant that builds one closed tour. init clears both lists and walks to a random start city.
 * Each goNext then picks an unvisited city by roulette over pheromone^alpha times
 * (1/distance)^beta and moves there through walk, which keeps tour and citiesToVisit disjoint.
 * Once visitedAllCity is true, calcDistance sums the cycle length. clone and deepCopy copy the
 * tour but leave citiesToVisit empty.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 個体を表現するクラス
 * 個体とは ACO における蟻のことである。
 * Individual クラスは都市を選択して
 * 都市巡回経路を構成する。
 */
class Individual implements Cloneable {
	/** 個体が訪問する都市のリスト */
	List<Integer> tour;
	/** 個体がいまだ訪問していない都市のリスト */
	List<Integer> citiesToVisit;
	/** 個体が構成した都市巡回経路長 */
	double distance = Double.POSITIVE_INFINITY;

	Individual(int nCity) {
		tour = new ArrayList<Integer>();
		citiesToVisit = new ArrayList<Integer>();
		for (int i = 0; i < nCity; i++) {
			citiesToVisit.add(i);
		}
	}

	// クローンを作る
	public Object clone(){
		try {
		int numOfCity = this.tour.size();
		Individual replica = (Individual)super.clone();
		// 元の個体とリストを共有しないように新しいリストを持たせる
		replica.tour = new ArrayList<Integer>();
		replica.citiesToVisit = new ArrayList<Integer>();
		System.out.println("init "+this.tour.size());
		for (int i =0; i < numOfCity; i++){
			if(this.tour.size()>0){//だけどここは考慮しないとおかしな値が入る！
			replica.tour.add(this.tour.get(i));
			}
		}
		return replica;
		} catch (CloneNotSupportedException e) {
			   // Object#clone()では
			   // CloneNotSupportedExceptionがスローされるためnewしておく。
			   throw new InternalError(e.getMessage());
			  }
	}

	// ディープコピーを作る
	public Individual deepCopy(){
		int numOfCity = this.tour.size();
		// The constructor fills citiesToVisit with numOfCity cities; the clear calls below empty
		// both lists before the tour is copied.
		Individual replica = new Individual(numOfCity);
		replica.distance = this.distance;
		replica.tour.clear();
		replica.citiesToVisit.clear();
		for (int i = 0; i<numOfCity;i++){
			replica.tour.add(this.tour.get(i));
		}
		return replica;
	}

	/**
	 * 個体を初期化する
	 */
	void init(int max) throws Exception {
		tour.clear();
		citiesToVisit.clear();
		for (int i = 0; i < max; i++) {
			citiesToVisit.add(i);

		}
		if (tour.size() != 0)
			throw new Exception("initialization failed");
		else {
			//最初の動作
			double rand = Math.random();
			// Math.random is in [0,1), so the start is 0 to max-1; for example, max 10 and rand
			// 0.37 give city 3.
			walk((int) (rand * max));
		}
	}

	/**
	 * 個体の移動
	 */
	void walk(int nextNode) throws Exception {
		// The cast selects remove(Object), which removes the city by value; remove(int) would drop
		// whatever city sits at that index.
		if (citiesToVisit.remove((Integer) nextNode)) {
			// nextNode 削除成功（未訪問だった）

			tour.add(nextNode);
		} else {
			throw new Exception("walk failed");
		}
	}

	void goNext(double[][] pheromoneTable, double[][] distMatrix, double alpha,
			double beta) throws Exception {
		// 各 city_i が選ばれる確率 tableを作成し，
		// random 値から次の city を決定する
		double normalize = 0.0;
		Map<Integer, Double> probTable = new HashMap<Integer, Double>();
		int currentNode = tour.get(tour.size()-1); // 現在いる都市
		int nextNode = currentNode;
		double q = 1; // 定数
		
	
		// 分母の計算
		for (int i : citiesToVisit) {
			// normalize is the total weight of all unvisited cities; with q 1, the second factor
			// is the inverse of the distance.
			normalize += Math.pow(pheromoneTable[currentNode][i], alpha)
					* Math.pow(q / distMatrix[currentNode][i], beta);
		}

		// probTable を構築
		for (int i : citiesToVisit) {
			probTable.put(i, Math.pow(pheromoneTable[currentNode][i], alpha)
					* Math.pow(q / distMatrix[currentNode][i], beta)
					/ normalize);
		}

		/*初期上下限を決める*/
		double currentBelow = 0.0;
		// City k owns the interval [below, upper) of width probTable(k). With probabilities 0.2,
		// 0.5 and 0.3 and randValue 0.6, the first interval [0,0.2) misses and the second
		// [0.2,0.7) picks the second city.
		double currentUpper = 0.0 + probTable.get(citiesToVisit.get(0));//初期上限を更新
		double randValue = Math.random();

		// 確率を使り移動先の決定
		for (int i = 0; i < citiesToVisit.size() - 1; i++) {
			if (currentBelow <= randValue && currentUpper > randValue) {
				nextNode = citiesToVisit.get(i);	// nextNode は city_i
				break;
			} else {
				currentBelow = currentUpper;
				currentUpper += probTable.get(citiesToVisit.get(i + 1));
			}
		}

		// 確率で決まらなかった場合，
		// 未訪問リストの最後の都市を選ぶ
		if (nextNode == currentNode) {
			
			nextNode = citiesToVisit.get(citiesToVisit.size() - 1);
		}

		walk(nextNode);
	}

	/**
	 * 個体の持つ都市巡回経路の長さを計算する。
	 * この経路の長さを個体の実力とし、性能評価に使用する。
	 */
	void calcDistance(double[][] distMatrix) {
		// On an empty tour, len is -1 and distance keeps its old value. For the tour [0,2,1], the
		// sum is d(0,2)+d(2,1) plus the closing edge d(1,0).
		int len = tour.size() - 1;
		if (len < 0)
			return;
		distance = 0;
		for (int i = 0; i < len; i++) {
			distance += distMatrix[tour.get(i)][tour.get(i + 1)];
		}
		distance += distMatrix[tour.get(len)][tour.get(0)];
	}

	/**
	 * 個体がいまだ訪問していない都市のリストが空かどうか判定する
	 */
	public boolean visitedAllCity() {
		if (citiesToVisit.isEmpty())
			return true;
		return false;
	}

}
