package test;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.ToDoubleBiFunction;

import javax.swing.SwingUtilities;

/**
 * Test helper: finds the windows a program opened and drives them as a user does, on the event
 * dispatch thread, and reads the tours they show.
 */
public class GuiDriver {

	/** The showing frame with this title, waited for. */
	public static Frame frame(String title) {
		Frame[] found = new Frame[1];
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && title.equals(f.getTitle())) found[0] = f;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Every component of this type inside c, in the order they were added. */
	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> all = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) all.add(type.cast(child));
			if (child instanceof Container) all.addAll(find((Container) child, type));
		}
		return all;
	}

	/** Runs r on the event dispatch thread, at once when already there. */
	public static void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Sends one mouse event of the given id to c at (x, y), with the left button held. */
	public static void mouse(Component c, int id, int x, int y) {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** Press, release and click at (x, y). */
	public static void click(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
	}

	public static void click(Component c) {
		click(c, c.getWidth() / 2, c.getHeight() / 2);
	}

	/** Waits up to 20 s for the condition. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Closes what a test opened, without the exit its close button would do. */
	public static void disposeAll() {
		onEdt(() -> {
			for (Frame f : Frame.getFrames()) f.dispose();
		});
	}

	/**
	 * Asserts that the route shown ("3,0,1" or "[3, 0, 1]") visits each of n cities once, and that
	 * the length shown is that closed tour's length through dist, within a share delta of it.
	 */
	public static void assertClosedTour(String route, int n, ToDoubleBiFunction<Integer, Integer> dist,
			String shownLength, double delta) {
		String[] cities = route.replaceAll("[\\[\\] ]", "").split(",");
		Set<Integer> seen = new HashSet<>();
		double length = 0;
		for (int i = 0; i < cities.length; i++) {
			seen.add(Integer.parseInt(cities[i]));
			length += dist.applyAsDouble(Integer.parseInt(cities[i]), Integer.parseInt(cities[(i + 1) % cities.length]));
		}
		assertEquals(n, cities.length);
		assertEquals(n, seen.size());
		assertEquals(length, Double.parseDouble(shownLength), length * delta);
	}
}
