/*
 * An AWT applet, also runnable as a standalone window through main, in which the user places
 * cities by clicking the drawing panel or by asking for a random layout, and can drag cities to
 * new positions. Run hands the current city set to the TSP solver on a worker thread, which
 * advances it one generation at a time. After each generation the worker shows the tour numbers
 * and lengths of the current and overall best solutions and redraws the pheromone trails and both
 * tours. The event handlers and the worker share the tsp object, the panel's Graphics and the nGen
 * counter. A complete city set must exist before Run is enabled, and Stop ends the worker by
 * pushing nGen to the maximum generation.
 */
package test;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import tsp.TSP;

public class UserInterface extends Applet
		implements Runnable {
	/**
	 * Set true only by main, which makes getParameter read system properties instead of applet
	 * parameters.
	 */
	boolean isStandalone = false;
	  /**
	   * Created by start() and started by the Run handler; TSPbyACO clears it through stop() when
	   * its loop ends, so the next Run gets a fresh thread.
	   */
	  Thread th;
	  /**
	   * Becomes true once gr has been taken from DrawPanel, so later city sets reuse the same
	   * Graphics.
	   */
	  boolean REPEAT = false;
	  /**
	   * Replaced each time a new city set is begun by a first click or by Random City.
	   */
	  TSP tsp;
	  /**
	   * Number of cities placed by clicking so far; Reset returns it to 0.
	   */
	  int nCity = 0;
	  Graphics gr;
	  /**
	   * Index of the city being dragged; only meaningful while dragMode is true.
	   */
	  int UpdateIndex = 0;
	  /**
	   * Zero-based generation counter of the running loop, and also its stop signal.
	   */
	  int nGen = 0;
	  /**
	   * Turns true on the first click of a new city set, after which that set's TSP exists and the
	   * panel has been cleared.
	   */
	  boolean drawMode = false;
	  /**
	   * True once the city set is complete; it blocks further placement and Random City until
	   * Reset.
	   */
	  boolean roadDrawn = false;
	  boolean dragMode = false;
	  boolean IsStarted = false;
	  /**
	   * Reread from its text field before every generation, falling back to 0.5 on bad text.
	   */
	  double evRate = 0.5;
	  /**
	   * Pause in milliseconds before each generation, reread from its text field each time.
	   */
	  int DELAY = 10;
	  Panel InputPanel = new Panel();
	  Label lblParameters = new Label();
	  Label lblnCity = new Label();
	  TextField txtnCity = new TextField();
	  Label lblPop = new Label();
	  TextField txtPop = new TextField();
	  Label lblGen = new Label();
	  TextField txtGen = new TextField();
	  Label lblEvaporationRate = new Label();
	  TextField txtEvaporationRate = new TextField();
	  Label lblDelay = new Label();
	  TextField txtDelay = new TextField();
	  Panel cmdPanel = new Panel();
	  Button cmdRun = new Button();
	  Button cmdStop = new Button();
	  Button cmdReset = new Button();
	  Button cmdRandom = new Button();
	  Panel DrawPanel = new Panel();
	  Panel DispPanel = new Panel();
	  TextField txtCtour = new TextField();
	  TextField txtBtour = new TextField();
	  Label lblCtour = new Label();
	  Label lblBtour = new Label();
	  TextField txtBcolor = new TextField();
	  TextField txtCcolor = new TextField();
	  Label lblTour = new Label();
	  Label lblDist = new Label();
	  TextField txtCdist = new TextField();
	  TextField txtBdist = new TextField();
	  TextField txtGenno = new TextField();
	  Label lblGenno = new Label();
	  
	  //Get a parameter value
	  public String getParameter(String key, String def) {
	    // getParameter(key) is called twice on the applet path; a missing key gives def in either
	    // mode.
	    return isStandalone ? System.getProperty(key, def) :
	      (getParameter(key) != null ? getParameter(key) : def);
	  }

	  //Construct the applet
	  public UserInterface() {
	  }

	  //Initialize the applet
	  public void init() {
	    // A failure while building the components ends the whole process, standalone or not.
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	      System.exit(1);
	    }
	  }

	  public void run() {
	    // Body of the worker thread; any exception from the solver loop ends the process.
	    try {
	    	TSPbyACO();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	      System.exit(1);
	    }
	  }

	  //Component initialization
	  private void jbInit() throws Exception {
	    // With no layout manager, every component below is placed by setBounds at fixed pixel
	    // positions.
	    setLayout(null);
	    InputPanel.setBackground(SystemColor.inactiveCaption);
	    InputPanel.setBounds(new Rectangle(5, 6, 208, 413));
	    InputPanel.setLayout(null);
	    lblParameters.setFont(new java.awt.Font("SansSerif", Font.BOLD, 16));
	    lblParameters.setText("PARAMETERS");
	    lblParameters.setBounds(new Rectangle(34, 14, 123, 22));
	    lblnCity.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	    lblnCity.setText("Cities");
	    lblnCity.setBounds(new Rectangle(15, 57, 40, 18));
	    txtnCity.setText("10");
	    txtnCity.setBounds(new Rectangle(146, 55, 59, 20));
	    lblPop.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	    lblPop.setText("Population Size");
	    lblPop.setBounds(new Rectangle(15, 79, 103, 19));
	    txtPop.setText("100");
	    txtPop.setBounds(new Rectangle(146, 82, 59, 20));
	    lblGen.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	    lblGen.setText("Max Generation");
	    lblGen.setBounds(new Rectangle(15, 110, 100, 24));
	    txtGen.setText("1000");
	    txtGen.setBounds(new Rectangle(146, 111, 59, 21));
	    lblEvaporationRate.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	    lblEvaporationRate.setText("Evaporation Rate");
	    lblEvaporationRate.setBounds(new Rectangle(15, 141, 71, 19));
	    txtEvaporationRate.setText("0.5");
	    txtEvaporationRate.setBounds(new Rectangle(146, 139, 59, 21));
	    lblDelay.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	    lblDelay.setText("Delay(msec)");
	    lblDelay.setBounds(new Rectangle(15, 373, 73, 17));
	    txtDelay.setText("10");
	    txtDelay.setBounds(new Rectangle(146, 370, 59, 22));
	    cmdPanel.setBackground(Color.gray);
	    cmdPanel.setBounds(new Rectangle(6, 424, 208, 70));
	    // Run, Stop and Reset start disabled, so only Random City and clicks on the panel act
	    // until a city set exists.
	    cmdRun.setEnabled(false);
	    cmdRun.setLabel("Run");
	    cmdRun.addMouseListener(new java.awt.event.MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	        cmdRun_mouseClicked(e);
	      }
	    });
	    cmdStop.setEnabled(false);
	    cmdStop.setLabel("Stop");
	    cmdStop.addMouseListener(new java.awt.event.MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	        cmdStop_mouseClicked(e);
	      }
	    });
	    cmdReset.setEnabled(false);
	    cmdReset.setLabel("Reset");
	    cmdReset.addMouseListener(new java.awt.event.MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	        cmdReset_mouseClicked(e);
	      }
	    });
	    cmdRandom.setLabel("Random City");
	    cmdRandom.addMouseListener(new java.awt.event.MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	        cmdRandom_mouseClicked(e);
	      }
	    });
	    DrawPanel.setBackground(SystemColor.lightGray);
	    DrawPanel.setBounds(new Rectangle(217, 6, 632, 394));
	    // Dragging moves a city, and the release listener then brings the solver in line with the
	    // new coordinates.
	    DrawPanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
	      public void mouseDragged(MouseEvent e) {
	        DrawPanel_mouseDragged(e);
	      }
	    });
	    DrawPanel.addMouseListener(new java.awt.event.MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	        DrawPanel_mouseClicked(e);
	      }
	      public void mouseReleased(MouseEvent e) {
	        DrawPanel_mouseReleased(e);
	      }
	    });
	    DrawPanel.setLayout(null);
	    DispPanel.setBackground(Color.gray);
	    DispPanel.setBounds(new Rectangle(218, 426, 630, 69));
	    DispPanel.setLayout(null);
	    txtCtour.setBounds(new Rectangle(132, 5, 349, 26));
	    txtBtour.setBounds(new Rectangle(131, 34, 351, 24));
	    lblCtour.setText("Current Solution");
	    lblCtour.setBounds(new Rectangle(5, 10, 92, 17));
	    lblBtour.setText("Overall Best");
	    lblBtour.setBounds(new Rectangle(7, 40, 94, 17));
	    txtBcolor.setBackground(Color.red);
	    txtBcolor.setBounds(new Rectangle(99, 37, 28, 22));
	    txtCcolor.setBackground(Color.orange);
	    txtCcolor.setBounds(new Rectangle(98, 10, 28, 23));
	    lblTour.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
	    lblTour.setText("Route for Traveling");
	    lblTour.setBounds(new Rectangle(434, 404, 119, 24));
	    lblDist.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
	    lblDist.setText("Distance");
	    lblDist.setBounds(new Rectangle(725, 403, 55, 23));
	    txtCdist.setBounds(new Rectangle(485, 6, 133, 25));
	    txtBdist.setBounds(new Rectangle(486, 33, 131, 23));
	    txtGenno.setText("0");
	    txtGenno.setBounds(new Rectangle(307, 401, 61, 21));
	    lblGenno.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
	    lblGenno.setText("Generation#");
	    lblGenno.setBounds(new Rectangle(223, 405, 77, 17));
	    this.setBackground(SystemColor.activeCaptionBorder);
	    this.add(InputPanel, null);
	    InputPanel.add(lblParameters, null);
	    InputPanel.add(lblPop, null);
	    InputPanel.add(txtPop, null);
	    InputPanel.add(lblnCity, null);
	    InputPanel.add(lblGen, null);
	    InputPanel.add(txtGen, null);
	    InputPanel.add(lblEvaporationRate, null);
	    InputPanel.add(txtEvaporationRate, null);
	    InputPanel.add(lblDelay, null);
	    InputPanel.add(txtDelay, null);
	    InputPanel.add(txtnCity, null);
	    this.add(cmdPanel, null);
	    cmdPanel.add(cmdRun, null);
	    cmdPanel.add(cmdStop, null);
	    cmdPanel.add(cmdReset, null);
	    cmdPanel.add(cmdRandom, null);
	    this.add(DrawPanel, null);
	    this.add(DispPanel, null);
	    DispPanel.add(txtCtour, null);
	    DispPanel.add(lblCtour, null);
	    DispPanel.add(lblBtour, null);
	    DispPanel.add(txtBtour, null);
	    DispPanel.add(txtBcolor, null);
	    DispPanel.add(txtCcolor, null);
	    DispPanel.add(txtCdist, null);
	    DispPanel.add(txtBdist, null);
	    this.add(lblDist, null);
	    this.add(lblTour, null);
	    this.add(txtGenno, null);
	    this.add(lblGenno, null);
	  }
	  //Start the applet
	  public void start() {
	    // A Thread can be started only once, so a new one is made whenever the previous one has
	    // been dropped.
	    if (th == null) {
	      th = new Thread(this,"GA");
	    }
	  }

	  //Stop the applet
	  public void stop() {
	    // Clearing the reference is what lets the next start() create a new thread.
	    if (th != null) {
	      th = null;
	    }
	  }

	  //Destroy the applet
	  public void destroy() {
	    if (th != null) {
	      th    = null;
	    }
	  }

	  //Get Applet information
	  public String getAppletInfo() {
	    return "Applet Information";
	  }

	  //Get parameter info
	  public String[][] getParameterInfo() {
	    return null;
	  }

	  //Main method
	  public static void main(String[] args) {
	    // Standalone path: mark the applet standalone, then run the same init and start a browser
	    // would call.
	    UserInterface applet = new UserInterface();
	    applet.isStandalone = true;
	    Frame frame;
	    frame = new Frame() {
	      protected void processWindowEvent(WindowEvent e) {
	        super.processWindowEvent(e);
	        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	          System.exit(0);
	        }
	      }
	      // Enabling window events here lets processWindowEvent see WINDOW_CLOSING once the title
	      // is set below.
	      public synchronized void setTitle(String title) {
	        super.setTitle(title);
	        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	      }
	    };
	    frame.setTitle("TSP Frame");
	    frame.add(applet, BorderLayout.CENTER);
	    applet.init();
	    applet.start();
	    frame.setSize(870,540);
	    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	    // Centres the frame; on a 1920 by 1080 screen it lands at ((1920-870)/2, (1080-540)/2) =
	    // (525, 270).
	    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
	    frame.setVisible(true);
	  }

	  /**
	   * Reset is disabled first, so the city set cannot be cleared while the worker is using it.
	   */
	  void cmdRun_mouseClicked(MouseEvent e) {
	    cmdReset.setEnabled(false);
	    cmdStop.setEnabled(true);
	    // start() must come before th.start() because th is null after any earlier run.
	    start();
	    th.start();
	    cmdRun.setEnabled(false);
	  }


	  void cmdStop_mouseClicked(MouseEvent e) {
		  // The worker leaves its loop after the current generation, as GA's Stop does.
		  nGen = tsp.getMaxGen();
		  }

	  /**
	   * Clears the flags so the next click or Random City builds a new TSP; the old tsp stays
	   * until then.
	   */
	  void cmdReset_mouseClicked(MouseEvent e) {
		  roadDrawn = false;
		  drawMode = false;
		  nCity = 0;
		  ControlEnable();
		  cmdRun.setEnabled(false);
		  cmdRandom.setEnabled(true);
		  cmdReset.setEnabled(false);
		}

	  /**
	   * Acts only while no city set exists, parsing the four parameter fields into a new solver.
	   */
	  void cmdRandom_mouseClicked(MouseEvent e) {
		  if (!roadDrawn) {
		    tsp = new TSP(Integer.parseInt(txtnCity.getText()),
		                  Integer.parseInt(txtPop.getText()),
		                  Integer.parseInt(txtGen.getText()),
		                  Double.parseDouble(txtEvaporationRate.getText()));
		    if (!REPEAT) {
		      gr = DrawPanel.getGraphics();
		      REPEAT = true;
		    }
		    // initCities also makes a fresh distance matrix and pheromone table.
		    tsp.initCities(DrawPanel.getSize().width, DrawPanel.getSize().height);
		    DrawCityRoad();
		    txtBtour.setText("City Road Links drawn on the Screen");
		    roadDrawn = true;
		    // Locks the fields that sized this TSP; delay and evaporation stay editable since they
		    // are reread each generation.
		    ControlDisable();
		    cmdRun.setEnabled(true);
		    cmdReset.setEnabled(true);
		    cmdRandom.setEnabled(false);
		  }
		}

	  /**
	   * The first click of a set builds the TSP and clears the panel; each click then places one
	   * city at the pointer. With Cities at 10, the tenth click makes nCity 10, draws every road
	   * and enables Run.
	   */
	  void DrawPanel_mouseClicked(MouseEvent e) {
		  if (!roadDrawn) {
		    if (!drawMode) {
		      drawMode = true;
		      tsp = new TSP(Integer.parseInt(txtnCity.getText()),
		                    Integer.parseInt(txtPop.getText()),
		                    Integer.parseInt(txtGen.getText()),
		                    Double.parseDouble(txtEvaporationRate.getText()));
		      if (!REPEAT) {
		        gr = DrawPanel.getGraphics();
		        REPEAT = true;
		      }
		      gr.setColor(Color.lightGray);
		      gr.fillRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height);
		      gr.setColor(Color.blue);
		    }
		    // Clicks after the set is full place nothing.
		    if (nCity < tsp.getnCity()) {
		      tsp.setCord(nCity, e.getX(), e.getY());
		      nCity++;
		      gr.fillOval(e.getX(), e.getY(), 8, 8);
		    }
		    // The click that fills the last slot completes the set, just as Random City does.
		    if (nCity == tsp.getnCity()) {
		      DrawCityRoad();
		      txtBtour.setText("City Road Links drawn on the Screen");
		      roadDrawn = true;
		      ControlDisable();
		      cmdRun.setEnabled(true);
		      cmdReset.setEnabled(true);
		      cmdRandom.setEnabled(false);
		    }
		  }
		}

	  /**
	   * The first drag event picks the city within 10 px of the pointer; if none is found, each
	   * later event tries again.
	   */
	  void DrawPanel_mouseDragged(MouseEvent e) {
	    if (!dragMode) {
	      UpdateIndex = CityIndex(e.getX(), e.getY());
	      if (UpdateIndex > -1) {
	        dragMode = true;
	      }
	    }
	    if (dragMode) {
	      // Once picked, the city follows the pointer even when it leaves that radius, until the
	      // button is released.
	      tsp.setCord(UpdateIndex, e.getX(), e.getY());
	      DrawCityRoad();
	    }
	  }

	  /**
	   * Releasing always ends a drag; for a complete set, the solver's distance data and
	   * population are refreshed because a city has moved.
	   */
	  void DrawPanel_mouseReleased(MouseEvent e) {
		  dragMode = false;
		  if (roadDrawn) {
		    tsp.initDist();
		    tsp.sortPop();
		  }
		}



	// Below are code for Java TSP Codes

	  void TSPbyACO() {
	    // Distances and pheromone are rebuilt on every run, so a second Run starts afresh on the
	    // current coordinates.
	    nGen = 0;
	    tsp.initDist();
	    tsp.initPheromoneTable();
	    // nGen is also the stop signal, set by cmdStop_mouseClicked.
	    while (nGen < tsp.getMaxGen()) {
	      // Shows the index of the generation about to run, so the first one displays 0.
	      txtGenno.setText(Integer.toString(nGen));
	      // Sleeps for the delay and picks up any edit to the evaporation rate before this
	      // generation.
	      CheckForChange();
	      tsp.setEvaporationRate(evRate);
	      tsp.genNewPop(tsp.getEvaporationRate());
	      // Population element 0 is what the display calls the current solution.
	      TourShow(tsp.getPpl().get(0).tour, tsp.getPpl().get(0).distance, true);
	      TourShow(tsp.getOverallBest().tour, tsp.getOverallBest().distance, false);
	      // The pheromone is the bottom layer, so it clears the panel and the tours go over it.
	      DrawPheromone(tsp.getPheromoneTable());
	      DrawPath(tsp.getPpl().get(0).tour, tsp.getOverallBest().tour);
	      nGen++;
	    }
	    // Runs whether the loop reached the maximum naturally or was cut short by Stop.
	    cmdReset.setEnabled(true);
	    cmdStop.setEnabled(false);
	    cmdRun.setEnabled(true);
	    stop();
	  }

	  /**
	   * Clears the panel, finds the largest entry, then draws each positive entry as a green line
	   * whose alpha is its share of that largest entry. Entries 0.2 and 0.8 give max 0.8 and
	   * alphas 0.25 and 1.0. Skipping entries that are not positive also means nothing is divided
	   * when max stays 0.
	   */
	  void DrawPheromone(double[][] pheromone) {
		  gr.setColor(Color.lightGray);
		  gr.fill3DRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height, false);
		  // Each line's alpha is its pheromone's share of the largest entry.
		  double max = 0;
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    for (int j = 0; j < tsp.getnCity(); j++) {
		      if (pheromone[i][j] > max) max = pheromone[i][j];
		    }
		  }
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    for (int j = 0; j < tsp.getnCity(); j++) {
		      if (pheromone[i][j] > 0) {
		        gr.setColor(new Color(0f, 1f, 0f, (float)(pheromone[i][j] / max)));
		        gr.drawLine(tsp.getCord(i).x, tsp.getCord(i).y, tsp.getCord(j).x, tsp.getCord(j).y);
		      }
		    }
		  }
		}

	  void DrawPath(List<Integer> bestTour1,List<Integer> bestTour2) {
		  // Each city gets a blue dot with its index drawn at the same point.
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    gr.setColor(Color.blue);
		    gr.fillOval(tsp.getCord(i).x, tsp.getCord(i).y, 8, 8);
		    gr.setColor(Color.black);
		    gr.drawString(Integer.toString(i), tsp.getCord(i).x, tsp.getCord(i).y);
		  }
		  // The current solution is orange and the overall best red, as the swatches show; each tour is
		  // closed by the edge from its last city back to its first.
		  gr.setColor(Color.orange);
		  // Three lines, one pixel apart, make the current tour thicker; the red best tour is
		  // drawn after it, so it lies on top where they share an edge. With 4 cities, i = 3 pairs
		  // city 3 with (3+1) % 4 = 0.
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    Point a = tsp.getCord(bestTour1.get(i)), b = tsp.getCord(bestTour1.get((i + 1) % tsp.getnCity()));
		    gr.drawLine(a.x, a.y, b.x, b.y);
		    gr.drawLine(a.x, a.y + 1, b.x, b.y + 1);
		    gr.drawLine(a.x + 1, a.y, b.x + 1, b.y);
		  }
		  gr.setColor(Color.red);
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    Point a = tsp.getCord(bestTour2.get(i)), b = tsp.getCord(bestTour2.get((i + 1) % tsp.getnCity()));
		    gr.drawLine(a.x, a.y, b.x, b.y);
		  }
		}

	  /**
	   * Starting j at i+1 draws each pair once: n cities give n(n-1)/2 lines, so 10 cities give
	   * 45.
	   */
	  void DrawCityRoad() { //draw roads
		  gr.setColor(Color.lightGray);
		  gr.fill3DRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height, false);
		  // Every pair of cities is joined, and each city gets a blue dot.
		  for (int i = 0; i < tsp.getnCity(); i++) {
		    gr.setColor(Color.black);
		    for (int j = i + 1; j < tsp.getnCity(); j++) {
		      gr.drawLine(tsp.getCord(i).x, tsp.getCord(i).y, tsp.getCord(j).x, tsp.getCord(j).y);
		    }
		    gr.setColor(Color.blue);
		    gr.fillOval(tsp.getCord(i).x, tsp.getCord(i).y, 8, 8);
		  }
		}

