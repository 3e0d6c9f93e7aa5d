/*
 * Draws the map: each city is a small transparent child panel that can be dragged, with the
 * current best tour, overall best tour and pheromone edges drawn over them. Dragging moves a
 * panel, copies every panel position into the TSP coordinates and, after generation 0, rebuilds
 * distances and rescores the population. Painting goes to an offscreen image that is then copied
 * to the panel. setO must be called before a repaint after generation 0, since the check boxes are
 * read from it.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**
 *
 * アニメーションのための可視化を行う
 *
 */

@SuppressWarnings("serial")
public class VisualizePane extends JPanel {


	public static void main(String[] args){

	}

	/*
	 * 都市を管理
	 */
	private List<City> cityList;

	private String title;

	private int nCity;

	private TSP t;

	/*
	 * 表示切替のチェックボックスを持つ操作パネル
	 */
	private OperatePane o;

	public OperatePane getO() {
		return o;
	}

	public void setO(OperatePane o) {
		this.o = o;
	}

	private boolean display = true;

    private int w;

    private int h;

	public VisualizePane(TSP t) {

		this.t = t;

		title = "map";

		nCity = t.getnCity();

		// With no layout manager, the positions given by setBounds and setLocation stay as set.
		setLayout(null);
		cityList = new ArrayList<City>();

		w = 1000;
		h = 500;

		this.setPreferredSize(new Dimension(w, h));

		for (int i = 0; i < nCity; i++) {

			City city = new City(i, new Dimension(1000, 1000));
			DraggedMouseListener dml = new DraggedMouseListener();
			city.addMouseListener(dml);
			city.addMouseMotionListener(dml);
			// New city panels sit at (1000,1000), outside the 1000x500 preferred area, until
			// updateCityCordinate places them.
			city.setBounds(1000, 1000, 20, 20);

			add(city);
			cityList.add(city);

		}

	}

	/*
	 * 都市をドラッグで移動させるリスナー
	 */
	private class DraggedMouseListener implements MouseListener,
			MouseMotionListener {

		/*
		 * 押下した位置
		 */
		private Point pressPoint;

		@Override
		public void mouseClicked(MouseEvent ev) {
		}

		@Override
		public void mouseEntered(MouseEvent ev) {
		}

		@Override
		public void mouseExited(MouseEvent ev) {
		}

		/**
		 * 押下位置を保持する
		 */
		@Override
		public void mousePressed(MouseEvent ev) {
			pressPoint = ev.getPoint();
		}

		@Override
		public void mouseReleased(MouseEvent ev) {
		}

		@Override
		/* マウスドラッグ中に実行される */
		public void mouseDragged(MouseEvent ev) {
			Component c = (Component) ev.getSource();
			// Moves by the pointer offset from the press point; pressed at (5,5) and dragged to
			// (8,9) moves the panel by (3,4), so the grab point stays under the pointer.
			c.setLocation(c.getX() + ev.getX() - this.pressPoint.x,
					c.getY() + ev.getY() - this.pressPoint.y);
			// Each drag step rewrites the TSP coordinates, and after generation 0 also the
			// distances and scores.
			updateTspCityCordinate();

		}

		@Override
		public void mouseMoved(MouseEvent arg0) {
		}
	}

	/* 描画用バッファと描画用バッファのグラフィック */
	private Image imgBuffer;
	private Graphics2D gBuffer;

