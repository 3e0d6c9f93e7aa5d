/*
 * Shows the TSP cities as small draggable child panels and paints, on an off-screen image, a
 * numbered dot for each city. While a run is active it also paints the pheromone edges, the
 * current best tour and the overall best tour, as picked by the linked OperatePane's checkboxes.
 * The City panels' positions hold the coordinates: updateTspCityCordinate copies all of them into
 * t, and updateCityCordinate copies one of t's coordinates back into its panel. setO must be
 * called before any paint that happens after generations have run, because paintComponent then
 * reads o's checkboxes.
 */
package tsp;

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

public class VisualizePane extends JPanel{
	private List<City> cityList;
	private String title;
	private int nCity;
	private TSP t;
	private OperatePane o;
	private boolean display=true;
	/**
	 * Preferred panel size, 1000 by 500 pixels.
	 */
	private int w,h;
	/**
	 * Off-screen image and its graphics, kept across paints so the image is only rebuilt when the
	 * panel size changes.
	 */
	private Graphics2D gBuffer;
  private   Image imgBuffer;

	public OperatePane getO() {
		return o;
	}

	public void setO(OperatePane o) {
		this.o = o;
	}

	public VisualizePane(TSP t){
		this.t=t;
		title="map";
		nCity = t.getnCity();
		setLayout(null);
		cityList = new ArrayList<>();
		w=1000;
		h=500;
		setPreferredSize(new Dimension(w, h));

		// Each city starts parked at (1000,1000), outside the 1000x500 preferred area, until its
		// coordinate is set. Each city gets its own listener.
		for(int i=0; i<nCity; i++){
			City city = new City(i, new Dimension(1000, 1000));
			DraggedMouseListener listener = new DraggedMouseListener();
			city.addMouseListener(listener);
			city.addMouseMotionListener(listener);
			city.setBounds(1000, 1000, 20, 20);
			add(city);
			cityList.add(city);
		}
	}

	/**
	 * Moves a city by the mouse offset from where it was pressed. Example: pressed at (5,5) inside
	 * a panel at (100,100), then dragged to (12,8), the panel moves to (107,103).
	 */
	private class DraggedMouseListener implements MouseListener, MouseMotionListener{
    private Point pressPoint;

        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mousePressed(MouseEvent e) {
          pressPoint = e.getPoint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

        @Override
        public void mouseDragged(MouseEvent e) {
          Component c = (Component) e.getSource();
          c.setLocation(c.getX() + e.getX() - pressPoint.x, c.getY() + e.getY() - pressPoint.y);
					// Every drag event re-syncs all coordinates. Once generations exist, this also
					// rebuilds the distances and re-evaluates the population.
					VisualizePane.this.updateTspCityCordinate();
        }

        @Override
        public void mouseMoved(MouseEvent e) {
        }
	}

