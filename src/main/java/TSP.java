/*
 * Runs an ant colony search for a short closed tour over randomly placed cities, and holds the
 * state that the Swing panes read and change. run rebuilds the distances and a zeroed pheromone
 * table, builds a random generation 0, then repeats genNewPop. In genNewPop each ant walks using
 * pheromone and distance, the population is scored and sorted, pheromone is evaporated and
 * deposited, and the overall best is updated. The panes share distMatrix, pheromoneTable, ppl and
 * the flags: flag pauses the loop, and reset, set by initCities, ends it with runEnd. setIndiv
 * must be called before run, since run uses indiv directly.
 */
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * TSPクラス ACOを行うとともに各種オブジェクトをまとめる
 */

public class TSP {

	/*
	 * View部分のオブジェクト
	 */
	private OperatePane operate;
	private VisualizePane visualize;
	private IndivPane indiv;

	/*
	 * ホルモンの蒸発率、ホルモンテーブル、経路選択で使われるパラメーターalpha, beta
	 */
	private double evaporationRate;
	/**
	 * Indexed [from][to]; filled with 0.0 by initPheromoneTable, and updatePheromoneTable replaces
	 * any infinite entry with 0.0.
	 */
	private double[][] pheromoneTable;
	private double alpha;
	private double beta;

	/*
	 * 世代更新間の遅延
	 */
	private int delay;

	/*
	 * 現在の世代 スレッド間の排他制御用
	 */
	private int nGen = 0;
	/**
	 * Volatile because it is written from outside the run loop while run polls it; false makes
	 * each pass sleep without advancing nGen.
	 */
	private volatile boolean flag = true;
	/**
	 * True while genNewPop builds and scores a generation; it is cleared inside the lock on
	 * overallBest.
	 */
	private boolean amongEval = false;
	public boolean runEnd = false;
	/**
	 * Set by initCities; run checks it at the top of each pass, then stops and sets runEnd.
	 */
	private boolean reset = false;

	/*
	 * 集団
	 */

	private List<Individual> ppl;

	/*
	 * 全世代の中で一番良かったもの
	 */

	private Individual overallBest;

	/*
	 * 都市の数
	 */
	private int nCity;

	/*
	 * 集団の数
	 */
	private int PopSize;

	/*
	 * 最大世代
	 */
	private int MaxGen;

	/*
	 * 距離行列
	 */
	private double[][] distMatrix;

	/*
	 * 都市の座標 int型の座標
	 */
	private List<Point> cord;

	/*
	 * 乱数生成器
	 */
	private Random rand = new Random(System.currentTimeMillis());

	/*
	 * ①問題規模を表す都市の数②集団の数③世代数④蒸発率
	 */

	public TSP(int city, int psize, int gen, double evRate) {
		nCity = city;
		PopSize = psize;
		MaxGen = gen;
		evaporationRate = evRate;
		ppl = new ArrayList<>();
		overallBest = new Individual(city);

		distMatrix = new double[city][];
		for (int i = 0; i < distMatrix.length; i++) {
			distMatrix[i] = new double[city];
		}
		
		pheromoneTable = new double[city][];
		for (int i = 0; i < distMatrix.length; i++) {
			pheromoneTable[i] = new double[city];
		}

		/*
		 * 都市の座標を初期化
		 */
		cord = new ArrayList<>();

		for (int i = 0; i < nCity; i++) {
			cord.add(new Point());
		}

		// Each individual is created for nCity cities, so changing nCity later needs setPopSize or
		// initCities to rebuild matching objects.
		for (int i = 0; i < PopSize; i++) {
			ppl.add(new Individual(city));
		}

		operate = new OperatePane(this);
		visualize = new VisualizePane(this);

	}

	/**
	 * 
	 * @return ホルモンテーブルを返す
	 */
	double[][] getPheromoneTable() {

		return pheromoneTable;

	}

	/**
	 * 
	 * 評価値の計算を行うメソッド 
	 */
	void evaluatePop() {
		/*
		 * 集団の全個体に対して評価を行う
		 */
		for (Individual i : ppl) {
			i.calcDistance(this.distMatrix);
		}

		/*
		 * 0世代目では全世代の最良個体の評価を行わない
		 */
		if (nGen != 0) {
			// Skipped while nGen is 0, which covers generateInitPopulation and the first genNewPop
			// in run; later it is rescored because dragging cities rebuilds distMatrix.
			overallBest.calcDistance(this.distMatrix);
		}

	}

