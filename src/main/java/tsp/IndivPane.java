/*
 * Builds a panel that shows a TSP run's progress: the generation number, the best tour and
 * distance of the current generation, and the overall best tour and distance. The constructor that
 * takes a TSP lays out two stacked halves: a top panel with absolutely positioned labels and the
 * generation field, and a bottom panel arranged with GroupLayout as two rows of label, tour field
 * and distance field. display() then reads the TSP's state and fills or clears those fields, so it
 * needs an instance built with that constructor.
 */
package tsp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IndivPane extends JPanel{
	//main application
	private TSP t;
	
	//textfield for displaying generation #
	private JTextField displayGeneration;
	//textfield for displaying best route at current gener
	private JTextField displayCurrentBest;
	//textfield for displaying best 
	private JTextField displayOverallBest;
	
	private JTextField displayCurrentBestDist; //distance of currentBest
	private JTextField displayOverallBestDist;
	
	public JTextField getDisplayGeneration() {
		return displayGeneration;
	}

	public void setDisplayGeneration(JTextField displayGeneration) {
		this.displayGeneration = displayGeneration;
	}
	
	public JTextField getDisplayCurrentBest() {
		return displayCurrentBest;
	}

	public void setDisplayCurrentBest(JTextField displayCurrentBest) {
		this.displayCurrentBest = displayCurrentBest;
	}

	public JTextField getDisplayOverallBest() {
		return displayOverallBest;
	}

	public void setDisplayOverallBest(JTextField displayOverallBest) {
		this.displayOverallBest = displayOverallBest;
	}

	public JTextField getDisplayCurrentBestDist() {
		return displayCurrentBestDist;
	}

	public void setDisplayCurrentBestDist(JTextField displayCurrentBestDist) {
		this.displayCurrentBestDist = displayCurrentBestDist;
	}

	public JTextField getDisplayOverallBestDist() {
		return displayOverallBestDist;
	}

	public void setDisplayOverallBestDist(JTextField displayOverallBestDist) {
		this.displayOverallBestDist = displayOverallBestDist;
	}

	/**
	 * This constructor, and the boolean and layout ones, leave t and every text field null, so
	 * display() on such an instance throws a NullPointerException.
	 */
	public IndivPane(){
		super();		
	}
	
	public IndivPane(TSP t){
		super(new BorderLayout());
		this.t = t;

		JPanel indiv = new JPanel();
		JPanel gene = new JPanel();
		GroupLayout layout = new GroupLayout(indiv);
		indiv.setLayout(layout);
		
		// Index 0 of these arrays is the current-generation row and index 1 the overall-best row.
		// Both layout groups below read the same indices, which keeps each row's label, tour field
		// and distance field together.
		JLabel[] labels = new JLabel[2];
		JTextField[] tfields = new JTextField[2];
		JTextField[] dfields = new JTextField[2];
		JLabel cLabel = new JLabel("best at current generation");
		cLabel.setForeground(Color.yellow);
		labels[0] = cLabel;
		JLabel oLabel = new JLabel("overall best");
		oLabel.setForeground(Color.red);
		labels[1] = oLabel;
		
		displayCurrentBest = new JTextField("");
		tfields[0] = displayCurrentBest;
		displayOverallBest = new JTextField("");
		tfields[1] = displayOverallBest;
		displayCurrentBestDist = new JTextField("");
		displayOverallBestDist = new JTextField("");
		dfields[0] = displayCurrentBestDist;
		dfields[1] = displayOverallBestDist;
		
		// Vertically, each row is a baseline-aligned parallel group of its three components, and
		// the two rows are stacked in sequence.
		GroupLayout.SequentialGroup vgroup = layout.createSequentialGroup();
	      for (int i = 0; i < 2; i++) {
	          GroupLayout.ParallelGroup group2 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
	          group2.addComponent(labels[i]); 
	          group2.addComponent(tfields[i]);
	          group2.addComponent(dfields[i]);
	          vgroup.addGroup(group2);	          
	      }
	      
	      // Horizontally, there are three columns, each a parallel group holding the same-index
	      // component of both rows. GroupLayout needs every component in both a horizontal and a
	      // vertical group, so none can be left out here.
	      GroupLayout.SequentialGroup hgroup = layout.createSequentialGroup();
	          GroupLayout.ParallelGroup groupLabel = layout.createParallelGroup();
	          GroupLayout.ParallelGroup groupTField = layout.createParallelGroup();
	          GroupLayout.ParallelGroup groupDField = layout.createParallelGroup();
	          for (int j = 0; j < 2; j++) {
	              groupLabel.addComponent(labels[j]);
	              groupTField.addComponent(tfields[j]);
	              groupDField.addComponent(dfields[j]);
	          }
	          hgroup.addGroup(groupLabel);
	          hgroup.addGroup(groupTField);
	          hgroup.addGroup(groupDField);
	      
	      layout.setVerticalGroup(vgroup);
	      layout.setHorizontalGroup(hgroup);
	      
		// A null layout makes the setBounds calls take effect. The route and distance labels at x
		// 350 and 750 sit above the lower panel's fields.
		gene.setLayout(null);
		JLabel gLabel = new JLabel("generation");
		gLabel.setBounds(0, 0, 100, 50);
		gene.add(gLabel);
		displayGeneration = new JTextField("");
		displayGeneration.setBounds(70, 12, 100, 30);
		gene.add(displayGeneration);
		
		JLabel rLabel = new JLabel("route");
		rLabel.setBounds(350, 0, 100, 50);
		gene.add(rLabel);
		JLabel dLabel = new JLabel("distance");
		dLabel.setBounds(750, 0, 100, 50);
		gene.add(dLabel);
		
		// This replaces the BorderLayout given to super with a two-row grid, so gene fills the top
		// half and indiv the bottom half.
		this.setLayout(new GridLayout(2, 1));
		add(gene);
		add(indiv);
	}
	
	public IndivPane(boolean isDoubleBuffered){
		super(isDoubleBuffered);
	}
	
	public IndivPane(LayoutManager layout, boolean isDoubleBuffered){
		super(layout, isDoubleBuffered);
	}

	public static void main(String[] args) {
		
	}
	
	/**
	 * Element 0 of the population is shown as the current best. The population must be non-empty
	 * and an overall best must be set, or get(0) or the dereference throws.
	 * Synchronized, because the run thread and its display tasks call it at the same time, and two
	 * setText calls on one field at once can leave both texts in it.
	 */
	public synchronized void display(){
		// Once runEnd is set, all five fields are emptied rather than left showing the last run's
		// results.
		if(!t.runEnd){
			displayGeneration.setText(Integer.toString(t.getnGen()));
			// A List's toString gives the tour as a bracketed, comma-separated list, for example
			// [3, 0, 2, 1].
			displayCurrentBest.setText(t.getPpl().get(0).tour.toString());
			displayCurrentBestDist.setText(Double.toString(t.getPpl().get(0).distance));
			displayOverallBest.setText(t.getOverallBest().tour.toString());
			displayOverallBestDist.setText(Double.toString(t.getOverallBest().distance));
		} else {
			displayGeneration.setText("");		
			displayCurrentBest.setText("");	
			displayCurrentBestDist.setText("");
			displayOverallBest.setText("");	
			displayOverallBestDist.setText("");
		}
	}
}
