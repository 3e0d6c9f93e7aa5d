package genetic;

/**
 * Genetic algorithm for the travelling salesman problem. A tour is a permutation of city indices
 * 0..MaxCity-1. Fitness is the reciprocal of the closed tour length, so a larger fitness is
 * better.
 */
public class TSP {
	
	int[] cityX; //城市的X座標
	int[] cityY; //城市的Y座標
	int MaxCity = 0; //城市的个数
	int MaxPop = 0; //种群的个数
	int MaxGen = 0; //最大的世代数(迭代次数)
	float[][] DistanceMatrix; //城市距离矩阵
	float[] fitness; //将各个个体的适应值记录到该数组当中
	float[] rfitness; //rfitness指的就是rouletteFitness也就是轮盘赌投票的数据
	int[][] tour; //种群当中个体的行走路线
	int[][] offspring; //用于替换种群中的个体
	int p1,p2;//p1,p2指定的是选择出来的个体的位置

	 // parent Selection
	final byte RW = 0;
	final byte TOURNAMENT = 1;

	// offspring replacement
	final byte CHCRep = 0;
	final byte EliteRep = 1;

	int [] GBtour;//记录最优的行走路线
	float GBfitness;//记录最大的适应值
	int INDEX;//记录最优个体的行走路线和适应值，在个体内的位置
	
	//城市的个数; 种群的大小; 最大的迭代次数; 城市距离矩阵; 适应值数组; 轮盘赌数据; 行走路线(填充的种群数据; 用于和上一代做比较; 或者是最优解的路线
	
	//初始化一系列的数据(所需要使用的操作的系数
	void initialize(int c,int p,int g) {
		
		// Must run before every other method, because it allocates all arrays sized by city count
		// c and population size p.
		MaxCity = c;
		MaxPop = p;
		MaxGen = g;
		cityX = new int[c];cityY = new int[c];
		DistanceMatrix = new float[c][];
		int i;
		
		for(i = 0;i < c;i++) {
			DistanceMatrix[i] = new float[c];  //这里的两个维度对应的是不同的城市mapping
		}
		
		fitness = new float[p];
		rfitness = new float[p];
		
		tour = new int[p][];
		for(i = 0;i < p;i++) {
			tour[i] = new int[c]; //这里的两个维度对于的只是不同的个体的mapping
		}
		offspring = new int[p][];
		for(i = 0;i < p;i++) {
			offspring[i] = new int[c];  //第几个个体中的第几个基因位置继续进行了变换
		}
		GBtour = new int[c];
	}
	
	// 1. Generate Initial population
	void GenerateInitPopulation() { 
		// Builds each tour by drawing indices until each is unused, so every tour is a
		// permutation. The selected flags are reset for each individual.
		boolean[] selected = new boolean[MaxCity];
		for (int n = 0;n < MaxPop; n++) {
			int i;
			for (i = 0; i < MaxCity; i++)
				selected[i] = false;
			i = 0;
			while (i < MaxCity) {
				int x = (int)(Math.random()*MaxCity); 
				if (selected[x] == false) {
					selected[x] = true;
					tour[n][i] = x;
					i++;
				}
			}
		}
	}

	void RandomCity(int x, int y) { //随机生成各个城市的坐标
		for (int i = 0; i < MaxCity; i++) {
			   // x and y must be positive, since a zero modulus throws ArithmeticException.
			   cityX[i] = (int)(Math.random()*1000)%x;
			   cityY[i] = (int)(Math.random()*1000)%y;
		}
	} 

	//2. Calculate the distance matrix between the cities
	void DistanceInit() {
		// The matrix is symmetric, so only pairs j > i are computed and mirrored. For example,
		// (0,0) to (3,4) gives 5.
		for (int i = 0;i < MaxCity; i++) {
			DistanceMatrix[i][i] = 0; 
			for (int j = i+1;j < MaxCity; j++) {
			   DistanceMatrix[i][j] = DistanceMatrix[j][i] =(float)Math.sqrt((cityX[i]-cityX[j])*(cityX[i]-cityX[j])+(cityY[i]-cityY[j])*(cityY[i]-cityY[j]));
			}
		}
	}
	
	//3. 适应值 fitness
	float fitnessCal(int city[]) {
		// Sums every edge plus the wrap-around edge back to the start. A length of 20 gives a
		// fitness of 0.05.
		float d = 0;
		for (int i = 0;i < MaxCity-1; i++) {
			int j = city[i]; 
			int k = city[i+1];
			d = d + DistanceMatrix[j][k];
		}
		int k = city[MaxCity-1];
		d = d + DistanceMatrix[k][city[0]]; 
		d = 1/d;
		return d;
	}

