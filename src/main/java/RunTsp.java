/**
 * TSP をそのまま実行する
 */
public class RunTsp extends Thread {
	/**
	 * Only the TSP constructor sets this; the other constructors leave it null and depend on their
	 * Runnable or on Thread defaults.
	 */
	TSP t;

	public RunTsp(TSP t) {
		this.t = t;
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

	public void run() {
		System.out.println("RunTSP start");
		// The search runs on this thread, so the event thread stays free to handle the stop and
		// resume buttons.
		t.run();
		System.out.println("RunTSP end");
		// Once the run finishes, run is enabled again so another RunTsp can start.
		t.getOperate().getRunButton().setEnabled(true);
	}

	public static void main(String[] args) {
	}

}