	 @Override
	 public void paintComponent(
		        final Graphics g)
	    {
	        // デフォルトのダブルバッファリングを無効にする

	        RepaintManager rm =  RepaintManager.currentManager(this);
	        rm.setDoubleBufferingEnabled(false);


	        // Draws through the component's own graphics rather than through the g argument.
	        Graphics2D g2 = (Graphics2D) this.getGraphics();

	        // DoubleBufferの準備
	        Dimension d = this.getSize();
	        // Rebuilds the image when it is missing or the size has changed. gBuffer is cleared so
	        // the next block takes graphics from the new image.
	        if (  ( this.imgBuffer == null ) ||
	              ( this.imgBuffer.getWidth( this )  != d.width ) ||
	              ( this.imgBuffer.getHeight( this ) != d.height )   )
	        {
	            this.imgBuffer = this.createImage( d.width, d.height );
	            this.gBuffer   = null;
	        }
	        if( this.gBuffer == null ){
	            this.gBuffer = (Graphics2D) this.imgBuffer.getGraphics();
	        }
	        gBuffer.setRenderingHint(
	                RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_ON );
	        gBuffer.setBackground( Color.white );
	        gBuffer.clearRect(0, 0, getWidth(), getHeight());

	      //DoubleBufferへの描画

	      for(City c : cityList){
            			gBuffer.setColor(Color.gray);
            			// The dot sits at the panel's top-left corner, and its label is drawn 10
            			// pixels up and to the left.
            			gBuffer.fillOval(c.getX(), c.getY(), 10, 10);
            			gBuffer.drawString(Integer.toString(c.number), c.getX()-10, c.getY()-10);
            }

      // Syncs coordinates first, so the pheromone lines, which use t's coordinates, match the
      // panels on screen.
      updateTspCityCordinate();
      // Overlays are drawn only after at least one generation and while the run has not ended.
      // Pheromone goes first so the tours are drawn on top of it.
      if(t.getnGen()!=0 && !t.runEnd){


          if(o.getCkboxPheromone().isSelected()) visualizePheromone(gBuffer);
          if(o.getCkboxCurrentBest().isSelected()) visualizeCurrentBest(gBuffer);
          if(o.getCkboxOverallBest().isSelected()) visualizeOverallBest(gBuffer);
      }
      g2.drawImage( this.imgBuffer, 0, 0, this );
      g2.dispose();
	    }

	public boolean isDisplay() {
		return display;
	}
	public void setDisplay(boolean display) {
		this.display = display;
	}

	public void visualizeCurrentBest(Graphics g){
    		 // Dash pattern of 10 pixels on, 3 off.
    		 float[] dash1 = {10f, 3f};
        BasicStroke dashStroke1;
              dashStroke1 = new BasicStroke(5,  BasicStroke.CAP_BUTT,
              BasicStroke.JOIN_MITER, 3, dash1, 0);

      ((Graphics2D)g).setStroke(dashStroke1);
          g.setColor(Color.yellow);
          // Draws a copy of population element 0. If its tour length differs from the city count,
          // nothing is drawn.
          Individual currentBest = t.getPpl().get(0).deepCopy();
          if(currentBest.tour.size()!=t.getnCity()){
            System.out.println("failed");
            return;
          }
          try{
          synchronized(currentBest){
            // Draws n-1 consecutive edges, then the closing edge back to the start. For tour
            // [2,0,1] that gives 2-0, 0-1 and 1-2.
            for(int i=0; i<t.getnCity()-1; i++){
              g.drawLine(cityList.get(currentBest.tour.get(i)).getX(), cityList.get(currentBest.tour.get(i)).getY(), cityList.get(currentBest.tour.get(i+1)).getX(), cityList.get(currentBest.tour.get(i+1)).getY());
            }
              g.drawLine(cityList.get(currentBest.tour.get(t.getnCity()-1)).getX(), cityList.get(currentBest.tour.get(t.getnCity()-1)).getY(), cityList.get(currentBest.tour.get(0)).getX(), cityList.get(currentBest.tour.get(0)).getY());
          }
        }catch(IndexOutOfBoundsException e){
 	        e.printStackTrace();
        }
	}

	public void visualizeOverallBest(Graphics g){
      BasicStroke wideStroke = new BasicStroke(5);

      ((Graphics2D)g).setStroke(wideStroke);
          g.setColor(Color.red);
          // Same edge order as the current best, with a solid red line and no length check.
          Individual overallBest = t.getOverallBest();
              for(int i=0; i<t.getnCity()-1; i++){
                g.drawLine(cityList.get(overallBest.tour.get(i)).getX(), cityList.get(overallBest.tour.get(i)).getY(), cityList.get(overallBest.tour.get(i+1)).getX(), cityList.get(overallBest.tour.get(i+1)).getY());
              }
              g.drawLine(cityList.get(overallBest.tour.get(t.getnCity()-1)).getX(), cityList.get(overallBest.tour.get(t.getnCity()-1)).getY(), cityList.get(overallBest.tour.get(0)).getX(), cityList.get(overallBest.tour.get(0)).getY());

	}

