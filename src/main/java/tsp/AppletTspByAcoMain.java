package tsp;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletTspByAcoMain {
	/**
	 * main procedure for AppletTspByAco 
	 * @param args
	 */
	public static void main(String[] args) {
		//print out to ensure invokeAnd or invokeLater 
		System.out.println("main : " + SwingUtilities.isEventDispatchThread());
		// Swing components must be built on the event dispatch thread, and main runs on another
		// thread, so building is handed to invokeLater.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				createAndShow();
			} //invoke GUI elements creation as the argument 
		});
	}
	
	/**
	 * create GUI elements 
	 *   GUI creation need be done within EDT (Event Dispatcher Thread) 
	 */
	private static void createAndShow(){
		System.out.println("createAndShowTodoList :" + SwingUtilities.isEventDispatchThread());
		// create and setup the frameMainMenu
		JFrame mainFrame = new JFrame("Demonstration of TSP by Ant Colony Optimization");
		mainFrame.setSize(1200,700);
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//Display the window
        Container contentPane = mainFrame.getContentPane();
        TSP t = new TSP(10, 100, 1000, 0.5);
        OperatePane operatePane = new OperatePane(t);
        IndivPane indivPane = new IndivPane(t);
        VisualizePane visualizePane = new VisualizePane(t);
        
        // Null layout, so each pane keeps the fixed bounds set below: operate pane at x 0 to 200,
        // visualize and indiv panes at x 200 to 1200, split at y 560.
        contentPane.setLayout(null);
        contentPane.add(operatePane);
        operatePane.setBounds(0, 0, 200, 850);
        
        contentPane.add(visualizePane);
        visualizePane.setBounds(200, 0 , 1000, 560);
        contentPane.add(indivPane);
        indivPane.setBounds(200, 560, 1000, 100);
                
        // The TSP and the panes refer to one another, so these links are set only once all of them
        // exist.
        t.setVisualize(visualizePane);
        t.setOperate(operatePane);
        t.setIndiv(indivPane);  
        operatePane.setV(visualizePane);
        operatePane.setI(indivPane);
        visualizePane.setO(operatePane);
         
        // Bounds are fixed, so a resized frame would not reflow the panes.
        mainFrame.setResizable(false);
        mainFrame.setVisible(true);				
	}
	
}