	/**
	 *
	 * 都市をランダムに配置し直すメソッド
	 */
	void initCities(int x, int y) {
		// flag is forced back to running and reset is raised so a loop already in run stops at its
		// next check.
		this.flag = true;
		this.runEnd = false;
		this.reset = true;

		/*
		 * 世代数のリセット
		 */
		this.nGen = 0;

		cord.clear();

		for (int i = 0; i < nCity; i++) {
			cord.add(new Point((int) (Math.random() * x), (int) (Math.random()
					* y)));

			/*
			 * 画面上の都市の位置を更新
			 */
			visualize.updateCityCordinate(i);

		}

		/*
		 * ディスタンスマトリクスの作成
		 */
		distMatrix = new double[nCity][];
		for (int i = 0; i < nCity; i++) {
			distMatrix[i] = new double[nCity];
		}
		initDist();
		/*
		 * ホルモンテーブル作成
		 */
		initPheromoneTable();

	}

	public OperatePane getOperate() {
		return operate;
	}

	public void setOperate(OperatePane operate) {
		this.operate = operate;
	}

	public VisualizePane getVisualize() {
		return visualize;
	}

	public void setVisualize(VisualizePane visualize) {
		this.visualize = visualize;
	}

	public double getEvaporationRate() {
		return evaporationRate;
	}

	public void setEvaporationRate(double evaporationRate) {
		// Clamped to [0, 1]; for example 1.5 is stored as 1.0 and -0.2 as 0.0.
		if (evaporationRate < 0.0) {
			this.evaporationRate = 0.0;
		} else if (1.0 < evaporationRate) {
			this.evaporationRate = 1.0;
		} else {
			this.evaporationRate = evaporationRate;
		}
	}

	public double getAlpha() {
		return alpha;
	}

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	public double getBeta() {
		return beta;
	}