	//4. Partial Map Crossover (PMX) //gene
	void PMC(int [] p1,int p2[]) { 
	    // Needs MaxCity >= 2, or the loop that picks distinct cut points never ends.
	    int i = 0;
		int j = 0;
		int s = (int)(Math.random()*10000)%MaxCity;
		int l = (int)(Math.random()*10000)%MaxCity;
		
		while (s == l)//在二个个体中选出来二个不一样的点
		{
			 l = (int)(Math.random()*10000)%MaxCity;
		}
		 
		if (s > l) { //如果s > l的话,需要进行一个交换的操作
			int t = s;
			s = l;
			l = t;
		}
		
		for (i = s; i <= l;i++) { //由于PMC交换的方式是多点位，这里有一个循环
			for (j = 0; j < MaxCity;j++)
			{
				// Before p1[i] and p2[i] swap, the slot holding the incoming value takes the
				// outgoing one, so both arrays remain permutations.
				if (p1[j] == p2[i])
					p1[j] = p1[i];
				if (p2[j] == p1[i]) 
					p2[j] = p2[i];
			}
			int temp = p1[i];
			p1[i] = p2[i];
			p2[i] = temp;
		}
	 
	}
	
	//5.Greedy Swap Mutator  //index
	void GreedySwap(int p[]) {
		float f1 = 0f; //original fitness
		float f2 = 0f; //新的 fitness
		float d1 = 0f; //some distance deleted
		float d2 = 0f; //some distance added
		// Swaps two positions only if the tour gets shorter. m,n and r,s are their neighbours,
		// wrapping at both ends.
		int i = (int)(Math.random()*10000)%MaxCity;
		int j = (int)(Math.random()*10000)%MaxCity;
		while (i == j)
		   j = (int)(Math.random()*1000)%MaxCity;
	 
		int m, n, r, s;
	 
		if (i-1 < 0) 
			m = MaxCity-1; 
		else 
			m = i-1; 
	 
		if (i + 1 >= MaxCity)
			n = 0; 
		else 
			n = i+1; 
	 
		if (j-1 < 0) 
			r = MaxCity-1; 
		else 
			r = j-1; 
	 
		if (j+1 >= MaxCity) 
			s = 0; 
		else 
			s = j+1; 
	 
		f1 = fitnessCal(p); 
		f2 = 1 / f1;
		// 插入4根线，删去4条线
		// p[m]-p[i]-p[n]+p[r]-p[j]-p[s]  => p[m]-p[j]-p[n] + p[r]-p[i]-p[s]
		// new                            => original  d = original - new
		d1 = DistanceMatrix[p[m]][p[i]] + DistanceMatrix[p[i]][p[n]] + DistanceMatrix[p[r]][p[j]] + DistanceMatrix[p[j]][p[s]];
		d2 = DistanceMatrix[p[m]][p[j]] + DistanceMatrix[p[j]][p[n]] + DistanceMatrix[p[r]][p[i]] + DistanceMatrix[p[i]][p[s]];
		// New length = old - removed edges + added edges. For example, 100 - 30 + 25 = 95, and
		// 1/95 > 1/100, so the swap is kept.
		f2 = f2 - d1 + d2;
		// Adjacent positions share the edge p[i]-p[j]: d1 counts it twice and d2 adds two zero
		// self edges in its place, so the new length needs that edge twice more.
		if (n == j || s == i)
			f2 = f2 + 2 * DistanceMatrix[p[i]][p[j]];
		f2 = 1 / f2;	// new fitness
		if (f1 < f2) {
			 int temp = p[i];
			 p[i] = p[j];
			 p[j] = temp;
		}
				
	} 
	
	//6. Parent (二个个体作为父节点候选)
	int selectParent(byte selection) {
		//在选择的时候随机选择二个候选人轮盘赌
		//比赛的方式，两两一组出来PK一下 //这二个选择的方式可以说是不同的优化选出来的算法(就是如何把一个优秀的基因能够在后代上得到发挥)
		
		float d = 0; 
		float f = 0; 
		// Roulette relies on rfitness summing to 1. Rounding can leave the running sum below f,
		// which gives -1, and callers retry.
		if (selection == RW) {
			f = (float)Math.random();
			for (int i = 0; i < MaxPop; i++) {
				d = d + rfitness[i];
				if (d >= f) 
					return i;
			}
			
			return -1; //index of position in population 
			
		} else if (selection == TOURNAMENT) {
			// x may equal y. On a tie y wins.
			int x = (int)(Math.random()*10000)%MaxPop;
			int y = (int)(Math.random()*10000)%MaxPop;
			if (fitness[x] > fitness[y])
			    return x;
			else
			    return y;
		}
		return -1;
		
	}

	//7. rFitness assignment
	void rFitnessAssignment() {
		// Normalises fitness to shares: 0.01 and 0.03 become 0.25 and 0.75. FitnessInit must run
		// first.
		float f = 0;
		int i;
		for (i = 0; i < MaxPop; i++)
		  f = f + fitness[i];
		for (i = 0; i < MaxPop; i++)
		  rfitness[i] = fitness[i] / f;
	} 

	//8. Fitness initialisation
	void FitnessInit() {
		for (int i = 0; i < MaxPop; i++)
		  fitness[i] = fitnessCal(tour[i]); 
	}

