/*
 * Opens two windows, each holding one button the user can drag, to compare moving it with no
 * layout manager and under SpringLayout. In both, a listener records where the press landed on the
 * button and, on each drag event, shifts the button by the cursor's travel since then. Without a
 * layout the button is simply relocated; under SpringLayout its edge constraints are rewritten and
 * the window is laid out again. Closing either window exits the program.
 */
package test;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SpringLayout;

/**
 * 使用 MouseListener與MouseMotionListener在一個JFrame窗格上對JButton拖曳的测试範例.<br>特別注意的是在哪一個Layout 管理員下操作拖曳.<br>
 * 分別使用null及SpringLayout來測试拖曳.<br>
 * 可以看出null不使用layout管理員,拖曳時直接用setLocation就可以變更位置.<br>
 * 而SpringLayout時,必須要重新指定它的layout管理員,並重設置Constraint(x,y)後,在重新定位.
 */

public class MouseDraggeSample{
	/**
	 * 使用 null layout 的拖曳 sample
	 */
	private static class NullLayoutSample extends JFrame{
		public NullLayoutSample(){
			//將layout 置成 null
			setLayout(null);
			
            JButton button=new JButton("Button");
            button.setSize(80,30);
            button.setLocation(100,50);
            add(button);

            DraggedMouseListener listener = new DraggedMouseListener();
            button.addMouseListener(listener);
            button.addMouseMotionListener(listener);

			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setSize(300,200);
			setVisible(true);
		}


		private class DraggedMouseListener implements MouseListener,MouseMotionListener {
			private Point p0;

			public void mousePressed(MouseEvent e) {
				// The press point is in the button's own coordinates and marks the spot that
				// should stay under the cursor for the whole drag.
				p0 = e.getPoint();
			}
			public void mouseDragged(MouseEvent e) {
				Component c = (Component)e.getSource();
				// Drag coordinates are also relative to the button, so adding their offset from p0
				// keeps the grabbed spot under the cursor: a button at (100,50) pressed at (10,5)
				// and dragged to (25,5) moves to (115,50), and the next event is measured from
				// there.
				c.setLocation(
					c.getX()+e.getX()-p0.x,c.getY()+e.getY()-p0.y);
			}
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			public void mouseMoved(MouseEvent e) {}
		}
	}


	/**
	 * 使用 SpringLayout 的拖曳 sample
	 * 在mouseDragged()裏 是先在getContentPane()上取getLayout()再作SpringLayout上的設定
	 */
	private static class SpringLayoutSample extends JFrame{
		public SpringLayoutSample(){
			SpringLayout springLayout = new SpringLayout();
			setLayout(springLayout);

            JButton button=new JButton("Button");
            button.setSize(80,30);
            // Pinning the button's west and north edges 100 and 50 pixels from the frame's edges
            // is what places it under this layout.
            springLayout.putConstraint(SpringLayout.WEST,button,100,SpringLayout.WEST,this);
            springLayout.putConstraint(SpringLayout.NORTH,button,50,SpringLayout.NORTH,this);
            add(button);

            DraggedMouseListener listener = new DraggedMouseListener();
            button.addMouseListener(listener);
            button.addMouseMotionListener(listener);

			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// The second window starts 300 pixels from the screen's left edge.
			setLocation(300,0);
			
			setSize(300,200);
			setVisible(true);
		}
		private class DraggedMouseListener implements MouseListener,MouseMotionListener {
			private Point p0;

			public void mousePressed(MouseEvent e) {
				//每次拖曳的起始位啊
				p0 = e.getPoint();
			}
			public void mouseDragged(MouseEvent e) {
				Component c = (Component)e.getSource();
            	int x = c.getX()+e.getX()-p0.x;
            	int y = c.getY()+e.getY()-p0.y;

    			//需要重新指定 Constraint
                SpringLayout layout=(SpringLayout)getContentPane().getLayout();
                layout.putConstraint(SpringLayout.WEST,c,x,SpringLayout.WEST,SpringLayoutSample.this);
                layout.putConstraint(SpringLayout.NORTH,c,y,SpringLayout.NORTH,SpringLayoutSample.this);
                // Invalidating the button and validating the frame makes the layout run again now,
                // which is when the new constraints take effect.
                c.invalidate();
                validate();

			}
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			public void mouseMoved(MouseEvent e) {}
		}
	}
	
	public static void main(String[] args) {
		new NullLayoutSample();
		new SpringLayoutSample();
	}

}
