/*
 * Worker thread for one solver run, keeping TSP.run's loop and its sleeps off the Swing event
 * thread. When run returns, after the generation limit or a reset, it re-enables the run button
 * that TSP.run has just disabled.
 */
package tsp;

public class RunTsp extends Thread{
	TSP t;
	public RunTsp(TSP t) {
		this.t=t;
	}




	public RunTsp(Runnable target) {
		super(target);
	
	}

	public RunTsp(String name) {
		super(name);
	
	}

	public RunTsp(ThreadGroup group, Runnable target) {
		super(group, target);
	
	}

	public RunTsp(ThreadGroup group, String name) {
		super(group, name);
	
	}

	public RunTsp(Runnable target, String name) {
		super(target, name);
	
	}

	public RunTsp(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	
	}

	public RunTsp(ThreadGroup group, Runnable target, String name,
			long stackSize) {
		super(group, target, name, stackSize);
	
	}

	public void run(){
		System.out.println("RunTSP start");
		t.run();
		System.out.println("RunTSP end"); 
		t.getOperate().getRunButton().setEnabled(true);
		
	}
	public static void main(String[] args) {
	
	}

}
