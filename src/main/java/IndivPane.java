/*
 * Shows the progress of a run as text. The top half holds the generation field and headings placed
 * by pixel bounds. The bottom half holds a two-row GroupLayout table, current best and overall
 * best, each with a label, a route field and a distance field. Only the TSP constructor sets t and
 * creates the fields, so display and the getters need an instance built that way. OperatePane
 * clears the fields through the getters, and display fills them from the shared TSP.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IndivPane extends JPanel {
	private TSP t;
	/**
	 * 世代を表示するフィールド
	 */
	private JTextField displayGeneration;
	/**
	 * 現在の世代の最短経路を表示するフィールド
	 */
	private JTextField displayCurrentBest;
	/**
	 * 全世代の中での最短経路を表示するフィールド
	 */
	private JTextField displayOverallBest;
	/**
	 * 現在の世代の最短経路の距離を表示するフィールド
	 */
	private JTextField displayCurrentBestDist;
	/**
	 * 全世代の最短経路の距離を表示するフィールド
	 */
	private JTextField displayOverallBestDist;
	/**
	 * 世代を表示するフィールド
	 */
	public JTextField getDisplayGeneration() {
		return displayGeneration;
	}

	public void setDisplayGeneration(JTextField displayGeneration) {
		this.displayGeneration = displayGeneration;
	}
	/**
	 * 現在の世代の最短経路を表示するフィールド
	 */
	public JTextField getDisplayCurrentBest() {
		return displayCurrentBest;
	}

	public void setDisplayCurrentBest(JTextField displayCurrentBest) {
		this.displayCurrentBest = displayCurrentBest;
	}
	/**
	 * 全世代の中での最短経路を表示するフィールド
	 */
	public JTextField getDisplayOverallBest() {
		return displayOverallBest;
	}

	public void setDisplayOverallBest(JTextField displayOverallBest) {
		this.displayOverallBest = displayOverallBest;
	}
	/**
	 * 現在の世代の最短経路の距離を表示するフィールド
	 */
	public JTextField getDisplayCurrentBestDist() {
		return displayCurrentBestDist;
	}

	public void setDisplayCurrentBestDist(JTextField displayCurrentBestDist) {
		this.displayCurrentBestDist = displayCurrentBestDist;
	}
	/**
	 * 全世代の最短経路の距離を表示するフィールド
	 */
	public JTextField getDisplayOverallBestDist() {
		return displayOverallBestDist;
	}

	public void setDisplayOverallBestDist(JTextField displayOverallBestDist) {
		this.displayOverallBestDist = displayOverallBestDist;
	}

	public IndivPane(){

	}
	/**
	 * The BorderLayout handed to super is replaced by the GridLayout set near the end, before any
	 * child is added, so it never places anything.
	 */
	public IndivPane(TSP t){
		super(new BorderLayout());
		this.t = t;
		JPanel indiv = new JPanel();
		JPanel gene = new JPanel();

		////表の部分
		GroupLayout layout = new GroupLayout(indiv);
		indiv.setLayout(layout);

		//要素配列を宣言
		JLabel[] labels = new JLabel[2];
		JTextField[] tfields = new JTextField[2];
		JTextField[] dfields = new JTextField[2];

		//ラベル
		JLabel cLabel = new JLabel("best at current generation");	// 現行最良
		cLabel.setForeground(Color.yellow);
		labels[0] = cLabel;

		JLabel oLabel = new JLabel("overall best");		// 全体最良
		oLabel.setForeground(Color.red);

		labels[1] = oLabel;

		//テキストフィールド
		displayCurrentBest = new JTextField("");
		tfields[0] = displayCurrentBest;
		displayOverallBest = new JTextField("");
		tfields[1] = displayOverallBest;

		//距離値という場合
		displayCurrentBestDist = new JTextField("");
		displayOverallBestDist = new JTextField("");
		dfields[0] = displayCurrentBestDist;
		dfields[1] = displayOverallBestDist;


		//グルーピング
		GroupLayout.SequentialGroup vgroup = layout.createSequentialGroup();
		for (int i=0; i<2; i++) {
			GroupLayout.ParallelGroup group2 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
			group2.addComponent(labels[i]);
			group2.addComponent(tfields[i]);
			group2.addComponent(dfields[i]);

			vgroup.addGroup(group2);
		}

		// Horizontal axis: three parallel columns placed left to right, labels, then route fields,
		// then distance fields. Together with the vertical groups, this gives every component
		// exactly one place on each axis, which GroupLayout requires.
		GroupLayout.SequentialGroup hgroup = layout.createSequentialGroup();
		GroupLayout.ParallelGroup groupLabel = layout.createParallelGroup();
		GroupLayout.ParallelGroup groupTField = layout.createParallelGroup();
		GroupLayout.ParallelGroup groupDField = layout.createParallelGroup();

		for (int i=0; i<2; i++) {
			groupLabel.addComponent(labels[i]);
			groupTField.addComponent(tfields[i]);
			groupDField.addComponent(dfields[i]);
		}

		hgroup.addGroup(groupLabel);
		hgroup.addGroup(groupTField);
		hgroup.addGroup(groupDField);


		//適用
		layout.setVerticalGroup(vgroup);//縦に
		layout.setHorizontalGroup(hgroup);//横に


		//世代のとこ
		gene.setLayout(null);

		// In the null-layout gene panel, the label at x 0 and the field at x 70 share the first
		// row, while the labels at x 350 and 750 stand over the route and distance columns.
		JLabel gLabel = new JLabel("generation");
		gLabel.setBounds(0,0,100,50);
		gene.add(gLabel);

		displayGeneration = new JTextField("");
		displayGeneration.setBounds(70,12,100,30);
		gene.add(displayGeneration);

		JLabel rLabel = new JLabel("route");
		rLabel.setBounds(350,0,100,50);
		gene.add(rLabel);

		JLabel dLabel = new JLabel("distance");
		dLabel.setBounds(750,0,100,50);
		gene.add(dLabel);


		//個人パネルの合成
		setLayout(new GridLayout(2,1));
		add(gene);
		add(indiv);
	}

	public IndivPane(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public IndivPane(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public static void main(String[] args) {
	}

	/**
	 * While the run has not ended, shows the individual at index 0 of the population as current
	 * best, so the population must be non-empty and the overall best non-null; after the run ends
	 * every field is cleared.
	 * Synchronized, because the run thread and its display tasks call it at the same time, and two
	 * setText calls on one field at once can leave both texts in it.
	 */
	public synchronized void display(){

		// runEnd is read on each call, so a display task that arrives after the run has finished
		// clears the fields instead of reading a population that may no longer fit.
		if(t.runEnd == false){
			displayGeneration.setText(Integer.toString(t.getnGen()));
			displayCurrentBest.setText(t.getPpl().get(0).tour.toString());
			displayCurrentBestDist.setText(Double.toString(t.getPpl().get(0).distance));
			displayOverallBest.setText(t.getOverallBest().tour.toString());
			displayOverallBestDist.setText(Double.toString(t.getOverallBest().distance));
		}else {
			displayGeneration.setText("");
			displayCurrentBest.setText("");
			displayCurrentBestDist.setText("");
			displayOverallBest.setText("");
			displayOverallBestDist.setText("");
		}
	}

}
