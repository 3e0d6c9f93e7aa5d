/*
 * Control panel for the shared TSP. It holds parameter fields, the run, stop, resume, reset and
 * init-cities buttons, and three display checkboxes. Each handler copies parsed field values into
 * the TSP and enables only the buttons that make sense next. Run starts a RunTsp thread, stop and
 * resume switch the TSP flag, and reset and init cities set the TSP reset flag and clear the
 * IndivPane text. At first only init cities is enabled, so cities exist before any run. The
 * handlers use v and i, so setV and setI must have been called before any click.
 */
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
	private JTextField inputEvapRate;
	private JTextField inputAlpha;
	private JTextField inputBeta;
	private JTextField inputDelay;

	private JButton runButton;
	private JButton stopButton;
	private JButton resumeButton;
	private JButton resetButton;
	private JButton initCitiesButton;

	private JCheckBox ckboxCurrentBest;
	private JCheckBox ckboxOverallBest;
	private JCheckBox ckboxPheromone;

	private TSP t;
	private VisualizePane v;
	private RunTsp rt;

	private IndivPane i;

	private class InitCitiesActionHandler implements ActionListener{
		private OperatePane o;
		private boolean initialized;

		public InitCitiesActionHandler(OperatePane parent) {
			o = parent;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			//init citiesボタン押したとき
			t.setReset(true);
			// While t's monitor is held, the city count and cities are replaced without
			// interleaving with other code synchronized on the same TSP.
			synchronized(t){
			getRunButton().setEnabled(true);
			getStopButton().setEnabled(false);
			getResumeButton().setEnabled(false);
			getResetButton().setEnabled(false);
			// If the city-count text is not an integer, parseInt throws here, after the buttons
			// above have already been switched.
			t.setnCity(Integer.parseInt(inputNumOfCities.getText()));
			// The visualize pane's city list is reset first; the new cities are then generated
			// from that pane's current width and height.
			v.initCityList();
			t.initCities(v.getWidth(),v.getHeight());
			//テキストフィールドを空にするとこ
			i.getDisplayGeneration().setText("");//世代が空になる
			i.getDisplayCurrentBest().setText("");
			i.getDisplayCurrentBestDist().setText("");
			i.getDisplayOverallBest().setText("");
			i.getDisplayOverallBestDist().setText("");
			System.out.println(v.getWidth()+" "+v.getHeight());
			// After new cities exist, all three sizing fields can be edited again for the next
			// run.
			inputNumOfCities.setEditable(true);
			inputPopSize.setEditable(true);
			inputMaxGene.setEditable(true);
			}
		}
	}

	private class ResetActionHandler implements ActionListener {

		public ResetActionHandler() {
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			//Resetボタン押したとき
			t.setReset(true);
			getRunButton().setEnabled(true);
			getStopButton().setEnabled(false);
			getResumeButton().setEnabled(false);
			getResetButton().setEnabled(false);
			//テキストフィールドを空にするとこ
			i.getDisplayGeneration().setText("");//世代が空になる
			i.getDisplayCurrentBest().setText("");
			i.getDisplayCurrentBestDist().setText("");
			i.getDisplayOverallBest().setText("");
			i.getDisplayOverallBestDist().setText("");
			// The city count stays locked because reset keeps the current cities; only init cities
			// rebuilds them.
			inputNumOfCities.setEditable(false);
			inputPopSize.setEditable(true);
			inputMaxGene.setEditable(true);
		}
	}

	private class ResumeActionHandler implements ActionListener {

		public ResumeActionHandler() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// テキストフィールドから値取得
			t.setEvaporationRate(Double.parseDouble(inputEvapRate.getText()));
			// Resume re-reads only evaporation rate, alpha, beta and delay; city count, population
			// size and maximum generation keep the values set by run.
			t.setAlpha(Double.parseDouble(inputAlpha.getText()));
			t.setBeta(Double.parseDouble(inputBeta.getText()));
			t.setDelay(Integer.parseInt(inputDelay.getText()));

			// Reset keeps the state run gave it, so it stays usable while the run is going again.
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(true);
			getResumeButton().setEnabled(false);

			//TSP に処理再開を通知
			t.setFlag(true);
		}
	}

	private class StopActionHandler implements ActionListener {

		public StopActionHandler() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// While paused, only resume, reset and init cities remain usable.
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(false);
			getResumeButton().setEnabled(true);

			//TSP に処理停止を通知
			t.setFlag(false);
			// Locked because resume does not read the maximum generation, so edits made while
			// paused would have no effect.
			inputMaxGene.setEditable(false);
		}
	}

	private class RunActionHandler implements ActionListener {

		public RunActionHandler() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// テキストフィールドから値取得
			// The city count is put back to that of the last init cities, whose cities TSP.run uses.
			inputNumOfCities.setText(Integer.toString(t.getnCity()));
			t.setnCity(Integer.parseInt(inputNumOfCities.getText()));
			// Any field that does not parse throws here, before the buttons change and before any
			// thread starts.
			t.setPopSize(Integer.parseInt(inputPopSize.getText()));
			t.setMaxGen(Integer.parseInt(inputMaxGene.getText()));
			t.setEvaporationRate(Double.parseDouble(inputEvapRate.getText()));
			t.setAlpha(Double.parseDouble(inputAlpha.getText()));
			t.setBeta(Double.parseDouble(inputBeta.getText()));
			t.setDelay(Integer.parseInt(inputDelay.getText()));

			// Run stays disabled until RunTsp re-enables it when t.run returns, or until reset or
			// init cities enables it.
			getRunButton().setEnabled(false);
			getStopButton().setEnabled(true);
			getResumeButton().setEnabled(false);
			getResetButton().setEnabled(true);

			// TSP を別スレッドで実行
			rt = new RunTsp(t);
			// Each click makes a new thread, because a Thread can be started only once.
			rt.start();
			
			// The sizing fields are locked for the whole run; reset and init cities unlock them.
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

	public void setV(VisualizePane v) {
		this.v = v;
	}

	public OperatePane(TSP t) {
		super(new BorderLayout());
		this.t = t;

		// 入力パネルにまとめる
		JPanel inputPanel = new JPanel();//都市や世代の入力欄のパネル
		inputNumOfCities = new JTextField("20");
		inputPopSize = new JTextField("10");
		inputMaxGene = new JTextField("1000");
		inputEvapRate = new JTextField("0.5");
		inputAlpha = new JTextField("1");
		inputBeta = new JTextField("1");
		inputDelay = new JTextField("100");

		// Fourteen rows hold the seven label and field pairs, one cell each.
		inputPanel.setLayout(new GridLayout(14, 1));
		inputPanel.add(new JLabel(" the number of cities") );
		inputPanel.add(inputNumOfCities);

		inputPanel.add(new JLabel(" population size") );
		inputPanel.add(inputPopSize);

		inputPanel.add(new JLabel(" maximum generation") );
		inputPanel.add(inputMaxGene);

		inputPanel.add(new JLabel(" evaporation rate") );
		inputPanel.add(inputEvapRate);

		inputPanel.add(new JLabel(" α") );
		inputPanel.add(inputAlpha);

		inputPanel.add(new JLabel(" β") );
		inputPanel.add(inputBeta);

		inputPanel.add(new JLabel(" delay (msec)") );
		inputPanel.add(inputDelay);

		// 表示・非表示を変更するパネル
		JPanel check = new JPanel();
		check.setLayout(new FlowLayout());
		setCkboxCurrentBest(new JCheckBox("current best", true));
		getCkboxCurrentBest().setForeground(Color.yellow);
		setCkboxOverallBest(new JCheckBox("overall best", true));
		getCkboxOverallBest().setForeground(Color.red);
		setCkboxPheromone(new JCheckBox("pheromone", true));
		getCkboxPheromone().setForeground(Color.green);
		check.add(getCkboxCurrentBest());
		check.add(getCkboxOverallBest());
		check.add(getCkboxPheromone());
		// check is added to this panel again at the end, and Swing removes a component from its
		// old parent when it is added to a new one, so it shows in the third row, not here.
		inputPanel.add(check);

		// ボタン用パネル
		JPanel buttonPanel = new JPanel();
		setRunButton(new JButton("run"));
		setStopButton(new JButton("stop"));
		setResumeButton(new JButton("resume"));
		setResetButton(new JButton("reset"));
		initCitiesButton = new JButton("init cities");
		
		// ActionListener の登録
		getRunButton().addActionListener(new RunActionHandler());
		getStopButton().addActionListener(new StopActionHandler());
		getResumeButton().addActionListener(new ResumeActionHandler());
		getResetButton().addActionListener(new ResetActionHandler());
		initCitiesButton.addActionListener(new InitCitiesActionHandler(this));

		// ボタンの有効化・無効化
		getRunButton().setEnabled(false);
		getStopButton().setEnabled(false);
		getResumeButton().setEnabled(false);
		getResetButton().setEnabled(false);
		initCitiesButton.setEnabled(true);
		

		// ボタンの配置
		buttonPanel.setLayout(new GridLayout(5, 1));
		buttonPanel.add(getRunButton());
		buttonPanel.add(getStopButton());
		buttonPanel.add(getResumeButton());
		buttonPanel.add(getResetButton());
		buttonPanel.add(initCitiesButton);

		// 入力パネルとボタンパネルの合成
		setLayout(new GridLayout(3,1));	// すべて同じ
		add(inputPanel);
		add(buttonPanel);	// 入力パネルとボタンを同じ割合で
		add(check);
	}

	public OperatePane(LayoutManager arg0) {
		super(arg0);
	}

	public OperatePane(boolean arg0) {
		super(arg0);
	}

	public OperatePane(LayoutManager arg0, boolean arg1) {
		super(arg0, arg1);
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
	 * display and the handlers write to this pane's fields, so it must be set before any button is
	 * used.
	 */
	public void setI(IndivPane indivPane) {
		this.i = indivPane;
	}


}
