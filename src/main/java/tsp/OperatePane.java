/*
 * Builds the Swing control panel for the TSP solver, with seven settings fields, five buttons and
 * three colored checkboxes. Each button handler parses fields into the shared TSP object and
 * changes which buttons are enabled, forming a cycle: init cities enables run; run starts a RunTsp
 * worker and enables stop and reset; stop clears TSP's flag and enables resume; resume re-reads
 * the tuning values and sets the flag again; reset raises TSP's reset flag, which ends the
 * worker's loop. The constructor sets neither the VisualizePane nor the IndivPane, so setV and
 * setI must be called before init cities or reset is pressed.
 */
package tsp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OperatePane extends JPanel {
	private JTextField inputNumOfCities;
	private JTextField inputPopSize;
	private JTextField inputMaxGene;
	private JTextField inputEvapRate;//0.5
	private JTextField inputAlpha;//1
	private JTextField inputBeta;//1
	private JTextField inputDelay;
	private JButton runButton ;
	private JButton stopButton ;
	private JButton resumeButton ;
	private JButton resetButton ;
	private JButton initCitiesButton;
	
	private JCheckBox ckboxPheromone;
	
	private JCheckBox ckboxCurrentBest;
	private JCheckBox ckboxOverallBest ;
	
	/**
	 * Shared with the RunTsp worker, so handlers write settings into it while a run may be in
	 * progress.
	 */
	private TSP t;
	private VisualizePane v;
	private RunTsp rt;
	
	private IndivPane i;
	
	/**
	 * Draws a new random city layout and clears the IndivPane's result fields; afterwards only run
	 * and init cities are enabled, so the next run starts on these cities.
	 */
	private class InitCitiesActionHandler implements ActionListener{
		private OperatePane o;
		private boolean initialized;
		public InitCitiesActionHandler(OperatePane o){
			this.o=o;
		}
		public void actionPerformed(ActionEvent e) {
			// Raised first so that a running TSP.run loop breaks at its next check instead of
			// going on over the cities replaced below.
			t.setReset(true);
			synchronized (t){ 
				getRunButton().setEnabled(true);
				getStopButton().setEnabled(false);
				getResumeButton().setEnabled(false);
				getResetButton().setEnabled(false);
				
				
				// A non-numeric entry throws NumberFormatException here, after the buttons have
				// already switched, and nothing below runs.
				t.setnCity(Integer.parseInt(inputNumOfCities.getText()));
					
					// initCities places each point within the width and height read here, and
					// calls updateCityCordinate on TSP's own visualize pane for each city.
					v.initCityList();
					t.initCities(v.getWidth(), v.getHeight());
					
					i.getDisplayGeneration().setText("");
					i.getDisplayCurrentBest().setText("");
					i.getDisplayCurrentBestDist().setText("");
					i.getDisplayOverallBest().setText("");
					i.getDisplayOverallBestDist().setText("");
					System.out.println(v.getWidth()+" "+v.getHeight());
					
					// Unlocked again so a new population and generation limit can be entered before
					// the next run, and a new city count before the next init cities.
					inputNumOfCities.setEditable(true);
					inputPopSize.setEditable(true);
					inputMaxGene.setEditable(true);
					
			}
			
			
		}
		
	}
	/**
	 * Ends the run but keeps the cities: TSP.run sees reset at its next check, sets runEnd and
	 * breaks. The city count stays locked, so the next run reuses this layout, while population
	 * and generation limit may change.
	 */
	private class ResetActionHandler implements ActionListener{

		public ResetActionHandler(){		
		
		}
		public void actionPerformed(ActionEvent e) {
			t.setReset(true);
			
			

			getRunButton().setEnabled(true);
			getStopButton().setEnabled(false);
			getResumeButton().setEnabled(false);
			getResetButton().setEnabled(false);
			
			i.getDisplayGeneration().setText("");
			i.getDisplayCurrentBest().setText("");
			i.getDisplayCurrentBestDist().setText("");
			i.getDisplayOverallBest().setText("");
			i.getDisplayOverallBestDist().setText("");
			
			
			inputNumOfCities.setEditable(false);
			inputPopSize.setEditable(true);
			inputMaxGene.setEditable(true);
			
			
			
			
			
		}
		
	}
	
	/**
	 * Pushes only evaporation, alpha, beta and delay before setting flag. Population and
	 * generation limit are not re-read, since setPopSize clears and rebuilds ppl while the worker
	 * may still be iterating it.
	 */
	private class ResumeActionHandler implements ActionListener{

		
		public ResumeActionHandler(){		
		
		}
		public void actionPerformed(ActionEvent e) {
			
			t.setEvaporationRate(Double.parseDouble(inputEvapRate.getText()));	
			
			t.setAlpha(Double.parseDouble(inputAlpha.getText()));
			t.setBeta(Double.parseDouble(inputBeta.getText()));
			t.setDelay(Integer.parseInt(inputDelay.getText()));
			
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(true);
			getResumeButton().setEnabled(false);
			
			t.setFlag(true);

			
		}
		
	}
	
	
	
	
	/**
	 * Pauses rather than ends the run: while flag is false, TSP.run sleeps in 100 ms steps without
	 * advancing nGen, until resume sets flag again.
	 */
	private class StopActionHandler implements ActionListener{

		
		public StopActionHandler(){
			
		
		}
		public void actionPerformed(ActionEvent e) {
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(false);
			getResumeButton().setEnabled(true);

			t.setFlag(false);
			
			inputMaxGene.setEditable(false);
			
		}
		
	}
	
	/**
	 * Copies every field into TSP and starts TSP.run on a new RunTsp thread, which keeps the Swing
	 * event thread free.
	 */
	private class RunActionHandler implements ActionListener{

		
		public RunActionHandler(){
			
		}
		public void actionPerformed(ActionEvent e) {
			
			// nCity must be set before setPopSize, which builds the new individuals with the
			// current city count. It must match the count from the last init cities, since TSP.run
			// computes distances from those coordinates, so the field is first put back to it.
			inputNumOfCities.setText(Integer.toString(t.getnCity()));
			t.setnCity(Integer.parseInt(inputNumOfCities.getText()));
			t.setPopSize(Integer.parseInt(inputPopSize.getText()));
			t.setMaxGen(Integer.parseInt(inputMaxGene.getText()));
			
			t.setEvaporationRate(Double.parseDouble(inputEvapRate.getText()));	
			
			t.setAlpha(Double.parseDouble(inputAlpha.getText()));
			t.setBeta(Double.parseDouble(inputBeta.getText()));
			t.setDelay(Integer.parseInt(inputDelay.getText()));
				
			
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(true);
			getResumeButton().setEnabled(false);
			getResetButton().setEnabled(true);
			
			// A Thread cannot be started twice, so each run gets a new RunTsp.
			rt=new RunTsp(t);
			rt.start();
			
			
			inputNumOfCities.setEditable(false);
			inputPopSize.setEditable(false);
			inputMaxGene.setEditable(false);
			
			
		}
		
	}
	public TSP getT() {
		return t;
	}
	public void setT(TSP t) {
		this.t = t;
	}
	public VisualizePane getV() {
		return v;
	}
	/**
	 * Must be set before init cities, which calls it and reads its size.
	 */
	public void setV(VisualizePane v) {
		this.v = v;
	}

	//constructor
	public OperatePane(TSP t) {
		
		super(new BorderLayout());
		this.t=t;
		JPanel inputPanel=new JPanel();
		// Defaults are 20 cities, 10 ants, 1000 generations, evaporation 0.5, alpha and beta 1,
		// and a 100 ms delay; none of these reaches TSP until a button is pressed.
		inputNumOfCities = new JTextField("20");
		inputPopSize = new JTextField("10");
		inputMaxGene = new JTextField("1000");
		inputEvapRate = new JTextField("0.5");
		inputAlpha = new JTextField("1");
		inputBeta = new JTextField("1");
		inputDelay = new JTextField("100");
		// Fourteen rows hold the seven label and field pairs.
		inputPanel.setLayout(new GridLayout(14, 1));
		inputPanel.add(new JLabel(" the number of cities"));
		inputPanel.add(inputNumOfCities);
		inputPanel.add(new JLabel(" population size"));
		inputPanel.add(inputPopSize);
		inputPanel.add(new JLabel(" maximum generation"));
		inputPanel.add(inputMaxGene);
		inputPanel.add(new JLabel(" evaporation rate"));
		inputPanel.add(inputEvapRate);
		inputPanel.add(new JLabel(" \u03b1"));
		inputPanel.add(inputAlpha);
		inputPanel.add(new JLabel(" \u03b2"));
		inputPanel.add(inputBeta);
		inputPanel.add(new JLabel(" delay (msec)"));
		inputPanel.add(inputDelay);
		JPanel check=new JPanel();
		check.setLayout(new FlowLayout());
		
		//indicator color
		setCkboxCurrentBest(new JCheckBox("current best", true));
		getCkboxCurrentBest().setForeground(Color.yellow);
		setCkboxOverallBest(new JCheckBox("overall best", true));
		getCkboxOverallBest().setForeground(Color.red);
		setCkboxPheromone(new JCheckBox("pheromone", true));
		getCkboxPheromone().setForeground(Color.green);
		check.add(getCkboxCurrentBest());
		check.add(getCkboxOverallBest());
		check.add(getCkboxPheromone());
		// check is also added to this pane at the end. A component has one parent, so that later
		// add moves it out of inputPanel and into the third row.
		inputPanel.add(check);
		JPanel buttonPanel=new JPanel();
	
		setRunButton(new JButton("run"));
		setStopButton(new JButton("stop"));
		setResumeButton(new JButton("resume"));
		setResetButton(new JButton("reset"));
		initCitiesButton =new JButton("init cities");
		getRunButton().addActionListener(new RunActionHandler());
		getStopButton().addActionListener(new StopActionHandler());
		getResumeButton().addActionListener(new ResumeActionHandler());
		getResetButton().addActionListener(new ResetActionHandler());
		initCitiesButton.addActionListener(new InitCitiesActionHandler(this));
		// Only init cities starts enabled, so a random layout is drawn before the first run.
		getRunButton().setEnabled(false);
		getStopButton().setEnabled(false);
		getResumeButton().setEnabled(false);
		getResetButton().setEnabled(false);
		initCitiesButton.setEnabled(true);
		buttonPanel.setLayout(new GridLayout(5,1));
		buttonPanel.add(getRunButton());
		buttonPanel.add(getStopButton());
		buttonPanel.add(getResumeButton());
		buttonPanel.add(getResetButton());
		buttonPanel.add(initCitiesButton);		
		// Replaces the BorderLayout given to super, putting inputs, buttons and checkboxes in
		// three equal rows.
		setLayout(new GridLayout(3,1));
		add(inputPanel);
		add(buttonPanel);
		add(check);


		
		
	}

	/**
	 * These constructors build a bare panel with no TSP, fields, buttons or listeners set, so the
	 * getters return null.
	 */
	public OperatePane(LayoutManager layout) {
		super(layout);
	}

	public OperatePane(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public OperatePane(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public static void main(String[] args) {
	}


	public JButton getResumeButton() {
		return resumeButton;
	}


	public void setResumeButton(JButton resumeButton) {
		this.resumeButton = resumeButton;
	}


	public JButton getStopButton() {
		return stopButton;
	}


	public void setStopButton(JButton stopButton) {
		this.stopButton = stopButton;
	}

	public JButton getRunButton() {
		return runButton;
	}


	public void setRunButton(JButton runButton) {
		this.runButton = runButton;
	}
	

	public JButton getResetButton() {
		return resetButton;
	}
	

	public void setResetButton(JButton resetButton) {
		this.resetButton = resetButton;
	}
	public JCheckBox getCkboxPheromone() {
		return ckboxPheromone;
	}
	

	public void setCkboxPheromone(JCheckBox ckboxPheromone) {
		this.ckboxPheromone = ckboxPheromone;
	}
	
	public JCheckBox getCkboxCurrentBest() {
		return ckboxCurrentBest;
	}
	public void setCkboxCurrentBest(JCheckBox ckboxCurrentBest) {
		this.ckboxCurrentBest = ckboxCurrentBest;
	}
	public JCheckBox getCkboxOverallBest() {
		return ckboxOverallBest;
	}
	public void setCkboxOverallBest(JCheckBox ckboxOverallBest) {
		this.ckboxOverallBest = ckboxOverallBest;
	}
	
	/**
	 * Must be set before init cities or reset is pressed, since both blank the IndivPane's display
	 * fields.
	 */
	public void setI(IndivPane i) {
		this.i = i;
	}



}
