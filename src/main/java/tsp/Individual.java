package tsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Individual implements Cloneable{
	//an result of a trial of ACO
	public List<Integer> tour;
	List<Integer> citiesToVisit;
	/**
	 * Stays positive infinity until calcDistance runs, so an unmeasured individual never compares
	 * as shorter.
	 */
	public double distance;
	
	Individual(int nCity){
		tour=new ArrayList<Integer>();
		citiesToVisit=new ArrayList<Integer>();
		distance=Double.POSITIVE_INFINITY;
		for (int i=0; i<nCity; i++){
			citiesToVisit.add(i);
		}
	}
	
	/**
	 * The replica keeps distance from super.clone and gets its own copy of tour. Its citiesToVisit
	 * starts empty.
	 */
	@Override
	public Object clone(){
		try{
			int numOfCity = this.tour.size();
			Individual replica = (Individual)super.clone();
			//the shallow copy shares the lists, so give the replica its own
			replica.tour = new ArrayList<Integer>();
			replica.citiesToVisit = new ArrayList<Integer>();
			System.out.println("init " + this.tour.size());
			for (int i=0; i < numOfCity; i++){
				if (this.tour.size() > 0){
					replica.tour.add(this.tour.get(i));
				}
			}			
			return replica;			
		}catch(CloneNotSupportedException e){
			throw new InternalError(e.getMessage());
		}
	}
	
	public Individual deepCopy(){
		int numOfCity = this.tour.size();
		Individual replica = new Individual(numOfCity);
		replica.distance = this.distance;
		replica.tour.clear();
		replica.citiesToVisit.clear();
		for (int i=0; i < numOfCity; i++){
			replica.tour.add(this.tour.get(i));			
		}			
		return replica;			
	}
	
	void init(int max) throws Exception{
		tour.clear();
		citiesToVisit.clear();
		
		for (int i=0;i<max;i++){
			citiesToVisit.add(i);
		}
		
		if (tour.size()!=0){
			throw new Exception("initialization failed");
		}
		
		//start from a randomly chosen city
		double rand=Math.random();
		this.walk((int)(rand*max));
	}
	
	void walk(int nextNode) throws Exception{
		// Boxing selects remove(Object), which removes by value. An int would remove by index. A
		// city already visited or out of range throws.
		if (citiesToVisit.remove(new Integer(nextNode)) ){
			tour.add(nextNode);
		} else {
			throw new Exception("walk failed");
		}
	}
	
	void goNext(double[][] pheromoneTable, double[][] distMatrix, double alpha, double beta) throws Exception{
		double 	normalize = 0,
				currentBelow,
				currentUpper;
		Map<Integer, Double> probTable = new HashMap<Integer, Double>();
		int 	currentNode = this.tour.get(this.tour.size() - 1),
				nextNode = currentNode;
		double 	q = 1,
				randValue;
				
		//get normalize constant 
		for (int i: this.citiesToVisit){
			normalize += Math.pow(pheromoneTable[currentNode][i], alpha) 
						* Math.pow(q / distMatrix[currentNode][i], beta);
				//also need consideration of netaOfTarget	
		}
		
		//make table of passing probability of the next target of visit
		//among cities which agents do not visit yet 
		for (int i: this.citiesToVisit){			
			// Weight of city i is pheromone^alpha * (q/d)^beta, divided by the total so they sum
			// to 1. Weights 1 and 3 give 0.25 and 0.75.
			probTable.put(i,
				(Math.pow(pheromoneTable[currentNode][i], alpha) 
						* Math.pow(q / distMatrix[currentNode][i], beta)) / normalize);
			//---need consideration of netaOfTarget
		}
		currentBelow = 0.0;
		currentUpper = currentBelow + probTable.get(this.citiesToVisit.get(0));
		randValue = Math.random();
		// The last candidate is never tested here. If no earlier slot holds randValue, nextNode
		// stays currentNode and the check below takes the last unvisited city.
		for (int i=0; i < this.citiesToVisit.size()-1; i++){
			if (currentBelow <= randValue && currentUpper > randValue ){
				nextNode = this.citiesToVisit.get(i);
				break;
			} else {
				currentBelow = currentUpper;
				currentUpper += probTable.get(this.citiesToVisit.get(i + 1));
			}			
		}
		if (nextNode == currentNode){
			//since matter of precision, an agent could not move
			nextNode = this.citiesToVisit.get(this.citiesToVisit.size() - 1);
		}
		
		this.walk(nextNode);
	}
	
	/**
	 * Closed tour including the return leg: tour [0,2,1] gives d[0][2] + d[2][1] + d[1][0]. A
	 * one-city tour gives d[c][c].
	 */
	void calcDistance(double[][] distMatrix){
		//an empty tour has no distance, immediately return 
		int len = this.tour.size() - 1;
		if (len < 0){
			return;
		}
		this.distance = 0.0;
		for (int i = 0; i < len; i++){
			this.distance += distMatrix[this.tour.get(i)][this.tour.get(i+1)];
		}
		this.distance += distMatrix[this.tour.get(len)][this.tour.get(0)];		
	}
	
	 public boolean visitedAllCity(){
		 if (this.citiesToVisit.isEmpty()){
			 return true;
		 } else {
			 return false;
		 }			 
	 }
}
