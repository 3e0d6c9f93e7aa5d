/*
 * Runs the mouse and drawing samples through their main methods and sends them synthetic mouse
 * events, checking the pixels drawn, where a component moves, and a font size. Every frame is
 * disposed after each test so the next one finds only its own windows.
 */
package test;

import static org.junit.Assert.assertEquals;
import static test.GuiDriver.disposeAll;
import static test.GuiDriver.find;
import static test.GuiDriver.frame;
import static test.GuiDriver.mouse;
import static test.GuiDriver.onEdt;
import static test.GuiDriver.waitFor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** Jobs 6, 7 and 8: the mouse and drawing samples, each started by its main. */
public class MouseSamplesTest {

	@After
	public void close() {
		disposeAll();
	}

	/**
	 * Returns the ARGB value of pixel (x, y) in Graph6's image whatever its colour; callers
	 * compare it with red or white.
	 */
	private static int red(Graph6 g, int x, int y) {
		return g.image.getRGB(x, y);
	}

	@Test
	public void graph6DrawsThickRedStrokesThatStay() {
		Graph6.main(new String[0]);
		Graph6 g = find(frame(""), Graph6.class).get(0);
		mouse(g, MouseEvent.MOUSE_PRESSED, 20, 20);
		mouse(g, MouseEvent.MOUSE_DRAGGED, 100, 20);
		// The stroke from (20,20) to (100,20) must also cover (60,21), one pixel below the line,
		// which a thick stroke does.
		waitFor(() -> g.image != null && red(g, 60, 21) == Color.red.getRGB());
		mouse(g, MouseEvent.MOUSE_PRESSED, 20, 80);
		mouse(g, MouseEvent.MOUSE_DRAGGED, 20, 150);
		waitFor(() -> red(g, 21, 120) == Color.red.getRGB());
		// The first stroke must still be there after the second, and (60,50), between the two
		// strokes, must stay white.
		assertEquals(Color.red.getRGB(), red(g, 60, 19));
		assertEquals(Color.white.getRGB(), red(g, 60, 50));
		// A repaint right after a press, with no new segment, still shows the earlier strokes.
		mouse(g, MouseEvent.MOUSE_PRESSED, 150, 150);
		// Painting into a fresh image shows what a repaint draws, apart from g.image itself.
		BufferedImage shown = new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> g.paint(shown.getGraphics()));
		assertEquals(Color.red.getRGB(), shown.getRGB(60, 21));
	}

	@Test
	public void mouseDraggeSampleMovesTheButtonInBothLayouts() {
		MouseDraggeSample.main(new String[0]);
		// The sample opens two frames, one per layout, so the test waits until both show.
		waitFor(() -> {
			int showing = 0;
			for (Frame f : Frame.getFrames()) if (f.isShowing()) showing++;
			return showing == 2;
		});
		for (Frame f : Frame.getFrames()) {
			if (!f.isShowing()) continue;
			JButton button = find(f, JButton.class).get(0);
			Point before = button.getLocation();
			// A press at (10,10) then a drag to (30,25) must move the button by the difference,
			// (20,15).
			mouse(button, MouseEvent.MOUSE_PRESSED, 10, 10);
			mouse(button, MouseEvent.MOUSE_DRAGGED, 30, 25);
			Point[] after = new Point[1];
			// Reading on the event thread sees the move made there.
			onEdt(() -> after[0] = button.getLocation());
			assertEquals(new Point(before.x + 20, before.y + 15), after[0]);
		}
	}

	@Test
	public void mouseEventSampleMovesTheMarkOnClickMoveAndDragAndResizesItOnTheWheel() {
		MouseEventSample.main(new String[0]);
		Container content = ((JFrame) frame("マウスイベント")).getContentPane();
		// Panel i gets event ids[i] at (50+i, 70), one panel each for press, move and drag.
		int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_DRAGGED};
		for (int i = 0; i < 3; i++) {
			Container panel = (Container) content.getComponent(i);
			JLabel mark = (JLabel) panel.getComponent(0);
			int id = ids[i], x = 50 + i;
			// Read in the same turn of the event thread, before a later layout puts the mark back.
			onEdt(() -> {
				mouse(panel, id, x, 70);
				// The mark's left edge lands on x and its top half its height above y, so it is
				// centred vertically on the pointer.
				assertEquals(new Point(x, 70 - mark.getHeight() / 2), mark.getLocation());
			});
		}
		Component wheelPanel = content.getComponent(3);
		JLabel mark = (JLabel) ((Container) wheelPanel).getComponent(0);
		int size = mark.getFont().getSize();
		// With a rotation of 3 and a scroll amount of 1, the mark's font must grow by 3 points.
		onEdt(() -> wheelPanel.dispatchEvent(new MouseWheelEvent(wheelPanel, MouseEvent.MOUSE_WHEEL,
				0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 3)));
		assertEquals(size + 3, mark.getFont().getSize());
	}
}