	public void visualizePheromone(Graphics gr){
		    float[] dash2 = {10f, 3f, 3f, 3f, 3f, 3f};
        BasicStroke dashStroke3;
              dashStroke3 = new BasicStroke(5,  BasicStroke.CAP_BUTT,
              BasicStroke.JOIN_MITER, 3, dash2, 0);
      	   ((Graphics2D)gr).setStroke(dashStroke3);
         // The color is fixed green, and only the alpha varies per edge.
         float r=0.0f, g=1.0f, b=0.0f, maxPh=0.0f;
         // First pass finds the largest pheromone value, starting from zero.
         for(int i=0; i<t.getnCity(); i++){
             for(int j=0; j<t.getnCity(); j++){
               if(t.getPheromoneTable()[i][j] > maxPh) maxPh = (float)t.getPheromoneTable()[i][j];
             }
           }
           if(Float.isInfinite(maxPh)){
             repaint();
             System.out.println(maxPh);
             System.out.println("hogeghoee");
           }
           System.out.println(maxPh);
           // Holds t's monitor while the table and the coordinates are read for drawing.
           synchronized(t){
           for(int i=0; i<t.getnCity(); i++){
             for(int j=0; j<t.getnCity(); j++){
               // Alpha is the edge's share of the maximum. For example, with a maximum of 4.0, an
               // entry of 1.0 gives 0.25. Edges under 0.05 are skipped.
               float temp = (float)(t.getPheromoneTable()[i][j]/maxPh);
               if(temp<0.05f) continue;
               try{
                 if(temp>1.0f){
                   System.out.println("temp "+temp);
                   temp=1.0f;
                 }
                 gr.setColor(new Color(r, g, b, temp));
               }catch(IllegalArgumentException e){
                 System.out.println("alpha "+temp);
               }

                   // Uses t's coordinates, so both (i,j) and (j,i) are drawn when both pass the
                   // threshold.
                   int x1 = t.getCord(i).x; int y1 = t.getCord(i).y; int x2 = t.getCord(j).x; int y2=t.getCord(j).y;
             		 gr.drawLine(x1, y1, x2, y2);
              }
           	 }
           }
	}

	/**
	 * A transparent panel that acts as the drag handle. number is both the index into t's
	 * coordinates and the drawn label.
	 */
	private class City extends JPanel{
		private int number;
		public City(int number, Dimension d){
			this.number = number;
			setOpaque(false);
		}
	}
  /**
   * Removes the old Cities with their listeners and builds one City per current t.getnCity(). The
   * new Cities have zero size until updateCityCordinate gives them bounds.
   */
  void initCityList(){
		for(City c : cityList){
			for(MouseMotionListener d : c.getMouseMotionListeners()){
				c.removeMouseMotionListener(d);
			}
			for(MouseListener d : c.getMouseListeners()){
				c.removeMouseListener(d);
			}
			remove(c);
			c=null;
		}
		// The count is read after the old panels are removed, so the new list matches t.
		nCity = t.getnCity();
		cityList.clear();
		for(int i=0; i<nCity; i++){
			City c = new City(i, new Dimension());
			DraggedMouseListener listener = new DraggedMouseListener();
			c.addMouseListener(listener);
			c.addMouseMotionListener(listener);
			add(c);
			cityList.add(c);
		}

	}

	/**
	 * Copies each panel's top-left corner into t as that city's coordinate. This is called on
	 * every paint and on every drag step.
	 */
	void updateTspCityCordinate(){
		for(int i=0; i<nCity; i++){
			t.setCord(i, cityList.get(i).getX(), cityList.get(i).getY());
		}
		if(t.getnGen()!=0){
			   t.initDist();
			   t.evaluatePop();
		}
	}
	void updateCityCordinate(int cityNumber){
		// Places the panel as a 20x20 box at t's stored coordinate for that city.
		cityList.get(cityNumber).setBounds(t.getCord(cityNumber).x, t.getCord(cityNumber).y, 20, 20);
	}

	public static void main(String[] args) {
	}

}
