/*
 * Shows a 2-by-2 grid of titled panels, each holding a circle label that reacts to one kind of
 * mouse input: a press, a move, a drag or the wheel. The first three move the label to the cursor;
 * the wheel panel changes the label's font size and preferred size instead.
 */
package test;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * MouseAdapter（MouseEvent的Adapter）/ MouseMotionListener（MouseEvent的事件接受器）测试范例<br>
 * MouseEvent注册于JFrame上的4个區域面板上<br>
 * 1.点击JFrame上4個區域的JPanel 點被点击方格的顯示, <br>
 * 2.拖曳來移動,拖曳來移動JLabel顯示, <br>
 * 3.滾轮來JLabel 大小顯示, <br>
 * 注意在MouseEvent處理時的MouseAdapter MouseMotionListener MouseWheelListener 是如何應用區别的.<br>
 */
public class MouseEventSample extends JFrame {
	private TitledPanel clickPanel = new TitledPanel("マウスクリック");
	private TitledPanel movePanel = new TitledPanel("マウス移動");
	private TitledPanel dragPanel = new TitledPanel("マウスドラッグ");
	private TitledPanel wheelPanel = new TitledPanel("マウスホイール");

	private class TitledPanel extends JPanel{
		private JLabel label = new JLabel("○");
		public TitledPanel(String title){
			setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),title));
			label.setPreferredSize( new Dimension(40,40));
			add(label);
		}
		public JLabel getLabel(){
			return label;
		}
	}

	public MouseEventSample(){
		super("マウスイベント");
		setLayout(new GridLayout(2,2));

		clickPanel.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e) {
				JLabel l = clickPanel.getLabel();
				// The label's left edge goes to the cursor and its vertical middle to the cursor's
				// height: a 40-pixel-high label pressed at (50,60) goes to (50,40). The move and
				// drag panels place it the same way.
				l.setLocation(e.getX(), e.getY()-l.getHeight()/2);
			}
		});

		//setLocation
		movePanel.addMouseMotionListener( new MouseMotionListener(){
			// Left empty, so moving with a button held does nothing here; only plain moves reach
			// mouseMoved.
			public void mouseDragged(MouseEvent e) {
				
			}
			public void mouseMoved(MouseEvent e) {
				JLabel l = movePanel.getLabel();
				l.setLocation(e.getX(), e.getY()-l.getHeight()/2);
			}
		});

		dragPanel.addMouseMotionListener( new MouseMotionListener(){
			public void mouseDragged(MouseEvent e) {
				JLabel l = dragPanel.getLabel();
				l.setLocation(e.getX(), e.getY()-l.getHeight()/2);
			}
			public void mouseMoved(MouseEvent e) {}
		});

		wheelPanel.addMouseWheelListener( new MouseWheelListener(){
			public void mouseWheelMoved(MouseWheelEvent e) {
				JLabel l = wheelPanel.getLabel();
				int size = l.getFont().getSize();
				// Each wheel notch changes the size by one point, growing when the rotation is
				// positive; the floor of 1 turns size 2 with rotation -5 into 1.
				size += e.getWheelRotation();
				if(size <1) size=1;
				// The font name is kept but the style is reset to plain, and the label becomes a
				// square of the new size.
				l.setFont(new Font(l.getFont().getFontName(),Font.PLAIN,size));
				l.setPreferredSize(new Dimension(size,size));
			}
			
		});

		add(clickPanel);
		add(movePanel);
		add(dragPanel);
		add(wheelPanel);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(600,400);
		setVisible(true);
	}
	
	
	public static void main(String[] args) {
		new MouseEventSample();
	}
}
