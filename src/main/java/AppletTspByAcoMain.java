/*
 * Builds the demo window on the Swing event thread: main only hands createAndShow to invokeLater.
 * createAndShow makes one TSP, gives it to the three panels, places them by absolute bounds and
 * then links the TSP and panels to each other through setters. The buttons and the run thread
 * reach the other panes only through these links, so they are set before the frame is shown.
 */
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class AppletTspByAcoMain {

	public static void main(String[] args) {
		System.out.println("main : "+SwingUtilities.isEventDispatchThread());
		
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				createAndShow();
			}
		});
	}
	
	private static void createAndShow(){
		System.out.println("createAndShowTodoList :"+SwingUtilities.isEventDispatchThread());
		JFrame f = new JFrame("Demonstration of TSP by Ant Colony Optimization");
		f.setSize(1200,700);
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		Container cp = f.getContentPane();

		// TSP を解くインスタンス
		TSP t = new TSP(10, 100, 1000, 0.5);
		OperatePane operatePane = new OperatePane(t);
		IndivPane indivPane = new IndivPane(t);
		VisualizePane visualizePane = new VisualizePane(t);

		// With a null layout, each setBounds call alone fixes a panel's pixel position and size,
		// and the unresizable frame keeps those numbers valid.
		cp.setLayout(null);
		cp.add(operatePane);
		operatePane.setBounds(0,0,200,850);
		cp.add(visualizePane);
		visualizePane.setBounds(200,0,1000,560);
		cp.add(indivPane);
		indivPane.setBounds(200, 560, 1000, 100);
		t.setVisualize(visualizePane);
		t.setOperate(operatePane);
		t.setIndiv(indivPane);

		operatePane.setV(visualizePane);
		operatePane.setI(indivPane);
		visualizePane.setO(operatePane);

		f.setResizable(false);	// ウィンドウの大きさを固定する
		f.setVisible(true);
	}
}
