import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import test.QDrawLine;

/**
 * Host example for the applet test.QDrawLine, which has no main: it does the applet host's part
 * (a frame, init and start) and no more.
 * Start: java -cp target/classes examples/QDrawLineHost.java
 */
public class QDrawLineHost {
	public static void main(String[] args) {
		QDrawLine applet = new QDrawLine();
		Frame frame = new Frame("QDrawLine");
		frame.add(applet, BorderLayout.CENTER);
		applet.init();
		applet.start();
		frame.setSize(500, 400);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