	public void setBeta(double beta) {
		this.beta = beta;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {

		// Negative delays become 0, so delayBreed always sleeps at least 10 ms.
		if (delay < 0)
			this.delay = 0;
		else
			this.delay = delay;
	}

	public int getnGen() {
		return nGen;
	}

	public void setnGen(int nGen) {
		this.nGen = nGen;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isRunEnd() {
		return runEnd;
	}

	public void setRunEnd(boolean runEnd) {
		this.runEnd = runEnd;
	}

	public List<Individual> getPpl() {
		return ppl;
	}

	public void setPpl(List<Individual> ppl) {
		this.ppl = ppl;
	}

	public Individual getOverallBest() {
		return overallBest;
	}

	public void setOverallBest(Individual overallBest) {
		this.overallBest = overallBest;
	}

	public int getnCity() {
		return nCity;
	}

	public void setnCity(int nCity) {
		this.nCity = nCity;
	}

	public int getPopSize() {
		return PopSize;
	}

	/**
	 * 集団の数を変え、集団を作り直す
	 */
	public void setPopSize(int popSize) {

		// The old individuals are discarded and PopSize new ones are built for the current nCity.
		this.PopSize = popSize;

		ppl.clear();

		for (int i = 0; i < PopSize; i++) {
			ppl.add(new Individual(nCity));
		}

	}

	public int getMaxGen() {
		return MaxGen;
	}

	public void setMaxGen(int maxGen) {
		MaxGen = maxGen;
	}
	
	/**
	 * 距離行列のゲッター
	 */

	public double[][] getDistMatrix() {
		return distMatrix;
	}
	
	public double getDist(int i,int j){
		return distMatrix[i][j];
	}

	public void setDistMatrix(double[][] distMatrix) {
		this.distMatrix = distMatrix;
	}
	
	/**
	 * Writes both directions so the matrix stays symmetric.
	 */
	public void setDist(int i,int j,double dist){
		distMatrix[i][j] = dist;
		distMatrix[j][i] = dist;
	}

	public Point getCord(int i) {
		return cord.get(i);
	}

	public void setCord(int i, int x, int y) {
		cord.set(i, new Point(x, y));
	}

	public Random getRand() {
		return rand;
	}

	public void setRand(Random rand) {
		this.rand = rand;
	}

	public boolean isReset() {
		return reset;
	}

	public void setReset(boolean reset) {
		this.reset = reset;
	}

	public void setPheromoneTable(double[][] pheromoneTable) {
		this.pheromoneTable = pheromoneTable;
	}

	/**
	 * Fills the upper triangle with Euclidean distances and mirrors it; for example cities at
	 * (0,0) and (3,4) get 5.0 both ways.
	 */
	void initDist() {

		/*
		 * 同じ都市の間は0
		 */

		for (int i = 0; i < nCity - 1; i++) {
			distMatrix[i][i] = 0.0;
			for (int j = i + 1; j < nCity; j++) {
				distMatrix[i][j] = Math
						.sqrt((cord.get(i).x - cord.get(j).x)
								* (cord.get(i).x - cord.get(j).x)
								+ (cord.get(i).y - cord.get(j).y)
								* (cord.get(i).y - cord.get(j).y));

				/* ここが対称行列を表している */
				distMatrix[j][i] = distMatrix[i][j];
			}
		}

	}

	/**
	 * 実際にかかった距離を計算して返す
	 * @param tour
	 * @return 距離
	 */
	double calDist(List<Integer> tour) {

		// Adds the nCity-1 edges between consecutive entries, then the closing edge; tour [0,2,1]
		// gives d[0][2]+d[2][1]+d[1][0].
		double d = 0;
		for (int i = 0; i < nCity - 1; i++) {
			int j = tour.get(i);
			int k = tour.get(i + 1);
			d += distMatrix[j][k];
		}
		/*
		 * 最後の都市から最初の都市へ戻る辺を加える
		 */
		int j = tour.get(0);
		int k = tour.get(nCity - 1);
		d += distMatrix[k][j];

		return d;

	}

	/**
	 * 新世代の集団を生成するメソッド
	 * 
	 * @param evRate ホルモンの蒸発率
	 */

	void genNewPop(double evRate) {

		
		amongEval = true;
		evaporationRate = evRate;

		/*
		 * 1 個体の構築
		 *
		 * 2 評価
		 *
		 * 3 ソート
		 *
		 * 4 テーブルの更新
		 *
		 * 5 全世代の最良個体の更新
		 */

		for (Individual indiv : ppl) {

			// Any exception while building an ant prints its trace and ends the program with
			// status 1.
			try {
				indiv.init(nCity);
			} catch (Exception e) {

				e.printStackTrace();

				System.exit(1);

			}

			// 全都市を訪れるまで歩き続ける
			do {

				try {
					indiv.goNext(pheromoneTable, distMatrix, alpha, beta);
				} catch (Exception e) {

					e.printStackTrace();
					System.exit(1);
				}

			} while (!indiv.visitedAllCity());
		}

		// Scoring must come before sorting, and sorting before the deposit and the best check,
		// because both read fresh distances and treat ppl.get(0) as the shortest tour.
		evaluatePop();

		sortPop();

		updatePheromoneTable();
		synchronized (overallBest) {

			// The overall best is replaced by a copy only when the sorted first individual is
			// strictly shorter.
			if (overallBest.distance > ppl.get(0).distance) {
				overallBest = ppl.get(0).deepCopy();
			}

			amongEval = false;
		}
	}

	/*
	 * 各辺を通った個体の q/距離 の和をフェロモンとして加える
	 */

	private void updatePheromoneTable() {

		/*
		 * 1個体が残すフェロモン量
		 */

		double q = 1.0;

		// One set per directed edge, so an individual that walks the same edge twice still
		// deposits only once on it.
		Set<Individual>[][] indivSetItoJ = new Set[nCity][nCity];

		for (int i = 0; i < nCity; i++) {
			for (int j = 0; j < nCity; j++) {
				indivSetItoJ[i][j] = new HashSet<Individual>();
			}
		}

		int start, dest;
		for (Individual indiv : ppl) {

			int path = indiv.tour.size();
			// Only consecutive pairs in walking direction are recorded, so [i][j] and [j][i]
			// receive separate amounts and the closing edge gets none.
			for (int i = 0; i < path - 1; i++) {

				start = indiv.tour.get(i);
				dest = indiv.tour.get(i + 1);
				indivSetItoJ[start][dest].add(indiv);

			}

		}

		for (int i = 0; i < nCity; i++) {
			for (int j = 0; j < nCity; j++) {

				double delta = 0;
				for (Iterator<Individual> iterator = indivSetItoJ[i][j].iterator(); iterator
						.hasNext();) {
					Individual indiv = iterator.next();
					delta += (q / indiv.distance);
				}
				// The rate is the fraction kept; with old value 0.1, rate 0.5 and one ant of
				// distance 50, the result is 0.05 + 1/50 = 0.07.
				pheromoneTable[i][j] = pheromoneTable[i][j] * evaporationRate
						+ delta;
				// A tour of distance 0 makes q/distance infinite; such an entry is set back to
				// 0.0.
				if (Double.isInfinite(pheromoneTable[i][j])) {

					pheromoneTable[i][j] = 0.0;

				}

			}
		}

	}

	/*
	 * ホルモンテーブルを0で初期化する
	 */
	void initPheromoneTable() {

		// A new array is allocated, so code still holding the previous table keeps seeing the old
		// values.
		pheromoneTable = new double[nCity][];
		for (int i = 0; i < nCity; i++) {
			pheromoneTable[i] = new double[nCity];
		}

		synchronized (pheromoneTable) {

			for (int i = 0; i < nCity; i++) {
				for (int j = 0; j < nCity; j++) {
					pheromoneTable[i][j] = 0.0;
				}
			}

		}

	}

	void sortPop() {
		/*
		 * 集団の中から距離の短い順にソート
		 */
		Collections.sort(ppl, new TspComparator());
	}

	/**
	 * 第0世代生成
	 */
	public void generateInitPopulation() {

		for (Individual indiv : ppl) {

			try {
				indiv.init(nCity);
			} catch (Exception e) {

				e.printStackTrace();

				System.exit(1);

			}

			/*
			 * 未訪問の都市をランダムに選んで歩く
			 */
			int r;
			do {

				try {
					do {

						// Draws random indices until one is still in citiesToVisit, giving
						// generation 0 a random tour.
						r = (int) (Math.random() * nCity);

					} while (!indiv.citiesToVisit.contains(r));

					indiv.walk(r);
				} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);

				}

			} while (!indiv.visitedAllCity());

		}

		evaluatePop();
		sortPop();
		/*
		 * 第0世代のホルモンテーブル作成
		 */
		updatePheromoneTable();

		// Generation 0 sets the first overall best directly from the shortest random tour.
		overallBest = ppl.get(0).deepCopy();

		return;
	}

