/*
 * Hosts the QDrawLine applet in a plain frame, as an applet viewer would, then drags a line and
 * presses its buttons. Buttons get an ActionEvent sent straight to them, and each of the two
 * buttons tested toggles its state back on a second press.
 */
package test;

import static org.junit.Assert.assertEquals;
import static test.GuiDriver.disposeAll;
import static test.GuiDriver.mouse;
import static test.GuiDriver.onEdt;
import static test.GuiDriver.waitFor;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/** Job 9: the QDrawLine applet, hosted the way examples/QDrawLineHost.java hosts it. */
public class QDrawLineTest {

	@After
	public void close() {
		disposeAll();
	}

	/**
	 * Sends the action event a click would produce, with the label as its command, and no mouse
	 * events at all.
	 */
	private static void press(Button b) {
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	@Test
	public void dragDrawsALineAndTheButtonsSwitchModeAndColour() {
		QDrawLine applet = new QDrawLine();
		Frame frame = new Frame("QDrawLine");
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setSize(500, 400);
		frame.setVisible(true);
		// Waits until the applet's image exists before drawing into it.
		waitFor(() -> applet.cimage != null);
		mouse(applet, MouseEvent.MOUSE_PRESSED, 50, 100);
		mouse(applet, MouseEvent.MOUSE_DRAGGED, 150, 100);
		// The drag from (50,100) to (150,100) must turn the midpoint (100,100) blue, the colour in
		// use before any button is pressed.
		waitFor(() -> ((BufferedImage) applet.cimage).getRGB(100, 100) == Color.blue.getRGB());

		// dot sets mode 2 and a second press returns it to 0, while yellow switches col to yellow
		// and a second press back to blue.
		press(applet.btndot);
		assertEquals(2, applet.mode);
		press(applet.btndot);
		assertEquals(0, applet.mode);
		press(applet.btnyellow);
		assertEquals(Color.yellow, applet.col);
		press(applet.btnyellow);
		assertEquals(Color.blue, applet.col);
	}
}
