/*
 * An AWT applet, also runnable in its own window through main, that solves a travelling salesman
 * problem with a genetic algorithm held in a TSP object. The user places cities by clicking the
 * drawing panel or asks for random ones, and then Run starts a worker thread whose loop calls
 * TSPbyGA for one generation after another and draws the current and overall best tours. The event
 * thread and the worker share tsp, the Graphics object gr and nGen. Each generation step and the
 * rebuild after a city is dragged both lock tsp, so neither sees a half-updated population. Stop
 * works by pushing the volatile nGen to the generation limit so the worker's loop ends.
 */
package genetic;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;

public class GA extends Applet implements Runnable {
  /**
   * Set by main before init, so getParameter reads system properties instead of applet parameters.
   */
  boolean isStandalone = false;

  /**
   * Worker thread that runs TSPbyGA; start() creates it without starting it, and stop() and
   * destroy() only drop the reference.
   */
  Thread th;
  /**
   * Becomes true once gr has been fetched from DrawPanel, so the same Graphics object is reused by
   * every later drawing call.
   */
  boolean REPEAT = false;
  TSP tsp = new TSP();
  int nCity = 0;
  Graphics gr;
  int UpdateIndex = 0;
  /**
   * Volatile because the Stop handler on the event thread writes it while the worker thread reads
   * it in its loop condition.
   */
  volatile int nGen=0;

  /**
   * drawMode is set by the first click of a new layout, roadDrawn once the layout is complete, and
   * dragMode while a city is being moved.
   */
  boolean drawMode = false;
  boolean roadDrawn = false;
  boolean dragMode = false;
  boolean IsStarted = false;

  /**
   * SEL is tsp.RW (roulette wheel) or tsp.TOURNAMENT. REP is tsp.CHCRep or tsp.EliteRep.
   */
  byte SEL=tsp.RW, REP=tsp.CHCRep;
  /**
   * Read again from the text fields on every generation by CheckForChange, so edits take effect
   * during a run.
   */
  float cRate, mRate;
  int nElitePercent;

  /**
   * Pause in milliseconds before each generation; negative values are treated as zero.
   */
  int DELAY = 10;
  Panel InputPanel = new Panel();
  Panel ResultPanel = new Panel();
  Panel DrawPanel = new Panel();
  Panel cmdPanel = new Panel();
  Label lblInput = new Label();
  Label lblnCity = new Label();
  TextField txtnCity = new TextField();
  Label lblPop = new Label();
  TextField txtPop = new TextField();
  Label lblGen = new Label();
  TextField txtGen = new TextField();
  Label lblDelay = new Label();
  TextField txtDelay = new TextField();
  Label lblSel = new Label();
  CheckboxGroup btnGroupSel = new CheckboxGroup();
  Checkbox chkRW = new Checkbox();
  Checkbox chkTour = new Checkbox();
  Label lblcRate = new Label();
  TextField txtcRate = new TextField();
  Label lblmRate = new Label();
  TextField txtmRate = new TextField();
  Label lblRep = new Label();
  CheckboxGroup btnGroupRep = new CheckboxGroup();
  Checkbox chkCHC = new Checkbox();
  Checkbox chkElite = new Checkbox();
  Label lblElite = new Label();
  TextField txtElite = new TextField();
  Label lblGenno = new Label();
  TextField txtGenno = new TextField();
  Label lbltour = new Label();
  Label lblDist = new Label();
  Label lblCtour = new Label();
  TextField txtCcolor = new TextField();
  TextField txtCtour = new TextField();
  TextField txtCdist = new TextField();
  Label lblBtour = new Label();
  TextField txtBcolor = new TextField();
  TextField txtBtour = new TextField();
  TextField txtBdist = new TextField();
  Button cmdRandom = new Button();
  Button cmdRun = new Button();
  Button cmdStop = new Button();
  Button cmdReset = new Button();