/**
 * Uses Euclidean distance with an inclusive limit; when cities overlap, the lowest index wins.
 */
int CityIndex(int p,int q) {
  // The first city within 10 px of (p, q), or -1 when there is none.
  for (int i = 0; i < tsp.getnCity(); i++) {
    if (tsp.getCord(i).distance(p, q) <= 10) return i;
  }
  return -1;
}

/**
 * Joins the first getnCity entries with commas, so a tour [0, 3, 1, 2] with 4 cities shows
 * "0,3,1,2". The flag picks the current-solution fields or the overall-best fields.
 */
void TourShow(List<Integer> tour,double dist,boolean IsCurrent) {
  String text = Integer.toString(tour.get(0));
  for (int i = 1; i < tsp.getnCity(); i++) {
    text += "," + Integer.toString(tour.get(i));
  }
  if (IsCurrent) {
    txtCtour.setText(text);
    txtCdist.setText(Double.toString(dist));
  } else {
    txtBtour.setText(text);
    txtBdist.setText(Double.toString(dist));
  }
}

/**
 * Bad delay text falls back to 100 ms and bad rate text to 0.5, so the loop never stops on a typo;
 * an interrupted sleep is ignored.
 */
void CheckForChange() {
  try{
    // The delay is in milliseconds. A negative one sleeps 0 ms, since Thread.sleep rejects it.
    DELAY=Integer.parseInt(txtDelay.getText());
  }catch(NumberFormatException e){
    DELAY = 100;
  }
  try{
    Thread.sleep(Math.max(DELAY, 0));
  }catch(InterruptedException e){}
  try{
    evRate=Double.valueOf(txtEvaporationRate.getText());
  }catch(NumberFormatException e){
    evRate=0.5;
  }
}

/**
 * Only the fields that size the TSP are locked; delay and evaporation rate are read every
 * generation.
 */
void ControlDisable(){
  txtnCity.setEnabled(false);
  txtPop.setEnabled(false);
  txtGen.setEnabled(false);
}

/**
 * Reopens the three sizing fields for the next city set.
 */
void ControlEnable(){
  txtnCity.setEnabled(true);
  txtPop.setEnabled(true);
  txtGen.setEnabled(true);
}

}
