/*
 * Holds the ant colony search state (city points, a symmetric distance matrix, a pheromone table,
 * the population of Individual ants and the best tour so far) and runs it. run recomputes
 * distances, zeroes pheromone and builds a random first population. In each later generation,
 * genNewPop lets every ant build a tour through Individual.goNext, then evaluates the tours, sorts
 * them, deposits pheromone and keeps the shortest tour seen. The loop runs on a worker thread and
 * is steered by the Swing handlers through flag (pause) and reset (end). setIndiv must be called
 * before run.
 */
package tsp;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TSP {
	private OperatePane operate;
	private VisualizePane visualize;
	private IndivPane indiv;
	
	
	private double evaporationRate;
	private double[][] pheromoneTable;

	private double alpha;
	private double beta;
	private int delay;
	private int nGen=0;
	/**
	 * Written by the Swing stop and resume handlers and read by the worker loop; it is volatile so
	 * that a pause is seen without locking.
	 */
	private volatile boolean flag=true;
	private boolean amongEval=false;
	public boolean runEnd=false;
	/**
	 * Checked at the top of each loop pass in run; when true, the run ends with runEnd set.
	 */
	private boolean reset=false;
	
	private List<Individual> ppl;
	private Individual overallBest;
	private int nCity;
	private int PopSize;
	private int MaxGen;
	private double[][] distMatrix;
	private List<Point> cord;
	private Random rand=new Random(System.currentTimeMillis());
	public TSP(int city,int psize,int gen,double evRate){
		
		nCity=city;
		PopSize=psize;
		MaxGen=gen;
		
		evaporationRate=evRate;
		ppl=new ArrayList<Individual>();
		
		overallBest=new Individual(city);
		
		distMatrix=new double[city][];
		for(int i =0;i<distMatrix.length;i++){
			distMatrix[i]=new double [city];
		}
		
		pheromoneTable=new double [city][];
		for(int i =0;i<distMatrix.length;i++){
			pheromoneTable[i]=new double [city];
		}
		cord=new ArrayList<Point>();
		for(int i =0;i<nCity;i++){
			cord.add(new Point());
		}
		for(int i =0;i<PopSize;i++){
			ppl.add(new Individual(city));
		}

		operate=new OperatePane(this);
		visualize=new VisualizePane(this);
			
		
		
		
	}
	
	public double[][] getPheromoneTable(){
		return pheromoneTable;
	}
	

	
	void evaluatePop(){
		for(Individual i : ppl){
			i.calcDistance(distMatrix);
		}
		// Skipped at generation 0, when overallBest may still be the placeholder or a tour from an
		// earlier run whose cities need not match the current ones.
		if(nGen!=0){
			overallBest.calcDistance(distMatrix);
		}
	}
	
	public void initCities(int x,int y){
		flag=true;
		runEnd=false;
		reset=true;
		nGen=0;
		cord.clear();
			
			for(int i=0;i<nCity;i++){
				// Each point is uniform in [0, x) by [0, y), truncated to int.
				cord.add(new Point((int)(Math.random()*x),(int)(Math.random()*y)));
				visualize.updateCityCordinate(i);
			}
		
	
		
		distMatrix=new double[nCity][];
		for(int i=0 ;i<nCity;i++){
			distMatrix[i]=new double[nCity];
		}
		initDist();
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
		// Clamped to [0, 1], so 1.5 becomes 1 and -0.2 becomes 0. The value is the fraction of old
		// pheromone kept each generation, so 1 means none evaporates.
		if(evaporationRate<0) this.evaporationRate=0;
		else if(1<evaporationRate) this.evaporationRate=1;
		else this.evaporationRate = evaporationRate;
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
		// Negative values become 0; delayBreed adds 10, so each generation still waits at least 10
		// ms.
		if(delay<0) this.delay=0;
		else this.delay = delay;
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
	public void setPopSize(int popSize) {
		this.PopSize = popSize;
		ppl.clear();
		for(int i =0;i<PopSize;i++){
			ppl.add(new Individual(nCity));
		}
	}
	public int getMaxGen() {
		return MaxGen;
	}
	public void setMaxGen(int maxGen) {
		this.MaxGen = maxGen;
	}
	public double[][] getDistMatrix() {
		return distMatrix;
	}
	
	public double getDist(int i,int j){
		return distMatrix[i][j];
	}
	public void setDistMatrix(double[][] distMatrix) {
		this.distMatrix = distMatrix;
	}
	
	public void setDist(int i,int j,double d){
		distMatrix[i][j]=d;
		distMatrix[j][i]=d;
	}
	public Point getCord(int i) {
		return cord.get(i);
	}

	public void setCord(int i,int x,int y) {
		this.cord.set(i,new Point(x,y));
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
	 * Fills only the upper triangle and mirrors it, and the diagonal stays 0. Coordinates are
	 * squared in int; for example, (0,0) and (3,4) give sqrt(9+16)=5.
	 */
	public void initDist(){
		for(int i=0;i<nCity-1;i++){
			distMatrix[i][i]=0;
			for(int j=i+1;j<nCity;j++){
					distMatrix[i][j]=Math.sqrt(((cord.get(i)).x-(cord.get(j)).x)*((cord.get(i)).x-(cord.get(j)).x) + ((cord.get(i)).y-(cord.get(j)).y)*((cord.get(i)).y-(cord.get(j)).y));
						distMatrix[j][i]=distMatrix[i][j];
			}
		}

	}
	
	/**
	 * Computes the closed tour length: the consecutive edges plus the edge back from the last city
	 * to the first. For example, tour 0,2,1 gives d[0][2]+d[2][1]+d[1][0]. The tour must have
	 * nCity entries.
	 */
	double calDist(List<Integer> tour){
		double d=0;
		int j,k;
		for(int i=0;i<nCity-1;i++){
			 j=tour.get(i);
			 k=tour.get(i+1);
			 d+=distMatrix[j][k];
		}
		j=tour.get(0);
		k=tour.get(nCity-1);
		d+=distMatrix[k][j];
		
		return d;
	}

	

	
	/**
	 * Runs one generation: every ant is restarted and walks until it has visited all cities. After
	 * sorting, ppl.get(0) is the shortest tour, and it replaces overallBest only when strictly
	 * shorter.
	 */
	public void genNewPop(double evRate){
		amongEval=true;
		evaporationRate=evRate;
		for(Individual indiv:ppl){
		
				// Any exception from an ant's init or goNext prints its trace and exits the JVM
				// with status 1.
				try {
					indiv.init(nCity);
				} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);
				}
			while(true){
				try {
					indiv.goNext(pheromoneTable, distMatrix, alpha, beta);
					
				} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);
				}
				if(indiv.visitedAllCity()) break;
			}
			
		}
		evaluatePop();
		sortPop();
		updatePheromoneTable();
		synchronized(overallBest){
		if(overallBest.distance>ppl.get(0).distance){
			overallBest=ppl.get(0).deepCopy();
		}
		
			amongEval=false;
		}
	}
	
	private void updatePheromoneTable(){
		double q=1;
		Set<Individual>[][] indivSetItoJ=new Set[nCity][nCity];
		for(int i=0;i<nCity;i++){
			for(int j=0;j<nCity;j++){
				indivSetItoJ[i][j]=new HashSet<Individual>();
			}
		}
		
		// Records which ants used each directed edge; the closing edge from the last city back to
		// the first is not included.
		for(Individual	indiv : ppl){
			int path=indiv.tour.size();
			for(int i=0;i<path-1;i++){
				int start=indiv.tour.get(i);
				int dest=indiv.tour.get(i+1);
				indivSetItoJ[start][dest].add(indiv);
			}
		}
		for(int i =0;i<nCity;i++){
			for(int j=0;j<nCity;j++){
				
				double delta=0;
				for(Individual indiv :indivSetItoJ[i][j]){
					delta+=q/indiv.distance;
				}
				// The new level is the old level times evaporationRate, plus 1/distance for each
				// ant on i to j. For example, old 0.02, rate 0.5, and ants of length 100 and 200
				// give 0.01+0.01+0.005=0.025.
				pheromoneTable[i][j]=pheromoneTable[i][j]*evaporationRate+delta;
				// A zero-length tour yields 1/0 = Infinity, which is reset to 0.
				if(Double.isInfinite(pheromoneTable[i][j])){
					pheromoneTable[i][j]=0;
				}
				}
			}

	}
	public void initPheromoneTable(){
		pheromoneTable=new double[nCity][];
		for(int i =0;i<nCity;i++){
			pheromoneTable[i]=new double[nCity];
		}
		synchronized(pheromoneTable){
			for(int i =0;i<nCity;i++){
				for(int j=0;j<nCity;j++){
					pheromoneTable[i][j]=0;
				}
			}
			
		}
	}
	
	public void sortPop(){
		Collections.sort(ppl, new TspComparator());
	}
	
	public void generateInitPopulation(){
		for(Individual indiv:ppl){
				
				try {
					indiv.init(nCity);
				} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);
				}
			while(true){
				int r;
				try {
				// Draws until it finds a city that is still unvisited; with k of n cities left,
				// each draw hits with probability k/n.
				do{
					r=(int)(Math.random()*nCity);
				}while(! indiv.citiesToVisit.contains(r));
					indiv.walk(r);
				} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);
				}
				if(indiv.visitedAllCity()) break;
			}
				
			}
		evaluatePop();
		sortPop();
		updatePheromoneTable();
		// Set unconditionally, which discards any best tour from an earlier run.
		overallBest=ppl.get(0).deepCopy();
	}
	void delayBreed(){
		try {
			Thread.sleep(delay+10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	
	
	
	public void run(){
			System.out.println("TSP start");
		
			nGen=0;
			runEnd=false;
			
	
			
			initDist();
			initPheromoneTable();
			generateInitPopulation();
			delayBreed();
			genNewPop(evaporationRate);	
			
			
			reset=false;
			flag=true;
			visualize.repaint();
			indiv.display();
			// With MaxGen 1000, nGen runs from 0 through 1000, so 1001 generations follow the one
			// already made above; a pause leaves nGen unchanged.
			while(nGen<=MaxGen){
				if(reset) {
					runEnd=true;
					break;
				}
				System.out.println("flag "+ flag);
				if(flag){
					
					System.out.println(nGen);
					delayBreed();
					synchronized(ppl){ 
					genNewPop(evaporationRate);	
					
					}
					// A fresh two-thread pool each generation calls indiv.display and
					// visualize.repaint in parallel; shutdown lets both tasks finish without the
					// loop waiting for them.
					ExecutorService pool=Executors.newFixedThreadPool(2);
					pool.execute(new Runnable(){
						public void run(){
							indiv.display();	
						}
						
					});
					pool.execute(new Runnable(){
						public void run(){
							visualize.repaint();	
						}
						
					});
					pool.shutdown();
					nGen++;
				}else{
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

				
			System.out.println("TSP end");
			// Reached both at the generation limit and on reset; RunTsp re-enables run afterwards.
			operate.getRunButton().setEnabled(false);
			operate.getStopButton().setEnabled(false);
			operate.getResumeButton().setEnabled(false);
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