	void delayBreed() {

		/*
		 * 世代更新の間のスレッドインターバル
		 */
		try {
			// Sleeps delay plus 10 ms; an interrupt only prints its trace and the generation goes
			// on.
			Thread.sleep(delay + 10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void run() {

		/*
		 * スレッド動いているからtrue
		 */
		flag = true;

		System.out.println("TSP start");

		// Distances must be built from the current coordinates before any tour is scored, and the
		// table zeroed before generation 0 deposits on it.
		nGen = 0;

		/*
		 * 終了状態判断用
		 */
		runEnd = false;
		initDist();
		initPheromoneTable();
		generateInitPopulation();

		this.delayBreed();

		// The first ACO generation runs with nGen still 0, so overallBest is not rescored in it.
		this.genNewPop(this.evaporationRate);

		reset = false;

		visualize.repaint();

		indiv.display();

		// Runs while nGen is at most MaxGen, so MaxGen+1 generations follow the first one when
		// nothing pauses or resets.
		while (nGen <= MaxGen) {
			if (reset) {
				runEnd = true;
				break;
			}

			System.out.println("flag " + flag);
			if (flag == false) {
				/*
				 * 停止中は待機
				 */
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
					continue;
				}
				// A paused pass jumps back before nGen++, so pausing never uses up generations.
				continue;
			}

			else {
				System.out.println(nGen);

				this.delayBreed();

				/*
				 * 1世代の更新
				 */

				synchronized (ppl) {
					// Holding ppl's lock during the update lets other code that locks ppl avoid
					// reading a half-built population.
					this.genNewPop(this.evaporationRate);
				}

				/*
				 * 描画を別スレッドで行う
				 */

				ExecutorService pool = Executors.newFixedThreadPool(2);

				// A new two-thread pool runs the panel update and the map repaint off the search
				// thread for each generation.
				pool.execute(new Runnable() {
					@Override
					public void run() {
						indiv.display();
					}
				});

				pool.execute(new Runnable() {
					@Override
					public void run() {
						visualize.repaint();
					}
				});

				// shutdown accepts no new tasks but does not wait, so the next generation can
				// start while drawing runs.
				pool.shutdown();

			}
			// 1世代更新したので次へ
			nGen++;
		}

		System.out.println("TSP end");
		// Once the loop ends, the run, stop and resume buttons are all disabled.
		operate.getRunButton().setEnabled(false);
		operate.getStopButton().setEnabled(false);
		operate.getResumeButton().setEnabled(false);

		/*
		 * 最終的な個体を再描画
		 */
		visualize.repaint();

		indiv.display();

	}

	public synchronized boolean isAmongEval() {
		return amongEval;
	}

	public void setAmongEval(boolean amongEval) {
		this.amongEval = amongEval;
	}

	public IndivPane getIndiv() {
		return indiv;
	}

	public void setIndiv(IndivPane indiv) {
		this.indiv = indiv;
	}
	
	

}