	//9. position of the element of the population [1...Mapop] with the fitness 
	//f == the new fitness while fitness[1..mapop] ==original value 
	int position(float f) { // 将这个个体的适应值加入到整个里面去排序
		// Expects fitness sorted ascending. For {1,3,5} and f=4 it returns 1, and overwriting that
		// slot keeps the order.
		if (fitness[0] > f) 
		  return -1; //没有位置给你
		if (fitness[MaxPop-1] < f) 
		  return MaxPop-1;
		for (int l = 1;l < MaxPop; l++) {
			if (fitness[l] > f)
				return l-1;
		}
		return -1;
	}

	// 10. Update Population
	void UpdatePopulation(int[] offs) { 
	    float f = 0;
	    f = fitnessCal(offs); //个体当中这二个数值的分量最后发挥的作用不一样
	    int x = position(f);
	    if (x > -1) {
			CopyArray(tour[x],offs);
	    	fitness[x] = f;
	    	if (GBfitness < f) {
				GBfitness = f;
				INDEX = x;
			}
    	}			
	} 

	//11. swap two array
	 void swapArray(int[] x,int[] y) {
	 for (int i = 0; i < MaxCity;i++) {
		 int temp = x[i];
		 x[i] = y[i];
		 y[i] = temp;
		}
	 }
	 
	 void CopyArray(int[] x,int[] y) {
		for (int i = 0; i < MaxCity;i++)
	    x[i] = y[i]; 
	 }

	 //12. do the population array sorting -> bubble algorithm 
	 void PopulationSorting() {
		// Sorts ascending, so index 0 is the worst individual and MaxPop-1 the best. Tours move
		// with their fitness values so the pairs stay matched.
		for (int i = 0; i < MaxPop-1;i++) {
			for(int j = i+1; j < MaxPop;j++) {
				if (fitness[i] > fitness[j]) {
					swapArray(tour[i],tour[j]);  //同时把population中个体和适应值sorting
					float f = fitness[i];
					fitness[i] = fitness[j];
					fitness[j] = f;
				}
			}
		}
	}
	 
	//13. Eliticm replacement A% from the worst best offspring from offspring[][] replace
	// the worst % parents ==> tour[][]
	void ElitismReplacement(int n) {
	    // A = n
		n = n * MaxPop / 100;
		// With MaxPop 50 and n=20, 10 becomes 39, so slots 39..0 receive the best unused offspring
		// in descending order.
		n = MaxPop-1 - n;
		boolean[] tag = new boolean[MaxPop];
		int x = 0;
		int i;
		
		for (i = 0;i < MaxPop;i++)
			tag[i] = false;
			
		for (i = n;i >= 0;i--) {
			float f = 0.0f;
			x = 0;
			for (int j = 0;j < MaxPop;j++) {
				if (tag[j] == false) {
				      float f1 = fitnessCal(offspring[j]);
				  if (f < f1) {
				      x = j; f = f1; 
				  }
				}
			}
			CopyArray(tour[i],offspring[x]);
			fitness[i] = f; //new fitness value
			tag[x] = true;
		}

		// The best kept parent, in the top slot, can beat the best offspring in slot n; at 100%
		// every parent is kept and n is -1.
		if (n < 0 || fitness[MaxPop-1] > fitness[n])
			n = MaxPop-1;
		GBfitness = fitnessCal(tour[n]);
		CopyArray(GBtour,tour[n]);
		PopulationSorting();
	
	} 

	// 14. 
	void GenNewPopCHC(byte selection,float cRate,float mRate,byte Rep,int n) {
		int index;
		// Fills offspring in pairs, so MaxPop must be even and at least 2.
		for (index = 0; index < MaxPop; index+=2) {
			//选出二个父节点出来，对父节点进行处理
			p1 = selectParent(selection); // return the index of the parents
			while (p1 < 0)
				p1 = selectParent(selection);
			p2 = selectParent(selection);
			while ((p1 == p2) || (p2 < 0))
				p2 = selectParent(selection);
			
			//select candidate 1
			CopyArray(offspring[index],tour[p1]); //获取到被选中的个体放到offspring当中去，offspring当中存放的是交叉变异的个体
			CopyArray(offspring[index+1],tour[p2]); //select candidate 2

			float f = (float) Math.random();
			if (f < cRate)
				PMC(offspring[index],offspring[index+1]);

		    f = (float)Math.random();
		    	if (f < mRate)
		    		GreedySwap(offspring[index]);

		    f = (float)Math.random();
		    	if (f < mRate)
		    		GreedySwap(offspring[index+1]);
		}

		if (Rep == CHCRep)
		{
			INDEX = MaxPop-1;
			GBfitness = fitness[MaxPop-1];
			for (index = 0;index < MaxPop; index++)
				UpdatePopulation(offspring[index]);
				// Runs once, after the loop.
				CopyArray(GBtour,tour[INDEX]); //copy global best(GB) tour
		}
		else
		{
				ElitismReplacement(n);
		}
	
	} 
	
	
	
}
