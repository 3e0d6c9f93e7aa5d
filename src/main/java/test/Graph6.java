/*
 * Draws freehand red strokes on a white panel in a 200-by-200 window. Each drag turns the last two
 * mouse points into one segment, which paintComponent draws into an offscreen image that keeps
 * every earlier stroke before copying it to the screen.
 */
package test;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Graph6 extends JPanel {
	int x1 = 0;
	int y1 = 0;
	int x2 = 0;
	int y2 = 0;
	BufferedImage image = null;
	Graphics imageGraphics;
	static final Color bc = Color.white;
	static final Color dc = Color.red;
	public Graph6() {
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				x1 = x2;
				y1 = y2;
				x2 = e.getX();
				y2 = e.getY();
				repaint();
			}
		});
		addMouseListener(new MouseAdapter() {
			// Putting both endpoints on the press point starts a new stroke unjoined to the last
			// one; equal endpoints make a repaint draw nothing.
			public void mousePressed(MouseEvent e) {
				x1 = e.getX();
				x2 = x1;
				y1 = e.getY();
				y2 = y1;
			}
		});
		setBackground(bc);
	}
	public void paintComponent(Graphics g) {
		// The buffer is made once, on the first paint, at the panel's size at that moment.
		if (image == null) {
			Dimension d = getSize();
			int w = d.width;
			int h = d.height;
			image = (BufferedImage) createImage(w,h);
			imageGraphics = image.createGraphics();
			imageGraphics.setColor(bc);
			imageGraphics.fillRect(0,0,w,h);
		}
		super.paintComponent(g);
		if (x1 != x2  || y1 != y2) {
			imageGraphics.setColor(dc);
			imageGraphics.drawLine(x1,y1,x2,y2);
			// Four copies shifted one pixel left, right, up and down make the stroke about three
			// pixels wide.
			imageGraphics.drawLine(x1-1,y1,x2-1,y2);
			imageGraphics.drawLine(x1+1,y1,x2+1,y2);
			imageGraphics.drawLine(x1,y1-1,x2,y2-1);
			imageGraphics.drawLine(x1,y1+1,x2,y2+1);
		}
		// Every paint shows the whole image, so earlier strokes survive a repaint with no new segment.
		g.drawImage(image,0,0,this);
	}
	public static void main(String args[]) {
		JFrame f = new JFrame();
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		f.getContentPane().add(new Graph6());
		f.setSize(200,200);
		f.setVisible(true);
	}
}