  //Get a parameter value
  public  String getParameter(String key, String def) {
    // In standalone mode the key is looked up in system properties. Otherwise the applet parameter
    // is used, and def is returned when the parameter is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Construct the applet
  public GA() {
  }

  //Initialize the applet
  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Run the genetic algorithm in the worker thread
  public void run() {
    TSPbyGA();
  }

  //Component initialization
  private void jbInit() throws Exception {
    // A null layout means every component is placed only by the setBounds rectangles given below.
    this.setLayout(null);
    InputPanel.setBackground(Color.lightGray);
    InputPanel.setBounds(new Rectangle(14, 15, 517, 116));
    InputPanel.setLayout(null);
    ResultPanel.setBackground(Color.gray);
    ResultPanel.setBounds(new Rectangle(14, 129, 517, 117));
    ResultPanel.setLayout(null);
    DrawPanel.setBackground(Color.lightGray);
    DrawPanel.setBounds(new Rectangle(13, 246, 518, 328));
    DrawPanel.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        DrawPanel_mouseDragged(e);
      }
    });
    DrawPanel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        DrawPanel_mouseClicked(e);
      }
      public void mouseReleased(MouseEvent e) {
        DrawPanel_mouseReleased(e);
      }
    });
    DrawPanel.setLayout(null);
    cmdPanel.setBackground(Color.gray);
    cmdPanel.setBounds(new Rectangle(11, 577, 517, 46));
    cmdPanel.setLayout(null);
    lblInput.setBackground(SystemColor.desktop);
    lblInput.setFont(new Font("Dialog", Font.BOLD, 16));
    lblInput.setText("Data Input");
    lblInput.setBounds(new Rectangle(193, 2, 90, 28));
    lblnCity.setText("No. of City");
    lblnCity.setBounds(new Rectangle(6, 14, 63, 23));
    txtnCity.setText("10");
    txtnCity.setBounds(new Rectangle(99, 19, 42, 22));
    lblPop.setText("Population Size");
    lblPop.setBounds(new Rectangle(7, 45, 88, 19));
    txtPop.setText("100");
    txtPop.setBounds(new Rectangle(99, 45, 41, 21));
    lblGen.setText("Max Generation");
    lblGen.setBounds(new Rectangle(5, 71, 88, 19));
    txtGen.setText("1000");
    txtGen.setBounds(new Rectangle(99, 71, 43, 22));
    lblDelay.setText("Delay(msec)");
    lblDelay.setBounds(new Rectangle(6, 90, 74, 23));
    txtDelay.setText("10");
    txtDelay.setBounds(new Rectangle(99, 95, 43, 20));
    lblSel.setFont(new Font("Dialog", Font.BOLD, 14));
    lblSel.setText("Selection Method");
    lblSel.setBounds(new Rectangle(166, 34, 128, 22));
    chkRW.setCheckboxGroup(btnGroupSel);
    chkRW.setLabel("Roulette Wheel");
    chkRW.setState(true);
    chkRW.setBounds(new Rectangle(168, 57, 110, 25));
    chkTour.setCheckboxGroup(btnGroupSel);
    chkTour.setLabel("Tournament");
    chkTour.setBounds(new Rectangle(168, 84, 109, 25));
    lblcRate.setFont(new Font("Dialog", Font.PLAIN, 14));
    lblcRate.setText("Crossover Rate");
    lblcRate.setBounds(new Rectangle(340, 8, 116, 20));
    txtcRate.setText("0.7");
    txtcRate.setBounds(new Rectangle(462, 10, 41, 22));
    lblmRate.setFont(new Font("Dialog", Font.PLAIN, 14));
    lblmRate.setText("Mutation Rate");
    lblmRate.setBounds(new Rectangle(341, 34, 98, 23));
    txtmRate.setText("0.05");
    txtmRate.setBounds(new Rectangle(461, 37, 43, 22));
    lblRep.setFont(new Font("Dialog", Font.BOLD, 14));
    lblRep.setText("Replacement Strategy");
    lblRep.setBounds(new Rectangle(292, 53, 162, 29));
    chkCHC.setCheckboxGroup(btnGroupRep);
    chkCHC.setLabel("CHC");
    chkCHC.setState(true);
    chkCHC.setBounds(new Rectangle(300, 79, 51, 25));
    chkElite.setCheckboxGroup(btnGroupRep);
    chkElite.setLabel("Elite");
    chkElite.setBounds(new Rectangle(354, 80, 53, 25));
    lblElite.setText("Elite%");
    lblElite.setBounds(new Rectangle(410, 83, 40, 23));
    txtElite.setText("20");
    txtElite.setBounds(new Rectangle(461, 82, 46, 22));
    lblGenno.setText("Generation#");
    lblGenno.setBounds(new Rectangle(9, 4, 76, 23));
    txtGenno.setBounds(new Rectangle(95, 7, 48, 23));
    lbltour.setBackground(Color.blue);
    lbltour.setFont(new Font("Dialog", Font.BOLD, 14));
    lbltour.setText("Best Tours");
    lbltour.setBounds(new Rectangle(209, 7, 84, 22));
    lblDist.setBackground(Color.yellow);
    lblDist.setFont(new Font("Dialog", Font.BOLD, 14));
    lblDist.setText("Distance");
    lblDist.setBounds(new Rectangle(442, 8, 61, 21));
    lblCtour.setText("Current Generation");
    lblCtour.setBounds(new Rectangle(5, 46, 106, 17));
    txtCcolor.setBackground(Color.yellow);
    txtCcolor.setBounds(new Rectangle(113, 45, 19, 19));
    txtCtour.setBounds(new Rectangle(141, 41, 298, 28));
    txtCdist.setBounds(new Rectangle(444, 40, 69, 25));
    lblBtour.setText("Overall Best");
    lblBtour.setBounds(new Rectangle(7, 79, 81, 28));
    txtBcolor.setBackground(Color.red);
    txtBcolor.setBounds(new Rectangle(109, 86, 25, 21));
    txtBtour.setBounds(new Rectangle(141, 80, 300, 27));
    txtBdist.setBounds(new Rectangle(446, 78, 69, 29));
    cmdRandom.setLabel("Random City");
    cmdRandom.setBounds(new Rectangle(7, 9, 109, 27));
    cmdRandom.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        cmdRandom_mouseClicked(e);
      }
    });
    // Run, Stop and Reset start disabled; the handlers enable them once a full city layout exists.
    cmdRun.setEnabled(false);
    cmdRun.setLabel("Run TSP");
    cmdRun.setBounds(new Rectangle(124, 10, 114, 27));
    cmdRun.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        cmdRun_mouseClicked(e);
      }
    });
    cmdStop.setEnabled(false);
    cmdStop.setLabel("Stop");
    cmdStop.setBounds(new Rectangle(254, 10, 75, 27));
    cmdStop.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        cmdStop_mouseClicked(e);
      }
    });
    cmdReset.setEnabled(false);
    cmdReset.setLabel("Reset");
    cmdReset.setBounds(new Rectangle(359, 10, 75, 27));
    cmdReset.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        cmdReset_mouseClicked(e);
      }
    });
    this.add(ResultPanel, null);
    ResultPanel.add(lblGenno, null);
    this.add(DrawPanel, null);
    cmdPanel.add(cmdRun, null);
    cmdPanel.add(cmdRandom, null);
    cmdPanel.add(cmdReset, null);
    cmdPanel.add(cmdStop, null);
    this.add(InputPanel, null);
    InputPanel.add(lblInput, null);
    InputPanel.add(lblnCity, null);
    InputPanel.add(lblPop, null);
    InputPanel.add(lblGen, null);
    InputPanel.add(txtGen, null);
    InputPanel.add(lblDelay, null);
    InputPanel.add(txtDelay, null);
    InputPanel.add(txtPop, null);
    InputPanel.add(txtnCity, null);
    InputPanel.add(lblSel, null);
    InputPanel.add(chkTour, null);
    InputPanel.add(chkRW, null);
    InputPanel.add(txtcRate, null);
    InputPanel.add(txtmRate, null);
    InputPanel.add(lblRep, null);
    InputPanel.add(chkCHC, null);
    InputPanel.add(chkElite, null);
    InputPanel.add(lblElite, null);
    InputPanel.add(txtElite, null);
    InputPanel.add(lblcRate, null);
    InputPanel.add(lblmRate, null);
    this.add(cmdPanel, null);
    ResultPanel.add(txtGenno, null);
    ResultPanel.add(lbltour, null);
    ResultPanel.add(lblDist, null);
    ResultPanel.add(lblCtour, null);
    ResultPanel.add(txtCcolor, null);
    ResultPanel.add(txtCtour, null);
    ResultPanel.add(txtCdist, null);
    ResultPanel.add(lblBtour, null);
    ResultPanel.add(txtBcolor, null);
    ResultPanel.add(txtBtour, null);
    ResultPanel.add(txtBdist, null);
  }
  //Start the applet
  public void start() {
    // Creates the worker only when none is held, and does not start it; cmdRun_mouseClicked calls
    // start() and then th.start().
    if (th == null) { th = new Thread(this, "GA"); }
  }
  //Stop the applet
  public void stop() {
    // Only the reference is cleared and a running worker is not interrupted. A later start()
    // builds a fresh Thread, which matters because a Thread object cannot be started twice.
    if (th != null) { th = null; }
  }
  //Destroy the applet
  public void destroy() {
    if (th != null) { th = null ; }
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
    GA applet = new GA();
    applet.isStandalone = true;
    Frame frame = new Frame() {
        protected void processWindowEvent(WindowEvent e) {
          super.processWindowEvent(e);
          if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
          }
        }
        public synchronized void setTitle(String title) {
          super.setTitle(title);
          // Enabling window events here, during the setTitle call in main, is what lets
          // processWindowEvent see WINDOW_CLOSING and exit the process.
          enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        }
      };
    frame.setTitle("Applet Frame");
    frame.add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(700,670);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame; on a 1920x1080 screen the 700x670 frame goes to (610, 205).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
    }
    //User-defined methods
    void cmdRandom_mouseClicked(MouseEvent e) {
    if (!roadDrawn) {
        // Sizes tsp from the three text fields before the cities are generated; non-numeric text
        // makes parseInt throw, and the handler then ends with nothing changed.
        tsp.initialize(Integer.parseInt(txtnCity.getText()),
                       Integer.parseInt(txtPop.getText()),
                       Integer.parseInt(txtGen.getText()));

          if (!REPEAT) {
              gr = DrawPanel.getGraphics();
              REPEAT = true;
          }
          gr.setColor(Color.black);
          // Random coordinates are bounded by the drawing panel's current width and height.
          tsp.RandomCity(DrawPanel.getSize().width, DrawPanel.getSize().height);
          DrawCityRoad();
          txtBtour.setText("City Road Links drawn on the Screen");
          roadDrawn = true;
          // City count, population size and generation limit are locked because tsp was sized from
          // them; delay and rates stay editable.
          ControlDisable();
          cmdRun.setEnabled(true);
          cmdReset.setEnabled(true);
          cmdRandom.setEnabled(false);
        }
    }

    void cmdRun_mouseClicked(MouseEvent e) {
        cmdReset.setEnabled(false);
        cmdStop.setEnabled(true);
        // start() guarantees th is non-null after an earlier run's stop() cleared it, so
        // th.start() below has a thread to run.
        start();
        th.start();
        cmdRun.setEnabled(false);
    }

    void cmdStop_mouseClicked(MouseEvent e) {
    // Pushing nGen to the limit ends the worker's loop once its current generation finishes and
    // nGen++ makes it MaxGen + 1.
    nGen = tsp.MaxGen;
    }

    void cmdReset_mouseClicked(MouseEvent e) {
        // The tsp arrays are left as they are; the next click on the panel sees drawMode false and
        // calls tsp.initialize again.
        roadDrawn = false;
        drawMode = false;
        nCity = 0;
        ControlEnable();
        cmdRun.setEnabled(false);
        cmdRandom.setEnabled(true);
        cmdReset.setEnabled(false);
    }

    /**
     * The first click of a layout sizes tsp and clears the panel. Each click stores one city at
     * index nCity, and the click that brings nCity up to tsp.MaxCity draws the full road graph and
     * enables Run. For example, with MaxCity 10 the tenth click completes the layout.
     */
    void DrawPanel_mouseClicked(MouseEvent e) {
        if (!roadDrawn) {
          if (!drawMode) {
                drawMode = true;
                tsp.initialize(Integer.parseInt(txtnCity.getText()),
                               Integer.parseInt(txtPop.getText()),
                               Integer.parseInt(txtGen.getText()));
              if (!REPEAT) {
                  gr = DrawPanel.getGraphics();
                  REPEAT = true;
            }
                gr.setColor(Color.lightGray);
                gr.fillRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height);
                gr.setColor(Color.blue);
            }
            //Draw City
          if (nCity < tsp.MaxCity) {
                tsp.cityX[nCity] = e.getX();
                tsp.cityY[nCity] = e.getY();
                nCity++;
                // The 8x8 dot has its top-left corner at the click point, the same place used for
                // the city's coordinates.
                gr.fillOval(e.getX() , e.getY() , 8, 8);
            }
          if (nCity == tsp.MaxCity) {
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

    void DrawPanel_mouseDragged(MouseEvent e) {
        if (!dragMode) {
            // The city is picked only on the first drag event. UpdateIndex then stays fixed until
            // mouseReleased clears dragMode, so a fast drag cannot lose it.
            UpdateIndex = CityIndex(e.getX(), e.getY());
          if (UpdateIndex > -1 ) {
                dragMode = true;
            }
        }
      if (dragMode) {
            tsp.cityX[UpdateIndex] = e.getX();
            tsp.cityY[UpdateIndex] = e.getY();
            // The whole complete graph is redrawn on each drag event, so the moved city's links
            // follow the pointer.
            DrawCityRoad();
        }
    }

    void DrawPanel_mouseReleased(MouseEvent e) {
    dragMode = false;

      // Moving a city changes its distances, so distance, fitness and sort order are rebuilt. This
      // happens only once a full layout exists, and holds tsp so that a running generation waits.
      if (roadDrawn) {
          synchronized (tsp) {
            tsp.DistanceInit();
            tsp.FitnessInit();
            tsp.PopulationSorting();
          }
        }
    }

    void TSPbyGA() {
      // Setup order matters: distances come from the current coordinates, fitness needs the
      // population, and sorting must follow fitness because the display reads index MaxPop - 1 as
      // the generation's best.
      nGen = 0;
      tsp.DistanceInit();
      tsp.GenerateInitPopulation();
      tsp.FitnessInit();
      tsp.PopulationSorting();

      while (nGen < tsp.MaxGen) {
            tsp.rFitnessAssignment();
            //Display Generation Number
            txtGenno.setText(Integer.toString(nGen));
            // Reads the controls and sleeps DELAY milliseconds before the locked generation step,
            // so the pause does not hold tsp.
            CheckForChange();
            synchronized (tsp) {
                tsp.GenNewPopCHC(SEL, cRate, mRate, REP, nElitePercent);
            }

            //최고성능개체 및 전역해 화면에 표시하기
            TourShow(tsp.tour[tsp.MaxPop - 1],
                     1/tsp.fitness[tsp.MaxPop - 1],
                      false);
            TourShow(tsp.GBtour,
                     1/tsp.GBfitness,
                      true);

            // path를 표시
            DrawPath(tsp.tour[tsp.MaxPop - 1], tsp.GBtour);
            nGen++;
        }
        // Buttons go back to their post-layout state, and stop() clears th so the next Run gets a
        // new thread.
        cmdReset.setEnabled(true);
        cmdStop.setEnabled(false);
        cmdRun.setEnabled(true);
        stop();
    }

    /**
     * Clears the panel, draws every city with its index, and then draws the current tour in red,
     * thickened by four offset lines, with the best tour in one-pixel yellow on top. Both arrays
     * must hold tsp.MaxCity city indices.
     */
    void DrawPath(int [] tour, int [] bestTour) { //Drawing tour and best tour
        int i, x1 = 0, x2 = 0, y1 = 0, y2 = 0;

        gr.setColor(Color.lightGray);
        gr.fill3DRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height, false);

        Color savedColor;
        savedColor = gr.getColor();
        gr.setColor(Color.blue);

        for (i = 0;  i < tsp.MaxCity; i++) {
            gr.fillOval(tsp.cityX[i] , tsp.cityY[i] , 8, 8);
        }

        gr.setColor(Color.black);

        for (i = 0; i < tsp.MaxCity; i++) {
            gr.drawString(Integer.toString(i)
                         , tsp.cityX[i]
                         , tsp.cityY[i]);
        }

        gr.setColor(Color.red);
      for (i = 0; i <tsp.MaxCity - 1; i++) {
            x1 = tsp.cityX[tour[i]];
            y1 = tsp.cityY[tour[i]];
            x2 = tsp.cityX[tour[i + 1]];
            y2 = tsp.cityY[tour[i + 1]];

            gr.drawLine(x1, y1, x2, y2);
            gr.drawLine(x1, y1 + 1, x2, y2 + 1);
            gr.drawLine(x1, y1 - 1, x2, y2 - 1);
            gr.drawLine(x1 + 1, y1, x2 - 1, y2);
        }

        // x2 and y2 still hold the last city of the loop, so these lines close the cycle back to
        // tour[0].
        gr.drawLine(x2, y2, tsp.cityX[tour[0]] , tsp.cityY[tour[0]]);
        gr.drawLine(x2, y2 + 1, tsp.cityX[tour[0]] , tsp.cityY[tour[0]] + 1);
        gr.drawLine(x2, y2 - 1, tsp.cityX[tour[0]] , tsp.cityY[tour[0]] - 1);
        gr.drawLine(x2 + 1, y2, tsp.cityX[tour[0]] - 1, tsp.cityY[tour[0]]);

        gr.setColor(Color.yellow);
        for (i = 0; i < tsp.MaxCity - 1; i++) {
          x1 = tsp.cityX[bestTour[i]];
          y1 = tsp.cityY[bestTour[i]];
          x2 = tsp.cityX[bestTour[i + 1]];
          y2 = tsp.cityY[bestTour[i + 1]];
          gr.drawLine(x1, y1, x2, y2);
        }

        // Closes the yellow cycle from the last city of bestTour back to its first.
        gr.drawLine(x2, y2, tsp.cityX[bestTour[0]] , tsp.cityY[bestTour[0]]);
        gr.setColor(savedColor);
    }

    /**
     * Draws every city and one line for each pair of cities, which makes n(n-1)/2 lines: 45 for 10
     * cities. It saves and restores the colour gr had on entry.
     */
    void DrawCityRoad() { //Drawing City and Road(a line)
        Color savedColor;
        int i, j;

        savedColor = gr.getColor();
        gr.setColor(Color.lightGray);
        gr.fill3DRect(0, 0, DrawPanel.getSize().width, DrawPanel.getSize().height, false);

        // The outer loop stops one short because the last city has no later partner, which leaves
        // i at MaxCity - 1 for the dot drawn after the loop.
        for (i = 0; i < tsp.MaxCity - 1; i++) {
            gr.setColor(Color.blue);
            gr.fillOval(tsp.cityX[i], tsp.cityY[i], 8, 8);
            gr.setColor(Color.black);
            for (j = i + 1; j < tsp.MaxCity; j++) {
                gr.drawLine(tsp.cityX[i] , tsp.cityY[i], tsp.cityX[j] , tsp.cityY[j]);
            }
        }

        gr.setColor(Color.blue);
        gr.fillOval(tsp.cityX[i], tsp.cityY[i], 8, 8);
        gr.setColor(savedColor);
    }

    /**
     * Returns the first city, in index order, lying within 10 pixels of (x, y) by Euclidean
     * distance, or -1 if none does. A point at (105, 100) with city 0 at (100, 100) gives a
     * distance of 5 and returns 0.
     */
    int CityIndex(int x, int y) { //City선택여부
        double dist;

        for (int i = 0 ; i < tsp.MaxCity; i++) {
            dist = Math.sqrt((x - tsp.cityX[i])*(x - tsp.cityX[i])
                           + (y - tsp.cityY[i])*(y - tsp.cityY[i]));
                if (dist <= 10) return i;
            }

        return -1;
    }

    /**
     * Joins the tour's city indices with commas, so [3, 0, 2, 1] becomes "3,0,2,1". The text and
     * distance go to the overall-best fields when isBest is set and to the current-generation
     * fields otherwise.
     */
    void TourShow(int [] tour, float dist, boolean isBest) { //Best Tour and its distance display on the screen
        String text = Integer.toString(tour[0]);

      for (int i=1; i < tsp.MaxCity; i++) {
            text += "," + Integer.toString(tour[i]);
        }

      if(isBest) {
            txtBtour.setText(text);
            txtBdist.setText(Float.toString(dist));
        } else {
            txtCtour.setText(text);
            txtCdist.setText(Float.toString(dist));
        }
    }

    /**
     * Called once per generation by the worker, so radio choices and numeric fields can change
     * during a run. Text that does not parse falls back to a fixed value instead of stopping the
     * run.
     */
    void CheckForChange() { //Area to check change in input parameters
        // Selection Method
      if (chkTour.getState()) {
            // If neither selection box is checked, SEL keeps its earlier value.
            SEL = tsp.TOURNAMENT;
        } else if (chkRW.getState()) {
            SEL = tsp.RW;
        }

        // Replacement Strategy
      if (chkCHC.getState()) {
            REP = tsp.CHCRep;
        } else {
            REP = tsp.EliteRep;
        }

      try { //Delay Value
            DELAY = Integer.parseInt(txtDelay.getText());
        } catch (NumberFormatException e) {
            // Non-numeric delay text gives a pause of 100 ms.
            DELAY = 100;
        }

      try {
            // Math.max turns a negative delay into no pause, and an interrupt just ends the pause
            // early.
            Thread.sleep(Math.max(DELAY, 0));
        } catch (InterruptedException e) { }

      try { //Crossover Rate;
            cRate = Float.valueOf(txtcRate.getText()).floatValue();
        } catch (NumberFormatException e) {
            // The fallback values below apply only to text that does not parse; range is not
            // checked, so a rate of 5 is passed on as it is.
            cRate = 0.7f;
        }

      try { //Mutation Rate;
            mRate = Float.valueOf(txtmRate.getText()).floatValue();
        } catch (NumberFormatException e) {
            mRate = 0.01f;
        }

      try { //Elite rate;
            nElitePercent = Integer.parseInt(txtElite.getText());
        } catch (NumberFormatException e) {
            nElitePercent = 10;
        }
    }

    /**
     * These three fields sized tsp in initialize, so they stay locked while a layout exists and
     * are unlocked only by Reset.
     */
    void ControlDisable() { //Disable Text Box: City#, Population size, Max Generation
        txtnCity.setEnabled(false);
        txtPop.setEnabled(false);
        txtGen.setEnabled(false);
    }

    void ControlEnable() { //Enable Text Box: City#, Population size, Max Generation
        txtnCity.setEnabled(true);
        txtPop.setEnabled(true);
        txtGen.setEnabled(true);
    }

}
