/*
 * Plugs the default package's ant colony demo into the shared AcoDemoTestBase tests. startDemo
 * runs that package's main, and each reader casts the operate pane to that package's OperatePane
 * and asks the TSP from getT for distances, a city's point, the evaporation rate or the delay.
 */
import java.awt.Container;
import java.awt.Point;

/** Job 1: the ant colony demo of the default package. */
public class AppletTspByAcoMainTest extends tsp.AcoDemoTestBase {
	protected void startDemo() {
		AppletTspByAcoMain.main(new String[0]);
	}

	protected double[][] distMatrix(Container operatePane) {
		return ((OperatePane) operatePane).getT().getDistMatrix();
	}

	protected Point cord(Container operatePane, int city) {
		return ((OperatePane) operatePane).getT().getCord(city);
	}

	protected double evaporationRate(Container operatePane) {
		return ((OperatePane) operatePane).getT().getEvaporationRate();
	}

	protected int delay(Container operatePane) {
		return ((OperatePane) operatePane).getT().getDelay();
	}
}