	@Override
	public void paintComponent(Graphics g) {

		RepaintManager rm = RepaintManager.currentManager(this);
		rm.setDoubleBufferingEnabled(false);
		// Drawing uses getGraphics instead of the passed Graphics, and the graphics object is
		// disposed at the end.
		Graphics2D g2 = (Graphics2D) getGraphics();

		/*
		 * パネルの幅と高さを取得
		 */
		Dimension d = getSize();

		/*
		 * 描画用バッファが無い場合、要求されている大きさと違う場合は作り直す
		 */
		if (imgBuffer == null || imgBuffer.getWidth(this) != d.width
				|| imgBuffer.getHeight(this) != d.height) {
			/* 描画用バッファを適切なサイズで生成し、グラフィックも破棄する */
			imgBuffer = createImage(d.width, d.height);
			gBuffer = null;
		}

		if (gBuffer == null) {
			gBuffer = (Graphics2D) imgBuffer.getGraphics();
		}

		gBuffer.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		/*
		 * 背景を白に設定する
		 */
		gBuffer.setBackground(Color.white);
		gBuffer.clearRect(0, 0, this.getWidth(), this.getHeight());

		/*
		 * 都市と番号を描画
		 */
		for (City c : cityList) {
			gBuffer.setColor(Color.gray);
			gBuffer.fillOval(c.getX(), c.getY(), 10, 10);

			gBuffer.drawString(Integer.toString(c.number), c.getX() - 10,
					c.getY() - 10);
		}

		/**
		 * 座標をアップデート
		 */
		updateTspCityCordinate();

		// Tours and pheromone are drawn only after generation 0 and before the run ends.
		if (t.getnGen() != 0 && !t.runEnd) {

			if (o.getCkboxPheromone().isSelected()) {

				visualizePheromone(gBuffer);

			}
			if (o.getCkboxCurrentBest().isSelected()) {

				visualizeCurrentBest(gBuffer);

			}

			if (o.getCkboxOverallBest().isSelected()) {
				visualizeOverallBest(gBuffer);

			}
		}

		g2.drawImage(imgBuffer, 0, 0, this);
		g2.dispose();


	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	/*
	 * 現世代の最良個体の経路を描画する
	 */
	public void visualizeCurrentBest(Graphics g) {

		float[] dash1 = { 10f, 3f };
		/* 第1引数は線の太さ */
		BasicStroke dashStroke1 = new BasicStroke(5f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 3f, dash1, 0f);
		/* Graphics2D を取得 */
		((Graphics2D) g).setStroke(dashStroke1);
		g.setColor(Color.yellow);

		// Draws from a copy of the first, shortest individual in ppl.
		Individual currentBest = t.getPpl().get(0).deepCopy();

		// Drawing is skipped when the tour does not hold exactly nCity entries.
		if ((currentBest.tour.size() != t.getnCity())) {
			System.out.println("failed");

			return;
		}

		try {

			synchronized (currentBest) {

				for (int i = 0; i < t.getnCity() - 1; i++) {

					// Lines join the top-left corners of the city panels, the same corners where
					// the dots are drawn.
					g.drawLine(cityList.get(currentBest.tour.get(i)).getX(),
							cityList.get(currentBest.tour.get(i)).getY(),
							cityList.get(currentBest.tour.get(i + 1)).getX(),
							cityList.get(currentBest.tour.get(i + 1)).getY());

				}

				g.drawLine(
						cityList.get(
								currentBest.tour.get(t.getnCity() - 1)).getX(),
						cityList.get(
								currentBest.tour.get(t.getnCity() - 1)).getY(),
						cityList.get(currentBest.tour.get(0)).getX(),
						cityList.get(currentBest.tour.get(0)).getY());

			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}

	/*
	 * 全世代の最良個体の経路を描画する
	 */
	public void visualizeOverallBest(Graphics g) {

		// 第1引数は線の太さ
		BasicStroke wideStroke = new BasicStroke(5.0f);
		// Graphics2D を取得
		((Graphics2D) g).setStroke(wideStroke);
		g.setColor(Color.red);

		Individual overallBest = t.getOverallBest();

		for (int i = 0; i < t.getnCity() - 1; i++) {

			g.drawLine(cityList.get(overallBest.tour.get(i)).getX(),
					cityList.get(overallBest.tour.get(i)).getY(),
					cityList.get(overallBest.tour.get(i + 1)).getX(), cityList
							.get(overallBest.tour.get(i + 1)).getY());

		}

		g.drawLine(cityList.get(overallBest.tour.get(t.getnCity() - 1)).getX(),
				cityList.get(overallBest.tour.get(t.getnCity() - 1)).getY(),
				cityList.get(overallBest.tour.get(0)).getX(), cityList.get(
						overallBest.tour.get(0)).getY());

	}

	/*
	 * フェロモン量を線の透明度で描画する
	 */
	public void visualizePheromone(Graphics gr) {

		float[] dash2 = { 10f, 3f, 3f, 3f, 3f, 3f };
		/* 第1引数は線の太さ */
		BasicStroke dashStroke3 = new BasicStroke(5f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 3f, dash2, 0f);
		/* Graphics2D を取得 */
		((Graphics2D) gr).setStroke(dashStroke3);

		float r = 0;
		float g = 1;
		float b = 0;

		/*
		 * 最大のフェロモン量
		 */
		float maxPh = 0;

		for (int i = 0; i < t.getnCity(); i++) {
			for (int j = 0; j < t.getnCity(); j++) {

				// Finds the largest entry so every edge can be scaled against it.
				if (t.getPheromoneTable()[i][j] > maxPh) {
					maxPh = (float) t.getPheromoneTable()[i][j];
				}

			}
		}

		// An infinite maximum only asks for another repaint; drawing still goes on.
		if (Float.isInfinite(maxPh)) {
			this.repaint();
			System.out.println(maxPh);
			System.out.println("hogeghoee");

		}

		System.out.println(maxPh);

		synchronized (t) {

			for (int i = 0; i < t.getnCity(); i++) {
				for (int j = 0; j < t.getnCity(); j++) {

					/*
					 * 最大値に対する割合を透明度にする
					 */
					float temp = (float) (t.getPheromoneTable()[i][j] / maxPh);

					if (temp < 0.05f) {
						continue;
					}
					try {
						if (temp > 1) {
							System.out.println("temp " + temp);

							temp = 1;
						}
						gr.setColor(new Color(r, g, b, temp));
					} catch (IllegalArgumentException e) {
						System.out.println("alpha " + temp);
					}

					// Uses the TSP coordinates, which updateTspCityCordinate has already set from
					// the panels earlier in the same paint.
					int x1 = t.getCord(i).x;
					int y1 = t.getCord(i).y;

					int x2 = t.getCord(j).x;
					int y2 = t.getCord(j).y;

					gr.drawLine(x1, y1, x2, y2);

				}
			}
		}
	}

	private class City extends JPanel {
		/*
		 * 都市に付くナンバー
		 */
		private int number;

		public City(int number, Dimension d) {

			this.number = number;
			this.setOpaque(false);

		}


	}

	void initCityList() {
		/*
		 * 古い都市をリスナーごと外す
		 */
		for (City c : cityList) {
			// Each old panel's listeners are removed before the panel itself is taken off the
			// pane.
			for (MouseMotionListener d : c.getMouseMotionListeners()) {
				c.removeMouseMotionListener(d);
			}
			for (MouseListener d : c.getMouseListeners()) {
				c.removeMouseListener(d);
			}
			remove(c);

			c = null;
		}

		nCity = t.getnCity();
		cityList.clear();

		// New panels have no bounds until updateCityCordinate places each one.
		for (int i = 0; i < nCity; i++) {

			City c = new City(i, new Dimension());
			DraggedMouseListener dml = new DraggedMouseListener();

			c.addMouseListener(dml);
			c.addMouseMotionListener(dml);
			add(c);
			cityList.add(c);

		}

	}

    void updateTspCityCordinate() {

    	for (int i = 0; i < nCity; i++) {
			// Copies each panel's top-left corner into the TSP coordinate of the same index.
			t.setCord(i, this.cityList.get(i).getX(), this.cityList.get(i)
					.getY());
		}

		/*
		 * 0世代目以外は距離を計算し直して再評価する
		 */
		if (t.getnGen() != 0) {
			t.initDist();
			t.evaluatePop();
		}


	}

	void updateCityCordinate(int cityNumber) {
		// Places the city panel at its TSP coordinate with a 20x20 size.
		cityList.get(cityNumber).setBounds(t.getCord(cityNumber).x,
				t.getCord(cityNumber).y, 20, 20);

	}

}
